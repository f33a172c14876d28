package com.bratemex.tcaree.DB;

import android.database.sqlite.SQLiteDatabase;

/***
 * It contains the data access objects of the "log" table.
 */
public class logDAO extends baseDB {
	public void Save(SQLiteDatabase db, baseDB.Islemler islemTur,String tabloAdi, String aciklama){
		SaveLog(db, islemTur, tabloAdi, aciklama);
	}
}
