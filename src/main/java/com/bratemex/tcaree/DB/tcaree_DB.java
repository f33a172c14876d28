/*
 * SQLiteOpenHelper for the tcaree database that builds and migrates the schema from script classes
 * loaded by name. A new install runs the create script and then every version script from v2 up to
 * DATABASE_VERSION. An upgrade runs only the scripts above the old version, in ascending order.
 */
package com.bratemex.tcaree.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bratemex.tcaree.DB.scripts.baseScript;

public class tcaree_DB extends SQLiteOpenHelper
{
	public static final String TAG = tcaree_DB.class.getCanonicalName();
	public static final String DATABASE_NAME = "tcaree";
	public static final int DATABASE_VERSION = 119;

	public tcaree_DB(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		getScript("create").execute(db);
		onUpgrade(db, 1, DATABASE_VERSION);
		Log.i(TAG, "Database Created.");
	}

	/**
	 * Loads com.bratemex.tcaree.DB.scripts.<name> by reflection. Returns null when the class cannot be
	 * found or instantiated.
	 */
	private baseScript getScript(String name)
	{
		baseScript script = null;
		try
		{
			script = (baseScript) Class.forName("com.bratemex.tcaree.DB.scripts." + name).newInstance();
		}
		catch (IllegalAccessException | InstantiationException | ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		return script;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		int currentVersion = oldVersion;
		// The pre-increment skips the old version's own script. Going from 117 to 119 runs v118
		// then v119, and the call from onCreate, 1 to 119, runs v2 through v119.
		while (++currentVersion <= newVersion)
		{
			getScript("v" + currentVersion).execute(db);
			Log.i(TAG, "Database version upgrated to v" + currentVersion);
		}
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * Each call wraps the helper's writable database in a new tcareeDatabase, so writes made
	 * through it reach its Save*Log calls.
	 */
	public tcareeDatabase getWritableTcareeDatabase()
	{
		SQLiteDatabase d = super.getWritableDatabase();
		return new tcareeDatabase(d);
	}

	@Override
	public SQLiteDatabase getReadableDatabase()
	{
		return super.getReadableDatabase();
	}
}
