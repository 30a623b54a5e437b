package com.DaltaRix;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Dictionary;
import java.util.Hashtable;

public class ImageCacheManager {
	/**
	 * Shared by every screen for the life of the process; entries are never evicted, so each
	 * distinct URL keeps its drawable in memory. A Hashtable, because the loader's pool threads
	 * store into it while the UI thread reads it.
	 */
	public static Hashtable<String, Drawable> MAIN_IMAGE_CACHE = new Hashtable<String, Drawable>();
	/**
	 * A URL counts as loading only while a key for it is present; the stored Boolean value itself
	 * is never read.
	 */
	public static  Dictionary<String, Boolean> IMAGE_LOADING_CACHE=new Hashtable<String, Boolean>();
	public static void ClearImageUrlList(){
	}
	
	public static boolean IsImageLoading(String url)
	{
		if(IMAGE_LOADING_CACHE.get(url)==null){
			return false;
		}else{return true;}
	}
	public static void RemoveImageLoading(String url)
	{
		if(IMAGE_LOADING_CACHE.get(url)==null){
            
		}else{IMAGE_LOADING_CACHE.remove(url);}
	}
	
	
	/**
	 * The cast needs a BitmapDrawable; any other drawable, or a null, throws inside the try and
	 * the image is dropped without notice.
	 */
	public static void AddMainImageCache(String url,Drawable drawabletemp){
		
		BitmapDrawable bm =  (BitmapDrawable) drawabletemp;
	 
		try {
			if(bm.getBitmap().getWidth()==0){
				
			}
		
			// The first drawable stored for a URL wins; later ones for the same URL are ignored.
			if(!MAIN_IMAGE_CACHE.containsKey(url)){
				MAIN_IMAGE_CACHE.put(url, drawabletemp);
			}  
		 
		} catch (Exception e) {
		}
		
	}
	
	public static Drawable GetMainImageCacheByUrlKey(String UrlKey){
		if(MAIN_IMAGE_CACHE.containsKey(UrlKey))
			return 	MAIN_IMAGE_CACHE.get(UrlKey);
		else
			return null;
	}
	
	
	
}
