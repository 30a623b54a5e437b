/*
 * Drives the bottom navigation bar shared by screens. setupNavigationController must run after the
 * layout holding these ids is set, since both click handlers use the button fields. The field cat
 * remembers the current section; it starts empty, so the first tap on any section always counts as
 * a change. onClickBarButton only changes the highlighted button, while onClickBarButtons also
 * starts the matching screen and then finishes this one.
 */
package com.Calvaria;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.GartaRio.BookmarkScreen;
import com.GartaRio.MainScreen;
import com.GartaRio.R;

public class ScreenController extends BaseScreenActivity
{
	LinearLayout Layoutscreen = null;
	ImageView header= null;
	Button btnHome = null;
	Button btnBookmark = null;
	Button btnContact = null;
	FrameLayout layoutPicker = null;
	ImageView btn_picker_submit = null;
	
	private boolean wheelScrolled = false;
	private String cat = "";
	
	public void setupNavigationController()
	{
		Layoutscreen = (LinearLayout)findViewById(R.id.layoutscreen);
		
		btnHome = (Button)findViewById(R.id.btn_home);
		btnHome.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0)
			{
				onClickBarButtons("Home");
			}
		});
		btnBookmark = (Button)findViewById(R.id.btn_bookmark);
		btnBookmark.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0)
			{
				onClickBarButtons("Bookmark");
			}
		});
		
		btnContact = (Button)findViewById(R.id.btn_contact);
		btnContact.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0)
			{
				// The contact button opens a web page through any app that handles the view
				// intent.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://www.clinic-portal.example/Mobile/Contactus.aspx")));
			}
		});
	}
	
	public void onClickBarButton( String _cat )
	{
		// A repeated section does nothing, so the backgrounds are set only on a change.
		if(!cat.equals(_cat))
		{
			cat = _cat;
			if(cat.equals("Home"))
			{
				btnHome.setBackgroundResource(R.drawable.menu_home_active);
				btnBookmark.setBackgroundResource(R.drawable.menu_bookmark);
				btnContact.setBackgroundResource(R.drawable.menu_contact_us);
				Log.i("Home", "Home");
				
			}
			else if(cat.equals("Bookmark"))
			{
				btnHome.setBackgroundResource(R.drawable.menu_home);
				btnBookmark.setBackgroundResource(R.drawable.menu_bookmark_active);
				btnContact.setBackgroundResource(R.drawable.menu_contact_us);
				
				Log.i("Bookmark", "Bookmark");
			}
			else
			{
				Log.i("NULL", "NULL");
			}
		}
	}
	
	public void onClickBarButtons( String _cat )
	{
		// On a change, for example "" to "Home": cat becomes "Home", Home is highlighted,
		// MainScreen starts and this activity finishes. An unknown name is stored and logged, and
		// the activity still finishes.
		if(!cat.equals(_cat))
		{
			cat = _cat;
			if(cat.equals("Home"))
			{
				btnHome.setBackgroundResource(R.drawable.menu_home_active);
				btnBookmark.setBackgroundResource(R.drawable.menu_bookmark);
				btnContact.setBackgroundResource(R.drawable.menu_contact_us);
				Log.i("Home", "Home");
				Intent myIntent = new Intent(this, MainScreen.class);
				startActivity(myIntent);
				
			}
			else if(cat.equals("Bookmark"))
			{
				btnHome.setBackgroundResource(R.drawable.menu_home);
				btnBookmark.setBackgroundResource(R.drawable.menu_bookmark_active);
				btnContact.setBackgroundResource(R.drawable.menu_contact_us);
				Log.i("Bookmark", "Bookmark");
				Intent myIntent = new Intent(this, BookmarkScreen.class);
				startActivity(myIntent);
				
			}
			else
			{
				Log.i("NULL", "NULL");
			}
			
			this.finish();
		}
		else
		{
			// Tapping Home while already on Home starts MainScreen again without finishing, while
			// a repeated Bookmark tap does nothing.
			if(cat.equals("Home"))
			{
				Intent myIntent = new Intent(this, MainScreen.class);
				startActivity(myIntent);
			}
		}
	}
	
	protected void onCancel()
	{
		this.finish();
	}
}
