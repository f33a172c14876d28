/*
 * Plain holder of public fields with no constructor or methods. Code holding a reference reads and
 * sets the fields directly; until then ints are 0 and strings are null, and nothing here checks or
 * stores the values.
 */
package com.bratemex.tcaree.DB;

public class parameterItem {
	public int version;
	public String efisKullanilsin;
	public int stockDecimal;
	public int priceDecimal;
	public int efaturaMukellefi;
	public int eirsaliyeMukellefi;
	public int fisKesimLimiti;
	public String paraBirimiKodu;
	public String paraBirimiSimgesi;
	public String paraBirimiAdi;
	public int iskontoHesapSekli;
	public int discountDecimal;
	public int autoCalcBalance;
	public String city;
	public String country;
	public String cwbUrl;
	public String lastAggrementUID;
	public int perakendeVarsayilanFiyatAlani;
	public String odemedeKullaniciBazliFisnoTakibiYapilsin;
	public int integratedProgram;
	public int companyType;
	public String logo;
	public String adress;
	public String companyName;

}
