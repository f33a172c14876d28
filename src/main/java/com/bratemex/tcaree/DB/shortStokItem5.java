/*
 * Holds one stock record as a serializable baseItem bean with barkod, stok kodu, stok adi and six
 * birim text fields, a pair of double coefficients for each of birim2 to birim6, a unit price, two
 * KDV rate fields and two groups of six discount fields. The constructor runs clear, so every
 * field starts from a known default before any setter is used. Text setters other than setUID pass
 * their argument through the inherited clearText before storing it, while numeric setters store
 * values unchanged. One instance can be reused for another record by calling clear with a new uid.
 */
package com.bratemex.tcaree.DB;

import java.io.Serializable;

public class shortStokItem5 extends baseItem implements Serializable
{
	/**
	 * Set explicitly so the serialization identity does not depend on a computed value; changing
	 * the fields incompatibly without changing this number can make older serialized forms fail to
	 * load.
	 */
	private static final long serialVersionUID = 0L;

	//Constructors
	public shortStokItem5(String uid)
	{
		super();
		// Delegates all initialization to clear, so the defaults live in one place and a new item
		// matches a cleared one with the same uid.
		clear(uid);
	}

	/**
	 * Clear the bean back to it's default state.
	 */
	public void clear(String fuid)
	{
		// The uid is stored as given, without the clearText pass the other text setters apply.
		_uid = fuid;
		// Text fields start as empty strings rather than null, so getters on a fresh or cleared
		// item return a String until a setter replaces it.
		_barkod = "";
		_stok_kodu = "";
		_stok_adi = "";
		_birim = "";
		_birim2 = "";
		_birim3 = "";
		_birim4 = "";
		_birim5 = "";
		_birim6 = "";
		// Each coefficient defaults to 1, the neutral factor: a quantity of 5 multiplied or
		// divided by an untouched coefficient stays 5.
		_birim1_2_Katsayi = 1;
		_birim2_Katsayi = 1;
		_birim1_3_Katsayi = 1;
		_birim3_Katsayi = 1;
		_birim1_4_Katsayi = 1;
		_birim4_Katsayi = 1;
		_birim1_5_Katsayi = 1;
		_birim5_Katsayi = 1;
		_birim1_6_Katsayi = 1;
		_birim6_Katsayi = 1;
		// The price, both rate fields and all twelve discount fields reset to 0.
		_birim_fiyat = 0;
		_kdv_oran = 0;
		_iskonto1 = 0;
		_iskonto2 = 0;
		_iskonto3 = 0;
		_iskonto4 = 0;
		_iskonto5 = 0;
		_iskonto6 = 0;
		_alis_iskonto1 = 0;
		_alis_iskonto2 = 0;
		_alis_iskonto3 = 0;
		_alis_iskonto4 = 0;
		_alis_iskonto5 = 0;
		_alis_iskonto6 = 0;
		_alis_kdv_oran = 0;
	}

	//Properties

	public String getUID()
	{
		return _uid;
	}

	public void setUID(String uid)
	{
		// Stores the uid raw, matching clear, with no clearText pass.
		_uid = uid;
	}

	public String getBarkod()
	{
		return _barkod;
	}

	public void setBarkod(String barkod)
	{
		// Every text setter from here on filters its input through the inherited clearText, so the
		// stored value may differ from the argument.
		_barkod = clearText(barkod);
	}

	public String getStokKodu()
	{
		return _stok_kodu;
	}

	public void setStokKodu(String stok_kodu)
	{
		_stok_kodu = clearText(stok_kodu);
	}

	public String getStokAdi()
	{
		return _stok_adi;
	}

	public void setStokAdi(String stok_adi)
	{
		_stok_adi = clearText(stok_adi);
	}

	public String getBirim()
	{
		return _birim;
	}

	public void setBirim(String birim)
	{
		_birim = clearText(birim);
	}

