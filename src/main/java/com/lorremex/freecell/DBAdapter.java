/*
 * Keeps finished games' scores in one SQLite table whose columns all hold text. The helper creates
 * the table the first time the database is opened. open() must run before insertScore or
 * getAllScores, because both use the database it stores. Readers index the query's columns by
 * position: 0 is _id, 1 is moves, 2 is time and 3 is name.
 */
package com.lorremex.freecell;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The score board's store: one row per won game, read back as row id, moves, time and name.
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "freecell";
	private static final String DATABASE_TABLE = "scores";
	private static final int DATABASE_VERSION = 1;

	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public DBAdapter(Context ctx) {
		helper = new DatabaseHelper(ctx);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table " + DATABASE_TABLE
					+ " (_id integer primary key autoincrement, moves text, time text, name text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DBAdapter open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * Returns the new row's id, or -1 if SQLite rejects the insert; empty strings are stored as
	 * they are given.
	 */
	public long insertScore(String moves, String time, String name) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("moves", moves);
		initialValues.put("time", time);
		initialValues.put("name", name);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	public Cursor getAllScores() {
		return db.query(DATABASE_TABLE, new String[] { "_id", "moves", "time", "name" },
				null, null, null, null, null);
	}
}
