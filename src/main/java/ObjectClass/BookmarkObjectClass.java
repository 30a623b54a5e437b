/*
 * Holds one bookmark's text fields, each starting empty. The setters append rather than replace,
 * so a value set twice is the two strings joined. The cursor loader assigns the fields directly
 * instead.
 */
package ObjectClass;

import android.database.Cursor;

import com.GaldeNo.GartaRioSQLLiteHelper;

public class BookmarkObjectClass {
	private String _type = "";
	private String _titlecate = "";
	private String _id = "";
	private String _title = "";
	private String _subtitle = "";
	private String _detail = "";
	private String _image = "";
	
	/**
	 * Column names compared against the helper's table arrays when loading from a cursor.
	 */
	private String _keyType = "typee";
	private String _keyTitlecate = "titlecate";
	private String _keyID = "id";
	private String _keyTitle = "title";
	private String _keySubtitle = "subtitle";
	private String _keyDetail = "detail";
	private String _keyImage = "image";
	
	public void set_type(String _type) {
		// Appends to the current value: set_type("a") followed by set_type("b") leaves "ab".
		// Getting a fresh value needs a new object.
		this._type = this._type + _type;
	}
	
	public String get_type() {
		return _type;
	}
	
	public void set_titlecate(String _titlecate) {
		this._titlecate = this._titlecate + _titlecate;
	}
	
	public String get_titlecate() {
		return _titlecate;
	}
	
	public void set_id(String _id) {
		this._id = this._id + _id;
	}
	
	public String get_id() {
		return _id;
	}

	public void set_title(String _title) {
		this._title = this._title + _title;
	}

	public String get_title() {
		return _title;
	}

	public void set_subtitle(String _subtitle) {
		this._subtitle = this._subtitle + _subtitle;
	}

	public String get_subtitle() {
		return _subtitle;
	}

	public void set_detail(String _detail) {
		this._detail = this._detail + _detail;
	}

	public String get_detail() {
		return _detail;
	}

	public void set_image(String _image) {
		this._image = this._image + _image;
	}

	public String get_image() {
		return _image;
	}
	
	/**
	 * Walks every row starting from the first, and each row overwrites the fields, so after the
	 * loop they hold what was read from the last row. With no rows, moveToFirst fails and the
	 * fields stay unchanged.
	 */
	public void SetValueByMyInnCursor(Cursor cursor)
	{
		if(cursor.moveToFirst())
		{
			do
			{
				// Column i is taken to line up with index i of the helper's arrays; names that
				// match no key are skipped.
				for (int i = 0; i < GartaRioSQLLiteHelper.bookmark_table_fields.length; i++) {
					if (GartaRioSQLLiteHelper.bookmark_table_types[i].equals(_keyType)){
		 				_type = cursor.getString(i);
		     } else if (GartaRioSQLLiteHelper.bookmark_table_types[i].equals(_keyTitlecate)){
		 				_titlecate = cursor.getString(i);
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals(_keyID)){
		 				_id = cursor.getString(i);
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals(_keyTitle)){
		 				_title = cursor.getString(i);
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals(_keySubtitle)){
		 				_subtitle = cursor.getString(i);
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals(_keyDetail)){
		 				_detail = cursor.getString(i);
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals(_keyImage)){
		 				_image = cursor.getString(i);
		     } 
		 			}
		 		}while(cursor.moveToNext());
			}
	}
}
