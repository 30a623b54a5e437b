package com.Calsafen;

import Core.Config;

import ObjectClass.ItemDestination;
import ObjectClass.ListDestination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.DaltaRix.AbstractListAdapter;
import com.DaltaRix.ImageLoader;
import com.GartaRio.R;

import java.util.ArrayList;
import java.util.List;

public class DestinationListViewAdaptor extends AbstractListAdapter {
	
	private Context mContext;
	
	// XML LayoutInflater
	private LayoutInflater mInflater = null;
	
	// list
	private ListDestination _DestinationList = null;

	// Image Loader Class
	private ImageLoader mLoader = null;

	/**
	 * Rebuilt as a new list by each initListImage call; it holds only non-null "Image" values, so
	 * it can be shorter than the item list.
	 */
	private List<String> mImageList = null;

	/**
	 * Reads both _DestinationList and mLoader, so the constructor assigns both before calling it.
	 */
	private void initListImage() {

		mImageList = new ArrayList<String>();

		mImageList.clear();

		for (int i = 0; i < _DestinationList.get_itemList().size(); i++) {

			ItemDestination _ad = _DestinationList.get_itemList().get(i);

			if (_ad.get_List("Image") != null) {
				mImageList.add(_ad.get_List("Image"));
			}

		}

		// The range spans every item position; for example, five items give 0 to 4, and an empty
		// list gives 0 to -1.
		mLoader.loadImage(0, _DestinationList.get_itemList().size() - 1,
				getImageList());

	}

	private List<String> getImageList() {
		return mImageList;
	}

	public static class ViewHolder {
		public TextView head;
		public TextView subhead;
		public ImageView image;
	}

	public DestinationListViewAdaptor(Context c, ListDestination DestinationList) {
		super(c);
		mContext = c;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_DestinationList = DestinationList;
		mLoader = new ImageLoader(this);
		initListImage();
	}

	/**
	 * Call after the destination list's contents change so image paths are collected again and
	 * passed to the loader.
	 */
	public void updateImagePathDataSet() {
		initListImage();
	}

	public int getCount() {
		return _DestinationList.get_itemList().size();
	}

	public ItemDestination getItem(int position) {
		return _DestinationList.get_itemList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holders;
		View rowView;

		// Inflates and looks up the three child views only for new rows; recycled rows get their
		// holder back from the tag.
		if (convertView == null) {
			rowView = mInflater
					.inflate(R.layout.treatmentlistviewadaptor, null);
			holders = new ViewHolder();
			holders.image = (ImageView) rowView.findViewById(R.id.picon);
			holders.head = (TextView) rowView.findViewById(R.id.head);
			holders.subhead = (TextView) rowView.findViewById(R.id.subhead);
			rowView.setTag(holders);
		} else {
			rowView = convertView;
			holders = (ViewHolder) rowView.getTag();
		}

		String imageurl = "";

		ItemDestination _track;

		// Positions past the end get an empty ItemDestination, so the text setters below still
		// have an object to read from.
		if (_DestinationList.get_itemList().size() > position) {
			_track = _DestinationList.get_itemList().get(position);
			imageurl = _DestinationList.get_itemList().get(position)
					.get_List("Image");
		} else {
			_track = new ItemDestination();
		}


		holders.head.setText(_track.get_List("Name"));
		// The picture depends only on position, not on the item's "Image" value, and the array
		// must have an entry for every shown position.
		holders.image.setImageResource(Config.DESTINATIONS_LIST_IMAGE[position]);
		holders.subhead.setText(_track.get_List("Detail"));
		return rowView;
	}

	@Override
	public void setScrollStatus(boolean isFling) {
		
	}

	@Override
	public void scrollIdle(AbsListView view) {
		
	}
}
