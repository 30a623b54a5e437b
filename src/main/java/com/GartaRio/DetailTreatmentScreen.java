package com.GartaRio;

import Core.Config;

import ObjectClass.BookmarkListObject;
import ObjectClass.BookmarkObjectClass;
import ObjectClass.ItemProvider;
import ObjectClass.ItemTreatment;
import ObjectClass.ListProvider;

import SAXHandler.DetailTreatmentSAXHandler;
import SAXHandler.ListDetailProviderSAXHandler;

import Utilities.HttpUtilities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class DetailTreatmentScreen extends ScreenController 
{
	/**
	 * Background loader started by initContent; fields it writes (Content, tempFeatureProvider,
	 * List) are read on the UI thread only after its posted Runnable runs.
	 */
	Thread myThread = null;
	
	/**
	 * Starts as an empty ItemTreatment and is replaced by the parsed feed when getFeed succeeds.
	 */
	private ItemTreatment Content = null;
	
	WebView wv = null;
	/**
	 * Provider IDs from the treatment's comma-separated FeatureProvider field, in feed order.
	 */
	String[] tempFeatureProvider = null;
	
	/**
	 * Parsed provider feeds in the same order as tempFeatureProvider; row N of the page maps to
	 * get_itemList().get(N).
	 */
	private ListProvider List = null;
	
	ImageView
		btn_bigger_submit = null,
		btn_smaller_submit = null,
		btn_bookmark = null;
	
	/**
	 * True while this treatment is bookmarked under headerTitle; chooses between the bookmark and
	 * unbookmark dialogs.
	 */
	boolean checkBookmark = false;
	
	// The category this screen was opened under; a featured provider's link changes Config.HEADER_TITLE.
	String headerTitle = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailtreatmentscreen);
		this.setupNavigationController();
		this.onClickBarButton("Home");
		
		TextView headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(Config.HEADER_TITLE);
		headerTitle = Config.HEADER_TITLE;
		
		// Gives Content a non-null value before the worker thread replaces it.
		Content = new ItemTreatment();
		initContent();
		
		wv = (WebView)findViewById(R.id.webView);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setVerticalScrollBarEnabled(false);
		wv.setHorizontalScrollBarEnabled(false);
		wv.setBackgroundColor(0xFF763F20);

        wv.setWebViewClient(new WebViewClient() 
    	{
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) 
        	{	        	
     	        Log.i("link", url);
 
     	        String comp1[] = url.split("\\?");
     	        if(comp1[0].equals("http://treatment/")){
     	        	String queryElements[] = comp1[comp1.length - 1].split("=");
     	        	String ID = queryElements[queryElements.length - 1];
     	        	
     	        	int newID = Integer.parseInt(ID);
     	        	goFPDetail(newID);
     	        }
     	        // Returning true for every URL keeps the WebView from navigating on its own, so
     	        // only treatment links do anything.
     	        return true;
        	}
    	});
        
        btn_bigger_submit = (ImageView)findViewById(R.id.btn_bigger_submit);
        btn_bigger_submit.setOnClickListener(new View.OnClickListener() 
	     {
	         @Override
	         public void onClick(View arg0) 
	         {   
	        	 // Calls a script function in the loaded page, so it only has an effect once
	        	 // setContentData has loaded a template that defines it; it relies on JavaScript
	        	 // being enabled above.
	        	 wv.loadUrl("javascript:increaseFontSize();");
	         }
     });
        
        btn_smaller_submit = (ImageView)findViewById(R.id.btn_smaller_submit);
        btn_smaller_submit.setOnClickListener(new View.OnClickListener() 
	     {
	         @Override
	         public void onClick(View arg0) 
	         {   
	        	 wv.loadUrl("javascript:decreaseFontSize();"); 
	         }
     });
	}
	
	private void initContent()
	{
		myThread = new Thread (new Runnable()
		{
			@Override
			public void run()
			{
				ShowDialogStatus("Loading...");
				
				// get feed
				if(getFeed() == true)
				{
					// String.split always returns at least one element (a value without commas
					// gives one), so the length check below holds and List is created whenever
					// getFeed succeeds.
					tempFeatureProvider = Content.get_List("FeatureProvider").split(",");
					
					if(tempFeatureProvider.length > 0){
					
						List = new ListProvider();
				        // Its result is not read here, so the page renders with whatever providers
				        // were added before any failure.
				        getFeedList();
					}
					
					// post is asynchronous, so HideDialogStatus below can run before
					// setContentData has filled the views.
					GetBaseHandler().post(new Runnable()
	                {
	                     public void run() 
	                     {
	                    	try 
							{
		                    	// update the views on the main thread
			                    setContentData();
			                    
			                    Log.i("URL","URL ::" + Config.URL_FEED);
			                    Log.i("ALL PAGE","ALL PAGE ::" + Config.ALL_PAGE);
			                    Log.i("ID","ID :" + Content.get_List("ID"));
								Log.i("Title","Title :" + Content.get_List("Title"));
								Log.i("Image","Image :" + Content.get_List("Image"));
								Log.i("Category","Category :" + Content.get_List("Category"));
								Log.i("IsDCSC","IsDCSC :" + Content.get_List("IsDCSC"));
							}
							catch (Exception e) 
							{

							}
	                     }
	                });
				}
				else
				{
					// On a failed feed, Content keeps its empty value and the views are never
					// filled.
					ShowNetworkError();
				}	
				
				HideDialogStatus();
			}
		});
		myThread.start();
	}
	
	private boolean getFeed()
	{
		try
		{
			// Returns false on a null or empty download, or on any I/O, parser setup or SAX error;
			// true only after the parse replaced Content.
			String content = HttpUtilities.DownloadText(Config.URL_FEED);
			
			if(content == null || content.length() == 0)
				return false;
			
			DetailTreatmentSAXHandler handler = new DetailTreatmentSAXHandler();
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();
								
			// getBytes uses the platform default charset, so the XML is parsed from those bytes
			// rather than from the string.
			InputStream in = new ByteArrayInputStream(content.getBytes());
			InputSource inputSource = new InputSource(in);
			
			// Always true here, because an empty download already returned false above.
			if(content.length() > 0)
			{
				saxParser.parse(inputSource, handler);
				Content = handler.getObject();
			}
			
		}
		catch(IOException ex)
		{
			System.out.println(ex + " Bad getFeed arguments.");
			ex.printStackTrace();
			return false;
		} 
		catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
			return false;
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	private String readHTMLFile()
	{
		// Reads the raw template one byte at a time; on an IOException it returns whatever bytes
		// were read so far, decoded with the default charset.
		InputStream inputStream = getResources().openRawResource(R.raw.treatment_detail_template);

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
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        
        return byteArrayOutputStream.toString();
	}

	private boolean getFeedList()
	{
		try
		{
			// Fetches providers one by one; an empty download stops the loop and returns false,
			// leaving List with only the providers fetched before it.
			for(int i = 0; i < tempFeatureProvider.length; i++)
			{
			
				// A local URL, so Config.URL_FEED still names this treatment's feed when the screen
				// is created again.
				String urlFeed = Config.GetFeedDetailProvider(tempFeatureProvider[i]);
				
				
				String content = HttpUtilities.DownloadText(urlFeed);
				
				if(content == null || content.length() == 0)
					return false;
				
				ListDetailProviderSAXHandler handler = new ListDetailProviderSAXHandler();
				
				SAXParserFactory factory = SAXParserFactory.newInstance();
				factory.setNamespaceAware(true);
				SAXParser saxParser = factory.newSAXParser();
									
				InputStream in = new ByteArrayInputStream(content.getBytes());
				InputSource inputSource = new InputSource(in);
				
				if(content.length() > 0)
				{
					saxParser.parse(inputSource, handler);
					ItemProvider ListDetail  = handler.getObject();
					
					List.add_itemList(ListDetail);
				
				}
			}
		}
		catch(IOException ex)
		{
			System.out.println(ex + " Bad getFeed arguments.");
			ex.printStackTrace();
			// Only I/O errors return false; parser and SAX errors below fall through to return
			// true, skipping the providers not yet fetched.
			return false;
		} 
		catch (ParserConfigurationException e) 
		{
			e.printStackTrace();
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		}
		
		return true;
	}
	
	private void setContentData()
	{
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(Content.get_List("Title"));
		
		btn_bookmark = (ImageView) findViewById(R.id.btn_bookmarkkk);
		
		// getBookmarkObject returns false when the item is already bookmarked, so a match switches
		// the button to its hover image and marks checkBookmark.
		if(getBookmarkObject(Content.get_List("ID")) == false)
		{
			try
			{
		    	btn_bookmark.setImageResource(R.drawable.btn_bookmark_hover);
		    	checkBookmark = true;
			}
			catch(Exception ex)
			{
				Log.i("try", ex.getMessage());
			}
		}
        	
	    btn_bookmark.setOnClickListener(new View.OnClickListener() 
	    {
	         @Override
	         public void onClick(View arg0) 
	         {   
	        	 if(checkBookmark == true){
	        		 
	        		 ShowAlertUnBookmark();
	        	 
	        	 }else{
	        	
	        		 ShowAlertBookmark();
	        	 } 
	         }
	     });
		
		String template = readHTMLFile();
		String fp = "";
		
		// With no providers, "(null)" takes the place of the provider rows.
		if(List.get_itemList().size() == 0)
    		fp = "(null)";
    	else{
    	
    		for(int i = 0; i < List.get_itemList().size(); i++)
        	{
    			ItemProvider dataDetail = List.get_itemList().get(i);
    			
    			String tempMedProviderSummary = dataDetail.get_List("MedProviderSummary");
    			// Summaries over 55 characters are cut to 55 and given "...": a 70-character
    			// summary becomes 58 characters.
    			if(tempMedProviderSummary.length() > 55){
    				tempMedProviderSummary = tempMedProviderSummary.substring(0, 55);
    				tempMedProviderSummary = tempMedProviderSummary + "...";
    			}
    							
    			String tmp = "<table width=\"300px\"><tr onclick=\"window.location='http://treatment/?id=#num'\"><td width=\"80px\" valign=\"top\"><img width=\"74px\" height=\"55px\" src=\"#Image\" /></td><td width=\"220px\" valign=\"top\"><span valign=\"top\"  style=\"font-family:Helvetica;font-weight:bold;font-size:14px;color:#DE1B84;\"><b>#Title</span><br /><span valign=\"top\" style=\"font-family:Helvetica;font-size:10px;color:#F5BDDB;\">#Province</span><br /><span valign=\"top\" style=\"font-family:Helvetica;font-size:13px;\">#MedProviderSummary</span></div></td></tr><tr><img width=\"300px\" height=\"2px\" src=\"border_x.png\" /></tr>";  		
        		// The row index, not the provider's ID, goes into the link, so goFPDetail can look
        		// the provider up by position in List.
        		tmp = tmp.replace("#num", "" + i);
        		tmp = tmp.replace("#Image", TextUtils.htmlEncode(dataDetail.get_List("Image")));
        		tmp = tmp.replace("#Title", TextUtils.htmlEncode(dataDetail.get_List("Title")));
        		tmp = tmp.replace("#Province", TextUtils.htmlEncode(dataDetail.get_List("Province")));
        		tmp = tmp.replace("#MedProviderSummary", TextUtils.htmlEncode(tempMedProviderSummary));
        		
        		fp = fp + tmp;
        	}
    	}
		
		 String tempTextIntroShort = Content.get_List("TextIntroShort");
	     String tempLenght = Content.get_List("Lenght");
	     String tempBenefits = Content.get_List("Benefits");
	     String tempPriceRange = Content.get_List("PriceRange");
		 String tempImage = Content.get_List("Image");
	        
		 
	     // A field counts as empty when nothing is left after removing newlines and trimming, e.g.
	     // " \n  " gives "(null)".
	     if(tempTextIntroShort == null || tempTextIntroShort == "" || tempTextIntroShort.replaceAll("\n", "").trim().length() == 0)
	    	 tempTextIntroShort = "(null)";
	     
	     if(tempLenght == null || tempLenght == "" || tempLenght.replaceAll("\n", "").trim().length() == 0)
	    	 tempLenght = "(null)";
	     
	     if(tempBenefits == null || tempBenefits == "" || tempBenefits.replaceAll("\n", "").trim().length() == 0)
	    	 tempBenefits = "(null)";
	     
	     if(tempPriceRange == null || tempPriceRange == "" || tempPriceRange.replaceAll("\n", "").trim().length() == 0)
	    	 tempPriceRange = "(null)";
	     	    
	     // Only a null image gets the placeholder; the file name is resolved against the base URL
	     // given to loadDataWithBaseURL below.
	     if(tempImage == null)
	    	 tempImage = "nophoto_m.png";
	     
	     Log.i("Benefits", tempBenefits);
	     
	     template = template.replace("#0", TextUtils.htmlEncode(tempImage));
         // Fields #1 to #4 are inserted without HTML encoding, so markup in the feed text stays
         // markup, and text inserted earlier is scanned by later replacements: a "#4" inside the
         // intro would be replaced by the price range.
         template = template.replace("#1", tempTextIntroShort).replace("#2", tempLenght).replace("#3", tempBenefits);
         template = template.replace("#4", tempPriceRange).replace("#5", fp);
         
         // The asset base URL lets relative names such as border_x.png and nophoto_m.png load from
         // the app's assets.
         wv.loadDataWithBaseURL("file:///android_asset/", template, "text/html", "utf-8", null);
	}
	
	private void goFPDetail(int index)
	{
		Log.i("ID index", "" + index);
		ItemProvider dataDetail = List.get_itemList().get(index);
		
		Log.i("Category", dataDetail.get_List("Category"));
		// Category is compared after removing newlines and trimming, e.g. "\n24 " becomes "24" and
		// gives "Specialist Clinics"; values outside 21 to 29 leave Config.HEADER_TITLE unchanged.
		if(dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("21"))
			Config.HEADER_TITLE = "Hospitals";
		else if(dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("22") || dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("23")
				|| dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("24") || dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("25")
				|| dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("26"))
			Config.HEADER_TITLE = "Specialist Clinics";
		else if(dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("27") || dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("28"))
			Config.HEADER_TITLE = "Holistic & Spas";
		else if(dataDetail.get_List("Category").replaceAll("\n", "").trim().equals("29"))
			Config.HEADER_TITLE = "Others";
		
		Config.DETAIL_ID = dataDetail.get_List("ID");
	
		// Because HEADER_TITLE keeps its old value for unmatched categories, an earlier "Medical
		// Tourism Agencies" title still selects the agency feed here.
		if(Config.HEADER_TITLE.equals("Medical Tourism Agencies")){
			Config.URL_FEED = Config.GetFeedDetailProviderAgen(Config.DETAIL_ID);
		}
		else{	
			Config.URL_FEED = Config.GetFeedDetailProvider(Config.DETAIL_ID);
		}
		
		// The Config values are static and shared, so they are set before the new screen starts;
		// headerTitle keeps this screen's own category for bookmarks.
		Intent myIntent = new Intent(this, DetailProviderScreen.class);
        startActivity(myIntent);
	}
	
	// check bookmark: returns false when the item is already bookmarked
	private boolean getBookmarkObject(String _id){
		
		// A record matches only when its type is "Medical Treatments", its category equals
		// headerTitle and its id equals _id; the same id under another category counts as not
		// bookmarked. Returns true when no record matches.
		BookmarkListObject dataBookmark = GetMyInnTable();
		Log.i("count database ",""+dataBookmark.get_itemList().size());
		for(int i = 0; i < dataBookmark.get_itemList().size(); i++)
    	{
			Log.i("TYPE ",dataBookmark.get_itemList().get(i).get_type()+"==Medical Treatments");
			Log.i("TITLECATE ",dataBookmark.get_itemList().get(i).get_titlecate()+"=="+headerTitle);
			Log.i("ID ",dataBookmark.get_itemList().get(i).get_id()+"=="+_id);
    		
			if(dataBookmark.get_itemList().get(i).get_type().equals("Medical Treatments"))
	    		if(dataBookmark.get_itemList().get(i).get_titlecate().equals(headerTitle))
	    			if(dataBookmark.get_itemList().get(i).get_id().equals(_id))
	    				return false;
    	}
		
		return true;
	}
	
	public void ShowAlertBookmark()
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(DetailTreatmentScreen.this);
		// Not cancelable, so only the two buttons close the dialog.
		alt_bld.setMessage("Would you like to bookmark?")
			   .setCancelable(false)
			   .setPositiveButton("Bookmark", new DialogInterface.OnClickListener() 
				{
			       public void onClick(DialogInterface dialog, int id) 
			       {	 
			    	   Bookmark();	
			       }
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						//Action for "Cancel".
						dialog.cancel();
                	}
				});
		
		final AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Thailand Medical Tourism");	
		alert.show();
	}
	
	public void Bookmark()
	{
		// The record is built from the intent's "bookmarkitem" extra, not from the downloaded
		// Content; with no extras, nothing happens.
		Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	 ItemTreatment item = (ItemTreatment)extras.getSerializable("bookmarkitem");
	            
	         BookmarkObjectClass temp  = new BookmarkObjectClass();
	                 
	         Log.i("tests","Medical Treatments :: "+headerTitle+item.get_List("ID"));
	         
	         temp.set_type("Medical Treatments");
	         temp.set_titlecate(headerTitle);
	         temp.set_id(item.get_List("ID"));
	         temp.set_title(item.get_List("Title"));
	         temp.set_subtitle("");
	         temp.set_detail(item.get_List("Detail"));
	         temp.set_image(item.get_List("Image"));
	           
			// Checks the table again so a second tap cannot insert a duplicate; if the record
			// already exists it returns without a toast or state change.
			if(getBookmarkObject(temp.get_id()))		         
				InsertMyInnTable(temp);
			else	         
				return;
	                  
			Toast.makeText(DetailTreatmentScreen.this, "bookmark success", Toast.LENGTH_LONG).show();
         
			btn_bookmark.setImageResource(R.drawable.btn_bookmark_hover);
			checkBookmark = true;
        }
	}
	
	public void ShowAlertUnBookmark()
	{
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(DetailTreatmentScreen.this);
		alt_bld.setMessage("Would you like to unbookmark?")
			   .setCancelable(false)
			   .setPositiveButton("UnBookmark", new DialogInterface.OnClickListener() 
				{
			       public void onClick(DialogInterface dialog, int id) 
			       {	 
			    	   UnBookmark();	
			       }
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						//Action for "Cancel".
						dialog.cancel();
                	}
				});
		
		final AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Thailand Medical Tourism");	
		alert.show();
	}
	
	public void UnBookmark()
	{
		// Builds the same record as Bookmark from the "bookmarkitem" extra so DeleteMyInnTable
		// receives matching type, category and id.
		Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
        	 ItemTreatment item = (ItemTreatment)extras.getSerializable("bookmarkitem");
	            
	         BookmarkObjectClass temp  = new BookmarkObjectClass();
	                 
	         Log.i("tests","Medical Treatments :: "+headerTitle+item.get_List("ID"));
	         
	         temp.set_type("Medical Treatments");
	         temp.set_titlecate(headerTitle);
	         temp.set_id(item.get_List("ID"));
	         temp.set_title(item.get_List("Title"));
	         temp.set_subtitle("");
	         temp.set_detail(item.get_List("Detail"));
	         temp.set_image(item.get_List("Image"));
	
	         DeleteMyInnTable(temp);
		           
			// The toast and button reset run after DeleteMyInnTable whatever that call did,
			// without checking whether a record was removed.
			Toast.makeText(DetailTreatmentScreen.this, "remove success", Toast.LENGTH_LONG).show();
			
			btn_bookmark.setImageResource(R.drawable.btn_bookmark);
			checkBookmark = false;
        }
	}
}
