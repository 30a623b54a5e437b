/*
 * Turns the rows of a bookmark query cursor into a list of BookmarkObjectClass items, one per row,
 * and keeps only those whose type came out non-empty.
 */
package ObjectClass;

import android.database.Cursor;

import com.GaldeNo.GartaRioSQLLiteHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class BookmarkListObject implements Serializable {
	
	private static final long serialVersionUID = 2312128517346853829L;
	
	private List<BookmarkObjectClass> _itemList = new Vector<BookmarkObjectClass>();
	
	/**
	 * Reads from the cursor's current position onward, so a freshly queried cursor, which sits
	 * before the first row, yields every row. Column i must line up with bookmark_table_fields[i];
	 * a field name not matched below is ignored.
	 */
	public void SetValueByMyInnCursor(Cursor cursor)
	{
		while (cursor.moveToNext()) {
			BookmarkObjectClass item = new BookmarkObjectClass();
			for (int i = 0; i < GartaRioSQLLiteHelper.bookmark_table_fields.length; i++) {
		     if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("typee")){
		 				item.set_type(cursor.getString(i));
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("titlecate")){
		 				item.set_titlecate(cursor.getString(i));
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("id")){
		 				item.set_id(cursor.getString(i));
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("title")){
		 				item.set_title(cursor.getString(i));
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("subtitle")){
		 				item.set_subtitle(cursor.getString(i));
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("detail")){
		 				item.set_detail(cursor.getString(i));
		     } else if (GartaRioSQLLiteHelper.bookmark_table_fields[i].equals("image")){
		 				item.set_image(cursor.getString(i));
		     } 
		 			}
			add_itemList(item);
     }
	}
	
	public void add_itemList(BookmarkObjectClass item){
		// An item whose type column was empty, or not among the fields, keeps its initial empty
		// type and is dropped here.
		if(item.get_type().length() > 0) _itemList.add(item);
	}
	public List<BookmarkObjectClass> get_itemList(){
		return _itemList;
	}
}
