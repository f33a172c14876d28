/*
 * Holds one order-detail line as plain values for printing and derives prices and totals from
 * them. Setters pass text through baseItem's clearText and money amounts through
 * Global.CurrencyRound before storing them. Each text field also has a TR getter that returns its
 * value passed through Global.TurkceKarakterDonustur. Most numeric values have a float getter and
 * a Double getter that read the same field. Derived prices combine the stored unit price, the
 * first three line percentages, the rate in _kdv_oran and percentages supplied by the caller,
 * while line totals start from the stored _satir_ara_toplami and _satir_toplami, which therefore
 * must be set before the total getters return anything but 0.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class siparisDetayItemForPrint extends baseItem {
	/**
	 * Set only by the constructor and never changed, since there is no setter, so the identifier
	 * is fixed for the object's lifetime.
	 */
	private String _uid;
	
	private String _stok_kodu;
	private String _stok_adi;
	private String _barkod;
	private String _barkod2;
	private String _barkod3;
	private String _barkod4;
	private String _barkod5;
	private String _barkod6;
	private String _birim;
	private String _birim2;
	private String _aciklama;
	/**
	 * The one text field the constructor leaves unset, so it and both of its getters see null
	 * until setMerkezAciklama runs.
	 */
	private String _merkezAciklama;
	private String _tedarikci_stok_kodu;
	private String _musteri_stok_kodu;
	
	private String _depo_kodu;
	
	private double _miktar;
	private double _temel_miktar;

	private double _birim_fiyat;
	/**
	 * Percent values: _iskonto1 to _iskonto3 are each divided by 100 and applied as a factor (1 -
	 * p/100) in the unit-price getters, while _iskonto4 to _iskonto6 are only stored and read
	 * back. The constructor does not set them, so all six start at Java's default 0, which gives a
	 * factor of 1.
	 */
	private double _iskonto1;
	private double _iskonto2;
	private double _iskonto3;
	private double _iskonto4;
	private double _iskonto5;
	private double _iskonto6;
	/**
	 * Stored, not computed here: getIskontoluToplamTutar, getKDVTutar and every invoice-percentage
	 * total start from this value, so the caller must fill it, and it stays 0 until then.
	 */
	private double _satir_ara_toplami;
	/**
	 * Stored as given after rounding and returned by getIskontoluKDVliToplamTutar; nothing in this
	 * class checks it against _satir_ara_toplami plus tax.
	 */
	private double _satir_toplami;
	/**
	 * Used as a surcharge factor (1 + r/100), so 18 gives 1.18 and 0 leaves prices unchanged.
	 */
	private double _kdv_oran;
	private double _agirlik;
	private double _kartSatisFiyat1;
	private double _kartSatisFiyat2;
	private double _kartSatisFiyat3;
	
	private double _temelFiyat;

	/**
	 * The constructor sets all ten factors to 1, not 0. They are only stored and returned and
	 * enter none of the price or weight calculations in this class.
	 */
	private double _birim1_2_katsayi;
	private double _birim2_katsayi;
	
	private double _birim1_3_katsayi;
	private double _birim3_katsayi;
	
	private double _birim4_katsayi;
	private double _birim1_4_katsayi;
	
	private double _birim1_5_katsayi;
	private double _birim5_katsayi;
	
	private double _birim6_katsayi;
	private double _birim1_6_katsayi;
	
	private boolean _teraziUrunu;
	
	/**
	 * Starts every initialized string at empty rather than null, so the getters and TR variants
	 * have a value to work on, and every amount at 0.
	 */
	public siparisDetayItemForPrint(String uid){
		_uid = uid;
		_stok_kodu = "";
		_stok_adi = "";
		_barkod = "";
		_barkod2 = "";
		_barkod3 = "";
		_barkod4 = "";
		_barkod5 = "";
		_barkod6 = "";
		_birim = "";
		_birim2 = "";
		_aciklama = "";
		_tedarikci_stok_kodu = "";
		_musteri_stok_kodu = "";
		_depo_kodu = "";
		_miktar = 0;
		_temel_miktar = 0;
		_birim_fiyat = 0;
		_satir_toplami = 0;
		_satir_ara_toplami = 0;
		_kdv_oran = 0;
		_agirlik = 0;
		_kartSatisFiyat1 = 0;
		_kartSatisFiyat2 = 0;
		_kartSatisFiyat3 = 0;
		
		_temelFiyat = 0;
		
		_birim1_2_katsayi = 1;
		_birim2_katsayi = 1;
		_birim1_3_katsayi = 1;
		_birim3_katsayi = 1;
		_birim4_katsayi = 1;
		_birim1_4_katsayi = 1;
		_birim1_5_katsayi = 1;
		_birim5_katsayi = 1;
		_birim6_katsayi = 1;
		_birim1_6_katsayi = 1;
		
		_teraziUrunu = false;
	}
	
	public String getUID(){
		return _uid;
	}
	
	public String getStokKodu(){
		return _stok_kodu;
	}
	public String getStokKoduTR(){
		return Global.TurkceKarakterDonustur(_stok_kodu);
	}	
	public void setStokKodu(String stokKodu){
		// Every text setter except setDepoKodu calls the two-argument clearText with false, and
		// the field holds whatever clearText returns, so a getter need not echo the raw argument.
		_stok_kodu = clearText(stokKodu,false);
	}
	
	public String getStokAdi(){
		return _stok_adi;
	}
	public String getStokAdiTR(){
		return Global.TurkceKarakterDonustur(_stok_adi);
	}	
	public void setStokAdi(String stokAdi){
		_stok_adi = clearText(stokAdi,false);
	}
	
	public String getBarkod(){
		return _barkod;
	}
	public String getBarkodTR(){
		return Global.TurkceKarakterDonustur(_barkod);
	}	
	public void setBarkod(String barkod){
		_barkod = clearText(barkod,false);
	}
	
	public String getBarkod2(){
		return _barkod2;
	}
	public String getBarkod2TR(){
		return Global.TurkceKarakterDonustur(_barkod2);
	}	
	public void setBarkod2(String barkod2){
		_barkod2 = clearText(barkod2,false);
	}
	
	public String getBarkod3(){
		return _barkod3;
	}
	public String getBarkod3TR(){
		return Global.TurkceKarakterDonustur(_barkod3);
	}	
	public void setBarkod3(String barkod3){
		_barkod3 = clearText(barkod3,false);
	}
	
	public String getBarkod4(){
		return _barkod4;
	}
	public String getBarkod4TR(){
		return Global.TurkceKarakterDonustur(_barkod4);
	}	
	public void setBarkod4(String barkod4){
		_barkod4 = clearText(barkod4,false);
	}
	
	public String getBarkod5(){
		return _barkod5;
	}
	public String getBarkod5TR(){
		return Global.TurkceKarakterDonustur(_barkod5);
	}	
	public void setBarkod5(String barkod5){
		_barkod5 = clearText(barkod5,false);
	}
	
	public String getBarkod6(){
		return _barkod6;
	}
	public String getBarkod6TR(){
		return Global.TurkceKarakterDonustur(_barkod6);
	}	
	public void setBarkod6(String barkod6){
		_barkod6 = clearText(barkod6,false);
	}
	
	
	public String getBirim(){
		return _birim;
	}
	public String getBirimTR(){
		return Global.TurkceKarakterDonustur(_birim);
	}	
	public void setBirim(String birim){
		_birim = clearText(birim,false);
	}
	
	public String getBirim2(){
		return _birim2;
	}
	public String getBirim2TR(){
		return Global.TurkceKarakterDonustur(_birim2);
	}	
	public void setBirim2(String birim2){
		_birim2 = clearText(birim2,false);
	}
	
	public String getAciklama(){
		return _aciklama;
	}
	public String getAciklamaTR(){
		return Global.TurkceKarakterDonustur(_aciklama);
	}	
	public void setAciklama(String aciklama){
		_aciklama = clearText(aciklama,false);
	}
	
	public String getMerkezAciklama(){
		return _merkezAciklama;
	}
	public String getMerkezAciklamaTR(){
		return Global.TurkceKarakterDonustur(_merkezAciklama);
	}	
	public void setMerkezAciklama(String merkezAciklama){
		_merkezAciklama = clearText(merkezAciklama,false);
	}
	
	public String getTedarikciStokKodu(){
		return _tedarikci_stok_kodu;
	}
	public String getTedarikciStokKoduTR(){
		return Global.TurkceKarakterDonustur(_tedarikci_stok_kodu);
	}	
	public void setTedarikciStokKodu(String tedarikciStokKodu){
		_tedarikci_stok_kodu = clearText(tedarikciStokKodu,false);
	}
	
	public String getMusteriStokKodu(){
		return _musteri_stok_kodu;
	}
	public String getMusteriStokKoduTR(){
		return Global.TurkceKarakterDonustur(_musteri_stok_kodu);
	}	
	public void setMusteriStokKodu(String musteriStokKodu){
		_musteri_stok_kodu = clearText(musteriStokKodu,false);
	}
	
	public String getDepoKodu(){
		return _depo_kodu;
	}
	/**
	 * Uses the one-argument clearText overload, unlike the other text setters, and this field has
	 * no TR getter.
	 */
	public void setDepoKodu(String depoKodu){
		_depo_kodu = clearText(depoKodu);
	}
	
	
	/**
	 * The float getters narrow the stored double. A float keeps about seven significant digits, so
	 * code that needs full precision should read the Double variant.
	 */
	public float getMiktar() {
		return (float) _miktar;
	}
	public double getMiktarDouble(){
		return _miktar;
	}
	public void setMiktar(double miktar){
		_miktar = miktar;
	}
	
	public float getTemelMiktar() {
		return (float) _temel_miktar;
	}
	public double getTemelMiktarDouble(){
		return _temel_miktar;
	}
	public void setTemelMiktar(double temelMiktar){
		_temel_miktar = temelMiktar;
	}
	
	public float getTemelFiyat(){
		return (float)_temelFiyat;
	}	
	public double getTemelFiyatDouble(){
		return _temelFiyat;
	}	
	public void setTemelFiyat(double temelFiyat){
		_temelFiyat = temelFiyat;
	}
	
	public float getKartSatisFiyat1(){
		// Card prices are rounded both when stored and again when read back.
		return (float)Global.CurrencyRound(_kartSatisFiyat1);
	}	
	public double getKartSatisFiyat1Double(){
		return Global.CurrencyRound(_kartSatisFiyat1);
	}	
	public void setKartSatisFiyat1(double kartSatisFiyat1){
		_kartSatisFiyat1 = (Global.CurrencyRound(kartSatisFiyat1));
	}
	
	public float getKartSatisFiyat2(){
		return (float)Global.CurrencyRound(_kartSatisFiyat2);
	}	
	public double getKartSatisFiyat2Double(){
		return Global.CurrencyRound(_kartSatisFiyat2);
	}	
	public void setKartSatisFiyat2(double kartSatisFiyat2){
		_kartSatisFiyat2 = (Global.CurrencyRound(kartSatisFiyat2));
	}
	
	public float getKartSatisFiyat3(){
		return (float)Global.CurrencyRound(_kartSatisFiyat3);
	}	
	public double getKartSatisFiyat3Double(){
		return Global.CurrencyRound(_kartSatisFiyat3) ;
	}	
	public void setKartSatisFiyat3(double kartSatisFiyat3){
		_kartSatisFiyat3 = Global.CurrencyRound(kartSatisFiyat3);
	}
	
	public float getBirimFiyat() {
		return (float) Global.CurrencyRound(_birim_fiyat);
	}
	public double getBirimFiyatDouble(){
		return Global.CurrencyRound(_birim_fiyat);
	}	
	public void setBirimFiyat(double birimFiyat){
		// Stored already rounded, so every derived unit price below starts from the rounded value.
		_birim_fiyat = (Global.CurrencyRound(birimFiyat));
	}
	
	public float getIskonto1() {
		return (float) _iskonto1;
	}	
	public double getIskonto1Double(){
		return _iskonto1;
	}
	public void setIskonto1(double iskonto1){
		_iskonto1 = iskonto1;
	}
	
	public float getIskonto2() {
		return (float) _iskonto2;
	}	
	public double getIskonto2Double(){
		return _iskonto2;
	}
	public void setIskonto2(double iskonto2){
		_iskonto2 = iskonto2;
	}
	
	public float getIskonto3() {
		return (float) _iskonto3;
	}	
	public double getIskonto3Double(){
		return _iskonto3;
	}
	public void setIskonto3(double iskonto3){
		_iskonto3 = iskonto3;
	}	
	
	public double getIskonto4Double(){
		return _iskonto4;
	}
	public double getIskonto4() {
		return (float) _iskonto4;
	}	
	public void setIskonto4(double iskonto4){
		_iskonto4 = iskonto4;
	}
	
	public double getIskonto5Double(){
		return _iskonto5;
	}
	public double getIskonto5() {
		return (float) _iskonto5;
	}	
	public void setIskonto5(double iskonto5){
		_iskonto5 = iskonto5;
	}	
	
	public double getIskonto6Double(){
		return _iskonto6;
	}
	public double getIskonto6() {
		return (float) _iskonto6;
	}	
	public void setIskonto6(double iskonto6){
		_iskonto6 = iskonto6;
	}	
	
	public float getSatirAraToplami() {
		return (float) Global.CurrencyRound(_satir_ara_toplami);
	}
	public double getSatirAraToplamiDouble(){
		return Global.CurrencyRound(_satir_ara_toplami);
	}	
	public void setSatirAraToplami(double satirAraToplami){
		_satir_ara_toplami =(Global.CurrencyRound(satirAraToplami));
	}	
		
	public float getSatirToplami() {
		return (float) Global.CurrencyRound(_satir_toplami);
	}
	public double getSatirToplamiDouble(){
		return Global.CurrencyRound(_satir_toplami);
	}	
	public void setSatirToplami(double satirToplami){
		_satir_toplami =(Global.CurrencyRound(satirToplami));
	}
	
	public float getKDVOran() {
		return (float) _kdv_oran;
	}	
	public double getKDVOranDouble(){
		return _kdv_oran;
	}
	public void setKDVOran(double kdvOran){
		_kdv_oran = kdvOran;
	}
	
	public float getBirim12Katsayi() {
		return (float) _birim1_2_katsayi;
	}	
	public double getBirim12KatsayiDouble(){
		return _birim1_2_katsayi;
	}
	public void setBirim12Katsayi(double birim12Katsayi){
		_birim1_2_katsayi = birim12Katsayi;
	}
	
	public float getBirim2Katsayi() {
		return (float) _birim2_katsayi;
	}	
	public double getBirim2KatsayiDouble(){
		return _birim2_katsayi;
	}
	public void setBirim2Katsayi(double birim2Katsayi){
		_birim2_katsayi = birim2Katsayi;
	}
	
	public float getBirim13Katsayi() {
		return (float) _birim1_3_katsayi;
	}	
	public double getBirim13KatsayiDouble(){
		return _birim1_3_katsayi;
	}	
	public void setBirim13Katsayi(double birim13Katsayi){
		_birim1_3_katsayi = birim13Katsayi;
	}
	
	public float getBirim3Katsayi() {
		return (float) _birim3_katsayi;
	}	
	public double getBirim3KatsayiDouble(){
		return _birim3_katsayi;
	}
	public void setBirim3Katsayi(double birim3Katsayi){
		_birim3_katsayi = birim3Katsayi;
	}
	
	public float getBirim14Katsayi() {
		return (float) _birim1_4_katsayi;
	}	
	public double getBirim14KatsayiDouble(){
		return _birim1_4_katsayi;
	}	
	public void setBirim14Katsayi(double birim14Katsayi){
		_birim1_4_katsayi = birim14Katsayi;
	}
	
	public float getBirim4Katsayi() {
		return (float) _birim4_katsayi;
	}	
	public double getBirim4KatsayiDouble(){
		return _birim4_katsayi;
	}
	public void setBirim4Katsayi(double birim4Katsayi){
		_birim4_katsayi = birim4Katsayi;
	}
	
	public float getBirim15Katsayi() {
		return (float) _birim1_5_katsayi;
	}	
	public double getBirim15KatsayiDouble(){
		return _birim1_5_katsayi;
	}
	public void setBirim15Katsayi(double birim15Katsayi){
		_birim1_5_katsayi = birim15Katsayi;
	}
	
	public float getBirim5Katsayi() {
		return (float) _birim5_katsayi;
	}	
	public double getBirim5KatsayiDouble(){
		return _birim5_katsayi;
	}	
	public void setBirim5Katsayi(double birim5Katsayi){
		_birim5_katsayi = birim5Katsayi;
	}
	
	public float getBirim16Katsayi() {
		return (float) _birim1_6_katsayi;
	}	
	public double getBirim16KatsayiDouble(){
		return _birim1_6_katsayi;
	}	
	public void setBirim16Katsayi(double birim16Katsayi){
		_birim1_6_katsayi = birim16Katsayi;
	}
	
	public float getBirim6Katsayi() {
		return (float) _birim6_katsayi;
	}	
	public double getBirim6KatsayiDouble(){
		return _birim6_katsayi;
	}	
	public void setBirim6Katsayi(double birim6Katsayi){
		_birim6_katsayi = birim6Katsayi;
	}
	
	/**
	 * Defaults to false in the constructor; it is only stored and returned, and no calculation
	 * here reads it.
	 */
	public boolean getTeraziUrunu() {
		return _teraziUrunu;
	}	
	public void setTeraziUrunu(boolean teraziUrunu){
		_teraziUrunu = teraziUrunu;
	}
	
	public float getIskontoluBirimFiyat(){
		// Applies the three percentages one after another instead of summing them: price 100 with
		// 10, 5 and 0 gives 100 × 0.90 × 0.95 × 1 = 85.5, with a single rounding at the end.
		return (float)(Global.CurrencyRound(_birim_fiyat * ( 1 - (_iskonto1 / 100)) * ( 1 - (_iskonto2 / 100)) * ( 1 - (_iskonto3 / 100))));
	}
	public double getIskontoluBirimFiyatDouble(){
		return Global.CurrencyRound(_birim_fiyat * ( 1 - (_iskonto1 / 100)) * ( 1 - (_iskonto2 / 100)) * ( 1 - (_iskonto3 / 100)));
	}	
	
	public float getFaturaIskontoluBirimFiyat(double iskonto){
		// Applies one more caller percentage to the already rounded discounted price and rounds
		// again: 85.5 with 10 gives 76.95. The float version builds on the float getter and the
		// Double version on the Double getter.
		return (float)(Global.CurrencyRound(getIskontoluBirimFiyat() * (1 - (iskonto / 100))));
	}
	public double getFaturaIskontoluBirimFiyatDouble(double iskonto){
		return Global.CurrencyRound(getIskontoluBirimFiyatDouble() * (1 - (iskonto / 100)));
	}	
	
	public float getIskontoluBirimFiyatKDVli(){
		// Same chain as getIskontoluBirimFiyat with the tax factor added before the single
		// rounding: 85.5 × 1.18 = 100.89 when _kdv_oran is 18. Rounding only once at the end can
		// differ in the last digit from rounding the discounted price first.
		return (float)(Global.CurrencyRound(_birim_fiyat * ( 1 - (_iskonto1 / 100)) * ( 1 - (_iskonto2 / 100)) * ( 1 - (_iskonto3 / 100)) * ((_kdv_oran / 100) + 1)));
	}
	public double getIskontoluBirimFiyatKDVliDouble(){
		return Global.CurrencyRound(_birim_fiyat * ( 1 - (_iskonto1 / 100)) * ( 1 - (_iskonto2 / 100)) * ( 1 - (_iskonto3 / 100)) * ((_kdv_oran / 100) + 1));
	}	
	
	public float getFaturaIskontoluBirimFiyatKDVli(double iskonto){
		// Unlike getIskontoluBirimFiyatKDVli, this starts from the rounded discounted unit price,
		// so rounding happens twice: once inside getIskontoluBirimFiyat and once here.
		return (float)(Global.CurrencyRound((getIskontoluBirimFiyat() * (1 - (iskonto / 100))) * ((_kdv_oran / 100) + 1)));
	}
	public double getFaturaIskontoluBirimFiyatKDVliDouble(double iskonto){
		return Global.CurrencyRound((getIskontoluBirimFiyatDouble() * (1 - (iskonto / 100))) * ((_kdv_oran / 100) + 1));
	}	
	
	public float getBirimFiyatKDVli(){
		return (float)(Global.CurrencyRound((_birim_fiyat * ((_kdv_oran / 100) + 1))));
	}	
	public double getBirimFiyatKDVliDouble(){
		return Global.CurrencyRound((_birim_fiyat * ((_kdv_oran / 100) + 1)));
	}
	
	public float getToplamTutar(){
		// Gross line amount from quantity and undiscounted unit price, for example 3 × 100 = 300.
		// It ignores every percentage and does not use _temel_miktar.
		return (float)(Global.CurrencyRound((_miktar * _birim_fiyat)));
	}	
	public double getToplamTutarDouble(){
		return Global.CurrencyRound((_miktar * _birim_fiyat));
	}	
	
	public float getToplamTutarIskonto1(){
		// Gross amount with only the first percentage applied: 3 × 100 with _iskonto1 at 10 gives
		// 270. There is only a float form.
		return (float)(Global.CurrencyRound(((_miktar * _birim_fiyat) * (1 - (_iskonto1 / 100)))));
	}	
	
	public float getIskontoluToplamTutar(){
		// Returns the stored _satir_ara_toplami instead of multiplying quantity by discounted
		// price, so it agrees with getToplamTutar only if the caller set it that way.
		return (float)(Global.CurrencyRound(_satir_ara_toplami));
	}
	public  double getIskontoluToplamTutarDouble(){
		return Global.CurrencyRound(_satir_ara_toplami);
	}
	
	public float getIskontoluKDVliToplamTutar(){
		return (float)(Global.CurrencyRound(_satir_toplami));
	}
	public double getIskontoluKDVliToplamTutarDouble(){
		return Global.CurrencyRound(_satir_toplami);
	}	
	
	public float getToplamIskontoTutar(){
		// Difference between the gross amount and the stored subtotal: 300 − 256.5 = 43.5. The
		// float version subtracts two floats with no further rounding, while the Double version
		// rounds the difference.
		return (getToplamTutar() - getIskontoluToplamTutar());
	}	
	public double getToplamIskontoTutarDouble(){
		return Global.CurrencyRound(getToplamTutarDouble() - getIskontoluToplamTutarDouble());
	}
	
	public float getFaturaIskontoluToplamTutar(double iskonto){
			// Applies a caller-supplied percentage to the stored subtotal: 256.5 with 10 gives
			// 230.85.
			return (float)(Global.CurrencyRound( getIskontoluToplamTutar() * (1 - (iskonto / 100))));
	}	
	public double getFaturaIskontoluToplamTutarDouble(double iskonto){
		return (Global.CurrencyRound( getIskontoluToplamTutarDouble() * (1 - (iskonto / 100))));
	}	
	
	public float getFaturaIskontoluToplamTutar(double iskonto1, double iskonto2) {
		// The two percentages compound rather than add: 10 and 5 give a factor of 0.90 × 0.95 =
		// 0.855, not 0.85.
		return (float)(Global.CurrencyRound(getIskontoluToplamTutar() * (1 - (iskonto1 / 100)) * (1 - (iskonto2 / 100))));
	}
	public double getFaturaIskontoluToplamTutarDouble(double iskonto1, double iskonto2) {
		return (Global.CurrencyRound(getIskontoluToplamTutarDouble() * (1 - (iskonto1 / 100)) * (1 - (iskonto2 / 100))));
	}	
	
	public float getKDVTutar(){
		// Tax on the stored subtotal only: 256.5 with _kdv_oran at 18 gives 46.17.
		return (float)(Global.CurrencyRound(getIskontoluToplamTutar() *(_kdv_oran /100)));
	}	
	public double getKDVTutarDouble(){
		return (Global.CurrencyRound(getIskontoluToplamTutarDouble() *(_kdv_oran /100)));
	}
	
	public double getFaturaIskontoluKDVTutarDouble(double iskonto){
		// Multiplies an already rounded total by the rate but does not round the product, so the
		// result may carry more decimals than the other amounts. The two overloads below behave
		// the same way.
		return (getFaturaIskontoluToplamTutarDouble(iskonto) *(_kdv_oran /100));
	}	
	
	public float getFaturaIskontoluKDVTutar(double iskonto1, double iskonto2){
		return (float)(getFaturaIskontoluToplamTutar(iskonto1, iskonto2) *(_kdv_oran /100));
	}
	public double getFaturaIskontoluKDVTutarDouble(double iskonto1, double iskonto2){
		return (getFaturaIskontoluToplamTutarDouble(iskonto1, iskonto2) *(_kdv_oran /100));
	}	
	
	public float getFaturaIskontoluKDVliToplamTutar(double iskonto) {
		// Rounds the discounted total first and then the taxed total: 230.85 × 1.18 = 272.403
		// before the final CurrencyRound.
		return (float)(Global.CurrencyRound(getFaturaIskontoluToplamTutar(iskonto) * ((_kdv_oran / 100) + 1)));
	}
	public double getFaturaIskontoluKDVliToplamTutarDouble(double iskonto) {
		return (Global.CurrencyRound(getFaturaIskontoluToplamTutarDouble(iskonto) * ((_kdv_oran / 100) + 1)));
	}
	
	public float getFaturaIskontoluKDVliToplamTutar(double iskonto1, double iskonto2){
		return (float)(Global.CurrencyRound(getFaturaIskontoluToplamTutar(iskonto1, iskonto2) * ((_kdv_oran / 100) + 1)));
	}
	public double getFaturaIskontoluKDVliToplamTutarDouble(double iskonto1, double iskonto2){
		return (Global.CurrencyRound(getFaturaIskontoluToplamTutarDouble(iskonto1, iskonto2) * ((_kdv_oran / 100) +1)));
	}
	
	public float getAgirlik() {
		return (float) _agirlik;
	}
	public float getToplamAgirlik() {
		// Multiplies the weight by _temel_miktar, not _miktar: weight 0.5 with base quantity 4
		// gives 2.0. Both factors are narrowed to float before they are multiplied.
		return (float) _agirlik *  (float)_temel_miktar;
	}	
	public double getAgirlikDouble(){
		return _agirlik;
	}
	public double getToplamAgirlikDouble(){
		return _agirlik *  _temel_miktar;
	}
	public void setAgirlik(double agirlik){
		_agirlik = agirlik;
	}
	
	@Override
	public void finalize() throws Throwable{	
		super.finalize();
	};
	
}
