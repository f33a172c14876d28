/*
 * Holds the two double coefficients _birim1_x_katsayi and _birimx_katsayi in a serializable
 * baseItem bean that starts both at 1 and stores setter values unchanged.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class shortStokKatsayiItem extends baseItem implements Serializable
{
	private static final long serialVersionUID = 0L;

	//Constructors
	public shortStokKatsayiItem()
	{
		super();
		clear();
	}

	/**
	 * Clear the bean back to it's default state.
	 */
	public void clear()
	{
		// Both default to 1, so an unset pair leaves a quantity unchanged when applied.
		_birim1_x_katsayi = 1;
		_birimx_katsayi = 1;
	}

	//Properties

	public double getBirim1xKatsayi()
	{
		return _birim1_x_katsayi;	
	}

	public void setBirim1xKatsayi(double fkatsayi)
	{
		_birim1_x_katsayi = fkatsayi;	
	}

	public double getBirimxKatsayi()
	{
		return _birimx_katsayi;	
	}

	public void setBirimxKatsayi(double fkatsayi)
	{
		_birimx_katsayi = fkatsayi;	
	}

	//Clean up
	@Override	
	public void finalize() throws Throwable
	{
		super.finalize();
	}

	//Fields
	private double _birim1_x_katsayi;
	private double _birimx_katsayi;

}
