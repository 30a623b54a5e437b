/*
 * Shows the home menu list and turns a tapped row into a move to one of four screens. Before each
 * startActivity, toMenuIndex writes the menu index and header title into static Config fields,
 * which the list screens read in onCreate for their header.
 */
package com.GartaRio;

import Core.Config;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Calvaria.BaseScreenActivity;
import com.Calsafen.MainListViewAdaptor;

public class MainScreen extends BaseScreenActivity{
	MainListViewAdaptor listAdaptor = null;
    ListView mainListview = null;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreen);
        mainListview = (ListView) findViewById(R.id.main_listview);
        initContent();
    }
    
    private void initContent(){
    	// The adapter is built from this activity alone; the rows it shows come from
    	// MainListViewAdaptor.
    	listAdaptor = new MainListViewAdaptor(this);
    	mainListview.setAdapter(listAdaptor);
    	
    	mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Log.i("TAG",""+position);
				toMenuIndex(position);											
			}			
		});
    }

	/**
	 * Position 0 opens treatments, 1 providers, 2 goes straight to ListDestinationScreen and 3
	 * opens About; any other position does nothing. Config values are set before startActivity so
	 * the new screen sees them when it is created.
	 */
	public void toMenuIndex(int positionIndex){				
		switch(positionIndex){
		case 0:		
				Config.INDEX_MENU = Config.MENU_TREATMENT;			
				Config.HEADER_TITLE = "Medical Treatments";
				Intent myIntent = new Intent(this,TreatmentScreen.class);					
				startActivity(myIntent);				
				break;
								
		case 1:		
				Config.INDEX_MENU = Config.MENU_PROVIDER;		
				Config.HEADER_TITLE = "Medical Providers";
				Intent myIntent2 = new Intent(this,ProviderScreen.class);					
				startActivity(myIntent2);				
				break;					
		case 2:		
				Config.INDEX_MENU = Config.MENU_DESTINATION;	
				Config.HEADER_TITLE = "Destinations";
				Intent myIntent3 = new Intent(this,ListDestinationScreen.class);					
				startActivity(myIntent3);				
				break;			
		case 3:		
				Config.INDEX_MENU = Config.MENU_ABOUT;		
				Config.HEADER_TITLE = "About";
				Intent myIntent4 = new Intent(this,AboutScreen.class);					
				startActivity(myIntent4);				
				break;						
		}
	}
}
