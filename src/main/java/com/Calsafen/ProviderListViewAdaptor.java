package com.Calsafen;

import ObjectClass.ItemProvider;
import ObjectClass.ListProvider;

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

public class ProviderListViewAdaptor extends AbstractListAdapter{
	 
	private Context mContext;
	
    // XML LayoutInflater
    private LayoutInflater mInflater = null;
    
    // list
    private ListProvider _ProviderList = null;
    
    // Image Loader Class
	private ImageLoader mLoader = null;

	/**
	 * Replaced by a new list on each initListImage call; it holds only non-null "Image" values, so
	 * its indices can differ from row positions.
	 */
	private List<String> mImageList = null;

	/**
	 * Uses _ProviderList and mLoader, so it may run only after the constructor has set both, as it
	 * does.
	 */
	private void initListImage() {

		mImageList = new ArrayList<String>();

		mImageList.clear();

		for (int i = 0; i < _ProviderList.get_itemList().size(); i++) {

			ItemProvider _ad = _ProviderList.get_itemList().get(i);

			

			if (_ad.get_List("Image") != null) {
				mImageList.add(_ad.get_List("Image"));
			}

		}

		// Covers positions 0 through size - 1; for example, three providers give 0 to 2, and an
		// empty list gives 0 to -1.
		mLoader.loadImage(0, _ProviderList.get_itemList().size() - 1,
				getImageList());

	}

	private List<String> getImageList() {
		return mImageList;
	}

	public static class ViewHolder {
		public TextView head;
		public TextView subhead;
		public TextView headpro;
		public ImageView image;
	}
	
    public ProviderListViewAdaptor(Context c, ListProvider ProviderList) {
    	super(c);
    	mContext = c;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _ProviderList  = ProviderList;
        mLoader = new ImageLoader(this);
        initListImage();
    }
    
    /**
     * Call after the provider list changes so paths are gathered again and passed to the loader.
     */
    public void updateImagePathDataSet(){
    	initListImage();
    }

    public int getCount() {
        return _ProviderList.get_itemList().size();
    }

    public ItemProvider getItem(int position) {
        return _ProviderList.get_itemList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
            
            ViewHolder holders;
			View rowView;
			
			// New rows inflate providerlistviewadaptor and cache four child views in the holder;
			// recycled rows read the holder from their tag.
			if (convertView == null )
			{
				rowView = mInflater.inflate(R.layout.providerlistviewadaptor, null);
				holders = new ViewHolder();
				holders.image = (ImageView)rowView.findViewById(R.id.picon);
				holders.head = (TextView)rowView.findViewById(R.id.head);
				holders.headpro = (TextView)rowView.findViewById(R.id.headpro);
				holders.subhead = (TextView)rowView.findViewById(R.id.subhead);
				rowView.setTag(holders);
			}
			else 
			{
				rowView = convertView;
				holders = (ViewHolder)rowView.getTag();
			}
			
			
			String imageurl = "";
			
			

			ItemProvider _track;

			// In range, both the text source and the image path come from the same item; out of
			// range, an empty ItemProvider is used and imageurl keeps its initial value.
			if (_ProviderList.get_itemList().size() > position) {
				_track = _ProviderList.get_itemList().get(position);
				imageurl = _ProviderList.get_itemList().get(position)
						.get_List("Image");

				
			} else {
				_track = new ItemProvider();
			}

			holders.head.setText(_track.get_List("Title"));
			holders.headpro.setText(_track.get_List("Destination"));
			// The loader receives the position, the context and the path; what it returns before
			// an image has loaded is up to ImageLoader.
			holders.image.setImageDrawable(mLoader
					.getDrawable(position, mContext, imageurl));
			holders.subhead.setText(_track.get_List("Description"));
			return rowView;
    }

    
    /**
     * Both scroll callbacks are empty here, so fling or idle state does not change how rows are
     * drawn.
     */
    public void setScrollStatus(boolean isFling) {
    	
    }
    
    
    public void scrollIdle(AbsListView view) {
    	
    }
}
