/*
 * Ordered collection of ItemTreatment entries that can also grow by taking all items from another
 * ListTreatment.
 */
package ObjectClass;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class ListTreatment implements Serializable {
	private static final long serialVersionUID = -1959375584563070983L;
	
	private List<ItemTreatment> _itemList = new Vector<ItemTreatment>();

	public void add_itemList(ItemTreatment item){
		_itemList.add(item);
	}
	public List<ItemTreatment> get_itemList(){
		return _itemList;
	}
	
	/**
	 * Appends eventObj's items in order after the existing ones; both lists then hold the same
	 * item objects.
	 */
	public void setExtentObject(ListTreatment eventObj)
	{
		for (int i = 0; i < eventObj.get_itemList().size(); i++) {
			_itemList.add(eventObj.get_itemList().get(i));
		}
	}
}