	public String getBirim2()
	{
		return _birim2;
	}

	public void setBirim2(String birim2)
	{
		_birim2 = clearText(birim2);
	}

	public String getBirim3()
	{
		return _birim3;
	}

	public void setBirim3(String birim3)
	{
		_birim3 = clearText(birim3);
	}

	public double getBirim12Katsayi()
	{
		return _birim1_2_Katsayi;
	}

	public void setBirim12Katsayi(double birim1_2_Katsayi)
	{
		// Coefficient setters accept any double, including 0 or negatives, with no check.
		_birim1_2_Katsayi = birim1_2_Katsayi;
	}

	public double getBirim2Katsayi()
	{
		return _birim2_Katsayi;
	}

	public void setBirim2Katsayi(double birim2_Katsayi)
	{
		_birim2_Katsayi = birim2_Katsayi;
	}

	public double getBirim13Katsayi()
	{
		return _birim1_3_Katsayi;
	}

	public void setBirim13Katsayi(double birim1_3_Katsayi)
	{
		_birim1_3_Katsayi = birim1_3_Katsayi;
	}

	public double getBirim3Katsayi()
	{
		return _birim3_Katsayi;
	}

	public void setBirim3Katsayi(double birim3_Katsayi)
	{
		_birim3_Katsayi = birim3_Katsayi;
	}

	public double getBirim16Katsayi()
	{
		return _birim1_6_Katsayi;
	}

	public void setBirim16Katsayi(double birim1_6_Katsayi)
	{
		_birim1_6_Katsayi = birim1_6_Katsayi;
	}

	public double getBirim6Katsayi()
	{
		return _birim6_Katsayi;
	}

	public void setBirim6Katsayi(double birim6_Katsayi)
	{
		_birim6_Katsayi = birim6_Katsayi;
	}

	public double getBirim5Katsayi()
	{
		return _birim5_Katsayi;
	}

	public void setBirim5Katsayi(double birim5_Katsayi)
	{
		_birim5_Katsayi = birim5_Katsayi;
	}

	public double getBirim15Katsayi()
	{
		return _birim1_5_Katsayi;
	}

	public void setBirim15Katsayi(double birim1_5_Katsayi)
	{
		_birim1_5_Katsayi = birim1_5_Katsayi;
	}

	public double getBirim4Katsayi()
	{
		return _birim4_Katsayi;
	}

	public void setBirim4Katsayi(double birim4_Katsayi)
	{
		_birim4_Katsayi = birim4_Katsayi;
	}

	public double getBirim14Katsayi()
	{
		return _birim1_4_Katsayi;
	}

	public void setBirim14Katsayi(double birim1_4_Katsayi)
	{
		_birim1_4_Katsayi = birim1_4_Katsayi;
	}

	public String getBirim6()
	{
		return _birim6;
	}

	public void setBirim6(String birim6)
	{
		_birim6 = clearText(birim6);
	}

	public String getBirim5()
	{
		return _birim5;
	}

	public void setBirim5(String birim5)
	{
		_birim5 = clearText(birim5);
	}

	public String getBirim4()
	{
		return _birim4;
	}

	public void setBirim4(String birim4)
	{
		_birim4 = clearText(birim4);
	}

	public double getBirimFiyat()
	{
		return _birim_fiyat;	
	}

	public void setBirimFiyat(double birim_fiyat)
	{
		_birim_fiyat = birim_fiyat;	
	}

	public double getKdvOran()
	{
		return _kdv_oran;	
	}

	public void setKdvOran(double kdv_oran)
	{
		_kdv_oran = kdv_oran;	
	}

	public double getAlisKdvOran()
	{
		return _alis_kdv_oran;
	}

	public void setAlisKdvOran(double alis_kdv_oran)
	{
		_alis_kdv_oran = alis_kdv_oran;
	}

	public double getIskonto1()
	{
		return _iskonto1;
	}

