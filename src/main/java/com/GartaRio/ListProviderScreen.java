/*
 * Lists medical providers downloaded from Config.URL_FEED, with paging on scroll and a tap that
 * opens DetailProviderScreen. initContent runs getFeed on a worker thread between ShowDialogStatus
 * and HideDialogStatus, and when parsing succeeds it posts createListViewContent through
 * GetBaseHandler(). getFeed picks the parser from Config.CATEGORYID: the agency parser replaces
 * List, while the general parser fills List on the first load and stores later pages in nextPage
 * for updateListView to append. Config.STARTFEED, Config.URL_FEED and Config.DETAIL_ID are static
 * state that the scroll and click listeners rewrite before the next load or the detail screen.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.ItemProvider;
import ObjectClass.ListProvider;

import SAXHandler.ProviderSAXHandler;
import SAXHandler.ProvidersAgenSAXHandler;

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
import com.Calsafen.ProviderListViewAdaptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ListProviderScreen extends ScreenController{
	
	Thread myThread = null;
	private ListProvider List = null;
	/**
	 * Starts as an empty object so updateListView has something to pass to setExtentObject even if
	 * no later page has been parsed.
	 */
	private ListProvider nextPage = new ListProvider();
	ProviderListViewAdaptor listAdaptor = null;
	ListView ProviderListview = null;
	boolean firstLoading = false;
	boolean isLoadingMore = false;
	/**
	 * Pages requested so far; paging stops once it reaches Config.ALL_PAGE.
	 */
	int curPage = 1;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listproviderscreen);
        setupNavigationController();
        onClickBarButton("Home");
        TextView headerText = (TextView)findViewById(R.id.headerText);
        headerText.setText(Config.HEADER_TITLE);
        ProviderListview = (ListView) findViewById(R.id.provider_listview);
        // An empty List makes getFeed take its first-page branch on the first load.
        List = new ListProvider();
        initContent();
    }
    
    private void initContent(){
		myThread =  new Thread(new Runnable(){

			@Override
			public void run() {
				// The dialog is shown from the worker thread, and HideDialogStatus runs right
				// after the post, so it can run before the posted list building does.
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
										Log.i("SectionID :", "SectionID :"+List.get_itemList().get(i).get_List("SectionID"));
										Log.i("Destination :", "Destination :"+List.get_itemList().get(i).get_List("Destination"));
										Log.i("Title :", "Title :"+List.get_itemList().get(i).get_List("Title"));
										Log.i("Image :", "Image :"+List.get_itemList().get(i).get_List("Image"));
										Log.i("Description :", "Description :"+List.get_itemList().get(i).get_List("Description"));
	      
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
     * Returns false for empty content, an IOException, or a SAX or configuration error, so the
     * caller shows the network error.
     */
    private boolean getFeed(){
		try{												
			// The download runs here on the worker thread, before anything is posted back.
			String content = HttpUtilities.DownloadText(Config.URL_FEED);									
			if(content == null || content.length()==0){
				return false;
			}
			
			if(Config.CATEGORYID == "categoryId=34")
			{
				// Category 34 uses the agency parser, whose result always replaces List rather
				// than going to nextPage.
				ProvidersAgenSAXHandler handler = new ProvidersAgenSAXHandler();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				SAXParser saxParser = factory.newSAXParser();
				InputStream in = new ByteArrayInputStream(content.getBytes());
				InputSource inputSource = new InputSource(in);
						
				if(content.length()>0){
					saxParser.parse(inputSource, handler);
					List = handler.getListObject();
				}
			}
			else
			{
			
				ProviderSAXHandler handler = new ProviderSAXHandler();
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				SAXParser saxParser = factory.newSAXParser();
				InputStream in = new ByteArrayInputStream(content.getBytes());
				InputSource inputSource = new InputSource(in);
			
				if(content.length()>0){
					saxParser.parse(inputSource, handler);	
					// append further pages to the items already loaded
					if(List.get_itemList().size() > 0)
					{
						// Later pages wait here; updateListView merges them into the List that the
						// adapter holds, on the UI thread, right before notifyDataSetChanged.
						nextPage = handler.getListObject();
					}
					else
					{
						// The first load, or any load while List is still empty, replaces List;
						// createListViewContent then builds the adapter around this object.
						List = handler.getListObject();
					}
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
			listAdaptor = new ProviderListViewAdaptor(this,List);
			ProviderListview.setAdapter(listAdaptor);
			isLoadingMore  = true;			
		} else {
			updateListView();
			isLoadingMore  = true;
		}	
		
		// Registering again on each call replaces the previous scroll listener.
		ProviderListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: firstVisibleItem 15 plus visibleItemCount 5 equals totalItemCount 20,
				// so the last row is visible; paging is skipped when the header title is the
				// "Medical Tourism Agencies" literal.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if (lastInScreen == totalItemCount && isLoadingMore == true && curPage<Config.ALL_PAGE && Config.HEADER_TITLE != "Medical Tourism Agencies") {					
					firstLoading = true;
					// isLoadingMore stays false until createListViewContent runs again, so
					// repeated onScroll calls during the download start no second thread.
					isLoadingMore = false;
					curPage++;
					// The start offset moves by 10 per page, e.g. 0 to 10 to 20, and URL_FEED is
					// rebuilt so the next getFeed downloads that range.
					Config.STARTFEED = Config.STARTFEED + 10;
					Config.URL_FEED = Config.GetFeedProvider(Config.CATEGORYURLPATH, Config.STARTFEED, Config.ENDFEED, Config.CATEGORYID);
					initContent();
				}
			}
		});	
		
		ProviderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.i("TAG",""+position);
				ItemProvider item = listAdaptor.getItem(position);
				Config.DETAIL_ID = item.get_List("ID");
				// Agency items use their own detail feed; the choice is made with equals on the
				// current header title.
				if(Config.HEADER_TITLE.equals("Medical Tourism Agencies"))
				{
					Config.URL_FEED = Config.GetFeedDetailProviderAgen(Config.DETAIL_ID);
				}
				else
				{
					Config.URL_FEED = Config.GetFeedDetailProvider(Config.DETAIL_ID);
				}
				Intent myIntent = new Intent(ListProviderScreen.this,DetailProviderScreen.class);
				// putExtra with the item requires ItemProvider to be Serializable or Parcelable.
				myIntent.putExtra("bookmarkitem", item);
				startActivity(myIntent);								
			}			
		});
	}
	
	protected void updateListView()
	{
		// nextPage is reset after merging so a later refresh does not hand the same page over
		// again.
		List.setExtentObject(nextPage);
		nextPage = new ListProvider();
		listAdaptor.notifyDataSetChanged();
		listAdaptor.updateImagePathDataSet();
	}
}
