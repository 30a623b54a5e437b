/*
 * Lists a fixed set of treatment categories under the shared header. A worker thread fills a
 * ListMain from three parallel arrays and then posts to the UI thread to attach a
 * CateListViewAdaptor. A click stores the chosen category's name, page and query fragment in
 * static Config fields and resets paging to 0 to 10. It may rebuild Config.URL_FEED, and then it
 * opens ListTreatmentScreen, which relies on those shared values.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.ListMain;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Calvaria.ScreenController;
import com.Calsafen.CateListViewAdaptor;

import java.util.Hashtable;

public class TreatmentScreen extends ScreenController {
	Thread myThread = null;
	ListMain treatmentList = null;
	CateListViewAdaptor listAdaptor = null;
	ListView TreatmentListview = null;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.treatmentscreen);
		setupNavigationController();
		onClickBarButton("Home");		
		TextView headerText = (TextView) findViewById(R.id.headerText);			
		headerText.setText(Config.HEADER_TITLE);
		TreatmentListview = (ListView) findViewById(R.id.cat_listview);
		treatmentList = new ListMain();
		initContent();		
	}	
	/**
	 * Turns the three parallel arrays into nine category Hashtables, taking all three values from
	 * the same index i. The arrays must stay equal in length and aligned, because the loop bound
	 * comes from listTitleTags only.
	 */
	private boolean setupTreatment() {
		Hashtable<String, String> category = null;
		String[] listTitlePath = new String[]{
				"iPhoneAppTreatment.aspx",
				"iPhoneAppTreatment.aspx",
				"iPhoneAppTreatment.aspx",
				"iPhoneAppTreatmentdetail.aspx",
				"iPhoneAppTreatment.aspx",
				"iPhoneAppTreatment.aspx",
				"iPhoneAppTreatment.aspx",
				"iPhoneAppTreatmentdetail.aspx",
				"iPhoneAppTreatment.aspx"
		};
		// Most entries are category queries. Two entries point straight at one treatment through
		// the detail page: index 3 pairs "treatmentid=2970" with "iPhoneAppTreatmentdetail.aspx"
		// and "Lasik", and index 7 pairs "treatmentid=2917" with "Medical Check Up".
		String[] listTitleUrlPath = new String[]{
				"categoryId=1",
				"categoryId=2",
				"categoryId=3",
				"treatmentid=2970",
				"categoryId=5",
				"categoryId=4",
				"categoryId=6",
				"treatmentid=2917",
				"sectionId=8"
		};		
		String[] listTitleTags = new String[]{
				"Cosmetic / Plastic Surgery",
				"Dermatology",
				"Dental",								
				"Lasik",							
				"Holistic / Anti-Aging",
				"Sex Reassignment Surgery",
				"Medical & Wellness Spa",
				"Medical Check Up",
				"General Treatments"
		};
		for(int i=0; i<listTitleTags.length; i++){
			category = new Hashtable<String, String>();
			category.put("CategoryId", listTitleUrlPath[i]);
			category.put("CategoryName", listTitleTags[i]);
			category.put("CategoryUrlPath", listTitlePath[i]);
			// Items are added in array order, and that order is the row order onItemClick indexes
			// into later.
			treatmentList.add_itemList(category);			
		}
		return true;
	}
	private void initContent(){		
		// The list is built off the UI thread, and only the adapter binding is posted back through
		// the base handler.
		myThread = new Thread(new Runnable() {
			public void run() {				
				if(setupTreatment()) {
					GetBaseHandler().post(new Runnable() {					
						@Override
						public void run() {
							try {
								createListViewContent();								
							} catch (Exception ex) {
							}							
						}
					});
				}
				else {
					ShowNetworkError();
				}							
			}
		});
						
		myThread.start();
	}
	private void createListViewContent(){
		// The adapter and the click handler read the same treatmentList, so row positions match
		// the stored Hashtables.
		listAdaptor = new CateListViewAdaptor(this, treatmentList);
		TreatmentListview.setAdapter(listAdaptor);
		TreatmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i("TAG",""+ position);	
				// Each new category starts from the first window of 0 to 10.
				Config.STARTFEED = 0;
				Config.ENDFEED = 10;
				// For example, clicking position 8 stores "General Treatments",
				// "iPhoneAppTreatment.aspx" and "sectionId=8".
				Config.HEADER_TITLE = treatmentList.get_itemList().get(position).get("CategoryName");
				Config.CATEGORYURLPATH = treatmentList.get_itemList().get(position).get("CategoryUrlPath");
				Config.CATEGORYID = treatmentList.get_itemList().get(position).get("CategoryId");
				// Only the treatment and provider menus rebuild URL_FEED; other values
				// keep the previous URL.
				switch(Config.INDEX_MENU)
				{
				case Config.MENU_TREATMENT:
					//Treatment Feed
					Config.URL_FEED = Config.GetFeedTreatment(Config.CATEGORYURLPATH,Config.STARTFEED,Config.ENDFEED,Config.CATEGORYID);
					break;
				case Config.MENU_PROVIDER:
					//Provider Feed
					Config.URL_FEED = Config.GetFeedProvider(Config.CATEGORYURLPATH,Config.STARTFEED,Config.ENDFEED,Config.CATEGORYID);
					break;
				default:
					break;
				}
				// ListTreatmentScreen gets no extras and takes everything from the Config fields
				// set above.
				Intent myIntent = new Intent(TreatmentScreen.this, ListTreatmentScreen.class);
				startActivity(myIntent);
			}
		});
	}
}