	/**
	 * Discount setters store the value unchanged; no range is enforced here.
	 */
	public void setIskonto1(double iskonto)
	{
		_iskonto1 = iskonto;
	}

	public double getIskonto2()
	{
		return _iskonto2;
	}

	public void setIskonto2(double iskonto)
	{
		_iskonto2 = iskonto;
	}

	public double getIskonto3()
	{
		return _iskonto3;
	}

	public void setIskonto3(double iskonto)
	{
		_iskonto3 = iskonto;
	}

	public double getIskonto4()
	{
		return _iskonto4;
	}

	public void setIskonto4(double iskonto)
	{
		_iskonto4 = iskonto;
	}

	public double getIskonto5()
	{
		return _iskonto5;
	}

	public void setIskonto5(double iskonto)
	{
		_iskonto5 = iskonto;
	}

	public double getIskonto6()
	{
		return _iskonto6;
	}

	public void setIskonto6(double iskonto)
	{
		_iskonto6 = iskonto;
	}

	public double getAlisIskonto1()
	{
		return _alis_iskonto1;
	}

	public void setAlisIskonto1(double alis_iskonto1)
	{
		_alis_iskonto1 = alis_iskonto1;
	}

	public double getAlisIskonto2()
	{
		return _alis_iskonto2;
	}

	public void setAlisIskonto2(double alis_iskonto2)
	{
		_alis_iskonto2 = alis_iskonto2;
	}

	public double getAlisIskonto3()
	{
		return _alis_iskonto3;
	}

	public void setAlisIskonto3(double alis_iskonto3)
	{
		_alis_iskonto3 = alis_iskonto3;
	}

	public double getAlisIskonto4()
	{
		return _alis_iskonto4;
	}

	public void setAlisIskonto4(double alis_iskonto4)
	{
		_alis_iskonto4 = alis_iskonto4;
	}

	public double getAlisIskonto5()
	{
		return _alis_iskonto5;
	}

	public void setAlisIskonto5(double alis_iskonto5)
	{
		_alis_iskonto5 = alis_iskonto5;
	}

	public double getAlisIskonto6()
	{
		return _alis_iskonto6;
	}

	public void setAlisIskonto6(double alis_iskonto6)
	{
		_alis_iskonto6 = alis_iskonto6;
	}

	//Clean up
	@Override	
	public void finalize() throws Throwable
	{
		// Only delegates to the superclass finalizer; the class holds no resources of its own.
		super.finalize();
	}

	//Fields
	private String _uid;
	private String _barkod;
	private String _stok_kodu;
	private String _stok_adi;
	private String _birim;
	private String _birim2;
	private String _birim3;
	private String _birim4;
	private String _birim5;
	private String _birim6;
	/**
	 * Coefficients come in pairs for each extra unit N from 2 to 6, _birim1_N_Katsayi and
	 * _birimN_Katsayi, each reset to 1 by clear.
	 */
	private double _birim1_2_Katsayi;
	private double _birim2_Katsayi;
	private double _birim1_3_Katsayi;
	private double _birim3_Katsayi;
	private double _birim1_4_Katsayi;
	private double _birim4_Katsayi;
	private double _birim1_5_Katsayi;
	private double _birim5_Katsayi;
	private double _birim1_6_Katsayi;
	private double _birim6_Katsayi;
	private double _birim_fiyat;
	private double _kdv_oran;
	/**
	 * The _iskonto and _alis_iskonto groups have separate accessors, so setting one group never
	 * changes the other.
	 */
	private double _iskonto1;
	private double _iskonto2;
	private double _iskonto3;
	private double _iskonto4;
	private double _iskonto5;
	private double _iskonto6;
	private double _alis_iskonto1;
	private double _alis_iskonto2;
	private double _alis_iskonto3;
	private double _alis_iskonto4;
	private double _alis_iskonto5;
	private double _alis_iskonto6;
	private double _alis_kdv_oran;

}
