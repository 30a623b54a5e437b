/*
 * Holds app-wide constants and mutable static settings, and builds the feed URLs used for listing
 * and detail screens. The list builders put a skip count and a take count into the query string
 * for paging. The detail builders append one ID to a fixed page address. The public static
 * non-final fields are global state, so whatever one caller writes is what every later reader
 * sees.
 */
package Core;

import com.GartaRio.R;

public class Config {
	public static final int MENU_TREATMENT = 0;
	public static final int MENU_PROVIDER = 1;
	public static final int MENU_DESTINATION = 2;
	public static final int MENU_ABOUT = 3;
	
	public static int LISTVIEW_IMAGE_WIDTH_SIZE = 155;
	public static int LISTVIEW_IMAGE_HEIGHT_SIZE = 99;
	
	public static String ERROR_NETWORK = "Connection fail ,Please try again later.";
	
	public static String HEADER_TITLE = "";
	public static String CATEGORYURLPATH = "";
	public static String CATEGORYID = "";
	public static int STARTFEED = 0;
	public static int ENDFEED = 10;
	public static int LIMITPAGE = 9;
	
	public static String URL_FEED = "";
	public static String DETAIL_ID = "";
	public static int ALL_PAGE = 0;
	public static String TYPE_MENU = "";
	public static int INDEX_MENU = -1;
		
  /**
   * Drawable resource IDs in a fixed order; a position in this array maps to the image at that
   * same position.
   */
  public static final Integer[] DESTINATIONS_LIST_IMAGE = {
  R.drawable.bangkok,
  R.drawable.chiangmai,
  R.drawable.pattaya,
  R.drawable.phuket,
  R.drawable.kohsamui,
  R.drawable.huahin
  };
	 
	/**
	 * Plain concatenation with no URL encoding, so _cate must already be a key=value fragment; for
	 * example ("list.aspx", 10, 10, "cate=5") yields .../list.aspx?itemSkip=10&itemTake=10&cate=5.
	 */
	public static String GetFeedTreatment(String _paths, int _itemSkip , int _itemTake , String _cate){
		String FeedUrl = "http://www.carefeeds.example/" + _paths + "?itemSkip=" + _itemSkip + "&itemTake=" + _itemTake + "&" + _cate;
		return FeedUrl;
	}
	
	public static String GetFeedDetailTreatment(String _ID){
		String FeedUrl = "http://www.carefeeds.example/iPhoneAppTreatmentdetail.aspx?treatmentid=" + _ID;
		return FeedUrl;
	}
	
	/**
	 * Builds the same URL shape as GetFeedTreatment, so only _paths and _cate decide which feed is
	 * requested.
	 */
	public static String GetFeedProvider(String _paths, int _itemSkip , int _itemTake , String _cate){
		String FeedUrl = "http://www.carefeeds.example/" + _paths + "?itemSkip=" + _itemSkip + "&itemTake=" + _itemTake + "&" + _cate;
		return FeedUrl;
	}
	
	public static String GetFeedDetailProvider(String _ID){
		String FeedUrl = "http://www.carefeeds.example/iPhoneAppMedProviderDetail.aspx?medId=" + _ID;
		return FeedUrl;
	}
	
	public static String GetFeedDetailProviderAgen(String _ID){
		String FeedUrl = "http://www.carefeeds.example/iPhoneAppMedicalTourismDetail.aspx?travelId=" + _ID;
		return FeedUrl;
	}
	
	public static String GetFeedDetailDestinations(String _ID){
		String FeedUrl = "http://www.carefeeds.example/iPhoneAppDestination.aspx?articleid=" + _ID;
		return FeedUrl;
	}
}
