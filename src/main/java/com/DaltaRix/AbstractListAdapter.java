/*
 * Base for list adapters that keep a Context and a busy flag, and must react to scroll status
 * changes and to the list going idle.
 */
package com.DaltaRix;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public abstract  class AbstractListAdapter extends BaseAdapter {
	protected Context context;	
	protected boolean busy = false;
	public AbstractListAdapter(Context ContextPara) {
		this.context=ContextPara;
	}
	public abstract void setScrollStatus(boolean scrollState);
	 
	public abstract void scrollIdle(AbsListView view);
}
