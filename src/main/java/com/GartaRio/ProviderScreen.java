/*
 * Lists a fixed set of provider categories under the shared header. A worker thread fills a
 * ListMain from three parallel arrays, then posts to the UI thread to attach the adapter and click
 * listener. A click copies that category into static Config fields and resets paging. For the
 * treatment or provider menu it also rebuilds Config.URL_FEED, and it then opens
 * ListProviderScreen, which reads those shared values.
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

public class ProviderScreen extends ScreenController{
	Thread myThread = null;
	ListMain providerList = null;
	CateListViewAdaptor listAdaptor = null;
	ListView ProviderListview = null;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.providerscreen);
		setupNavigationController();
		onClickBarButton("Home");		
		TextView headerText = (TextView) findViewById(R.id.headerText);			
		headerText.setText(Config.HEADER_TITLE);
		ProviderListview = (ListView) findViewById(R.id.cat_listview);
		providerList = new ListMain();
		initContent();		
	}
	/**
	 * Builds one Hashtable per category from the three arrays at the same index i. The loop runs
	 * to listTitleTags.length, so all three arrays must keep the same length and order. It returns
	 * true after all five entries are added.
	 */
	private boolean setupProvider() {
		Hashtable<String, String> category = null;
		String[] listTitlePath = new String[]{
				"iPhoneAppMedProvider.aspx",
				"iPhoneAppMedProvider.aspx",
				"iPhoneAppMedProvider.aspx",
				"iPhoneAppMedicalTourism.aspx",
				"iPhoneAppMedProvider.aspx"
		};
		// The query fragment is stored under "CategoryId". For example, index 3 pairs
		// "categoryId=34" with "iPhoneAppMedicalTourism.aspx" and the name "Medical Tourism
		// Agencies".
		String[] listTitleUrlPath = new String[]{
				"sectionid=10",
				"sectionid=11",
				"sectionid=12",
				"categoryId=34",
				"sectionid=13"
		};		
		String[] listTitleTags = new String[]{
				"Hospitals",
				"Specialist Clinics",
				"Holistic & Spas",								
				"Medical Tourism Agencies",							
				"Others",				
		};
		for(int i=0; i<listTitleTags.length; i++){
			category = new Hashtable<String, String>();
			category.put("CategoryId", listTitleUrlPath[i]);
			category.put("CategoryName", listTitleTags[i]);
			category.put("CategoryUrlPath", listTitlePath[i]);
			providerList.add_itemList(category);			
		}
		return true;
	}
	private void initContent(){
		myThread = new Thread(new Runnable() {
			public void run() {
				if(setupProvider()) {
					// Views may only be changed on the UI thread, so binding the list is posted to
					// the base handler instead of running on the worker.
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
		listAdaptor = new CateListViewAdaptor(this, providerList);
		ProviderListview.setAdapter(listAdaptor);
		ProviderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i("TAG",""+ position);
				// Every click restarts paging at the first window of 0 to 10 for the chosen
				// category.
				Config.STARTFEED = 0;
				Config.ENDFEED = 10;
				// The clicked position indexes the items in the order setupProvider added them, so
				// position 0 is "Hospitals" with "sectionid=10".
				Config.HEADER_TITLE = providerList.get_itemList().get(position).get("CategoryName");
				Config.CATEGORYURLPATH = providerList.get_itemList().get(position).get("CategoryUrlPath");
				Config.CATEGORYID = providerList.get_itemList().get(position).get("CategoryId");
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
				Intent myIntent = new Intent(ProviderScreen.this, ListProviderScreen.class);
				startActivity(myIntent);
			}
		});
	}
}
