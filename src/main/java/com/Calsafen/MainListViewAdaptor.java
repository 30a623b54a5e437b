package com.Calsafen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.DaltaRix.AbstractListAdapter;
import com.GartaRio.R;

public class MainListViewAdaptor extends AbstractListAdapter {

	private Context mContext;
	
	// XML LayoutInflater
	private LayoutInflater mInflater = null;

	public MainListViewAdaptor(Context c) {
		super(c);
		mContext = c;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static class ViewHolder {
		public ImageView imageIcon;

	}

	/**
	 * Fixed at four, matching cases 0 to 3 in getView.
	 */
	public int getCount() {
		return 4;
	}

	/**
	 * Returns the boxed integer 1 for every position, and getItemId returns 0 for all, so rows are
	 * told apart only by position.
	 */
	public Object getItem(int position) {
		return 1;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holders;
		View rowView;

		// Inflates main_item_list only when nothing can be recycled, and keeps the icon view in a
		// tag-held holder for reuse.
		if (convertView == null) {
			rowView = mInflater.inflate(R.layout.main_item_list, null);
			holders = new ViewHolder();
			holders.imageIcon=(ImageView)rowView.findViewById(R.id.picicon);
			rowView.setTag(holders);
		} else {

			rowView = convertView;
			holders = (ViewHolder) rowView.getTag();
		}
		
		// Every case sets an image, so a recycled row never keeps the previous row's picture.
		switch (position){
		case 0:
			holders.imageIcon.setImageResource(R.drawable.text_medical_treatments);
			break;
			
		case 1:
			holders.imageIcon.setImageResource(R.drawable.text_medical_providers);
			break;
			
		case 2:
			holders.imageIcon.setImageResource(R.drawable.text_destination);
			break;
			
		case 3:
			holders.imageIcon.setImageResource(R.drawable.text_about);
			break;
			
		// Any position outside 0 to 3 falls back to the treatments picture; with getCount at four,
		// the list itself does not request such positions.
		default:
			holders.imageIcon.setImageResource(R.drawable.text_medical_treatments);
			break;
		}

		return rowView;
	}

	@Override
	public void setScrollStatus(boolean isFling) {
		
	}

	@Override
	public void scrollIdle(AbsListView view) {

	}
}
