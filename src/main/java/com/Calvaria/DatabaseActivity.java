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
		
	/**
	 * The helper and database are created once, on first use. Later calls reuse the same pair.
	 */
	private void InitailSQLiteDatabase()
	{
		if ( sqliteDB == null )
		{
			sqliteHelper = new GartaRioSQLLiteHelper(this);
			sqliteDB = sqliteHelper.getReadableDatabase();
		}
	}
	
	/**
	 * Each table operation opens the database first, so callers need no setup step.
	 */
	protected void InsertMyInnTable(BookmarkObjectClass bookmarkObj )
	{
		InitailSQLiteDatabase();
		sqliteHelper.InsertMyInn(bookmarkObj);
	}
	
	protected void UpdateMyInnTable(BookmarkObjectClass bookmarkObj )
	{
		InitailSQLiteDatabase();
		sqliteHelper.UpdateMyInnTable(bookmarkObj);
	}
	
	protected void DeletetMyInnTable(BookmarkObjectClass bookmarkObj )
	{
		InitailSQLiteDatabase();
		sqliteHelper.DeleteMyInn(bookmarkObj);
	}
	
	/**
	 * The activity manages the cursor's lifecycle, so its data must be copied into the list before
	 * the cursor is deactivated.
	 */
	protected BookmarkListObject GetMyInnTable( )
	{
		InitailSQLiteDatabase();
		BookmarkListObject bookmarkObj = new BookmarkListObject();
		Cursor cursor = sqliteHelper.GetMyInnTable();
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
		if ( sqliteHelper != null )
			sqliteHelper.close();
	}
}
