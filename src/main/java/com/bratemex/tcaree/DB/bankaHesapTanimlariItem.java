/*
 * Holds one banka_hesap_tanimlari row in memory: a uid, the account's string fields, an integer
 * status, and an exists flag that the DAO's insert sets through Inserted. The clear overloads
 * reset every field and set uid and exists together. A null uid gets a new id from
 * Global.getUniqueID with exists false, a given uid is kept with exists true, and the
 * three-argument form throws on null. The string setters pass values through clearText.
 */
package com.bratemex.tcaree.DB;

import com.bratemex.tcaree.Global;

public class bankaHesapTanimlariItem extends baseItem {
	private String _uid;
	private String _bankUid;
	private String _apiUid;
	private String _accountName;
	private String _branchName;
	private String _accountNo;
	private String _iban;
	private int _status;

	/**
	 * True for items built from a given uid or inserted through the DAO; false for items with a
	 * generated uid.
	 */
	private boolean _exists;

	public bankaHesapTanimlariItem() {
		clear();
	}

	public bankaHesapTanimlariItem(String UID) {
		clear(UID);
	}

	public void clear() {
		clear(null);
	}

	public void clear(String UID) {
		if (UID == null) {
			_uid = Global.getUniqueID();
			_exists = false;
		} else {
			_uid = UID;
			_exists = true;
		}
		_clear();
	}

	public void clear(String UID, boolean exists) throws Exception {
		if (UID == null) {
			throw new Exception("UID boş olamaz!!!");
		}
		_uid = UID;
		_exists = exists;
		_clear();
	}

	private void _clear() {
		_bankUid = "";
		_apiUid = "";
		_accountName = "";
		_branchName = "";
		_accountNo = "";
		_iban = "";
		_status = 0;
	}

	public String getUID() {
		return _uid;
	}

	/**
	 * Changes only the uid; the exists flag keeps its previous value.
	 */
	public void setUID(String value) {
		_uid = value;
	}

	public String getBankUid() {
		return _bankUid;
	}

	public void setBankUid(String value) {
		_bankUid = clearText(value);
	}

	public String getApiUid() {
		return _apiUid;
	}

	public void setApiUid(String value) {
		_apiUid = clearText(value);
	}

	public String getAccountName() {
		return _accountName;
	}

	public void setAccountName(String value) {
		_accountName = clearText(value);
	}

	public String getBranchName() {
		return _branchName;
	}

	public void setBranchName(String value) {
		_branchName = clearText(value);
	}

	public String getAccountNo() {
		return _accountNo;
	}

	public void setAccountNo(String value) {
		_accountNo = clearText(value);
	}

	public String getIban() {
		return _iban;
	}

	public void setIban(String value) {
		_iban = clearText(value);
	}

	public int getStatus() {
		return _status;
	}

	public void setStatus(int value) {
		_status = value;
	}

	public boolean Exists() {
		return _exists;
	}

	public void Inserted() {
		_exists = true;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}
}
