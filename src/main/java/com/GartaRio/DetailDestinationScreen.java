/*
 * Shows the details of one travel destination. A background thread downloads the feed at
 * Config.URL_FEED and parses it with a SAX handler into an ItemDestination. Back through the base
 * handler, the screen sets the title, sets the bookmark icon and fills a raw HTML template that a
 * WebView renders. Bookmark and unbookmark go through confirm dialogs and write to the table
 * behind GetMyInnTable, InsertMyInnTable and DeleteMyInnTable. The checkBookmark flag keeps the
 * icon and the chosen dialog in step with that table.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.BookmarkListObject;
import ObjectClass.BookmarkObjectClass;
import ObjectClass.ItemDestination;

import SAXHandler.DetailDestinationSAXHandler;

import Utilities.HttpUtilities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Calvaria.ScreenController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Activity whose content arrives after onCreate returns, so views filled from the feed stay empty
 * until setContentData runs.
 */
public class DetailDestinationScreen extends ScreenController {

	/**
	 * Worker thread that initContent creates and starts once per onCreate.
	 */
	Thread myThread = null;
	/**
	 * Starts empty and is replaced by the parser's object when getFeed succeeds, so setContentData
	 * sees the parsed data.
	 */
	private ItemDestination Content = null;
	WebView wv = null;

	ImageView btn_bigger_submit = null;
	ImageView btn_smaller_submit = null;
	
