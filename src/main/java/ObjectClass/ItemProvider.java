/*
 * Keeps one provider entry as key-to-string pairs, where a repeated key grows its value by
 * concatenation instead of being replaced.
 */
package ObjectClass;

import java.io.Serializable;
import java.util.Hashtable;

public class ItemProvider implements Serializable  {
    private static final long serialVersionUID = 1L;
	private Hashtable<String, String> _Hash = new Hashtable<String, String>();
	
	public void deleteList(){
		_Hash.clear();
	}
	
	/**
	 * addList("tel","02") then addList("tel","-1") stores "02-1", so countList counts distinct
	 * keys, not calls.
	 */
	public void addList(String key, String data){
		if(_Hash.get(key) == null)
			_Hash.put(key, data);
		else{
			String tempStr = _Hash.get(key);
			tempStr += data ;
			_Hash.remove(key);
			_Hash.put(key, tempStr);
		}
	}
	
	public int countList(){
		return _Hash.size();
	}
	
	/**
	 * Returns null for a key never added.
	 */
	public String get_List(String _key){
		return _Hash.get(_key);
	}
}
