/*
 * Ordered list of key-to-string maps, one per item, kept in insertion order; get_itemList returns
 * the live backing Vector, not a copy.
 */
package ObjectClass;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ListMain implements Serializable{
	
	private static final long serialVersionUID = 4397283882319115374L;
	
	private List<Hashtable<String, String>> _itemList = new Vector<Hashtable<String, String>>();
	
	
	public void add_itemList(Hashtable<String, String> item){
		_itemList.add(item);
	}
	public List<Hashtable<String, String>> get_itemList(){
		return _itemList;
	}
}
