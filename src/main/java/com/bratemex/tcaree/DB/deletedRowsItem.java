/*
 * Holds one deleted_rows entry as built by deletedRowsDAO.getList: the uid is fixed at
 * construction, while table name and islem_zamani stay empty strings until their setters run.
 */
package com.bratemex.tcaree.DB;

public class deletedRowsItem {
	private String _uid;
	private String _tablo_adi;
	private String _islemZamani;
	
	public deletedRowsItem(String uid){
		_uid = uid;
		_tablo_adi = "";
		_islemZamani = "";
	}
	
	public String getUID() { return _uid; }
	
	public String getTabloAdi() { return _tablo_adi; }
	public String getIslemZamani() { return _islemZamani; }
	
	public void setTabloAdi(String val) { _tablo_adi = val; }
	public void setIslemZamani(String val) { _islemZamani = val; }
	
	@Override
	public void finalize() throws Throwable {
		try{
		}
		finally{
			super.finalize();
		}
	} 	
}
