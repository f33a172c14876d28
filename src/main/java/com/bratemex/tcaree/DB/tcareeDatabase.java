/*
 * Wraps one SQLiteDatabase and adds logging and a last-activity time. Insert, update, delete,
 * deleteAll and both execSQL forms run the statement, pass it to the matching Save*Log method
 * inherited from baseDB, and then reset openedAt. Queries and transaction begin and end reset
 * openedAt without logging. getDB hands out the wrapped database itself, and using it directly
 * skips both the logging and the time update.
 */
package com.bratemex.tcaree.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class tcareeDatabase extends baseDB
{
	private SQLiteDatabase db;
	/**
	 * Holds the time of the last operation, not the open time. Each write, query, transaction
	 * start or end resets it, and so does ConnectionPool handing it out. close,
	 * setTransactionSuccessful and the status checks leave it unchanged.
	 */
	private long openedAt;

	/**
	 * Package-private, so instances are made inside this package, as
	 * tcaree_DB.getWritableTcareeDatabase does; the clock starts at construction.
	 */
	tcareeDatabase(SQLiteDatabase db)
	{
		this.db = db;
		resetOpenedAt();
	}

	void resetOpenedAt()
	{
		openedAt = System.currentTimeMillis();
	}

	public long insert(String table, String nullColumnHack, ContentValues values)
	{
		long res = db.insert(table, nullColumnHack, values);
		SaveInsertLog(db, table, values);
		resetOpenedAt();
		return res;
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs)
	{
		int row = db.update(table, values, whereClause, whereArgs);
		SaveUpdateLog(db, table, values, whereClause, whereArgs);
		resetOpenedAt();
		return row;
	}

	public int delete(String table, String whereClause, String[] whereArgs)
	{
		int row = db.delete(table, whereClause, whereArgs);
		SaveDeleteLog(db, table, whereClause, whereArgs);
		resetOpenedAt();
		return row;
	}

	public void deleteAll(String table)
	{
		String query = "DELETE FROM " + table;
		db.execSQL(query);
		// SQLite refuses VACUUM inside a transaction, so space is reclaimed only when none is
		// open. The delete itself is logged either way.
		if (!db.inTransaction())
			db.execSQL("VACUUM");
		SaveDeleteAllLog(db, table);
		resetOpenedAt();
	}

	public Cursor rawQuery(String sql, String[] selectionArgs)
	{
		resetOpenedAt();
		return db.rawQuery(sql, selectionArgs);
	}

	public Cursor rawQuery(String sql, String[] selectionArgs, CancellationSignal cancel)
	{
		resetOpenedAt();
		return db.rawQuery(sql, selectionArgs, cancel);
	}

	public void execSQL(String sql) throws SQLException
	{
		db.execSQL(sql);
		SaveExecuteLog(db, "", sql);
		resetOpenedAt();
	}

	public void execSQL(String sql, String[] bindArgs) throws SQLException
	{
		db.execSQL(sql, bindArgs);
		SaveExecuteLog(db, "", sql, bindArgs);
		resetOpenedAt();
	}

	public void close()
	{
		db.close();	
	}

	public void beginTransaction()
	{
		db.beginTransaction();
		resetOpenedAt();
	}

	public void setTransactionSuccessful()
	{
		db.setTransactionSuccessful();
	}

	public void endTransaction()
	{
		db.endTransaction();
		resetOpenedAt();
	}

	public boolean isOpen()
	{
		return db.isOpen();
	}

	public boolean isReadOnly()
	{
		return db.isReadOnly();
	}

	/**
	 * True only when the database is open, not inside a transaction and not locked by another
	 * thread.
	 */
	public boolean isAvailable()
	{
		return db.isOpen()&&!db.inTransaction()&&!db.isDbLockedByOtherThreads();
	}

	public long getOpenedAt()
	{
		return openedAt;
	}

	public SQLiteDatabase getDB() {return db;}

}
