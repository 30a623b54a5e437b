/*
 * Shows a scrolling list of destinations parsed from a bundled raw XML resource, loading on a
 * background thread and then building the list through a posted runnable. initContent starts a
 * thread that calls getFeed, which reads the resource through readTxt and parses it with
 * DestinationSAXHandler into the List field. On success createListViewContent creates the adapter
 * the first time and only refreshes it afterwards. Reaching the bottom of the list moves the
 * paging values in Config forward and calls initContent again. A tap stores the item's ID and
 * detail URL in Config and opens DetailDestinationScreen.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.ItemDestination;
import ObjectClass.ListDestination;

import SAXHandler.DestinationSAXHandler;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Calvaria.ScreenController;
import com.Calsafen.DestinationListViewAdaptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ListDestinationScreen extends ScreenController{
	Thread myThread = null;
	private ListDestination List = null;
	DestinationListViewAdaptor listAdaptor = null;
	ListView DestinationListview = null;
	/**
	 * firstLoading stays false until the first scroll-triggered load and chooses between creating
	 * the adapter and refreshing it; isLoadingMore blocks further loads while one is in flight.
	 */
	boolean firstLoading = false;
	boolean isLoadingMore = false;
	/**
	 * 1-based count of pages requested so far, compared with Config.ALL_PAGE to stop paging.
	 */
	int curPage = 1;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destinationscreen);
        setupNavigationController();
        onClickBarButton("Home");
        TextView headerText = (TextView)findViewById(R.id.headerText);
        headerText.setText(Config.HEADER_TITLE);
        DestinationListview = (ListView) findViewById(R.id.destination_listview);
        // Starts empty so List is not null before getFeed replaces it.
        List = new ListDestination();
        initContent();
    }
    
    private void initContent(){
		myThread =  new Thread(new Runnable(){
			public void run() {
				// getFeed runs on this worker thread; only the list building is posted through
				// GetBaseHandler(), while ShowNetworkError is called from the worker thread
				// itself.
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
										Log.i("Name :", "Name :"+List.get_itemList().get(i).get_List("Name"));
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
			}	        	
	    });
	    myThread.start();
	}
    
    /**
     * Returns false only for empty content or an IOException; a parser configuration or SAX error
     * is printed and the method still returns true, with List left as it was because the
     * assignment comes after parse.
     */
    private boolean getFeed(){
		try {												
			String content = readTxt();									
			if(content == null || content.length()==0){
				return false;
			}
					
			DestinationSAXHandler handler = new DestinationSAXHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();
			InputStream in = new ByteArrayInputStream(content.getBytes());
			InputSource inputSource = new InputSource(in);
						
			if(content.length()>0){
				saxParser.parse(inputSource, handler);
				// Each load puts the handler's object in place of whatever List held before.
				List = handler.getListObject();
			}
		}catch ( IOException e ){
			System.out.println ( e + " Bad getFeed arguments." );
			e.printStackTrace();
			return false;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return true;
		
	}
    
    /**
     * Copies the raw resource into memory one byte at a time until read() returns -1 and converts
     * it with the platform default charset; on an IOException the bytes read so far are returned,
     * possibly an empty string.
     */
    private String readTxt() {
        InputStream inputStream = getResources().openRawResource(R.raw.destination);
 
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
             byteArrayOutputStream.write(i);
             i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
           
		return byteArrayOutputStream.toString();
 
    }
    
    private void createListViewContent() {
		if (!firstLoading) {
			listAdaptor = new DestinationListViewAdaptor(this,List);
			DestinationListview.setAdapter(listAdaptor);
			// Setting isLoadingMore true re-enables the scroll trigger once the new content is in
			// place.
			isLoadingMore  = true;			
		} else {
			updateListView();
			isLoadingMore  = true;
		}		
		// Each call registers a new listener, which replaces the previous one on the ListView.
		DestinationListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: firstVisibleItem 7 and visibleItemCount 3 with totalItemCount 10 gives
				// 10, so the last row is on screen and the next page is requested.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if (lastInScreen == totalItemCount && isLoadingMore == true && curPage<Config.ALL_PAGE && Config.HEADER_TITLE != "Lasik" && Config.HEADER_TITLE != "Medical Check Up") {					
					// isLoadingMore goes false before initContent so further onScroll calls start
					// no second load; with ALL_PAGE 3, curPage goes 1 to 2 to 3 and then stops, so
					// at most two extra loads. The header title must also not be the "Lasik" or
					// "Medical Check Up" literal.
					firstLoading = true;
					isLoadingMore = false;
					curPage++;
					// The start offset grows by 10 per page, e.g. 0 to 10 to 20, and URL_FEED is
					// rebuilt with it.
					Config.STARTFEED = Config.STARTFEED + 10;
					Config.URL_FEED = Config.GetFeedProvider(Config.CATEGORYURLPATH, Config.STARTFEED, Config.ENDFEED, Config.CATEGORYID);
					initContent();
				}
			}
		});	
		
		DestinationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.i("TAG",""+position);
				// The click position indexes the adapter's data directly; putExtra with the item
				// requires ItemDestination to be Serializable or Parcelable.
				ItemDestination item = listAdaptor.getItem(position);
				Config.DETAIL_ID = item.get_List("ID");
				// DETAIL_ID and URL_FEED are written to Config before startActivity so they hold
				// this item's values when the detail screen starts.
				Config.URL_FEED = Config.GetFeedDetailDestinations(Config.DETAIL_ID);
				Intent myIntent = new Intent(ListDestinationScreen.this,DetailDestinationScreen.class);
				myIntent.putExtra("bookmarkitem", item);
				startActivity(myIntent);								
			}			
		});
	}
	
	protected void updateListView()
	{
		// Only notifies the existing adapter and refreshes its image paths; the List field is not
		// touched here.
		listAdaptor.notifyDataSetChanged();
		listAdaptor.updateImagePathDataSet();
	}
}
