/*
 * Shows the detail page of one provider. A worker thread downloads an XML feed from
 * Config.URL_FEED and parses it with DetailProviderSAXHandler into an ItemProvider held in
 * Content, then downloads the provider's picture. It then posts setContentFix and setContentData
 * through the handler from GetBaseHandler, which fill the header and four WebViews from raw HTML
 * templates. The four WebViews act as tabs that onClickTypeWeb swaps, and the font buttons run
 * script in all four pages at once. Config.HEADER_TITLE, the current category, decides which feed
 * fields fill each template and is part of the bookmark key, while checkBookmark tracks whether
 * this provider is stored through the inherited GetMyInnTable, InsertMyInnTable and
 * DeleteMyInnTable calls.
 */
package com.GartaRio;

import Core.Config;

import ObjectClass.BookmarkListObject;
import ObjectClass.BookmarkObjectClass;
import ObjectClass.ItemProvider;

import SAXHandler.DetailProviderSAXHandler;

import Utilities.HttpUtilities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * Screen for a single provider; the dialog, handler and bookmark table calls used here without a
 * definition in this class come from ScreenController.
 */
public class DetailProviderScreen extends ScreenController {

	/**
	 * Worker that downloads and parses the feed; created and started once per onCreate through
	 * initContent.
	 */
	Thread myThread = null;
	/**
	 * Provider fields keyed by feed tag name; starts empty and is replaced by the parsed object in
	 * getFeed, on the worker thread.
	 */
	private ItemProvider Content = null;
	/**
	 * Provider image downloaded on the worker thread before the view update is posted; stays null
	 * until then.
	 */
	private Bitmap picture = null;

	/**
	 * Tab pages: wv shows the overview, wv2 facilities, wv3 treatments and wv4 contact info,
	 * matching the cases in onClickTypeWeb.
	 */
	WebView wv = null;
	WebView wv2 = null;
	WebView wv3 = null;
	WebView wv4 = null;

	/**
	 * Font size buttons; each click applies to all four pages so they stay at the same size.
	 */
	ImageView btn_bigger_submit = null;
	ImageView btn_smaller_submit = null;
	/**
	 * Tab buttons whose images onClickTypeWeb switches between the normal and hover drawables.
	 */
	ImageView btn_overview = null;
	ImageView btn_facilities = null;
	ImageView btn_treatments = null;
	ImageView btn_contactinfo = null;
	/**
	 * Bookmark button; it is looked up in setContentFix rather than onCreate, so it stays null
	 * until the feed has loaded.
	 */
	ImageView btn_bookmark = null;
	
