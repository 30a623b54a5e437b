/*
 * Downloads images for a range of list rows on a pool of seven threads and stores them in
 * ImageCacheManager's shared cache, keyed by URL. Each worker fetches its URL only when the cache
 * lacks it, then asks the adapter given to the constructor to redraw, so rows call getDrawable
 * again and get either the cached image or the placeholder.
 */
package com.DaltaRix;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.GartaRio.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	BaseAdapter mAdapter = null;
	private class WorkerThread extends AsyncTask<Void, Void, Void> implements Runnable{
		String url = null;
		int index = 0;
		public WorkerThread( String url, int pos) {
			this.url = url;
			this.index = pos;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
		@Override
		protected void onProgressUpdate(Void... values) {
		
			
		    // Redraw Content
		    mAdapter.notifyDataSetChanged();
		    super.onProgressUpdate(values);
		}
		@Override
		public void run() {		
			if(ImageCacheManager.GetMainImageCacheByUrlKey(url)==null)
			{		
				Drawable	imgTemp = readDrawableFromNetwork(url);
				// A null result from a failed download is not stored, because AddMainImageCache
				// swallows the exception from reading its bitmap, so that URL is fetched again on
				// a later loadImage.
				ImageCacheManager.AddMainImageCache(url, imgTemp);
			}
			// Runs whether or not a download happened or worked; AsyncTask delivers
			// onProgressUpdate on the UI thread, where refreshing the adapter is allowed.
			publishProgress();
		}
		
	}
	
	private ExecutorService _exec = null;
	public ImageLoader(BaseAdapter  m ) {
		mAdapter = m;
	}
	public void ClearCache(){
		
	}
	public Drawable getDrawable(int pos, Context context ,String refUrl)
	{	
		ImageView imgV = new ImageView(context);
		imgV.setImageResource(R.drawable.nophoto_m);
		 
		Drawable drawable = null;
		try {		
			 
			 
			 if(ImageCacheManager.MAIN_IMAGE_CACHE.containsKey(refUrl)){
				 drawable = ImageCacheManager.GetMainImageCacheByUrlKey(refUrl);
			 }
			 else{ drawable = imgV.getDrawable();}
			 
			
		} catch (Exception e) {
			drawable = imgV.getDrawable();
		}
		return  drawable;
	}
	
	 public void loadImage(int First,int Last,List<String> imageUrlList)
	 {
		 try{
		 if(_exec!=null)
		 {
			 // Stops the previous batch, interrupting running workers and dropping queued ones, so
			 // only the latest range is fetched.
			 _exec.shutdownNow();
			 _exec = null;
		 }
		 
		 _exec = Executors.newFixedThreadPool(7);
		 // Both ends are inclusive: First 3 and Last 5 queue workers for indices 3, 4 and 5; an
		 // index past the list end throws, is swallowed, and leaves the earlier workers queued.
		 for(int i=First;i<=Last;i++)
		 {	  
			 if(ImageCacheManager.MAIN_IMAGE_CACHE.containsKey(imageUrlList.get(i)))
			 {
				 _exec.execute(new WorkerThread( imageUrlList.get(i), i));
			 }
			 else{
			 _exec.execute(new WorkerThread( imageUrlList.get(i), i));}	 
		 }
		 }catch ( Exception e) {}
	 }
	
	 
	/**
	 * Returns null on any failure, including running out of memory while decoding.
	 */
	private static Drawable readDrawableFromNetwork(String imageUrl){
		String tempUrl = imageUrl.trim(); 
	    try { 
	    	URL url = new URL(tempUrl); 
	    	Object content = url.getContent(); 
	    	Drawable d = Drawable.createFromStream(	(InputStream)content, "src" ); 
	    	((InputStream)content).close();
	    	return d; 
	    } catch (MalformedURLException e1) { 
	      e1.printStackTrace(); 
	      return null;
	    }  catch (OutOfMemoryError e2) { 
		      e2.printStackTrace();
		      return null;
	    } catch (IOException e3) { 
	      e3.printStackTrace();  
	      return null;
	    } catch (Exception n){ 
	        n.printStackTrace();
	        return null;
	    }
	  }
}
