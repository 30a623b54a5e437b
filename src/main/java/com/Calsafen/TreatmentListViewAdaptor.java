package com.Calsafen;

import ObjectClass.ItemTreatment;
import ObjectClass.ListTreatment;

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

public class TreatmentListViewAdaptor extends AbstractListAdapter {
	
	private Context mContext;
	
	// XML LayoutInflater
	private LayoutInflater mInflater = null;
	
	// list
	private ListTreatment _TreatmentList = null;

	// Image Loader Class
	private ImageLoader mLoader = null;

	/**
	 * Rebuilt as a new list by each initListImage call and holds only non-null "Image" values, so
	 * it can be shorter than the item list.
	 */
	private List<String> mImageList = null;

	/**
	 * Reads _TreatmentList and mLoader, so it must run after both are assigned, as the constructor
	 * ensures.
	 */
	private void initListImage() {

		mImageList = new ArrayList<String>();

		mImageList.clear();

		for (int i = 0; i < _TreatmentList.get_itemList().size(); i++) {

			ItemTreatment _ad = _TreatmentList.get_itemList().get(i);

			if (_ad.get_List("Image") != null) {
				mImageList.add(_ad.get_List("Image"));
			}

		}

		// The range spans all item positions; for example, four treatments give 0 to 3, and none
		// give 0 to -1.
		mLoader.loadImage(0, _TreatmentList.get_itemList().size() - 1,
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

	public TreatmentListViewAdaptor(Context c, ListTreatment TreatmentList) {
		super(c);
		mContext = c;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_TreatmentList = TreatmentList;
		mLoader = new ImageLoader(this);
		initListImage();
	}

	/**
	 * Call when the treatment list's contents change so the image paths are collected again and
	 * reloaded.
	 */
	public void updateImagePathDataSet() {
		initListImage();
	}

	public int getCount() {
		return _TreatmentList.get_itemList().size();
	}

	public ItemTreatment getItem(int position) {
		return _TreatmentList.get_itemList().get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holders;
		View rowView;

		// Only new rows inflate treatmentlistviewadaptor and look up their three children;
		// recycled rows reuse the holder from their tag.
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

		ItemTreatment _track;

		// Beyond the list size, an empty ItemTreatment supplies the texts and imageurl keeps its
		// initial value.
		if (_TreatmentList.get_itemList().size() > position) {
			_track = _TreatmentList.get_itemList().get(position);
			imageurl = _TreatmentList.get_itemList().get(position)
					.get_List("Image");
		} else {
			_track = new ItemTreatment();
		}


		holders.head.setText(_track.get_List("Title"));
		// The drawable comes from the loader keyed by position and path, so the loaded range from
		// initListImage decides which positions can have a picture.
		holders.image.setImageDrawable(mLoader.getDrawable(position,
				mContext, imageurl));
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
