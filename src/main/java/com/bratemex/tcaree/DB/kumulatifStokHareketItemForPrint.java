/*
 * Carries one printable row of stock data: code, name and unit as text, plus four double amounts,
 * all set and read through plain accessors with no arithmetic between them. The TR getters return
 * the stored text passed through Global.TurkceKarakterDonustur and leave the field itself
 * unchanged, so each caller picks which form to print.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

import java.io.Serializable;

public class kumulatifStokHareketItemForPrint implements Serializable {
	private String _stokKodu;
	private String _stokAdi;
	private String _birim;
	private double _miktar;
	private double _satisMiktar;
	private double _iadeMiktar;
	private double _satirAraToplami;
	
	public String getStokKodu() {return _stokKodu;}
	public void setStokKodu(String stokKodu) {this._stokKodu = stokKodu;}
	/**
	 * A null _stokKodu is handed to Global.TurkceKarakterDonustur as it is; no default is applied
	 * here.
	 */
	public String getStokKoduTR() {return Global.TurkceKarakterDonustur(_stokKodu);}
	
	public String getStokAdi() {return _stokAdi;}
	public void setStokAdi(String stokAdi) {this._stokAdi = stokAdi;}
	public String getStokAdiTR() {return Global.TurkceKarakterDonustur(_stokAdi);}
	
	public String getBirim() {return _birim;}
	public void setBirim(String birim) {this._birim = birim;}
	public String getBirimTR() {return Global.TurkceKarakterDonustur(_birim);}
	
	public double getMiktar() {return _miktar;}
	public void setMiktar(double miktar) {this._miktar = miktar;}
	
	public double getSatisMiktar() {return _satisMiktar;}
	public void setSatisMiktar(double satisMiktar) {this._satisMiktar = satisMiktar;}
	
	public double getIadeMiktar() {return _iadeMiktar;}
	public void setIadeMiktar(double iadeMiktar) {this._iadeMiktar = iadeMiktar;}

	public double getSatirAraToplami() {return _satirAraToplami;}
	public void setSatirAraToplami(double satirAraToplami) {this._satirAraToplami = satirAraToplami;}
}