	/**
	 * Decides whether the bookmark button offers to add or remove; setContentFix, Bookmark and
	 * UnBookmark change it together with the button image so the two stay in step.
	 */
	boolean checkBookmark = false;// false = no bookmark

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detailproviderscreen);

		setupNavigationController();

		onClickBarButton("Home");

		// The header shows the category name from Config.HEADER_TITLE, the same value that drives
		// template selection and bookmark matching.
		TextView headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(Config.HEADER_TITLE);

		// Gives click handlers an object to query before the feed arrives; getFeed replaces it
		// with the parsed provider.
		Content = new ItemProvider();

		initContent();

		wv = (WebView) findViewById(R.id.webView);
		// JavaScript is needed for the increaseFontSize and decreaseFontSize calls the font
		// buttons make; the same settings are repeated for each page.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setVerticalScrollBarEnabled(false);
		wv.setHorizontalScrollBarEnabled(false);
		// A zero alpha value makes the page background transparent so the layout behind it shows
		// through.
		wv.setBackgroundColor(0X00000000);

		wv2 = (WebView) findViewById(R.id.webView2);
		wv2.getSettings().setJavaScriptEnabled(true);
		wv2.setVerticalScrollBarEnabled(false);
		wv2.setHorizontalScrollBarEnabled(false);
		wv2.setBackgroundColor(0X00000000);

		wv3 = (WebView) findViewById(R.id.webView3);
		wv3.getSettings().setJavaScriptEnabled(true);
		wv3.setVerticalScrollBarEnabled(false);
		wv3.setHorizontalScrollBarEnabled(false);
		wv3.setBackgroundColor(0X00000000);

		wv4 = (WebView) findViewById(R.id.webView4);
		wv4.getSettings().setJavaScriptEnabled(true);
		wv4.setVerticalScrollBarEnabled(false);
		wv4.setHorizontalScrollBarEnabled(false);
		wv4.setBackgroundColor(0X00000000);
		// Only the contact page gets a client, because its phone, mail and web links have to be
		// sent out of the WebView to other apps.
		wv4.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Log.i("link", url);
				// A URL counts as a phone number if it starts with tel: or merely contains the
				// digits 66 anywhere; such URLs go whole to the dialer, e.g. tel:021234567 opens
				// ACTION_DIAL with that number, and a failure to start it is shown as a toast.
				boolean isPhone = url.contains("66") || url.startsWith("tel:");
				if (isPhone == true) {
					try {
						Log.i("numbber", url);
						startActivity(new Intent(android.content.Intent.ACTION_DIAL, Uri.parse(url)));
					} catch (Exception ex) {
						Toast.makeText(DetailProviderScreen.this, ex.getMessage(), Toast.LENGTH_LONG).show();
					}
					// Returning true stops the WebView from loading the URL itself.
					return true;
				}

				// strip the "file:///android_asset/" base URL
				String s = url.substring(22);

				Log.i("webmail", s);

				boolean isEmail = s.contains("@");

				if (isEmail == true) {
					try {
						// Empty subject and body; only the recipient comes from the clicked link.
						ContactUsEmail("", "", s);
					} catch (Exception e) {
						Toast.makeText(DetailProviderScreen.this, "An Error Occurred", Toast.LENGTH_LONG).show();
					}
				} else {
					try {
						startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://" + s)));
					} catch (Exception e) {
						Toast.makeText(DetailProviderScreen.this, "An Error Occurred", Toast.LENGTH_LONG).show();
					}
				}

				// Non-phone links are consumed here as well, so the contact page never navigates
				// away inside its WebView.
				return true;
			}
		});

		btn_bigger_submit = (ImageView) findViewById(R.id.btn_bigger_submit);
		btn_bigger_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Runs a script function by name in each loaded page, so every template has to
				// provide it for all tabs to resize together.
				wv.loadUrl("javascript:increaseFontSize();");
				wv2.loadUrl("javascript:increaseFontSize();");
				wv3.loadUrl("javascript:increaseFontSize();");
				wv4.loadUrl("javascript:increaseFontSize();");
			}
		});

		btn_smaller_submit = (ImageView) findViewById(R.id.btn_smaller_submit);
		btn_smaller_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				wv.loadUrl("javascript:decreaseFontSize();");
				wv2.loadUrl("javascript:decreaseFontSize();");
				wv3.loadUrl("javascript:decreaseFontSize();");
				wv4.loadUrl("javascript:decreaseFontSize();");
			}
		});

		ImageView btn_send = (ImageView) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The tag string picks the branch in ShowAlert's Open button: send opens the
				// inquiry form, map opens a map screen.
				ShowAlert("Would you like to open inquiry form?", "send");

			}
		});

		ImageView btn_map = (ImageView) findViewById(R.id.btn_map);
		btn_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ShowAlert("Would you like to open map?", "map");
			}
		});

		ImageView btn_web = (ImageView) findViewById(R.id.btn_web);
		btn_web.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (Content.get_List("WebSite") != null) {
					startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://" + Content.get_List("WebSite"))));
				}

				if (Content.get_List("URL") != null) {
					startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://" + Content.get_List("URL"))));
				}
			}
		});

		btn_overview = (ImageView) findViewById(R.id.btn_overview);
		btn_overview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The strings passed here must match the cases in onClickTypeWeb exactly, or no
				// page is shown.
				onClickTypeWeb("overview");
			}
		});

		btn_facilities = (ImageView) findViewById(R.id.btn_facilities);
		btn_facilities.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onClickTypeWeb("facilities");
			}
		});

		btn_treatments = (ImageView) findViewById(R.id.btn_treatments);
		btn_treatments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onClickTypeWeb("treatments");
			}
		});

		btn_contactinfo = (ImageView) findViewById(R.id.btn_contactinfo);
		btn_contactinfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onClickTypeWeb("contactinfo");
			}
		});

		// These two categories have no facilities or treatments tabs; setContentData still fills
		// those pages, but with their buttons gone nothing in this screen switches to them.
		if (Config.HEADER_TITLE.equals("Medical Tourism Agencies") || Config.HEADER_TITLE.equals("Others")) {
			btn_facilities.setVisibility(View.GONE);
			btn_treatments.setVisibility(View.GONE);
		}

	}

	private void initContent() {

		// Loads the provider off the UI thread. getFeed must succeed before the image download,
		// because the image URL comes from the parsed Content, and both view methods are posted in
		// one runnable so they see both Content and picture. On failure ShowNetworkError is called
		// and no view is filled. HideDialogStatus is called right after posting, so it can run
		// before the posted runnable has rendered the pages.
		myThread = new Thread(new Runnable() {
			public void run() {
				ShowDialogStatus("Loading...");

				if (getFeed()) {
					// The provider's picture is downloaded here, off the UI thread; setContentFix shows it.
					picture = HttpUtilities.DownloadImage(Content.get_List("Image"));

					GetBaseHandler().post(new Runnable() {
						@Override
						public void run() {

							// Exceptions while filling views are caught and dropped, so a failure
							// partway leaves the screen filled up to that point and skips the
							// visibility and logging steps below.
							try {

								setContentFix();
								setContentData();

								// Starts on the overview page; the tab button images are not
								// changed here, so the layout's images stay until a tab button is
								// pressed.
								wv.setVisibility(View.VISIBLE);
								wv2.setVisibility(View.INVISIBLE);
								wv3.setVisibility(View.INVISIBLE);
								wv4.setVisibility(View.INVISIBLE);

								Log.i("URL", "URL ::" + Config.URL_FEED);
								Log.i("ALL PAGE", "ALL PAGE ::" + Config.ALL_PAGE);
								Log.i("ID", "ID :" + Content.get_List("ID"));
								Log.i("Title", "Title :" + Content.get_List("Title"));
								Log.i("Image", "Image :" + Content.get_List("Image"));
								Log.i("Category", "Category :" + Content.get_List("Category"));
								Log.i("IsDCSC", "IsDCSC :" + Content.get_List("IsDCSC"));

							} catch (Exception e) {
							}
						}
					});

				} else {
					ShowNetworkError();
				}
				HideDialogStatus();
			}
		});

		myThread.start();

	}

	/**
	 * Downloads the feed text and parses it into Content. Returns false for null or empty text and
	 * for IO, parser setup or SAX errors, leaving Content as it was, and true otherwise; other
	 * exceptions are not caught here and reach the worker thread.
	 */
	private boolean getFeed() {

		try {
			String content = HttpUtilities.DownloadText(Config.URL_FEED);

			if (content == null || content.length() == 0)
				return false;

			DetailProviderSAXHandler handler = new DetailProviderSAXHandler();

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser report local names and namespace URIs
			// separately to the handler.
			factory.setNamespaceAware(true);
			SAXParser saxParser = factory.newSAXParser();

			// getBytes encodes the downloaded text with the platform default charset before the
			// parser reads it back as bytes.
			InputStream in = new ByteArrayInputStream(content.getBytes());
			InputSource inputSource = new InputSource(in);
			
			if (content.length() > 0) {
				saxParser.parse(inputSource, handler);
				// The handler builds the ItemProvider during parse; it is taken only after parse
				// returns without an exception.
				Content = handler.getObject();
			}

		} catch (IOException e) {
			System.out.println(e + " Bad getFeed arguments.");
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

	// ///////////////////////////////////// Detail Overview Template

	private String readHTMLFile() {

		// Reads the overview template from res/raw one byte at a time into memory until read
		// returns -1. An IOException is printed and whatever was read so far is returned; toString
		// decodes the bytes with the platform default charset.
		InputStream inputStream = getResources().openRawResource(R.raw.provider_overview_detail_template);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int ctr;
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayOutputStream.toString();

	}

	private String readHTMLFile2() {

		// Same reading loop as readHTMLFile, for the facilities template shown in wv2.
		InputStream inputStream = getResources().openRawResource(R.raw.provider_facilities_detail_template);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int ctr;
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayOutputStream.toString();

	}

	private String readHTMLFile3() {

		// Same reading loop as readHTMLFile, for the treatments template shown in wv3.
		InputStream inputStream = getResources().openRawResource(R.raw.provider_treatments_detail_template);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int ctr;
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayOutputStream.toString();

	}

	private String readHTMLFile4() {

		// Same reading loop as readHTMLFile, for the contact info template shown in wv4.
		InputStream inputStream = getResources().openRawResource(R.raw.provider_contactinfo_detail_template);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			int ctr;
			ctr = inputStream.read();
			while (ctr != -1) {
				byteArrayOutputStream.write(ctr);
				ctr = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayOutputStream.toString();

	}

	private void setContentFix() {

		// Fills the parts outside the WebViews: the title, the province subtitle, the bookmark
		// state and the picture, all taken from the parsed Content, so this must run after
		// getFeed.
		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(Content.get_List("Title"));

		TextView subtitleText = (TextView) findViewById(R.id.subtitleText);
		subtitleText.setText(Content.get_List("Province")); // get province

		btn_bookmark = (ImageView) findViewById(R.id.btn_bookmarkkk);
		
		Log.i("idss", Content.get_List("ID"));
		
		// getBookmarkObject returns false when a match exists, so the negation marks this provider
		// as bookmarked and switches the button to its hover image.
		if (!getBookmarkObject(Content.get_List("ID"))) {
			// found record in db
			try {
				
				btn_bookmark.setImageResource(R.drawable.btn_bookmark_hover);
				checkBookmark = true;
				
			} catch (Exception ex) {
				Log.i("try", ex.getMessage());
			}
		}

		// The listener reads checkBookmark at click time, so Bookmark and UnBookmark only need to
		// flip the flag for the next click to offer the opposite action.
		btn_bookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (checkBookmark) {
					ShowAlertUnBookmark();
				} else {
					ShowAlertBookmark();	
				}


			}
		});

		String imageUrl = Content.get_List("Image");

		// Blank or missing image URLs are turned into an empty string so one length test decides
		// whether to show the picture; e.g. a URL of only spaces leaves the image view as the
		// layout set it.
		if (imageUrl == null || imageUrl == "" || imageUrl.trim().length() == 0) {
			imageUrl = "";
		}
		if (imageUrl.length() > 0) {
			ImageView imageDetail = (ImageView) findViewById(R.id.image_detail);
			// picture was downloaded on the worker thread before this runnable was posted.
			imageDetail.setImageBitmap(picture);
		}

	}
	
	private void setContentData() {

		// Renders the four tab pages by putting feed fields, chosen by Config.HEADER_TITLE, in
		// place of the #-placeholders in each raw template, then loads each into its WebView.
		// Blank fields, and fields a category does not use, are written as the literal text
		// (null); String.replace swaps every occurrence of a placeholder.
		String template = readHTMLFile();
		String htmlContent = "";

		String Awards = "";

		// Awards are built for every category except Medical Tourism Agencies, which therefore
		// always gets (null) for #Awards.
		if (!Config.HEADER_TITLE.equals("Medical Tourism Agencies")) {

			{
				// Accreditation is one comma-separated string; newlines are removed and the whole
				// string is trimmed before splitting, but each element keeps its own spaces, e.g.
				// A, B gives A and a B with a leading space.
				Log.i("HonorsAwards = ", Content.get_List("Accreditation"));

				// ใช้ Accreditation

				String[] Accreditation_LIST = Content.get_List("Accreditation").replaceAll("\n", "").trim().split("\\,");

				Log.i("HonorsAwards = ", Content.get_List("HonorsAwards"));

				// The Accreditation heading is added only when HonorsAwards has text other than
				// (null), the marker the feed uses for an absent value; the list items below are
				// appended either way.
				if (Content.get_List("HonorsAwards").trim().length() == 0 || Content.get_List("HonorsAwards").equals("(null)")) {
					// not show
				} else {

					Awards = "<br / ><br/ ><b>Accreditation:</b>";

				}

				Log.i("[Accreditation_LIST count]", Accreditation_LIST.length + "");

				// split always returns at least one element, so this test holds even when
				// Accreditation is empty.
				if (Accreditation_LIST.length > 0) {// กรณี มี Certification

					for (int i = 0; i < Accreditation_LIST.length; i++) {

						Log.i("Accreditation_LIST == ", Accreditation_LIST[i]);

						// Each non-blank element is appended as a dash line. A blank element
						// resets Awards to empty, dropping the heading and earlier items: A,,B
						// yields only the B line. Trailing empty elements are removed by split, so
						// A, alone still yields the A line.
						if (Accreditation_LIST[i] != null && Accreditation_LIST[i] != "" && Accreditation_LIST[i].replaceAll("\n", "").trim().length() != 0) {
							// check เพื่อการ ไม่ให้ error crash

							Awards = Awards + "<br / >" + "-" + Accreditation_LIST[i] + "";
						} else {
							Awards = "";
						}

					}

				}

				// The honors text goes before the accreditation block, e.g. honors X with
				// accreditation A gives the Honors / Awards heading, X, then the Accreditation
				// heading and the -A line.
				if (Content.get_List("HonorsAwards").trim().length() == 0 || Content.get_List("HonorsAwards").equals("(null)")) {
					// not show
				} else {
					// show
					Awards = "<b>Honors / Awards:</b><br />" + Content.get_List("HonorsAwards") + Awards;
				}

			}

		}

		// When no awards text was built, the placeholder gets (null) like every other empty field.
		if (Awards == "") {
			Awards = "(null)";
		}

		Log.i("Award = ", Awards);

		/******** Check Hospitals ********/
		if (Config.HEADER_TITLE.equals("Hospitals")) {

			// Hospitals, Specialist Clinics, Holistic & Spas and the final fallback fill the
			// overview the same way: MedProviderSummary for #Overview, Language for #Language and
			// a fixed (null) for #Services.
			String tempMedProviderSummary;
			String tempServicesAndRates = "(null)";
			String tempLanguage;

			tempMedProviderSummary = Content.get_List("MedProviderSummary");
			tempLanguage = Content.get_List("Language");

			// A field counts as empty when it is null, or blank after newlines are removed and the
			// rest is trimmed; e.g. a value made of a single newline becomes (null). Every field
			// below uses this same test.
			if (tempMedProviderSummary == null || tempMedProviderSummary == "" || tempMedProviderSummary.replaceAll("\n", "").trim().length() == 0) {
				tempMedProviderSummary = "(null)";
			}
			if (tempLanguage == null || tempLanguage == "" || tempLanguage.replaceAll("\n", "").trim().length() == 0) {
				tempLanguage = "(null)";
			}

			template = template.replace("#Overview", tempMedProviderSummary);
			template = template.replace("#Awards", Awards);
			template = template.replace("#Services", tempServicesAndRates);
			template = template.replace("#Language", tempLanguage);

			htmlContent = template;

		}

		/******** Check Specialist Clinics ********/
		else if (Config.HEADER_TITLE.equals("Specialist Clinics")) {

			String tempMedProviderSummary;
			String tempServicesAndRates = "(null)";
			String tempLanguage;

			tempMedProviderSummary = Content.get_List("MedProviderSummary");
			tempLanguage = Content.get_List("Language");

			if (tempMedProviderSummary == null || tempMedProviderSummary == "" || tempMedProviderSummary.replaceAll("\n", "").trim().length() == 0) {
				tempMedProviderSummary = "(null)";
			}
			if (tempLanguage == null || tempLanguage == "" || tempLanguage.replaceAll("\n", "").trim().length() == 0) {
				tempLanguage = "(null)";
			}

			template = template.replace("#Overview", tempMedProviderSummary);
			template = template.replace("#Awards", Awards);
			template = template.replace("#Services", tempServicesAndRates);
			template = template.replace("#Language", tempLanguage);

			htmlContent = template;

		}

		/******** Check Holistic & Spas ********/
		else if (Config.HEADER_TITLE.equals("Holistic & Spas")) {

			String tempMedProviderSummary;
			String tempServicesAndRates = "(null)";
			String tempLanguage;

			tempMedProviderSummary = Content.get_List("MedProviderSummary");
			tempLanguage = Content.get_List("Language");

			if (tempMedProviderSummary == null || tempMedProviderSummary == "" || tempMedProviderSummary.replaceAll("\n", "").trim().length() == 0) {
				tempMedProviderSummary = "(null)";
			}
			if (tempLanguage == null || tempLanguage == "" || tempLanguage.replaceAll("\n", "").trim().length() == 0) {
				tempLanguage = "(null)";
			}

			template = template.replace("#Overview", tempMedProviderSummary);
			template = template.replace("#Awards", Awards);
			template = template.replace("#Services", tempServicesAndRates);
			template = template.replace("#Language", tempLanguage);

			htmlContent = template;

		}

		/******** Check Medical Tourism Agencies ********/
		else if (Config.HEADER_TITLE.equals("Medical Tourism Agencies")) {

			// This category takes #Overview from Description and #Services from
			// ServicesNamesAndPrices instead of MedProviderSummary.
			String tempDescription;
			String tempServicesNamesAndPrices;
			String tempLanguage;

			tempDescription = Content.get_List("Description");
			tempServicesNamesAndPrices = Content.get_List("ServicesNamesAndPrices");
			tempLanguage = Content.get_List("Language");

			if (tempDescription == null || tempDescription == "" || tempDescription.replaceAll("\n", "").trim().length() == 0) {
				tempDescription = "(null)";
			}
			if (tempServicesNamesAndPrices == null || tempServicesNamesAndPrices == "" || tempServicesNamesAndPrices.replaceAll("\n", "").trim().length() == 0) {
				tempServicesNamesAndPrices = "(null)";
			}
			if (tempLanguage == null || tempLanguage == "" || tempLanguage.replaceAll("\n", "").trim().length() == 0) {
				tempLanguage = "(null)";
			}

			template = template.replace("#Overview", tempDescription);
			template = template.replace("#Awards", Awards);
			template = template.replace("#Services", tempServicesNamesAndPrices);
			template = template.replace("#Language", tempLanguage);

			htmlContent = template;

		}

		/******** Check Others ********/
		else if (Config.HEADER_TITLE.equals("Others")) {

			// Others is the only branch here that reads ServicesAndRates into #Services.
			String tempMedProviderSummary;
			String tempServicesAndRates;
			String tempLanguage;

			tempMedProviderSummary = Content.get_List("MedProviderSummary");
			tempServicesAndRates = Content.get_List("ServicesAndRates");
			tempLanguage = Content.get_List("Language");

			if (tempMedProviderSummary == null || tempMedProviderSummary == "" || tempMedProviderSummary.replaceAll("\n", "").trim().length() == 0) {
				tempMedProviderSummary = "(null)";
			}
			if (tempServicesAndRates == null || tempServicesAndRates == "" || tempServicesAndRates.replaceAll("\n", "").trim().length() == 0) {
				tempServicesAndRates = "(null)";
			}
			if (tempLanguage == null || tempLanguage == "" || tempLanguage.replaceAll("\n", "").trim().length() == 0) {
				tempLanguage = "(null)";
			}

			template = template.replace("#Overview", tempMedProviderSummary);
			template = template.replace("#Awards", Awards);
			template = template.replace("#Services", tempServicesAndRates);
			template = template.replace("#Language", tempLanguage);

			htmlContent = template;
		}

		/******** Other categories ********/
		else {

			// Any category not named above is treated like Hospitals.
			String tempMedProviderSummary;
			String tempServicesAndRates = "(null)";
			String tempLanguage;

			tempMedProviderSummary = Content.get_List("MedProviderSummary");
			tempLanguage = Content.get_List("Language");

			if (tempMedProviderSummary == null || tempMedProviderSummary == "" || tempMedProviderSummary.replaceAll("\n", "").trim().length() == 0) {
				tempMedProviderSummary = "(null)";
			}
			if (tempLanguage == null || tempLanguage == "" || tempLanguage.replaceAll("\n", "").trim().length() == 0) {
				tempLanguage = "(null)";
			}

			template = template.replace("#Overview", tempMedProviderSummary);
			template = template.replace("#Awards", Awards);
			template = template.replace("#Services", tempServicesAndRates);
			template = template.replace("#Language", tempLanguage);

			htmlContent = template;

		}

		wv.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);

		// ///////////////////////////////////////////

		String template2 = readHTMLFile2();
		String htmlContent2 = "";

		/******** Check Hospitals ********/
		if (Config.HEADER_TITLE.equals("Hospitals")) {

			// Hospitals leave room types and activities as (null) and fill technology, hospital
			// facilities and international patient service.
			String tempTechnology;
			String tempRoomTypesFacilities = "(null)";
			String tempHospitalFacilities;
			String tempActivitiesFacilities = "(null)";
			String tempInternationalPatientService;

			tempTechnology = Content.get_List("Technology");
			tempHospitalFacilities = Content.get_List("HospitalFacilities");
			tempInternationalPatientService = Content.get_List("InternationalPatientService");

			if (tempTechnology == null || tempTechnology == "" || tempTechnology.replaceAll("\n", "").trim().length() == 0) {
				tempTechnology = "(null)";
			}
			if (tempHospitalFacilities == null || tempHospitalFacilities == "" || tempHospitalFacilities.replaceAll("\n", "").trim().length() == 0) {
				tempHospitalFacilities = "(null)";
			}
			if (tempInternationalPatientService == null || tempInternationalPatientService == "" || tempInternationalPatientService.replaceAll("\n", "").trim().length() == 0) {
				tempInternationalPatientService = "(null)";
			}

			template2 = template2.replace("#Technology", tempTechnology);
			template2 = template2.replace("#Activities", tempActivitiesFacilities);
			template2 = template2.replace("#Facilities", tempRoomTypesFacilities);
			template2 = template2.replace("#Hospital", tempHospitalFacilities);
			template2 = template2.replace("#Inter", tempInternationalPatientService);

			htmlContent2 = template2;

		}

		/******** Check Specialist Clinics ********/
		else if (Config.HEADER_TITLE.equals("Specialist Clinics")) {

			// Specialist Clinics also fill room types; only activities stay (null).
			String tempTechnology;
			String tempRoomTypesFacilities;
			String tempHospitalFacilities;
			String tempActivitiesFacilities = "(null)";
			String tempInternationalPatientService;

			tempTechnology = Content.get_List("Technology");
			tempRoomTypesFacilities = Content.get_List("RoomTypesFacilities");
			tempHospitalFacilities = Content.get_List("HospitalFacilities");
			tempInternationalPatientService = Content.get_List("InternationalPatientService");

			if (tempTechnology == null || tempTechnology == "" || tempTechnology.replaceAll("\n", "").trim().length() == 0) {
				tempTechnology = "(null)";
			}
			if (tempRoomTypesFacilities == null || tempRoomTypesFacilities == "" || tempRoomTypesFacilities.replaceAll("\n", "").trim().length() == 0) {
				tempRoomTypesFacilities = "(null)";
			}
			if (tempHospitalFacilities == null || tempHospitalFacilities == "" || tempHospitalFacilities.replaceAll("\n", "").trim().length() == 0) {
				tempHospitalFacilities = "(null)";
			}
			if (tempInternationalPatientService == null || tempInternationalPatientService == "" || tempInternationalPatientService.replaceAll("\n", "").trim().length() == 0) {
				tempInternationalPatientService = "(null)";
			}

			template2 = template2.replace("#Technology", tempTechnology);
			template2 = template2.replace("#Activities", tempActivitiesFacilities);
			template2 = template2.replace("#Facilities", tempRoomTypesFacilities);
			template2 = template2.replace("#Hospital", tempHospitalFacilities);
			template2 = template2.replace("#Inter", tempInternationalPatientService);

			htmlContent2 = template2;

		}

		/******** Check Holistic & Spas ********/
		else if (Config.HEADER_TITLE.equals("Holistic & Spas")) {

			// Holistic & Spas fill activities and room types but leave #Inter as (null).
			String tempTechnology;
			String tempRoomTypesFacilities;
			String tempHospitalFacilities;
			String tempActivitiesFacilities;
			String tempInternationalPatientService = "(null)";

			tempTechnology = Content.get_List("Technology");
			tempRoomTypesFacilities = Content.get_List("RoomTypesFacilities");
			tempHospitalFacilities = Content.get_List("HospitalFacilities");
			tempActivitiesFacilities = Content.get_List("ActivitiesFacilities");

			if (tempTechnology == null || tempTechnology == "" || tempTechnology.replaceAll("\n", "").trim().length() == 0) {
				tempTechnology = "(null)";
			}
			if (tempRoomTypesFacilities == null || tempRoomTypesFacilities == "" || tempRoomTypesFacilities.replaceAll("\n", "").trim().length() == 0) {
				tempRoomTypesFacilities = "(null)";
			}
			if (tempHospitalFacilities == null || tempHospitalFacilities == "" || tempHospitalFacilities.replaceAll("\n", "").trim().length() == 0) {
				tempHospitalFacilities = "(null)";
			}
			if (tempActivitiesFacilities == null || tempActivitiesFacilities == "" || tempActivitiesFacilities.replaceAll("\n", "").trim().length() == 0) {
				tempActivitiesFacilities = "(null)";
			}

			template2 = template2.replace("#Technology", tempTechnology);
			template2 = template2.replace("#Activities", tempActivitiesFacilities);
			template2 = template2.replace("#Facilities", tempRoomTypesFacilities);
			template2 = template2.replace("#Hospital", tempHospitalFacilities);
			template2 = template2.replace("#Inter", tempInternationalPatientService);

			htmlContent2 = template2;

		}

		/******** Check Medical Tourism Agencies (ไม่ทำ) ********/
		else if (Config.HEADER_TITLE.equals("Medical Tourism Agencies")) {

			// Medical Tourism Agencies and every category not named above load the facilities
			// template unchanged, placeholders included.
			htmlContent2 = template2;

		}

		/******** Other categories ********/
		else {
			htmlContent2 = template2;
		}

		wv2.loadDataWithBaseURL("file:///android_asset/", htmlContent2, "text/html", "utf-8", null);

		// ///////////////////////////////////////////

		String template3 = readHTMLFile3();
		String htmlContent3 = "";

		/******** Check Specialist Clinics ********/
		if (Config.HEADER_TITLE.equals("Specialist Clinics")) {

			// Specialist Clinics show only ProcedureNamePrice; highlight, rate, other and services
			// are fixed to (null).
			String tempTreatments;
			String tempTRate;
			String tempOther;
			String tempServices;

			tempTreatments = Content.get_List("ProcedureNamePrice");
			tempTRate = "(null)";
			tempOther = "(null)";
			tempServices = "(null)";

			if (tempTreatments == null || tempTreatments == "" || tempTreatments.replaceAll("\n", "").trim().length() == 0) {
				tempTreatments = "(null)";
			}

			template3 = template3.replace("#Highlight", "(null)");
			template3 = template3.replace("#Treatments", tempTreatments);
			template3 = template3.replace("#TRate", tempTRate);
			template3 = template3.replace("#Other", tempOther);
			template3 = template3.replace("#Services", tempServices);

			htmlContent3 = template3;

		}

		/******** Other categories ********/
		else {

			// All other categories fill treatments, rates, other services and services from four
			// feed fields, with #Highlight fixed to (null).
			String tempHighlight = "(null)";
			String tempTreatments;
			String tempTRate;
			String tempOther;
			String tempServices;

			tempTreatments = Content.get_List("ProcedureNamePrice");
			tempTRate = Content.get_List("TreatmentOfferedAndRates");
			tempOther = Content.get_List("OtherServicesRates");
			tempServices = Content.get_List("ServicesAndRates");

			if (tempTreatments == null || tempTreatments == "" || tempTreatments.replaceAll("\n", "").trim().length() == 0) {
				tempTreatments = "(null)";
			}
			if (tempTRate == null || tempTRate == "" || tempTRate.replaceAll("\n", "").trim().length() == 0) {
				tempTRate = "(null)";
			}
			if (tempOther == null || tempOther == "" || tempOther.replaceAll("\n", "").trim().length() == 0) {
				tempOther = "(null)";
			}
			if (tempServices == null || tempServices == "" || tempServices.replaceAll("\n", "").trim().length() == 0) {
				tempServices = "(null)";
			}

			template3 = template3.replace("#Highlight", tempHighlight);
			template3 = template3.replace("#Treatments", tempTreatments);
			template3 = template3.replace("#TRate", tempTRate);
			template3 = template3.replace("#Other", tempOther);
			template3 = template3.replace("#Services", tempServices);

			htmlContent3 = template3;

		}

		wv3.loadDataWithBaseURL("file:///android_asset/", htmlContent3, "text/html", "utf-8", null);

		// ///////////////////////////////////////////

		// Tel

		String telString = "";

		String tempCTel1;
		String tempCTel1Ex;
		String tempCTel2;
		String tempCTel2Ex;
		String tempCTel3;
		String tempCTel3Ex;
		String tempCTel4;
		String tempCTel4Ex;
		String tempCTel5;
		String tempCTel5Ex;

		// Each of the five phone fields is first normalised so that blank or missing becomes
		// (null), which the append steps below then skip.
		tempCTel1 = Content.get_List("CTel1");
		if (tempCTel1 == null || tempCTel1 == "" || tempCTel1.replaceAll("\n", "").trim().length() == 0) {
			tempCTel1 = "(null)";
		}
		tempCTel2 = Content.get_List("CTel2");
		if (tempCTel2 == null || tempCTel2 == "" || tempCTel2.replaceAll("\n", "").trim().length() == 0) {
			tempCTel2 = "(null)";
		}
		tempCTel3 = Content.get_List("CTel3");
		if (tempCTel3 == null || tempCTel3 == "" || tempCTel3.replaceAll("\n", "").trim().length() == 0) {
			tempCTel3 = "(null)";
		}
		tempCTel4 = Content.get_List("CTel4");
		if (tempCTel4 == null || tempCTel4 == "" || tempCTel4.replaceAll("\n", "").trim().length() == 0) {
			tempCTel4 = "(null)";
		}
		tempCTel5 = Content.get_List("CTel5");
		if (tempCTel5 == null || tempCTel5 == "" || tempCTel5.replaceAll("\n", "").trim().length() == 0) {
			tempCTel5 = "(null)";
		}
		
		// Phones are appended in order 1 to 5, each followed directly by its extension with no
		// separator added, so any spacing must come from the feed text; e.g. 021234567 with
		// extension ' ext 12' followed by 029876543 gives 021234567 ext 12029876543. A blank
		// extension adds nothing.
		if(tempCTel1 != null && tempCTel1.length() != 0 && !tempCTel1.equals("(null)"))
		{ 
			telString = telString + tempCTel1;
			
			if(telString.trim().length() != 0)
			{
				tempCTel1Ex = Content.get_List("CTel1Ex");
				
				if (tempCTel1Ex == null || tempCTel1Ex == "" || tempCTel1Ex.replaceAll("\n", "").trim().length() == 0) {
					tempCTel1Ex = "";
				}
				
				telString = telString + tempCTel1Ex;
			}
		}
		
		if(tempCTel2 != null && tempCTel2.length() != 0 && !tempCTel2.equals("(null)"))
		{
			telString = telString + tempCTel2;
			
			if(telString.trim().length() != 0)
			{
				tempCTel2Ex = Content.get_List("CTel2Ex");
				
				if (tempCTel2Ex == null || tempCTel2Ex == "" || tempCTel2Ex.replaceAll("\n", "").trim().length() == 0) {
					tempCTel2Ex = "";
				}
				
				telString = telString + tempCTel2Ex;
			}
		}
		
		if(tempCTel3 != null && tempCTel3.length() != 0 && !tempCTel3.equals("(null)"))
		{
			telString = telString + tempCTel3;
			
			if(telString.trim().length() != 0)
			{
				tempCTel3Ex = Content.get_List("CTel3Ex");
				
				if (tempCTel3Ex == null || tempCTel3Ex == "" || tempCTel3Ex.replaceAll("\n", "").trim().length() == 0) {
					tempCTel3Ex = "";
				}
				
				telString = telString + tempCTel3Ex;
			}
		}
		
		if(tempCTel4 != null && tempCTel4.length() != 0 && !tempCTel4.equals("(null)"))
		{
			telString = telString + tempCTel4;
			
			if(telString.trim().length() != 0)
			{
				tempCTel4Ex = Content.get_List("CTel4Ex");
				
				if (tempCTel4Ex == null || tempCTel4Ex == "" || tempCTel4Ex.replaceAll("\n", "").trim().length() == 0) {
					tempCTel4Ex = "";
				}
				
				telString = telString + tempCTel4Ex;
			}
		}
		
		if(tempCTel5 != null && tempCTel5.length() != 0 && !tempCTel5.equals("(null)"))
		{
			telString = telString + tempCTel5;
			
			if(telString.trim().length() != 0)
			{
				tempCTel5Ex = Content.get_List("CTel5Ex");
				
				if (tempCTel5Ex == null || tempCTel5Ex == "" || tempCTel5Ex.replaceAll("\n", "").trim().length() == 0) {
					tempCTel5Ex = "";
				}
				
				telString = telString + tempCTel5Ex;
			}
		}

		// ///////////////////////////////////////////

		String template4 = readHTMLFile4();
		String htmlContent4 = "";

		String tempCAddress;
		String tempFax;
		String tempEmail;
		String tempWebSite;
		String tempOfficeHour;

		// Contact fields for the fourth page, each normalised to (null) when blank, like the
		// fields above.
		tempCAddress = Content.get_List("CAddress");
		tempFax = Content.get_List("Fax");
		tempEmail = Content.get_List("Email");
		tempWebSite = Content.get_List("WebSite");
		tempOfficeHour = Content.get_List("OfficeHour");

		if (tempCAddress == null || tempCAddress == "" || tempCAddress.replaceAll("\n", "").trim().length() == 0) {
			tempCAddress = "(null)";
		}
		if (tempFax == null || tempFax == "" || tempFax.replaceAll("\n", "").trim().length() == 0) {
			tempFax = "(null)";
		}
		if (tempEmail == null || tempEmail == "" || tempEmail.replaceAll("\n", "").trim().length() == 0) {
			tempEmail = "(null)";
		}
		if (tempWebSite == null || tempWebSite == "" || tempWebSite.replaceAll("\n", "").trim().length() == 0) {
			tempWebSite = "(null)";
		}
		if (tempOfficeHour == null || tempOfficeHour == "" || tempOfficeHour.replaceAll("\n", "").trim().length() == 0) {
			tempOfficeHour = "(null)";
		}

		template4 = template4.replace("#Address", tempCAddress);
		// If no phone is present, #Tel is replaced with an empty string, unlike the other fields,
		// which get (null).
		template4 = template4.replace("#Tel", telString);
		template4 = template4.replace("#Fax", tempFax);
		// The email value fills both #Elink and #Email, and the website fills both #Wlink and
		// #Web, so a link and its text come from the same field; a missing email gives (null) in
		// both.
		template4 = template4.replace("#Elink", tempEmail);
		template4 = template4.replace("#Email", tempEmail);
		template4 = template4.replace("#Wlink", tempWebSite);
		template4 = template4.replace("#Web", tempWebSite);
		template4 = template4.replace("#Office", tempOfficeHour);

		htmlContent4 = template4;

		wv4.loadDataWithBaseURL("file:///android_asset/", htmlContent4, "text/html", "utf-8", null);

	}

	public void onClickTypeWeb(String _type) {

		// Hides all four pages and resets all four tab images before showing the chosen one, so
		// one page and one hover image remain; an unknown type leaves every page hidden and no tab
		// highlighted.
		wv.setVisibility(View.INVISIBLE);
		wv2.setVisibility(View.INVISIBLE);
		wv3.setVisibility(View.INVISIBLE);
		wv4.setVisibility(View.INVISIBLE);

		btn_overview.setImageResource(R.drawable.btn_overview);
		btn_facilities.setImageResource(R.drawable.btn_facilities);
		btn_treatments.setImageResource(R.drawable.btn_treatments);
		btn_contactinfo.setImageResource(R.drawable.btn_contact);

		if (_type.equals("overview")) {
			wv.setVisibility(View.VISIBLE);
			btn_overview.setImageResource(R.drawable.btn_overview_hover);
		} else if (_type.equals("facilities")) {
			wv2.setVisibility(View.VISIBLE);
			btn_facilities.setImageResource(R.drawable.btn_facilities_hover);
		} else if (_type.equals("treatments")) {
			wv3.setVisibility(View.VISIBLE);
			btn_treatments.setImageResource(R.drawable.btn_treatments_hover);
		} else if (_type.equals("contactinfo")) {
			wv4.setVisibility(View.VISIBLE);
			btn_contactinfo.setImageResource(R.drawable.btn_contact_info_hover);
		}

	}

	// Alert
	public void ShowAlert(String message, final String tags) {

		// Confirms before leaving the screen. setCancelable(false) means the back key and outside
		// taps do not close it, so the user must pick Open or Cancel, and tags decides what Open
		// does.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(message).setCancelable(false).setPositiveButton("Open", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Action for 'Yes' Button
				if (tags.equals("send")) {
					// The provider ID is passed as the pid query value of the inquiry page; with
					// no ID, Open does nothing.
					if (Content.get_List("ID") != null) {

						try {
							startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
									.parse("http://www.inquiry-portal.example/Mobile/SendInquiryForm/67/?pid=" + Content.get_List("ID"))));
						} catch (Exception ex) {
							Toast.makeText(DetailProviderScreen.this, ex.getMessage(), Toast.LENGTH_LONG).show();
						}

					}

				} else if (tags.equals("map")) {

					// GoogleMapCode takes priority; MapPicture is used only when the code is
					// blank, and the no-map alert only when MapPicture is also absent.
					String tempGoogleMapCode = Content.get_List("GoogleMapCode");
					if (tempGoogleMapCode == null || tempGoogleMapCode == ""
							|| tempGoogleMapCode.replaceAll("\n", "").trim().length() == 0) {
						tempGoogleMapCode = "";
					}

					if (tempGoogleMapCode.length() == 0) {
						
						if (Content.get_List("MapPicture") != null) {
							Log.i("PIC::", Content.get_List("MapPicture"));

							Intent myIntent = new Intent(DetailProviderScreen.this, MapScreenPic.class);
							// Newlines and surrounding spaces are removed before the picture
							// address is handed to MapScreenPic.
							myIntent.putExtra("linkurl", Content.get_List("MapPicture").replaceAll("\n", "").trim());
							
							startActivity(myIntent);
						} else {
							alertShow();
						}

					} else {

						// The code must be exactly latitude,longitude; e.g. 13.75, 100.50 splits
						// into 13.75 and 100.50 after trimming, while one value or three open
						// nothing.
						String[] templocation = Content.get_List("GoogleMapCode").split("\\,");

						if (templocation.length == 2) {
							try {
								Intent myIntent = new Intent(DetailProviderScreen.this, MapScreen.class);
								myIntent.putExtra("latitude", templocation[0].replaceAll("\n", "").trim());
								myIntent.putExtra("longitude", templocation[1].replaceAll("\n", "").trim());
								startActivity(myIntent);
							} catch (Exception ex) {
								Log.i("errorTAG", ex.getMessage());
							}
						}

					}

				}

			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Action for 'NO' Button
				dialog.cancel();

			}
		});

		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Care Journey Guide");
		alert.show();

	}

	public void CreateOverview() {
		

	}


	private String Accreditation_LIST(int i) {
		return null;
	}

	// ///////////////////////////////////////
	// contact
	public void ContactUsEmail(String title, String description, String email) {

		// Wraps the single address in an array because EXTRA_EMAIL takes a String array.
		SendMail(new String[] { email }, title, description);

	}

	// ///////////////////////////////////////
	// send mail
	public void SendMail(String[] toEmail, String title, String description) {
		// Opens a chooser so the user picks the mail app; the recipients, subject and body travel
		// as standard ACTION_SEND extras.
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, toEmail);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, description);

		startActivity(Intent.createChooser(emailIntent, "Share email..."));
	}

	// alert
	public void alertShow() {

		// Shown from the map branch when neither coordinates nor a map picture exist; the OK
		// handler is empty because pressing a dialog button already dismisses it.
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage("There is no map available for this provider at the moment. If you're a representative of this provider, please contact us to add info to your listing.")
				.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Care Journey Guide");
		alert.show();
	}

	
	// bookmark zone
	
	
	
	private boolean getBookmarkObject(String _id) {
		
		// Returns true when no stored bookmark matches and false on the first match, so callers
		// negate it to ask whether this provider is bookmarked. A match needs type Medical
		// Providers, the current Config.HEADER_TITLE and the same ID, so the same ID saved under
		// another category does not count.
		BookmarkListObject dataBookmark = GetMyInnTable();
		
		Log.i("count database ", dataBookmark.get_itemList().size() + "");
		
		boolean pass_next = true;
		
		for (int i = 0; i < dataBookmark.get_itemList().size(); i++) {
			
			Log.i("TYPE ", dataBookmark.get_itemList().get(i).get_type() + "==" + "Medical Providers");
			Log.i("TITLECATE ", dataBookmark.get_itemList().get(i).get_titlecate() + "==" + Config.HEADER_TITLE);
			Log.i("ID ", dataBookmark.get_itemList().get(i).get_id() + "==" + _id);
			
			if (dataBookmark.get_itemList().get(i).get_type().equals("Medical Providers")
					&& dataBookmark.get_itemList().get(i).get_titlecate().equals(Config.HEADER_TITLE)
					&& dataBookmark.get_itemList().get(i).get_id().equals(_id)) {

				// break stops at the first match; duplicate records do not change the result.
				pass_next = false;
				break;
			}
		}
		
		return pass_next;
		
		
	}
	
	public void ShowAlertBookmark() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Same non-cancelable confirm pattern as ShowAlert; only the Bookmark button calls
		// Bookmark.
		alt_bld.setMessage("Would you like to bookmark?").setCancelable(false)
				.setPositiveButton("Bookmark", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'Yes' Button
						Bookmark();

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'NO' Button
						dialog.cancel();

					}
				});

		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Care Journey Guide");
		alert.show();
	}
	
	public void Bookmark() {

		// Builds the record from the bookmarkitem extra of the starting intent rather than from
		// the parsed Content, so the stored ID comes from the item that opened this screen;
		// without extras nothing is saved and the button stays unchanged.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			ItemProvider item = (ItemProvider) extras.getSerializable("bookmarkitem");

			BookmarkObjectClass temp = new BookmarkObjectClass();

			Log.i("tests", "Medical Providers" + " :: " + Config.HEADER_TITLE + item.get_List("ID"));
			temp.set_type("Medical Providers");
			temp.set_titlecate(Config.HEADER_TITLE);
			temp.set_id(item.get_List("ID"));
			temp.set_title(item.get_List("Title"));
			// Subtitle and detail come from Destination and Description of the intent item, while
			// the header shows Province from the feed.
			temp.set_subtitle(item.get_List("Destination"));
			temp.set_detail(item.get_List("Description"));
			temp.set_image(item.get_List("Image"));

			// Inserts only when no matching record exists, so pressing twice stores no duplicate;
			// the toast, image and flag change only on insert.
			if (getBookmarkObject(temp.get_id())) {
				// not found record in db
				InsertMyInnTable(temp);

				Toast.makeText(this, "bookmark success", Toast.LENGTH_LONG).show();

				btn_bookmark.setImageResource(R.drawable.btn_bookmark_hover);
				checkBookmark = true;
			}

		}

	}
	
	public void ShowAlertUnBookmark() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// Same confirm pattern as ShowAlertBookmark; only the UnBookmark button calls UnBookmark.
		alt_bld.setMessage("Would you like to unbookmark?").setCancelable(false)
				.setPositiveButton("UnBookmark", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'Yes' Button
						UnBookmark();

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Action for 'NO' Button
						dialog.cancel();

					}
				});

		AlertDialog alert = alt_bld.create();
		// Title for AlertDialog
		alert.setTitle("Care Journey Guide");
		alert.show();
	}

	public void UnBookmark() {

		// Builds a record with the same fields as Bookmark and hands it to DeleteMyInnTable, which
		// decides what it matches on. The toast, image and flag are updated without checking
		// whether anything was removed.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			ItemProvider item = (ItemProvider) extras.getSerializable("bookmarkitem");

			BookmarkObjectClass temp = new BookmarkObjectClass();

			Log.i("tests", "Medical Providers" + " :: " + Config.HEADER_TITLE + item.get_List("ID"));
			temp.set_type("Medical Providers");
			temp.set_titlecate(Config.HEADER_TITLE);
			temp.set_id(item.get_List("ID"));
			temp.set_title(item.get_List("Title"));
			temp.set_subtitle(item.get_List("Destination"));
			temp.set_detail(item.get_List("Description"));
			temp.set_image(item.get_List("Image"));

			DeleteMyInnTable(temp);

			Toast.makeText(this, "remove success", Toast.LENGTH_LONG).show();

			btn_bookmark.setImageResource(R.drawable.btn_bookmark);
			checkBookmark = false;

		}

	}

	
	
	
}
