/*
 * Holds five text header fields (_depo_kodu, _depo_adi, _plasiyer_kodu, _plasiyer_adi, _tarih) and
 * a list of sayimListItemForPrint rows that is read back by index. Setters pass text through
 * clearText from baseItem with false, while the full constructor stores its arguments unchanged.
 * The TR getters return the stored value run through Global.TurkceKarakterDonustur and leave the
 * field itself unchanged.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;
import java.util.List;

public class sayimItemForPrint extends baseItem implements
		Serializable {

    private static final long serialVersionUID = 0;

	private String _depo_kodu;
	private String _depo_adi;
	private String _plasiyer_kodu;
	private String _plasiyer_adi;
	private String _tarih;
	
	/**
	 * Held by reference, not copied. It stays null until the full constructor or setList supplies
	 * a list, and count and getItem need it to be non-null.
	 */
	private List<sayimListItemForPrint> list;

    public sayimItemForPrint() {
        super();
    }

    /**
     * Stores each argument as given, skipping the clearText pass that the setters apply.
     */
    public sayimItemForPrint(String depo_kodu, String depo_adi,
                             String plasiyer_kodu, String plasiyer_adi, String tarih,
                             List<sayimListItemForPrint> list) {
        this._depo_kodu = depo_kodu;
        this._depo_adi = depo_adi;
        this._plasiyer_kodu = plasiyer_kodu;
        this._plasiyer_adi = plasiyer_adi;
        this._tarih = tarih;
        this.list = list;
    }

    public String getDepoKodu() {
        return _depo_kodu;
    }

    public void setDepoKodu(String depo_kodu) {
        this._depo_kodu = clearText(depo_kodu,false);
    }
    public String getDepoAdi() {
        return _depo_adi;
    }
    public String getDepoAdiTR() {
        return Global.TurkceKarakterDonustur(_depo_adi);
    }
    public void setDepoAdi(String depo_adi) {
        this._depo_adi = clearText(depo_adi,false);
    }

    public String getPlasiyerKodu() {
        return _plasiyer_kodu;
    }
    public String getPlasiyerKoduTR() {
        return Global.TurkceKarakterDonustur(_plasiyer_kodu);
    }
    public void setPlasiyerKodu(String plasiyer_kodu) {
        this._plasiyer_kodu = clearText(plasiyer_kodu,false);
    }
    public String getPlasiyerAdi() {
        return _plasiyer_adi;
    }
    public String getPlasiyerAdiTR() {
        return Global.TurkceKarakterDonustur(_plasiyer_adi);
    }
    public void setPlasiyerAdi(String plasiyer_adi) {
        this._plasiyer_adi = clearText(plasiyer_adi,false);
    }

    public String getTarih() {
        return _tarih;
    }

    public void setTarih(String tarih) {
        this._tarih = clearText(tarih,false);
    }

    public int count()
    {
        return list.size();
    }
    public sayimListItemForPrint getItem(int index)
    {
        // index must lie in 0..count()-1, otherwise List.get throws.
        return list.get(index);
    }
    public void setList(List<sayimListItemForPrint> list)
    {
        this.list = list;
    }

	/**
	 * Only delegates to baseItem's finalize and does no cleanup of its own.
	 */
	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
