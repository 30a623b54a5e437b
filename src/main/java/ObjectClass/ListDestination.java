/*
 * Ordered list of ItemDestination entries; get_itemList returns the backing Vector itself, so
 * changes made through it change this list.
 */
package ObjectClass;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class ListDestination implements Serializable {
	private static final long serialVersionUID = 5949405772191962121L;
	
	private List<ItemDestination> _itemList = new Vector<ItemDestination>();
	
	public void add_itemList(ItemDestination item){
		_itemList.add(item);
	}
	
	public List<ItemDestination> get_itemList(){
		return _itemList;
	}

}
