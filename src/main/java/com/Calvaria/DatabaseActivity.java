/*
 * Gives activities lazy access to the bookmark table: the first table call creates the helper and
 * opens the database, and later calls reuse them. Every table method calls InitialSQLiteDatabase
 * first, so subclasses need no setup.
 */
package com.Calvaria;

import ObjectClass.BookmarkListObject;
import ObjectClass.BookmarkObjectClass;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.GaldeNo.GartaRioSQLLiteHelper;

public class DatabaseActivity extends Activity
{
	private GartaRioSQLLiteHelper sqliteHelper;
	private SQLiteDatabase sqliteDB = null;
		
	private void InitialSQLiteDatabase()
	{
		// The opened database is only used as a flag here; the table work goes through the helper.
		if ( sqliteDB == null )
		{
			sqliteHelper = new GartaRioSQLLiteHelper(this);
			sqliteDB = sqliteHelper.getReadableDatabase();
		}
	}
	
	protected void InsertMyInnTable(BookmarkObjectClass bookmarkObj )
	{
		InitialSQLiteDatabase();
		sqliteHelper.InsertMyInn(bookmarkObj);
	}
	
	protected void UpdateMyInnTable(BookmarkObjectClass bookmarkObj )
	{
		InitialSQLiteDatabase();
		sqliteHelper.UpdateMyInnTable(bookmarkObj);
	}
	
	protected void DeleteMyInnTable(BookmarkObjectClass bookmarkObj )
	{
		InitialSQLiteDatabase();
		sqliteHelper.DeleteMyInn(bookmarkObj);
	}
	
	protected BookmarkListObject GetMyInnTable( )
	{
		InitialSQLiteDatabase();
		BookmarkListObject bookmarkObj = new BookmarkListObject();
		Cursor cursor = sqliteHelper.GetMyInnTable();
		// The activity manages the cursor's lifecycle from here on, so it is filled into the list
		// object at once.
		startManagingCursor(cursor);
		bookmarkObj.SetValueByMyInnCursor(cursor);
		return bookmarkObj;
	}
	
	/**
	 * The helper, and with it the database, is closed when the activity goes away.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The helper is null if no table method ran, so nothing is closed then.
		if ( sqliteHelper != null )
			sqliteHelper.close();
	}
}
