/*
 * Holds one visit record as a serializable bean: string keys, start and end times, coordinates,
 * per-document totals, and how the visit was started and ended. Both constructors go through a
 * clear overload, which chooses the UID and whether the record counts as already stored, then
 * calls _clear to reset the other fields to blanks, zeros, the current time and Manuel selection
 * methods. The _exists flag is true only when a UID is supplied, or after Inserted is called. The
 * code, document number and note setters pass their input through clearText, and setBaslangic
 * keeps the start string and its parsed Date in step.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.SelectionMethod;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class ziyaretItem extends baseItem implements Serializable {
	private static final long serialVersionUID = 0L;

	private String _uid;
    private String _rotaTakvimUID;
	private String _vardiyaUID;
    private String _cariKodu;
    private String _ustCariKodu;
    private String _plasiyerKodu;
    private String _baslangic;
    /**
     * Parsed form of _baslangic. _clear and setBaslangic set the two together, but a failed parse
     * changes only the string.
     */
    private Date _d_baslangic;
    private String _bitis;
    private String _belgeNo;
    private String _ziyaretSonuTipiUID;
    private String _ziyaretSonuNotu;
    private double _enlem;
    private double _boylam;
    private String _kayitTarihi;
    private int _islendi;
    private double _satisTutar;
    private double _irsaliyeTutar;
    private double _siparisTutar;
    private double _alisSiparisTutar;
    private double _tahsilatTutar;
    private double _iadeTutar;
    private double _teklifTutar;
    private SelectionMethod _baslamaTipi;
    private SelectionMethod _bitirmeTipi;

	/**
	 * True when the record is treated as already in the database: set by clear(uid) with a
	 * non-null uid, by clear(uid, existsInDB) when existsInDB is true, and by Inserted.
	 */
	private boolean _exists;
	
	public ziyaretItem() {
		this.clear();
	}

	public ziyaretItem(String uid) {
		this.clear(uid);
	}

	public void clear() {
		this.clear(null);
	}

	/**
	 * A null uid draws a fresh ID and the active shift UID and marks the record as new. A given
	 * uid marks it as existing and blanks the shift UID, so a loader has to supply that value
	 * afterwards through setVardiyaUID.
	 */
	public void clear(String uid) {
		if (uid == null) {
			this._uid = Global.getUniqueID();
			this._vardiyaUID = Global.getActiveShiftUID();
			this._exists = false;
		} else {
			this._uid = uid;
			this._vardiyaUID = "";
			this._exists = true;
		}
        _clear();
	}
	
	/**
	 * Unlike clear(String), this overload rejects a null uid and leaves _vardiyaUID as it was, so
	 * the shift survives the reset.
	 */
	public void clear(String uid, boolean existsInDB) throws Exception {
        if (uid == null) {
            throw new Exception("UID boş olamaz!!!");
        } else {
            this._uid = uid;
            this._exists = existsInDB;
        }
        _clear();
    }

    /**
     * Resets every field except _uid, _vardiyaUID and _exists. The start time and the record time
     * each read the clock separately and are formatted by Collection.DateToString, so they can
     * differ by a few milliseconds.
     */
    private void _clear() {
	    this._rotaTakvimUID = "";
        this._cariKodu = "";
        this._ustCariKodu = "";
        this._plasiyerKodu = "";
        this._d_baslangic = new Date(System.currentTimeMillis());
        this._baslangic = Collection.DateToString(this._d_baslangic);
        this._bitis = "";
        this._belgeNo = "";
        this._ziyaretSonuTipiUID = "";
        this._ziyaretSonuNotu = "";
        this._enlem = 0.0;
        this._boylam = 0.0;
        this._satisTutar = 0.0;
        this._siparisTutar = 0.0;
        this._tahsilatTutar = 0.0;
        this._alisSiparisTutar = 0.0;
        this._iadeTutar = 0.0;
        this._teklifTutar = 0.0;
        this._irsaliyeTutar = 0.0;
        this._baslamaTipi = Global.SelectionMethod.Manuel;
        this._bitirmeTipi = Global.SelectionMethod.Manuel;
        this._kayitTarihi = Collection.DateToString(new Date(System.currentTimeMillis()));
        this._islendi = 0;
    }
    
    public String getUID() {
		return this._uid;
	}
    
    public void setUid(String uid) { this._uid = uid; };

    public String getRotaTakvimUid() { return this._rotaTakvimUID; }

    public void setRotaTakvimUid(String rotaTakvimUid) { this._rotaTakvimUID = rotaTakvimUid; }
	
	public String getVardiyaUID() { return this._vardiyaUID; }
	
	public void setVardiyaUID(String vardiyaUid) { this._vardiyaUID = vardiyaUid; };

    public String getCariKodu() { return this._cariKodu; }

    public void setCariKodu(String cariKodu) { this._cariKodu = this.clearText(cariKodu); }

    public String getUstCariKodu() { return this._ustCariKodu; }

    public void setUstCariKodu(String ustCariKodu) { this._ustCariKodu = this.clearText(ustCariKodu); }

    public String getPlasiyerKodu() { return this._plasiyerKodu; }

    public void setPlasiyerKodu(String plasiyerKodu) { this._plasiyerKodu = this.clearText(plasiyerKodu); }

    public String getBaslangic() { return this._baslangic; }

    public Date getBaslangicDate() { return this._d_baslangic; }

    /**
     * Stores the string before parsing it. On ParseException the stack trace is printed and
     * _d_baslangic keeps its old value, so getBaslangic and getBaslangicDate can then disagree.
     */
    public void setBaslangic(String baslangic) {
        this._baslangic = baslangic;

        try {
            this._d_baslangic = Collection.StringToDate(baslangic);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getBitis() { return this._bitis; }

    public void setBitis(String bitis) { this._bitis = bitis; }

    public String getBelgeNo() { return this._belgeNo; }

    public void setBelgeNo(String belgeNo) { this._belgeNo = this.clearText(belgeNo); }

    public String getZiyaretSonuTipiUid() { return this._ziyaretSonuTipiUID; }

    public void setZiyaretSonuTipiUid(String ziyaretSonuTipiUid) {this._ziyaretSonuTipiUID = ziyaretSonuTipiUid; }

    public String getZiyaretSonuNotu() { return this._ziyaretSonuNotu; }

    public void setZiyaretSonuNotu(String ziyaretSonuNotu) { this._ziyaretSonuNotu = this.clearText(ziyaretSonuNotu); }

    public double getEnlem() { return this._enlem; }

    public void setEnlem(double enlem) { this._enlem = enlem; }

    public double getBoylam() { return this._boylam; }

    public void setBoylam(double boylam) { this._boylam = boylam; }

    public String getKayitTarihi() { return this._kayitTarihi; }

    public void setKayitTarihi(String kayitTarihi) { this._kayitTarihi = kayitTarihi; }

    public int getIslendi() { return this._islendi; }

    public void setIslendi(int islendi) { this._islendi = islendi; }

    public double getSatisTutar() { return this._satisTutar; }

    public void setSatisTutar(double satisTutar) { this._satisTutar = satisTutar; }

    public double getIrsaliyeTutar() { return this._irsaliyeTutar; }

    public void setIrsaliyeTutar(double irsaliyeTutar) { this._irsaliyeTutar = irsaliyeTutar; }

    public double getSiparisTutar() { return this._siparisTutar; }

    public void setSiparisTutar(double siparisTutar) { this._siparisTutar = siparisTutar; }

    public double getAlisSiparisTutar() { return _alisSiparisTutar; }

    public void setAlisSiparisTutar(double alisSiparisTutar) { _alisSiparisTutar = alisSiparisTutar; }

    public double getTahsilatTutar() { return this._tahsilatTutar; }

    public void setTahsilatTutar(double tahsilatTutar) { this._tahsilatTutar = tahsilatTutar; }

    public double getIadeTutar() { return this._iadeTutar; }

    public void setIadeTutar(double iadeTutar) { this._iadeTutar = iadeTutar; }

    public double getTeklifTutar() { return this._teklifTutar; }

    public void setTeklifTutar(double teklifTutar) { this._teklifTutar = teklifTutar; }

    public SelectionMethod getBaslamaTipi() { return this._baslamaTipi; }

    /**
     * Converts through SelectionMethod.getValue; if setBaslamaTipi stored null, this throws
     * NullPointerException.
     */
    public int getBaslamaTipiValue() { return this._baslamaTipi.getValue(); }

    public void setBaslamaTipi(SelectionMethod baslamaTipi) { this._baslamaTipi = baslamaTipi; }

    /**
     * Reverse of getBaslamaTipiValue: maps a stored int back to the enum through
     * SelectionMethod.ToEnum.
     */
    public void setBaslamaTipiValue(int baslamaTipi) { this._baslamaTipi = SelectionMethod.ToEnum(baslamaTipi); }

    public SelectionMethod getBitirmeTipi() { return this._bitirmeTipi; }

    /**
     * Same conversion as getBaslamaTipiValue, and the same null rule applies to setBitirmeTipi.
     */
    public int getBitirmeTipiValue() { return this._bitirmeTipi.getValue(); }

    public void setBitirmeTipi(SelectionMethod bitirmeTipi) { this._bitirmeTipi = bitirmeTipi; }

    public void setBitirmeTipiValue(int bitirmeTipi) { this._bitirmeTipi = SelectionMethod.ToEnum(bitirmeTipi);}

    public boolean Exists() { return this._exists; }

	/**
	 * Called after a successful insert so that later saves treat the record as existing.
	 */
	public void Inserted() { this._exists = true; }

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
