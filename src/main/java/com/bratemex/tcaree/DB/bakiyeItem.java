/*
 * Holds a code and a balance, rounding the balance with Global.CurrencyRound both when it is
 * stored and when it is read.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class bakiyeItem extends baseItem
{
    private String  _kod;
    private double  _bakiye;

    public bakiyeItem()
    {
		this.clear();
    }

    public void clear()
	{
        _kod = "";
        _bakiye = 0;
	}

    public String getKod()
    {
        return _kod;
    }

    public void setKod(String kod)
    {
        _kod = clearText(kod);
    }

    /**
     * Rounded again on read, though setBakiye already stored a rounded value.
     */
    public double getBakiye()
    {
        return Global.CurrencyRound(_bakiye);
    }

    public void setBakiye(double bakiye)
    {
        _bakiye = Global.CurrencyRound(bakiye);
    }

    public void finalize() throws Throwable
	{
		super.finalize();
	}
}
