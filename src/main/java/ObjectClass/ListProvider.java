/*
 * Ordered collection of ItemProvider entries that can also grow by taking all items from another
 * ListProvider.
 */
package ObjectClass;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class ListProvider implements Serializable{
	private static final long serialVersionUID = 323886395559740514L;
	
	private List<ItemProvider> _itemList = new Vector<ItemProvider>();
	
	
	public void add_itemList(ItemProvider item){
		_itemList.add(item);
	}
	public List<ItemProvider> get_itemList(){
		return _itemList;
	}
	
	/**
	 * Appends eventObj's items in order after the current ones; the same item objects are added,
	 * not copies of them.
	 */
	public void setExtentObject(ListProvider eventObj)
	{
		for (int i = 0; i < eventObj.get_itemList().size(); i++) {
			_itemList.add(eventObj.get_itemList().get(i));
		}
	}

}
