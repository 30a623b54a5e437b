/*
 * Lists medical treatments downloaded from Config.URL_FEED and parsed with TreatmentSAXHandler,
 * adding further pages as the user scrolls to the bottom. initContent downloads and parses on a
 * worker thread inside a loading dialog, then posts createListViewContent through
 * GetBaseHandler(). The first page becomes List and the adapter is built on it; later pages wait
 * in nextPage until updateListView appends them. Paging offsets, the feed URL and the selected
 * detail ID live in static Config fields that the listeners change before each load or navigation.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.ItemTreatment;
import ObjectClass.ListTreatment;

import SAXHandler.TreatmentSAXHandler;

import Utilities.HttpUtilities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Calvaria.ScreenController;
import com.Calsafen.TreatmentListViewAdaptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ListTreatmentScreen extends ScreenController{
	Thread myThread = null;
	private ListTreatment List = null;
	/**
	 * Holds a parsed page between getFeed on the worker thread and updateListView in the posted
	 * runnable; it is replaced by a fresh empty object after each merge.
	 */
	private ListTreatment nextPage = new ListTreatment();
	TreatmentListViewAdaptor listAdaptor = null;
	ListView TreatmentListview = null;
	boolean firstLoading = false;
	boolean isLoadingMore = false;
	/**
	 * 1-based page counter, compared with Config.ALL_PAGE to cap paging.
	 */
	int curPage = 1;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listtreatmentscreen);
        setupNavigationController();
        onClickBarButton("Home");
        TextView headerText = (TextView)findViewById(R.id.headerText);
        headerText.setText(Config.HEADER_TITLE);
        TreatmentListview = (ListView) findViewById(R.id.treatment_listview);
        // An empty List makes getFeed take its first-page branch on the first load.
        List = new ListTreatment();
        initContent();
    }
    
    private void initContent(){
		myThread =  new Thread(new Runnable(){

			@Override
			public void run() {
				// The dialog is shown from the worker thread, and HideDialogStatus below runs
				// right after posting, not after the list is built.
				ShowDialogStatus("Loading...");										
				if(getFeed()){							
						 GetBaseHandler().post(new Runnable(){												
							@Override
							public void run() {
								try
								{										
									createListViewContent();
									System.out.println("URL ::"+Config.URL_FEED);
									System.out.println("ALL PAGE ::"+Config.ALL_PAGE);
									for(int i=0;i<List.get_itemList().size();i++){
										Log.i("ID :", "ID :"+List.get_itemList().get(i).get_List("ID"));
										Log.i("Title :", "Title :"+List.get_itemList().get(i).get_List("Title"));
										Log.i("Detail :", "Detail :"+List.get_itemList().get(i).get_List("Detail"));
										Log.i("Image :", "Image :"+List.get_itemList().get(i).get_List("Image"));
										
									}																																										
								}catch(Exception ex){
											
								}
							}
						 });
				}else{
					ShowNetworkError();
				}
				HideDialogStatus();
			}	        	
	    });
	    myThread.start();
	}
    
    /**
     * Returns false for empty content, an IOException or a parser error, so the caller shows the
     * network error; List is then unchanged.
     */
    private boolean getFeed(){
		try {												
			// The download happens here on the worker thread.
			String content = HttpUtilities.DownloadText(Config.URL_FEED);									
			if(content == null || content.length()==0){
				return false;
			}
					
			TreatmentSAXHandler handler = new TreatmentSAXHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();
			InputStream in = new ByteArrayInputStream(content.getBytes());
			InputSource inputSource = new InputSource(in);
						
			if(content.length()>0){
				// A SAXException thrown here skips the assignments below, so List and nextPage
				// keep their previous values.
				saxParser.parse(inputSource, handler);
				
				// append further pages to the items already loaded
				if(List.get_itemList().size() > 0)
				{
					// The page waits here; updateListView extends the object the adapter already
					// holds, on the UI thread, so a refresh shows it below the old items without
					// creating a new adapter.
					nextPage = handler.getListObject();
				}
				else
				{
					List = handler.getListObject();
				}
			}
		}catch ( IOException e ){
			System.out.println ( e + " Bad getFeed arguments." );
			e.printStackTrace();
			return false;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return false;
		} catch (SAXException e) {
			e.printStackTrace();
			return false;
		}
		return true;
		
	}
    
    private void createListViewContent() {
		// Before any scroll-triggered load a new adapter wraps List; afterwards updateListView
		// appends nextPage to that same object.
		if (!firstLoading) {
			listAdaptor = new TreatmentListViewAdaptor(this,List);
			TreatmentListview.setAdapter(listAdaptor);
			isLoadingMore  = true;			
		} else {
			updateListView();
			isLoadingMore  = true;
		}
		
		// Registering again on each call replaces the previous scroll listener.
		TreatmentListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: firstVisibleItem 12 and visibleItemCount 8 with totalItemCount 20 means
				// the last row is on screen; the "Lasik" and "Medical Check Up" header literals
				// never page.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if (lastInScreen == totalItemCount && isLoadingMore == true && curPage<Config.ALL_PAGE && Config.HEADER_TITLE != "Lasik" && Config.HEADER_TITLE != "Medical Check Up") {					
					firstLoading = true;
					// Clearing isLoadingMore keeps later onScroll calls from starting another
					// download until createListViewContent sets it again; with ALL_PAGE 2 only one
					// extra page is requested.
					isLoadingMore = false;
					curPage++;
					// The start offset grows by 10 per page, and URL_FEED is rebuilt with
					// GetFeedTreatment for the next getFeed.
					Config.STARTFEED = Config.STARTFEED + 10;
					Config.URL_FEED = Config.GetFeedTreatment(Config.CATEGORYURLPATH, Config.STARTFEED, Config.ENDFEED, Config.CATEGORYID);
					initContent();
				}
			}
		});	
		
		TreatmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.i("TAG",""+position);
				ItemTreatment item = listAdaptor.getItem(position);
				Config.DETAIL_ID = item.get_List("ID");
				// The detail ID and URL are written to Config before the activity starts; the item
				// also travels as the "bookmarkitem" extra, so ItemTreatment must be Serializable
				// or Parcelable.
				Config.URL_FEED = Config.GetFeedDetailTreatment(Config.DETAIL_ID);
				Intent myIntent = new Intent(ListTreatmentScreen.this,DetailTreatmentScreen.class);
				myIntent.putExtra("bookmarkitem", item);
				startActivity(myIntent);								
			}			
		});
	}
	
	protected void updateListView()
	{
		// Appends the waiting page to the object the adapter wraps, then resets nextPage so the
		// next merge starts empty.
		List.setExtentObject(nextPage);
		nextPage = new ListTreatment();
		listAdaptor.notifyDataSetChanged();
		listAdaptor.updateImagePathDataSet();
	}
}