	ImageView btn_bookmark = null;
	/**
	 * True while the shown destination is in the bookmark table. A click on the bookmark button
	 * reads it to choose the unbookmark or the bookmark dialog.
	 */
	boolean checkBookmark = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detaildestinationscreen);

		setupNavigationController();
		onClickBarButton("Home");

		TextView headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(Config.HEADER_TITLE);

		Content = new ItemDestination();
		// The download starts before wv is looked up below. setContentData uses wv, so that lookup
		// must be done before the posted runnable runs.
		initContent();

		wv = (WebView) findViewById(R.id.webView);
		// JavaScript must be on because the font buttons call functions in the loaded template
		// through javascript: URLs.
		wv.getSettings().setJavaScriptEnabled(true);

		wv.setVerticalScrollBarEnabled(false);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setBackgroundColor(0xFF763F20);

		btn_bigger_submit = (ImageView) findViewById(R.id.btn_bigger_submit);
		btn_bigger_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Works only once the template page has loaded and defines increaseFontSize;
				// decreaseFontSize below works the same way.
				wv.loadUrl("javascript:increaseFontSize();");
			}
		});

		btn_smaller_submit = (ImageView) findViewById(R.id.btn_smaller_submit);
		btn_smaller_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				wv.loadUrl("javascript:decreaseFontSize();");
			}
		});
		
	}

	private void initContent() {
		// Network and parsing run off the caller's thread, and view changes are posted back
		// through GetBaseHandler.
		myThread = new Thread(new Runnable() {
			public void run() {
				ShowDialogStatus("Loading...");
				// getFeed swaps Content for the parsed object before the posted runnable reads it.
				if (getFeed()) {
					GetBaseHandler().post(new Runnable() {

						public void run() {
							try {

								// Any exception from filling the views or from the log calls is
								// caught and dropped, so a bad field leaves the screen partly
								// filled.
								setContentData();

								Log.i("URL", "URL ::" + Config.URL_FEED);
								Log.i("ALL PAGE", "ALL PAGE ::" + Config.ALL_PAGE);
								Log.i("ID", "ID :" + Content.get_List("ID"));
								Log.i("Name", "Name :" + Content.get_List("Name"));
								Log.i("Detail", "Detail :" + Content.get_List("Detail"));
								Log.i("Transportation", "Transportation :" + Content.get_List("Transportation"));
								Log.i("Attractions", "Attractions :" + Content.get_List("Attractions"));
								Log.i("Activities", "Activities :" + Content.get_List("Activities"));
								Log.i("Shopping", "Shopping :" + Content.get_List("Shopping"));
								Log.i("LinkToBangkokShopping", "LinkToBangkokShopping :" + Content.get_List("LinkToBangkokShopping"));
								Log.i("LinkToTATWebsite", "LinkToTATWebsite :"+ Content.get_List("LinkToTATWebsite"));
								Log.i("Photo", "Photo :" + Content.get_List("Photo"));

							} catch (Exception e) {
							}
						}
					});

				} else {
					
					// Reached when the download is empty or fails, or when parsing throws.
					ShowNetworkError();
				}
	
				// Runs on both branches, possibly before the posted runnable has filled the views.
				HideDialogStatus();
			}
		});

		myThread.start();
	}

	private boolean getFeed() {

		try {
			// A null or empty reply counts as failure, and Content keeps its empty object.
			String s = HttpUtilities.DownloadText(Config.URL_FEED);
			if (s == null || s.length() == 0)
				return false;
			DetailDestinationSAXHandler detailSAXXML = new DetailDestinationSAXHandler();

			SAXParserFactory parFactory = SAXParserFactory.newInstance();
			parFactory.setNamespaceAware(true);
			// Keep the downloaded feed from pulling in external entities
			try {
				parFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// parser does not support these features
			}
			SAXParser parser = parFactory.newSAXParser();

			// getBytes uses the platform default charset, so the parser sees the text re-encoded
			// in that charset.
			InputStream in = new ByteArrayInputStream(s.getBytes());
			InputSource inSource = new InputSource(in);

			if (s.length() > 0) {
				parser.parse(inSource, detailSAXXML);
				Content = detailSAXXML.getObject();
			}

			// True after any parse that throws nothing, even when the handler found no fields.
			return true;

		} catch (IOException e) {
			System.out.println(e + " Bad getFeed arguments.");
			e.printStackTrace();
			return false;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

		// Parser setup and SAX errors print a stack trace and fall through to here, returning
		// false.
		return false;

	}

	/**
	 * Loads the destination HTML template from the raw resources as one string of placeholders #0
	 * to #8.
	 */
	private String readHTMLFile() {

		InputStream inputStream = getResources().openRawResource(R.raw.destination_detail_template);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		int i;
		try {
			// Copies one byte per read until read returns -1 at end of stream.
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Decodes with the default charset. After an IOException it returns whatever bytes were
		// copied, possibly an empty string.
		return byteArrayOutputStream.toString();
	}

	private void setContentData() {

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(Content.get_List("Name"));

		btn_bookmark = (ImageView ) findViewById(R.id.btn_bookmarkkk);
		// getBookmarkObject returns false when a match exists, so the negation means this
		// destination is already saved and the icon starts in its hover state.
		if(!getBookmarkObject(Content.get_List("ID"))){
			try {
				btn_bookmark.setImageResource(R.drawable.btn_bookmark_hover);
				checkBookmark = true;
			} catch (Exception e) {
				 Log.i("try", e.getMessage());
			}
		}
		btn_bookmark.setOnClickListener(new View.OnClickListener() {
			 
			public void onClick(View arg0) {
				if(checkBookmark){
					ShowAlertUnBookmark();
				}else{
					ShowAlertBookmark();
				}
			}
		});
		
		String htmlString = readHTMLFile();

		String linkImage = "";
		// Picks an asset image file by the selected destination ID, with nophoto_m.png for any
		// other ID.
		if(Config.DETAIL_ID.equals("2574"))
			linkImage = "bangkok.jpg";
		else if(Config.DETAIL_ID.equals("2575"))
			linkImage = "chiangmai.jpg";
		else if(Config.DETAIL_ID.equals("2576"))
			linkImage = "pattaya.jpg";
		else if(Config.DETAIL_ID.equals("2577"))
			linkImage = "phuket.jpg";
		else if(Config.DETAIL_ID.equals("2578"))
			linkImage = "kohsamui.jpg";
		else if(Config.DETAIL_ID.equals("2579"))
			linkImage = "huahin.jpg";
		else
			linkImage = "nophoto_m.png";
		
		// String.replace swaps every literal occurrence, so a placeholder used twice in the
		// template is filled each time.
		htmlString = htmlString.replace("#0", linkImage);
		htmlString = htmlString.replace("#1", Content.get_List("Detail"));
		htmlString = htmlString.replace("#2",Content.get_List("Transportation"));
		htmlString = htmlString.replace("#3", Content.get_List("Attractions"));
		// Runs after #1 to #3 are filled, so it strips that span from the template and from the
		// Detail, Transportation and Attractions text, but not from the fields inserted after it.
		htmlString = htmlString.replace("<span style=\"font-size: 11px;\">","");
		htmlString = htmlString.replace("#4", Content.get_List("Activities"));
		htmlString = htmlString.replace("#5", Content.get_List("Shopping"));
		htmlString = htmlString.replace("#6",Content.get_List("LinkToBangkokShopping"));
		htmlString = htmlString.replace("#7", Content.get_List("LinkToTATWebsite"));
		htmlString = htmlString.replace("#8", Content.get_List("LinkToTATWebsite"));

		// The asset base URL lets the bare file name put in for #0 resolve inside the app's assets
		// folder.
		wv.loadDataWithBaseURL("file:///android_asset/", htmlString,"text/html", "utf-8", null);
	}

	/**
	 * Scans the whole bookmark list for an entry whose type is Destinations, whose category equals
	 * Config.HEADER_TITLE and whose id equals _id. It returns false at the first match and true
	 * when none match, including when the list is empty.
	 */
	private boolean getBookmarkObject(String _id){
		BookmarkListObject dataBookmark = GetMyInnTable();
		Log.i("count database ",dataBookmark.get_itemList().size()+"");
		for(int i=0;i<dataBookmark.get_itemList().size();i++){
			Log.i("TYPE ",dataBookmark.get_itemList().get(i).get_type()+"==Destinations");
			Log.i("TITLECATE ",dataBookmark.get_itemList().get(i).get_titlecate()+"=="+Config.HEADER_TITLE);
			Log.i("ID ",dataBookmark.get_itemList().get(i).get_id()+"=="+ _id );
			if( dataBookmark.get_itemList().get(i).get_type().equals("Destinations")  &&  dataBookmark.get_itemList().get(i).get_titlecate().equals(Config.HEADER_TITLE) && dataBookmark.get_itemList().get(i).get_id().equals(_id)){
				return false;
			}
		}
		return true;
	}
	 
	/**
	 * The dialog can't be dismissed by tapping outside; only Bookmark or Cancel closes it.
	 */
	public void ShowAlertBookmark(){
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(DetailDestinationScreen.this);
		
			alt_bld.setMessage("Would you like to bookmark?").setCancelable(false)
			.setPositiveButton("Bookmark", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Bookmark();
				}
			}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Action for 'NO' Button
					dialog.cancel();
				}
			});


		AlertDialog alert = alt_bld.create();
		alert.setTitle("Thailand Medical Tourism");
		alert.show();
	}
	
	/**
	 * Builds the record from the intent's "bookmarkitem" extra, not from the downloaded Content.
	 * With no extras, nothing happens.
	 */
	public void Bookmark(){
		Bundle data_bundle = getIntent().getExtras();
		if(data_bundle != null){
			final ItemDestination itemSelected = (ItemDestination)data_bundle.getSerializable("bookmarkitem");

			BookmarkObjectClass temp = new BookmarkObjectClass();
			Log.i("tests","Destinations :: " +Config.HEADER_TITLE+ itemSelected.get_List("ID"));
			
			temp.set_type("Destinations");
			temp.set_titlecate(Config.HEADER_TITLE);
			temp.set_id(itemSelected.get_List("ID"));
			temp.set_title(itemSelected.get_List("Name"));
			temp.set_subtitle("");
			temp.set_detail(itemSelected.get_List("Detail"));
			temp.set_image(itemSelected.get_List("Image"));
			
			// Inserts only when no matching record exists, so repeat taps add no duplicate rows.
			if(getBookmarkObject(temp.get_id())){
				InsertMyInnTable(temp);
				Toast.makeText(DetailDestinationScreen.this, "bookmark success", Toast.LENGTH_LONG).show();
				btn_bookmark.setImageResource(R.drawable.btn_bookmark_hover); 
				checkBookmark = true;
			}
		} 
	}
	
	/**
	 * Unbookmark dialog, built the same way as the bookmark dialog, but its positive button calls
	 * UnBookmark.
	 */
	public void ShowAlertUnBookmark(){
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(DetailDestinationScreen.this);
		
		alt_bld.setMessage("Would you like to unbookmark?").setCancelable(false)
		.setPositiveButton("UnBookmark", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				UnBookmark();
			}
		}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Action for 'NO' Button
				dialog.cancel();
			}
		});
		
		AlertDialog alert = alt_bld.create();
		alert.setTitle("Thailand Medical Tourism");
		alert.show();
	}

	/**
	 * Builds a record with the same fields Bookmark uses and deletes it. It checks nothing first,
	 * so the toast, icon reset and flag change happen whether or not a row was present.
	 */
	public void UnBookmark(){
		Bundle data_bundle = getIntent().getExtras();
		if(data_bundle != null){
			final ItemDestination itemSelected = (ItemDestination)data_bundle.getSerializable("bookmarkitem");

			BookmarkObjectClass temp = new BookmarkObjectClass();
			Log.i("tests","Destinations :: " +Config.HEADER_TITLE+ itemSelected.get_List("ID"));
			
			temp.set_type("Destinations");
			temp.set_titlecate(Config.HEADER_TITLE);
			temp.set_id(itemSelected.get_List("ID"));
			temp.set_title(itemSelected.get_List("Name"));
			temp.set_subtitle("");
			temp.set_detail(itemSelected.get_List("Detail"));
			temp.set_image(itemSelected.get_List("Image"));
			
			DeleteMyInnTable(temp);
			Toast.makeText(DetailDestinationScreen.this, "remove success", Toast.LENGTH_LONG).show();
			btn_bookmark.setImageResource(R.drawable.btn_bookmark);
			checkBookmark = false;
		}
	}
	
}
