/*
 * Keeps a local SQLite table of bookmarks, each stored as seven text columns taken from a
 * BookmarkObjectClass. Building the helper opens a writable database, which makes SQLiteOpenHelper
 * run onCreate on first use to create the table and seed it with one row of empty strings. Callers
 * then add, replace or remove rows matched by the id column, and read all rows through a cursor.
 */
package com.GaldeNo;

import ObjectClass.BookmarkObjectClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GartaRioSQLLiteHelper extends SQLiteOpenHelper {

	private Context mContext = null;

	private static final String DATABASE_NAME = "GartaRio.db";
	private static final int DATABASE_VERSION = 1;
	public static final String MED_TABLE = "bookmarktb";

	/**
	 * Parallel arrays: entry i of the types gives the SQL type of column i, and index 2 is the id
	 * column that delete and update match on.
	 */
	public static final String[] bookmark_table_fields = new String[] { "typee", "titlecate", "id", "title", "subtitle", "detail", "image" };
	public static final String[] bookmark_table_types = new String[] { "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT" };

	public GartaRioSQLLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
		// On a fresh database this call has already run onCreate, so the CREATE TABLE below
		// throws, the exception is swallowed and no second blank row is inserted.
		SQLiteDatabase db = this.getWritableDatabase();
		createBookmarkTable(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {

			createBookmarkTable(db);

		} catch (SQLiteException e) {
		} catch (Exception e1) {
		}
	}

	private void createBookmarkTable(SQLiteDatabase db) {
		try {
			String sql = "";
			String sqlFieldInsert = "";
			String sqlField = "";
			String sqlValue = "";
			// build column definitions, column list and empty values for an initial row
			for (int i = 0; i < bookmark_table_fields.length; i++) {
				if (i != 0) {
					sqlFieldInsert += ", ";
					sqlField += ", ";
					sqlValue += ", ";
				}
				// After the loop the definitions read `typee` TEXT, `titlecate` TEXT and so on for
				// all seven columns, with the values '' repeated seven times to match.
				sqlFieldInsert += "" + "`" + bookmark_table_fields[i] + "` "
						+ bookmark_table_types[i];
				sqlField += "" + bookmark_table_fields[i];
				sqlValue += "\'\'";
			}
			sql = "CREATE TABLE " + MED_TABLE + "( " + sqlFieldInsert + ");";
			Log.d("EventsData", "onCreate: " + sql);
			db.execSQL(sql);
			sql = "INSERT INTO " + MED_TABLE + "(" + sqlField + ") VALUES("
					+ sqlValue + ");";
			Log.d("EventsData", "onInsert: " + sql);
			db.execSQL(sql);
		} catch (Exception e) {

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The id column has no unique constraint, so inserting the same item twice stores two rows
	 * with the same id.
	 */
	public void InsertMyInn(BookmarkObjectClass item) {

		ContentValues InsertValues = new ContentValues();
		InsertValues.put(bookmark_table_fields[0], item.get_type());
		InsertValues.put(bookmark_table_fields[1], item.get_titlecate());
		InsertValues.put(bookmark_table_fields[2], item.get_id());
		InsertValues.put(bookmark_table_fields[3], item.get_title());
		InsertValues.put(bookmark_table_fields[4], item.get_subtitle());
		InsertValues.put(bookmark_table_fields[5], item.get_detail());
		InsertValues.put(bookmark_table_fields[6], item.get_image());
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(MED_TABLE, null, InsertValues);
	}

	public void DeleteMyInn(BookmarkObjectClass item)
	{
	    try
	    {
	         // Removes every row whose id equals the item's id, including duplicates.
	         getWritableDatabase().delete(MED_TABLE, bookmark_table_fields[2] + "=?",  new String[]{item.get_id()});
	    }
	    catch (SQLException e)
	    {
	        Log.e("Error deleteing job", e.toString());
	    }

	}
	
	public void UpdateMyInnTable(BookmarkObjectClass obj) {
		ContentValues cvs = new ContentValues();
		cvs.put(bookmark_table_fields[0], obj.get_type());
		cvs.put(bookmark_table_fields[1], obj.get_titlecate());
		cvs.put(bookmark_table_fields[2], obj.get_id());
		cvs.put(bookmark_table_fields[3], obj.get_title());
		cvs.put(bookmark_table_fields[4], obj.get_subtitle());
		cvs.put(bookmark_table_fields[5], obj.get_detail());
		cvs.put(bookmark_table_fields[6], obj.get_image());

		// Only the rows with the item's id get these values, as in DeleteMyInn.
		getWritableDatabase().update(MED_TABLE, cvs, bookmark_table_fields[2] + "=?" , new String[] {obj.get_id()});

	}

	public Cursor GetMyInnTable() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db
				.query(MED_TABLE, null, null, null, null, null, "id ASC");
		return c;
	}
}
