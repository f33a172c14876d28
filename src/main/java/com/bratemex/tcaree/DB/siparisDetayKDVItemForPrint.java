/*
 * Holds the tax rate, five discount values and two rounded base amounts for one tax group of an
 * order, and derives the printable tax figures from them. The two base amounts pass through
 * Global.CurrencyRound when set. The other values are stored exactly as given. Every derived
 * getter recomputes on each call, so setters may be called in any order. Each value has a double
 * getter and a float getter that narrows the same result.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class siparisDetayKDVItemForPrint
{
	/**
	 * Stored as given and only returned by its getters; none of the derived amounts below reads
	 * it.
	 */
	private double	_kdv_oran			= 0;
	/**
	 * These five discounts are passed to Collection.iskontoDus in the same fixed order by every
	 * discounted getter, so any new discount field has to be added to all six calls.
	 */
	private double	_fatura_iskonto		= 0;
	private double	_fatura_iskonto2	= 0;
	private double	_fatura_iskonto3	= 0;
	private double	_kampanya_iskonto	= 0;
	private double	_odeme_iskonto		= 0;
	private double	_fatura_iskontosuz_kdv_matrahi	= 0;
	private double	_fatura_iskontosuz_tutar		= 0;
	
	/**
	 * The float variant casts the double field, so it can differ from getKDVOranDouble in the low
	 * digits; callers that keep adding values up should use the Double getters.
	 */
	public float getKDVOran() { return (float)_kdv_oran; }
	public double getKDVOranDouble() { return _kdv_oran; }
	public void setKDVOran(double oran) { _kdv_oran = oran; }
	
	public float getFaturaIskonto() { return (float)_fatura_iskonto; }
	public double getFaturaIskontoDouble() { return _fatura_iskonto; }
	public void setFaturaIskonto(double iskonto) { _fatura_iskonto =iskonto; }

	public float getFaturaIskonto2() { return (float)_fatura_iskonto2; }
	public double getFaturaIskonto2Double() { return _fatura_iskonto2; }
	public void setFaturaIskonto2(double iskonto2) { _fatura_iskonto2 = iskonto2; }

	public float getFaturaIskonto3() { return (float)_fatura_iskonto3; }
	public double getFaturaIskonto3Double() { return _fatura_iskonto3; }
	public void setFaturaIskonto3(double iskonto3) { _fatura_iskonto3 = iskonto3; }

	public float getKampanyaIskonto() { return (float)_kampanya_iskonto; }
	public double getKampanyaIskontoDouble() { return _kampanya_iskonto; }
	public void setKampanyaIskonto(double kampanyaIskonto) { _kampanya_iskonto = kampanyaIskonto; }

	public float getOdemeIskonto() { return (float)_odeme_iskonto; }
	public double getOdemeIskontoDouble() { return _odeme_iskonto; }
	public void setOdemeIskonto(double odemeIskonto) { _odeme_iskonto = odemeIskonto; }

	public float getFaturaIskontosuzKDVMatrahi() { return (float)_fatura_iskontosuz_kdv_matrahi; }
	public double getFaturaIskontosuzKDVMatrahiDouble() { return _fatura_iskontosuz_kdv_matrahi; }
	/**
	 * Rounding happens here, once, so the derived getters below work on the already rounded value
	 * rather than on the raw input.
	 */
	public void setFaturaIskontosuzKDVMatrahi(double faturaIskontosuzKDVMatrahi) { _fatura_iskontosuz_kdv_matrahi = Global.CurrencyRound(faturaIskontosuzKDVMatrahi); }

	public float getFaturaIskontosuzTutar() { return (float)_fatura_iskontosuz_tutar; }
	public double getFaturaIskontosuzTutarDouble() { return _fatura_iskontosuz_tutar; }
	public void setFaturaIskontosuzTutar(double faturaIskontosuzTutar) { _fatura_iskontosuz_tutar = Global.CurrencyRound(faturaIskontosuzTutar); }

	/**
	 * Tax amount before discounts, found as the amount minus the base. For example, an amount of
	 * 118.00 and a base of 100.00 give 18.00, which is then passed through Global.CurrencyRound.
	 */
	public float getFaturaIskontosuzKDVTutari() { return (float)Global.CurrencyRound(_fatura_iskontosuz_tutar - _fatura_iskontosuz_kdv_matrahi); }
	public double getFaturaIskontosuzKDVTutariDouble() { return Global.CurrencyRound(_fatura_iskontosuz_tutar - _fatura_iskontosuz_kdv_matrahi); }
	
	/**
	 * The discounted base comes from Collection.iskontoDus applied to the rounded undiscounted
	 * base. Nothing here rounds the result again.
	 */
	public float getFaturaIskontoluKDVMatrahi() { 
		return (float)Collection.iskontoDus(_fatura_iskontosuz_kdv_matrahi, _fatura_iskonto, _fatura_iskonto2, _fatura_iskonto3, _kampanya_iskonto, _odeme_iskonto);
	}
	public double getFaturaIskontoluKDVMatrahiDouble() { 
		return Collection.iskontoDus(_fatura_iskontosuz_kdv_matrahi, _fatura_iskonto, _fatura_iskonto2, _fatura_iskonto3, _kampanya_iskonto, _odeme_iskonto);
	}
	
	public float getFaturaIskontoluTutar() { 
		return (float)Collection.iskontoDus(_fatura_iskontosuz_tutar, _fatura_iskonto, _fatura_iskonto2, _fatura_iskonto3, _kampanya_iskonto, _odeme_iskonto);
	}
	public double getFaturaIskontoluTutarDouble() { 
		return Collection.iskontoDus(_fatura_iskontosuz_tutar, _fatura_iskonto, _fatura_iskonto2, _fatura_iskonto3, _kampanya_iskonto, _odeme_iskonto);
	}

	/**
	 * Unlike getFaturaIskontosuzKDVTutari, the difference is not passed through
	 * Global.CurrencyRound before Collection.iskontoDus is applied to it.
	 */
	public float getFaturaIskontoluKDVTutar() { 
		return (float)Collection.iskontoDus(_fatura_iskontosuz_tutar - _fatura_iskontosuz_kdv_matrahi, _fatura_iskonto, _fatura_iskonto2, _fatura_iskonto3, _kampanya_iskonto, _odeme_iskonto);
	}
	public double getFaturaIskontoluKDVTutarDouble() { 
		return Collection.iskontoDus(_fatura_iskontosuz_tutar - _fatura_iskontosuz_kdv_matrahi, _fatura_iskonto, _fatura_iskonto2, _fatura_iskonto3, _kampanya_iskonto, _odeme_iskonto);
	}

	@Override
	public void finalize() throws Throwable {
		
		super.finalize();
	}
}
