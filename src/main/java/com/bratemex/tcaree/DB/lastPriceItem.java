package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class lastPriceItem {
	private String _date = null;
	private double _price;
	private double _generalDiscount;
	private double _minPrice;
	private double _amount;
	private String _unit;
	private double _discount1;
	private double _discount2;
	private double _discount3;
	private double _discount4;
	private double _discount5;
	private double _discount6;
	
	public lastPriceItem() {}
	public lastPriceItem(String date, double price, double amount, String unit) {
		this._date = date;
		this._price = price;
		this._amount = amount;
		this._unit = unit;
		
		this._discount1 = 0;
		this._discount2 = 0;
		this._discount3 = 0;
		this._discount4 = 0;
		this._discount5 = 0;
		this._discount6 = 0;
		this._generalDiscount = 0;
		this._minPrice = 0;
	}
	/**
	 * @return the _date
	 */
	public String getDate() {
		return _date;
	}
	/**
	 * @param date the _date to set
	 */
	public void setDate(String date) {
		this._date = date;
	}
	/**
	 * @return the _price
	 */
	public double getPrice() {
		return _price;
	}
	
	public double getPriceWithDiscounts() {
		return Global.CurrencyRound((((_price * (100 - _discount1)) / 100) * (100 - _discount2)) / 100 * (100 - _discount3) / 100 * (100 - _discount4) / 100 * (100 - _discount5) / 100 * (100 - _discount6) / 100 * (100 - _generalDiscount) / 100);
	}
	
	/**
	 * @param price the _price to set
	 */
	public void setPrice(double price) {
		this._price = price;
	}
	
	public double getMinPrice() {
		return _minPrice;
	}
	
	public void setMinPrice(double minPrice) {
		this._minPrice = minPrice;
	}
	
	/**
	 * @return the _amount
	 */
	public double getAmount() {
		return _amount;
	}
	/**
	 * @param amount the _amount to set
	 */
	public void setAmount(double amount) {
		this._amount = amount;
	}
	/**
	 * @return the _unit
	 */
	public String getUnit() {
		return _unit;
	}
	/**
	 * @param unit the _unit to set
	 */
	public void setUnit(String unit) {
		this._unit = unit;
	}
	/**
	 * @return the _discount1
	 */
	public double getDiscount1() {
		return _discount1;
	}
	/**
	 * @param discount1 the _discount1 to set
	 */
	public void setDiscount1(double discount1) {
		this._discount1 = discount1;
	}
	/**
	 * @return the _discount2
	 */
	public double getDiscount2() {
		return _discount2;
	}
	/**
	 * @param discount2 the _discount2 to set
	 */
	public void setDiscount2(double discount2) {
		this._discount2 = discount2;
	}
	/**
	 * @return the _discount3
	 */
	public double getDiscount3() {
		return _discount3;
	}
	/**
	 * @param discount3 the _discount3 to set
	 */
	public void setDiscount3(double discount3) {
		this._discount3 = discount3;
	}
	/**
	 * @return the _discount4
	 */
	public double getDiscount4() {
		return _discount4;
	}
	/**
	 * @param discount4 the _discount4 to set
	 */
	public void setDiscount4(double discount4) {
		this._discount4 = discount4;
	}
	
	/**
	 * @return the _discount5
	 */
	public double getDiscount5() {
		return _discount5;
	}
	
	public void setDiscount5(double discount5) {
		this._discount5 = discount5;
	}
	
	public double getDiscount6() {
		return _discount6;
	}
	
	public void setDiscount6(double discount6) {
		this._discount6 = discount6;
	}
	
	public double getGeneralDiscount() {
		return _generalDiscount;
	}
	
	public void setGeneralDiscount(double discount) {
		this._generalDiscount = discount;
	}
}
