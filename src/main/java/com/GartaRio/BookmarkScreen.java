/*
 * Shows the user's bookmarks split into three lists, treatments, providers and destinations, with
 * three image buttons that switch which list is visible. onCreate wires the buttons and calls
 * initContent, which gets the bookmarks on a background thread, sorts them by type into three list
 * objects, then posts back through GetBaseHandler to attach an adapter to each list view. Tapping
 * a row writes the category title, ID and feed URL into Config's static fields before starting the
 * matching detail screen with the item as an extra.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.BookmarkListObject;
import ObjectClass.ItemDestination;
import ObjectClass.ItemProvider;
import ObjectClass.ItemTreatment;
import ObjectClass.ListDestination;
import ObjectClass.ListProvider;
import ObjectClass.ListTreatment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Calvaria.ScreenController;
import com.Calsafen.DestinationListViewAdaptor;
import com.Calsafen.ProviderListViewAdaptor;
import com.Calsafen.TreatmentListViewAdaptor;

public class BookmarkScreen extends ScreenController {
	ImageView btn_MT =null;
	ImageView btn_MP =null;
	ImageView btn_DES =null;
	/**
	 * Worker started by initContent so bookmark loading stays off the UI thread.
	 */
	Thread myThread = null;
	
	/**
	 * The three list objects are rebuilt by getBookmarkObject on the worker thread and read on the
	 * UI side only inside the runnable posted after it returns true.
	 */
	ListTreatment treatmentList = null;
	ListView 	TreatmentListview = null;
	
	ListProvider providerList = null;
	ListView 	ProviderListview = null;
	
	ListDestination destinationList = null;
	ListView 	DestinationListview = null;
	
	
	/**
	 * Result of GetMyInnTable from the latest load; its item list is emptied before a reload
	 * replaces it.
	 */
	BookmarkListObject dataBookmark = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarkscreen);	
		setupNavigationController();
		onClickBarButton("Bookmark");
		TextView headerText = (TextView) findViewById(R.id.headerText);
		Config.HEADER_TITLE = "Bookmark";
	    headerText.setText(Config.HEADER_TITLE);
	    
	    TreatmentListview = (ListView) findViewById(R.id.treatment_listview);
	    ProviderListview = (ListView) findViewById(R.id.provider_listview);
	    DestinationListview = (ListView) findViewById(R.id.destination_listview);
	    
	    btn_MT = (ImageView) findViewById(R.id.bookmark_mt);
	    btn_MT.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {               
                
            	onClickType("treatments");
            
            }
        }); 
	    
	    btn_MP = (ImageView) findViewById(R.id.bookmark_mp);
	    btn_MP.setOnClickListener( new View.OnClickListener() {
	    @Override
	    public void onClick(View arg0) {               
            
	    	onClickType("providers");
        
        }
	    }); 
	    
	    btn_DES = (ImageView) findViewById(R.id.bookmark_des);
	    btn_DES.setOnClickListener( new View.OnClickListener() {
	    @Override
	    public void onClick(View arg0) {               
            
	    	onClickType("destinations");
        
        }
	    }); 
	    
	    initContent();
	   
	}

	
	/**
	 * Resets all three buttons to their inactive images and hides every list first, so only one
	 * tab looks active afterwards; a type other than the three known strings leaves every list
	 * hidden and no button active. For example onClickType("providers") shows only
	 * ProviderListview and swaps in the active provider image.
	 */
	public void onClickType(String type){
		btn_MT.setImageResource(R.drawable.menu_bookmark_mt);
		btn_MP.setImageResource(R.drawable.menu_bookmark_mp);
		btn_DES.setImageResource(R.drawable.menu_bookmark_des);
		
		TreatmentListview.setVisibility(View.GONE);
		ProviderListview.setVisibility(View.GONE);
		DestinationListview.setVisibility(View.GONE);
		
		if(type.equals("treatments")){
			btn_MT.setImageResource(R.drawable.menu_bookmark_mt_active);
			TreatmentListview.setVisibility(View.VISIBLE);
		}else if(type.equals("providers")){
			btn_MP.setImageResource(R.drawable.menu_bookmark_mp_active);
			ProviderListview.setVisibility(View.VISIBLE);
		}else if(type.equals("destinations")){
			btn_DES.setImageResource(R.drawable.menu_bookmark_des_active);
			DestinationListview.setVisibility(View.VISIBLE);
		}	
		
	}
	
	
	//-------------------------------------------------------------------------------------------
	// Get Bookmark Data
	//-------------------------------------------------------------------------------------------
	private void initContent() {
		// The adapters are attached only inside the runnable posted to GetBaseHandler(), after
		// getBookmarkObject has filled all three lists.
		myThread = new Thread(new Runnable() {
			@Override
			public void run() {		
				ShowDialogStatus("Loading...");
				
				// False also comes back when no bookmark has one of the three known types, so an
				// empty bookmark set shows the network error rather than empty lists.
				if ( getBookmarkObject() ){		

					GetBaseHandler().post(new Runnable() {

						@Override
						public void run() {
							// Any exception while building the lists is swallowed;
							// HideDialogStatus is reached only when all three adapters are set
							// without throwing.
							try {
								createListViewContent();
								createListViewContent2();
								createListViewContent3();
								
								HideDialogStatus();
								
								// Logs each treatment's stored fields, reading back the keys
								// written in getBookmarkObject.
								for(int i=0;i<treatmentList.get_itemList().size();i++){
									Log.i("ID :", "ID :"+treatmentList.get_itemList().get(i).get_List("ID"));
									Log.i("Title :", "Title :"+treatmentList.get_itemList().get(i).get_List("Title"));
									
									Log.i("Detail :", "Detail :"+treatmentList.get_itemList().get(i).get_List("Detail"));
									Log.i("Image :", "Image :"+treatmentList.get_itemList().get(i).get_List("Image"));
								}
								
								
							} catch (Exception ex) {
							}

						}
					});
				} else {
					// Show network error
					ShowNetworkError();
					
					 
				}
				 
			}
		});
		myThread.start();
	}

	/**
	 * Returns true when at least one bookmark falls into one of the three types. Each entry's type
	 * string picks its list by exact match: "Medical Treatments", "Medical Providers" or
	 * "Destinations"; any other type is dropped. Example: two treatments and one entry of an
	 * unknown type give a treatment list of two, empty provider and destination lists, and true.
	 */
	private boolean getBookmarkObject() {	
		
		if(dataBookmark != null){
			if(dataBookmark.get_itemList().size() > 0){
				dataBookmark.get_itemList().clear();
			}
		}	
		dataBookmark = GetMyInnTable();
		
		
		// New lists on each call, so a reload never appends to the previous result.
		treatmentList  = new ListTreatment();
		providerList = new ListProvider();
		destinationList = new ListDestination();		
		
		for(int i = 0; i < dataBookmark.get_itemList().size(); i++) {		
			Log.i("","***********************"+dataBookmark.get_itemList().get(i).get_type() +""+ dataBookmark.get_itemList().get(i).get_titlecate() +""+ dataBookmark.get_itemList().get(i).get_id());
			
				if(dataBookmark.get_itemList().get(i).get_type().equals("Medical Treatments")){
					ItemTreatment  treatmentItem = new ItemTreatment();	
					treatmentItem.addList("TYPE",dataBookmark.get_itemList().get(i).get_type());
					treatmentItem.addList("TITLECATE",dataBookmark.get_itemList().get(i).get_titlecate()); 
					treatmentItem.addList("ID",dataBookmark.get_itemList().get(i).get_id() ); 
					treatmentItem.addList("Title",dataBookmark.get_itemList().get(i).get_title()); 
					treatmentItem.addList("Detail",dataBookmark.get_itemList().get(i).get_detail()); 
					treatmentItem.addList("Image",dataBookmark.get_itemList().get(i).get_image() ); 
					treatmentList.add_itemList(treatmentItem);
				}else if(dataBookmark.get_itemList().get(i).get_type().equals("Medical Providers")){
					// Provider items store the subtitle under "Destination" and the detail under
					// "Description", unlike the other two types.
					ItemProvider  providerItem = new ItemProvider();	
					providerItem.addList("TYPE",dataBookmark.get_itemList().get(i).get_type());
					providerItem.addList("TITLECATE",dataBookmark.get_itemList().get(i).get_titlecate()); 
					providerItem.addList("ID",dataBookmark.get_itemList().get(i).get_id() ); 
					providerItem.addList("Title",dataBookmark.get_itemList().get(i).get_title()); 
					providerItem.addList("Destination",dataBookmark.get_itemList().get(i).get_subtitle()); 
					providerItem.addList("Description",dataBookmark.get_itemList().get(i).get_detail()); 
					providerItem.addList("Image",dataBookmark.get_itemList().get(i).get_image()); 
					providerList.add_itemList(providerItem);	
				} else if(dataBookmark.get_itemList().get(i).get_type().equals("Destinations")){
					ItemDestination  destinationItem = new ItemDestination();	
					destinationItem.addList("TYPE",dataBookmark.get_itemList().get(i).get_type());
					destinationItem.addList("TITLECATE",dataBookmark.get_itemList().get(i).get_titlecate()); 
					destinationItem.addList("ID",dataBookmark.get_itemList().get(i).get_id() ); 
					// Destinations keep their title under "Name", not "Title".
					destinationItem.addList("Name",dataBookmark.get_itemList().get(i).get_title()); 
					destinationItem.addList("Detail",dataBookmark.get_itemList().get(i).get_detail()); 
					destinationItem.addList("Image",dataBookmark.get_itemList().get(i).get_image()); 
					destinationList.add_itemList(destinationItem);
				}
		}
		
		 // All three empty gives false, which initContent treats as a failed load.
		 if(treatmentList.get_itemList().size() == 0 && providerList.get_itemList().size() == 0 && destinationList.get_itemList().size() == 0){
			 return false;
		 }else{
			 
			 return true;
		 }

	}

	
	//-------------------------------------------------------------------------------------------
	// Set content to ListView
	//-------------------------------------------------------------------------------------------
	  private void createListViewContent() {
		    // Final so the click listener can fetch the tapped row's item by position.
		    final TreatmentListViewAdaptor listAdaptor = new TreatmentListViewAdaptor(this,treatmentList);
		    TreatmentListview.setAdapter(listAdaptor);
		    TreatmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i("TAG",""+position);				
				ItemTreatment item = listAdaptor.getItem(position);				
				// The stored category title and ID go into Config's shared fields, and the feed
				// URL is then built from DETAIL_ID, so this order must hold.
				Config.HEADER_TITLE = item.get_List("TITLECATE");				
				Config.DETAIL_ID = item.get_List("ID"); 				
				Config.URL_FEED = Config.GetFeedDetailTreatment(Config.DETAIL_ID);	
				
				Intent myIntent = new Intent(BookmarkScreen.this,DetailTreatmentScreen.class);
				// The whole item goes along as the "bookmarkitem" extra, next to the Config fields
				// set above.
				myIntent.putExtra("bookmarkitem",item);
				startActivity(myIntent);			
				
			}
		    	  
		    });
	    
	  }
	  
	  
	  private void createListViewContent2() {
		   
		    final ProviderListViewAdaptor listAdaptor = new ProviderListViewAdaptor(this,providerList);
		    ProviderListview.setAdapter(listAdaptor);
		    ProviderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i("TAG",""+position);				
				ItemProvider item = listAdaptor.getItem(position);				
				Config.HEADER_TITLE = item.get_List("TITLECATE");				
				Config.DETAIL_ID = item.get_List("ID");				
				
				// Agencies use their own feed builder: an item whose TITLECATE is "Medical Tourism
				// Agencies" goes through GetFeedDetailProviderAgen, any other provider category
				// through GetFeedDetailProvider.
				if(Config.HEADER_TITLE.equals("Medical Tourism Agencies")){
					Config.URL_FEED = Config.GetFeedDetailProviderAgen(Config.DETAIL_ID);					
				}else{
					Config.URL_FEED = Config.GetFeedDetailProvider(Config.DETAIL_ID);					
				}		
				
				Intent myIntent = new Intent(BookmarkScreen.this,DetailProviderScreen.class);
				myIntent.putExtra("bookmarkitem",item);
				startActivity(myIntent);					
			}
		    	  
		    });
	    
	  }
	  
	  
	  private void createListViewContent3() {
		   
		    final DestinationListViewAdaptor listAdaptor = new DestinationListViewAdaptor(this,destinationList);
		    DestinationListview.setAdapter(listAdaptor);
		    DestinationListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Log.i("TAG",""+position);				
				ItemDestination item = listAdaptor.getItem(position);				
				Config.HEADER_TITLE = item.get_List("TITLECATE");				
				Config.DETAIL_ID = item.get_List("ID");				
				
				// Destinations have a single feed builder, so no category check is made here.
				Config.URL_FEED = Config.GetFeedDetailDestinations(Config.DETAIL_ID);					
								
				Intent myIntent = new Intent(BookmarkScreen.this,DetailDestinationScreen.class);
				myIntent.putExtra("bookmarkitem",item);				
				startActivity(myIntent);				
			}
		    	  
		    });
	    
	  }
	  
}
