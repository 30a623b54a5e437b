/*
 * Fills a list view with one row per category entry. Each entry is a string-keyed table, and its
 * "CategoryName" value becomes the row's heading. A row layout is inflated only when the list
 * offers no recycled view. A ViewHolder stored as the view's tag lets recycled rows skip the
 * findViewById lookups.
 */
package com.Calsafen;

import ObjectClass.ListMain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.DaltaRix.AbstractListAdapter;
import com.GartaRio.R;

import java.util.Hashtable;

public class CateListViewAdaptor extends AbstractListAdapter{

	private Context mContext;
	private LayoutInflater mInflater = null;

	// list
	private ListMain _CategoryList = null;

	/**
	 * Caches a row's child views; only head is looked up and filled here, so subhead and image
	 * stay null.
	 */
	public static class ViewHolder {
		public TextView head;
		public TextView subhead;
		public ImageView image;
	}

	public CateListViewAdaptor(Context c, ListMain CategoryList) {
		super(c);
		mContext = c;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_CategoryList = CategoryList;
	}

	public int getCount() {
		return _CategoryList.get_itemList().size();
	}

	public Hashtable<String, String> getItem(int position) {
		return _CategoryList.get_itemList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holders;
		View rowView;

		// A null convertView means no recycled row exists, so the layout is inflated and the
		// holder is attached as its tag; recycled rows already carry that tag.
		if (convertView == null) {
			rowView = mInflater.inflate(R.layout.catlistviewadaptor,
					null);
			holders = new ViewHolder();
			holders.head = (TextView) rowView.findViewById(R.id.head);
			rowView.setTag(holders);
		} else {
			rowView = convertView;
			holders = (ViewHolder) rowView.getTag();
		}

		// A position at or beyond the current size leaves the row's earlier text in place instead
		// of throwing from get.
		if (_CategoryList.get_itemList().size() > position) {
			Hashtable<String, String> _track = _CategoryList
					.get_itemList().get(position);
			holders.head.setText(_track.get("CategoryName"));
		}
		return rowView;
	}

	
	public void setScrollStatus(boolean isFling) {
		
	}

	
	public void scrollIdle(AbsListView view) {
		
	}

}
