/*
 * Holds the header of one order document: codes, dates, ten note fields, five nullable custom
 * fields, discount rates, rounded totals, coordinates and document-type enums. Its state is set up
 * through the clear overloads. These choose the UID, the shift UID and the exists flag, then
 * delegate to _clear, which resets every other field to its default. Money setters and getters
 * both pass through Global.CurrencyRound. Most string setters pass through clearText from
 * baseItem. The exists flag starts out from the clear call and is later raised by Inserted.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.util.Date;

public class siparisItem extends baseItem 
{
	//region Properties
	private String _uid;
	private String _cariKodu;
	private String _subeKodu;
	private String _tedarikciKodu;
	private String _plasiyerKodu;
	private String _siparisKodu;
	private String _depoKodu;
	private String _kampanyaUID;
	private String _tarih;
	private String _vadeTarihi;
	private String _aciklama1;
	private String _aciklama2;
	private String _aciklama3;
	private String _aciklama4;
	private String _aciklama5;
	private String _aciklama6;
	private String _aciklama7;
	private String _aciklama8;
	private String _aciklama9;
	private String _aciklama10;
	private int _vade_gunu;
	private int _islendi;
	private int _yazdirildi;
	private Integer _ozelAlan1;
	private Integer _ozelAlan2;
	private Integer _ozelAlan3;
	private Double _ozelAlan4;
	private Double _ozelAlan5;
	private double _iskonto;
	private double _kampanyaIskonto;
	private double _iskonto2;
	private double _iskonto3;
	private double _odemeIskonto;
	private double _iadeMatrahi;
	private double _iadeToplami;
	private double _genelToplam;
	private double _araToplam;
	private double _satirToplami;
	private double _odenecekTutar;
	private Global.EkranTipleri _hareketTipi;			//hareket tipi
	private Global.BelgeTurleri _belgeTuru;	//belge türü
	private double _enlem;
	private double _boylam;
	private String _kayitTarihi;
	private String _belgeNo;
	private String _ziyaretUID;
	private String _vardiyaUID;
	private String _irsaliyeNo;
	private String _irsaliyeTarihi;
	private String _evrakTipiKodu;
	private String _odemeTipiKodu;
	private String _kayitYeri; //mobil
	private String _shippingUID;
	private double _shippingCost;
	/**
	 * False for an item built with a fresh UID, true when an existing UID is given to the
	 * constructor; clear(uid, exists) lets the caller choose.
	 */
	private boolean _exists;
	private Global.EFaturaTipleri _efatura;
	private Global.EFaturaSenaryosu _efaturaSenaryosu;
	private int _belgeDurumu;
	private String _sevkTarihi;
	//endregion
	
	public siparisItem()
	{ clear(); };
	
	/**
	 * Treats the given UID as an existing record: _exists becomes true and _vardiyaUID becomes
	 * empty rather than the active shift.
	 */
	public siparisItem(String uid)
	{ clear(uid); }

	public void clear()
	{ clear(null); };

	/**
	 * With null, a fresh UID comes from Global.getUniqueID and the shift from
	 * Global.getActiveShiftUID. With any other value, that UID is kept and the shift is blanked.
	 * Both paths then reset all other fields through _clear.
	 */
	public void clear(String uid)
	{
		if (uid == null){
			_uid = Global.getUniqueID();
			_vardiyaUID = Global.getActiveShiftUID();
			_exists = false;
		}
		else{
			_uid = uid;
			_vardiyaUID = "";
			_exists = true;
		}
			
		_clear();
	};

	/**
	 * Rejects a null UID with an Exception. Unlike clear(String), it does not touch _vardiyaUID,
	 * so the previous shift UID survives the reset.
	 */
	public void clear(String uid, boolean exists) throws Exception
	{
		if (uid == null) throw new Exception("UID boş olamaz!!!");
		
		_uid = uid;
		_exists = exists;
		
		_clear();
	};

	/**
	 * Resets every field except _uid, _exists, _vardiyaUID, _shippingUID and _shippingCost. Those
	 * are set by the clear overloads, or are left with whatever they held; on a new object,
	 * _shippingUID is null and _shippingCost is 0.
	 */
	private void _clear()
	{
		_vade_gunu			= 0;
		_islendi			= 0;
		_yazdirildi			= 0;
		_cariKodu			= "";
		_subeKodu			= "";
		_tedarikciKodu		= "";
		_plasiyerKodu		= "";
		_siparisKodu		= "";
		_depoKodu			= "";
		// These three dates each read the clock separately and use Collection.DateToString, so
		// they can differ slightly if the call spans a clock tick.
		_tarih				= Collection.DateToString(new Date(System.currentTimeMillis()));
		_sevkTarihi			= Collection.DateToString(new Date(System.currentTimeMillis()));
		// Uses a different formatter, Collection.ChangeDateFormatToYMD_Short, so this field can
		// hold a shorter string than _tarih; getVadeTarihiDMY converts it back.
		_vadeTarihi			= Collection.ChangeDateFormatToYMD_Short(new Date(System.currentTimeMillis()));
		// The notes and custom fields reset to null, while the code fields above reset to an empty
		// string; readers of the notes must handle null.
		_aciklama1			= null;
		_aciklama2			= null;
		_aciklama3			= null;
		_aciklama4			= null;
		_aciklama5			= null;
		_aciklama6			= null;
		_aciklama7			= null;
		_aciklama8			= null;
		_aciklama9			= null;
		_aciklama10			= null;
		_ozelAlan1			= null;
		_ozelAlan2			= null;
		_ozelAlan3			= null;
		_ozelAlan4			= null;
		_ozelAlan5			= null;
		_kampanyaUID		= "";
		_iskonto			= 0;
		_kampanyaIskonto	= 0;
		_araToplam			= 0;
		_satirToplami		= 0;
		_odenecekTutar		= 0;
		_enlem				= 0;
		_boylam				= 0;
		_kayitTarihi		= Collection.DateToString(new Date(System.currentTimeMillis()));
		_belgeNo 			= "";
		// A cleared item defaults to EkranTipleri.Siparis and BelgeTurleri.SatisSiparis, and
		// callers override these for other document kinds.
		_hareketTipi 		= Global.EkranTipleri.Siparis;
		_belgeTuru	 		= Global.BelgeTurleri.SatisSiparis;	//belge türü
		_ziyaretUID			= "";
		_iskonto2			= 0;
		_iskonto3			= 0;
		_odemeIskonto		= 0;
		_iadeMatrahi		= 0;
		_iadeToplami		= 0;
		_genelToplam		= 0;
		_irsaliyeNo			= "";
		_irsaliyeTarihi		= "";
		_evrakTipiKodu		= "";
		_odemeTipiKodu		= "";
		_kayitYeri			= "m";
		_efatura 			= Global.EFaturaTipleri.KagitFatura;
		_efaturaSenaryosu	= Global.EFaturaSenaryosu.Hicbiri;
		_belgeDurumu		= 1;
	};
	
	public String getUID() { return _uid; }
	public int getVadeGunu() { return _vade_gunu; }
	public void setVadeGunu(int vadeGunu) { _vade_gunu = vadeGunu; }
	public int getIslendi() { return _islendi; }
	public void setIslendi(int islendi) { _islendi = islendi; }
	public int getYazdirildi() { return _yazdirildi; }
	public void setYazdirildi(int yazdirildi) { _yazdirildi = yazdirildi; }
	public String getCariKodu() { return _cariKodu; }
	/**
	 * Code, date and note setters pass input through clearText from baseItem. A few setters
	 * further down, such as setZiyaretUID, setVardiyaUID, setIrsaliyeNo and setKayitYeri, store
	 * input as is.
	 */
	public void setCariKodu(String cariKodu) { _cariKodu = clearText(cariKodu); }
	public String getSubeKodu() { return _subeKodu; }
	public void setSubeKodu(String subeKodu) { _subeKodu = clearText(subeKodu); }
	public String getTedarikciKodu() { return _tedarikciKodu; }
	public void setTedarikciKodu(String tedarikciKodu) { _tedarikciKodu = clearText(tedarikciKodu); }
	public String getPlasiyerKodu() { return _plasiyerKodu; }
	public void setPlasiyerKodu(String plasiyerKodu) { _plasiyerKodu = clearText(plasiyerKodu); }
	public String getSiparisKodu() { return _siparisKodu; }
	public void setSiparisKodu(String siparisKodu) { _siparisKodu = clearText(siparisKodu); }
	public String getDepoKodu() { return _depoKodu; }
	public void setDepoKodu(String depoKodu) { _depoKodu =  clearText(depoKodu); }
	public String getTarih() { return _tarih; }
	/**
	 * Each call reformats the stored string through Collection; the stored value keeps its
	 * original format.
	 */
	public String getTarihDMY() { return Collection.ChangeDateFormatYMDToDMY_Short(_tarih); }
	public String getTarihDMYHM() { return Collection.ChangeDateFormatYMDHMtoDMYHM(_tarih); }
	public void setTarih(String tarih) { _tarih = clearText(tarih); }
	public String getSevkTarihi() { return _sevkTarihi; }
	public String getSevkTarihiDMY() { return Collection.ChangeDateFormatYMDToDMY_Short(_sevkTarihi); }
	public String getSevkTarihiDMYHM() { return Collection.ChangeDateFormatYMDHMtoDMYHM(_sevkTarihi); }
	public void setSevkTarihi(String sevkTarihi) { _sevkTarihi = clearText(sevkTarihi); }
	public String getVadeTarihi() { return _vadeTarihi; }
	public String getVadeTarihiDMY() { return Collection.ChangeDateFormatYMDToDMY_Short(_vadeTarihi); }
	public void setVadeTarihi(String vadeTarihi) { _vadeTarihi = clearText(vadeTarihi); }
	public String getKayitTarihi() { return _kayitTarihi; }
	public void setKayitTarihi(String kayitTarihi) { _kayitTarihi = clearText(kayitTarihi); }
	public String getAciklama1() { return _aciklama1; }
	public void setAciklama1(String aciklama1) { _aciklama1 = clearText(aciklama1); }
	public String getAciklama2() { return _aciklama2; }
	public void setAciklama2(String aciklama2) { _aciklama2 = clearText(aciklama2); }
	public String getAciklama3() { return _aciklama3; }
	public void setAciklama3(String aciklama3) { _aciklama3 = clearText(aciklama3); }
	public String getAciklama4() { return _aciklama4; }
	public void setAciklama4(String aciklama4) { _aciklama4 = clearText(aciklama4); }
	public String getAciklama5() { return _aciklama5; }
	public void setAciklama5(String aciklama5) { _aciklama5 = clearText(aciklama5); }
	public String getAciklama6() { return _aciklama6; }
	public void setAciklama6(String aciklama6) { _aciklama6 = clearText(aciklama6); }
	public String getAciklama7() { return _aciklama7; }
	public void setAciklama7(String aciklama7) { _aciklama7 = clearText(aciklama7); }
	public String getAciklama8() { return _aciklama8; }
	public void setAciklama8(String aciklama8) { _aciklama8 = clearText(aciklama8); }
	public String getAciklama9() { return _aciklama9; }
	public void setAciklama9(String aciklama9) { _aciklama9 = clearText(aciklama9); }
	public String getAciklama10() { return _aciklama10; }
	public void setAciklama10(String aciklama10) { _aciklama10 = clearText(aciklama10); }
	public Integer getOzelAlan1() { return _ozelAlan1; }
	public void setOzelAlan1(Integer ozelAlan1) { _ozelAlan1 = ozelAlan1; }
	public Integer getOzelAlan2() { return _ozelAlan2; }
	public void setOzelAlan2(Integer ozelAlan2) { _ozelAlan2 = ozelAlan2; }
	public Integer getOzelAlan3() { return _ozelAlan3; }
	public void setOzelAlan3(Integer ozelAlan3) { _ozelAlan3 = ozelAlan3; }
	public Double getOzelAlan4() { return _ozelAlan4; }
	public void setOzelAlan4(Double ozelAlan4) { _ozelAlan4 = ozelAlan4; }
	public Double getOzelAlan5() { return _ozelAlan5; }
	public void setOzelAlan5(Double ozelAlan5) { _ozelAlan5 = ozelAlan5; }
	public String getKampanyaUID() { return _kampanyaUID; }
	public void setKampanyaUID(String kampanyaUID) { _kampanyaUID = clearText(kampanyaUID); }
	public double getIskonto() { return _iskonto; }
	public void setIskonto(double iskonto) { _iskonto = iskonto; }
	public double getKampanyaIskonto() { return _kampanyaIskonto; }
	public void setKampanyaIskonto(double kampanyaIskonto) { _kampanyaIskonto = kampanyaIskonto; }
	public double getIskonto2() { return _iskonto2; }
	public void setIskonto2(double iskonto2) { _iskonto2 = iskonto2; }
	public double getIskonto3() { return _iskonto3; }
	public void setIskonto3(double iskonto3) { _iskonto3 = iskonto3; }
	public double getOdemeIskonto() { return _odemeIskonto; }
	public void setOdemeIskonto(double odemeIskonto) { _odemeIskonto = odemeIskonto; }
	public double getEnlem() { return _enlem; }
	public void setEnlem(double enlem) { _enlem = enlem; }
	public double getBoylam() { return _boylam; }
	public void setBoylam(double boylam) { _boylam = boylam; }
	public String getBelgeNo() { return _belgeNo; }
	public void setBelgeNo(String belgeNo) { _belgeNo = clearText(belgeNo); }
	/**
	 * Totals are rounded both when stored and again when read, so a value set directly on the
	 * field still comes out rounded.
	 */
	public double getAraToplam() { return Global.CurrencyRound(_araToplam); }
	public void setAraToplam(double araToplam) { _araToplam = Global.CurrencyRound(araToplam); }
	public double getSatirToplami() { return Global.CurrencyRound(_satirToplami); }
	public void setSatirToplami(double satirToplami) { _satirToplami = Global.CurrencyRound(satirToplami); }
	public double getIadeMatrahi() { return Global.CurrencyRound(_iadeMatrahi); }
	public void setIadeMatrahi(double iadeMatrahi) { _iadeMatrahi = Global.CurrencyRound(iadeMatrahi); }
	public double getIadeToplami() { return Global.CurrencyRound(_iadeToplami); }
	public void setIadeToplami(double iadeToplami) { _iadeToplami = Global.CurrencyRound(iadeToplami); }
	public double getGenelToplam() { return Global.CurrencyRound(_genelToplam); }
	public void setGenelToplam(double genelToplam) { _genelToplam = Global.CurrencyRound(genelToplam); }
	public double getOdenecekTutar() { return Global.CurrencyRound(_odenecekTutar); }
	public void setOdenecekTutar(double odenecekTutar) { _odenecekTutar = Global.CurrencyRound(odenecekTutar); }
	public Global.EkranTipleri getHareketTipi() { return _hareketTipi; }
	/**
	 * Returns getStokHareketTipiValue from the enum, not getValue as the other enum integer
	 * getters do. If the enum is null it throws NullPointerException.
	 */
	public int getHareketTipiValue() { return _hareketTipi.getStokHareketTipiValue(); }
	public void setHareketTipi(Global.EkranTipleri hareketTipi) { _hareketTipi = hareketTipi; }
	/**
	 * Maps the integer through EkranTipleri.ToEnum; the result depends on that lookup for values
	 * it does not know.
	 */
	public void setHareketTipiValue(int hareketTipi) { _hareketTipi = Global.EkranTipleri.ToEnum(hareketTipi); }
	public Global.BelgeTurleri getBelgeTuru() { return _belgeTuru; }
	public int getBelgeTuruValue() { return _belgeTuru.getValue(); }
	public void setBelgeTuru(Global.BelgeTurleri belgeTuru) { _belgeTuru = belgeTuru; }
	public void setBelgeTuruValue(int belgeTuru) { _belgeTuru = Global.BelgeTurleri.ToEnum(belgeTuru); }
	public String getZiyaretUID() { return _ziyaretUID; }
	public void setZiyaretUID(String ziyaretUID) { _ziyaretUID = ziyaretUID; }
	public String getVardiyaUID() { return _vardiyaUID; }
	public void setVardiyaUID(String vardiyaUID) { _vardiyaUID = vardiyaUID; }
	public String getIrsaliyeNo() { return _irsaliyeNo; }
	public void setIrsaliyeNo(String irsaliyeNo) { _irsaliyeNo = irsaliyeNo; }
	public String getIrsaliyeTarihi() { return _irsaliyeTarihi; }
	public String getIrsaliyeTarihiDMY() { return Collection.ChangeDateFormatYMDToDMY_Short(_irsaliyeTarihi); }
	public String getIrsaliyeTarihiDMYHM() { return Collection.ChangeDateFormatYMDHMtoDMYHM(_irsaliyeTarihi); }
	public void setIrsaliyeTarihi(String irsaliyeTarihi) { _irsaliyeTarihi = clearText(irsaliyeTarihi); }
	public String getEvrakTipiKodu() { return _evrakTipiKodu; }
	public void setEvrakTipiKodu(String evrakTipiKodu) { _evrakTipiKodu = clearText(evrakTipiKodu); }
	public String getOdemeTipiKodu() { return _odemeTipiKodu; }
	public void setOdemeTipiKodu(String odemeTipiKodu) { _odemeTipiKodu = clearText(odemeTipiKodu); }
	public String getShippingUID() { return _shippingUID; }
	public void setShippingUID(String shippingUID) { _shippingUID = clearText(shippingUID); }
	/**
	 * Rounded on set and get like the other totals, but _clear does not reset it.
	 */
	public double getShippingCost() { return Global.CurrencyRound(_shippingCost); }
	public void setShippingCost(double shippingCost) { _shippingCost = Global.CurrencyRound(shippingCost); }
	public Global.EFaturaTipleri getEFatura() { return _efatura; }
	public int getEFaturaValue() { return _efatura.getValue(); }
	public void setEFatura(Global.EFaturaTipleri efatura) { _efatura = efatura; }
	public void setEFaturaValue(int efatura) { _efatura = Global.EFaturaTipleri.ToEnum(efatura); }
	public Global.EFaturaSenaryosu getEFaturaSenaryosu() { return _efaturaSenaryosu; }
	public int getEFaturaSenaryosuValue() { return _efaturaSenaryosu.getValue(); }
	public void setEFaturaSenaryosu(Global.EFaturaSenaryosu efaturaSenaryo) { _efaturaSenaryosu = efaturaSenaryo; }
	public void setEFaturaSenaryosuValue(int efaturaSenaryo) { _efaturaSenaryosu = Global.EFaturaSenaryosu.ToEnum(efaturaSenaryo); }
	public int getBelgeDurumu() { return _belgeDurumu; }
	public void setBelgeDurumu(int belgeDurumu) { _belgeDurumu = belgeDurumu; }
	public String getKayitYeri() { return _kayitYeri; }
	public void setKayitYeri(String kayitYeri) { _kayitYeri = kayitYeri; }
	
	/**
	 * Reports whether the item is treated as already stored, as decided by the clear overloads or
	 * by Inserted.
	 */
	public boolean Exists() { return _exists; }
	/**
	 * Raises the flag only; nothing else about the item changes, and only a later clear call can
	 * lower it again.
	 */
	public void Inserted() { _exists = true; }
	
	@Override
	public void finalize() throws Throwable {
		
		super.finalize();
	}
}
