/*
 * Value object for one payment, holding its type, sub-type and movement kind enums, several text
 * fields and an amount; it is Serializable so it can be passed as a serialized value.
 * getOdemeTipiValue and getOdemeTipiText report a Banka payment as credit card or wire transfer
 * depending on its sub-type. The TR getters pass their text through Global.TurkceKarakterDonustur.
 * The enum getters require the matching enum field to have been set first.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;
import com.bratemex.tcaree.Global.OdemeAltTipi;
import com.bratemex.tcaree.Global.OdemeHareketTipi;
import com.bratemex.tcaree.Global.OdemeTipi;

import java.io.Serializable;

public class odemeGunSonuItemForPrint implements Serializable {
    private OdemeTipi _odemeTipi;
    private OdemeAltTipi _odemeAltTipi;
    private OdemeHareketTipi _hareketTipi;
    private String _tarih;
    private String _cariAdi;
    private String _fisNo;
    private String _bankaAdi;
    private String _plasiyerKodu;
    private double _tutar;
    
    /**
     * A Banka payment with a card sub-type (KK_ILE_TAHSILAT or KK_ILE_ODEME) reports KrediKarti's
     * value, and one with a transfer sub-type (GELEN or GONDERILEN_HAVALE_EFT) reports Havale's.
     * Any other Banka sub-type has no return in that case and falls through to default, returning
     * Banka's own value. Switching on a null _odemeTipi throws NullPointerException.
     */
    public int getOdemeTipiValue() {
        switch (_odemeTipi) {
            case Banka:
                if (_odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_KK_ILE_TAHSILAT || _odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_KK_ILE_ODEME)
                    return OdemeTipi.KrediKarti.getValue();
                else if (_odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_GELEN_HAVALE_EFT || _odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_GONDERILEN_HAVALE_EFT)
                    return OdemeTipi.Havale.getValue();
            // Also reached by fall-through from the Banka case when its sub-type matched neither
            // group.
            default:
                return _odemeTipi.getValue();
        }
    }

    public void setOdemeTipiValue(int value) {
        // Converts the stored integer back to an enum through OdemeTipi.ToEnum.
        _odemeTipi = OdemeTipi.ToEnum(value);
    }
    
    public OdemeTipi getOdemeTipi() {return _odemeTipi;}
    
    /**
     * Uses the same Banka sub-type mapping as getOdemeTipiValue, so a value and its text always
     * describe the same type; a change to one needs the same change in the other.
     */
    public String getOdemeTipiText() {
        switch (_odemeTipi) {
            case Banka:
                if (_odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_KK_ILE_TAHSILAT || _odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_KK_ILE_ODEME)
                    return OdemeTipi.KrediKarti.getText();
                else if (_odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_GELEN_HAVALE_EFT || _odemeAltTipi == Global.OdemeAltTipi.ODEME_ALT_TIPI_BANKA_GONDERILEN_HAVALE_EFT)
                    return OdemeTipi.Havale.getText();
            default:
                return _odemeTipi.getText();
        }
    }

    public void setOdemeTipi(OdemeTipi value) {
        _odemeTipi = value;
    }
    
    public int getOdemeAltTipiValue() {
        // Requires _odemeAltTipi to be set, because its getValue is called directly.
        return _odemeAltTipi.getValue();
    }

    public void setOdemeAltTipiValue(int value) {
        _odemeAltTipi = OdemeAltTipi.ToEnum(value);
    }
    
    public OdemeAltTipi getOdemeAltTipi() {
        return _odemeAltTipi;
    }
    
    public void setOdemeAltTipi(OdemeAltTipi value) {
        _odemeAltTipi = value;
    }
    
    public int getHareketTipiValue() {
        // Requires _hareketTipi to be set, because its getValue is called directly.
        return _hareketTipi.getValue();
    }

    public void setHareketTipiValue(int value) {
        _hareketTipi = OdemeHareketTipi.ToEnum(value);
    }
    
    public OdemeHareketTipi getHareketTipi() {
        return _hareketTipi;
    }
    
    public void setHareketTipi(OdemeHareketTipi value) {
        _hareketTipi = value;
    }
    
    public String getHareketTipiTR() {
        // Converts the movement kind's text rather than the stored enum name.
        return Global.TurkceKarakterDonustur(_hareketTipi.getText());
    }
    
    public String getTarih() {return _tarih;}

    public void setTarih(String value) {_tarih = value;}

    public String getCariAdi() {return _cariAdi;}

    public String getCariAdiTR() {return Global.TurkceKarakterDonustur(_cariAdi);}

    public void setCariAdi(String value) {_cariAdi = value;}
    
    public String getFisNo() {return _fisNo;}

    public void setFisNo(String value) {_fisNo = value;}

    public String getBankaAdi() {return _bankaAdi;}

    public String getBankaAdiTR() {return Global.TurkceKarakterDonustur(_bankaAdi);}

    public void setBankaAdi(String value) {_bankaAdi = value;}

    public String getPlasiyerKodu() {return _plasiyerKodu;}

    public String getPlasiyerKoduTR() {return Global.TurkceKarakterDonustur(_plasiyerKodu);}

    public void setPlasiyerKodu(String value) {_plasiyerKodu = value;}
    
    public double getTutar() {return _tutar;}

    public void setTutar(double value) {_tutar = value;}
}
