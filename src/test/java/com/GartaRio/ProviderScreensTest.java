/*
 * Tests the provider screens, which are menu row 1. The category list builds the feed URL in
 * Config.URL_FEED for the list screen, which pages on scrolling and opens the detail screen for a
 * row. The detail screen fills four WebViews, turns tel:, email and web links into intents, and
 * chooses between a map, a map picture or a no-map alert. The map screens are checked for their
 * pin and the picture download. Screens.load and Screens.confirm move on to the started screen and
 * answer dialogs, and the helpers below chain them from category to detail.
 */
package com.GartaRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Core.Config;

import ObjectClass.ItemProvider;

import SAXHandler.DetailProviderSAXHandler;
import SAXHandler.ProviderSAXHandler;
import SAXHandler.ProvidersAgenSAXHandler;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.Util.MyItemizedOverlay;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProviderScreensTest {

	@Before
	public void feeds() throws Exception {
		Screens.startFeeds();
	}

	private ProviderScreen categories() throws Exception {
		return Screens.menu(1, ProviderScreen.class);
	}

	/**
	 * Tapping a category stores its feed URL in Config first, and the list screen then loads that
	 * URL.
	 */
	private ListProviderScreen list(int category) throws Exception {
		ProviderScreen categories = categories();
		categories.ProviderListview.performItemClick(null, category, 0);
		return Screens.load(categories, ListProviderScreen.class);
	}

	/** Opens the provider at a row of a category's list. */
	private DetailProviderScreen detail(int category, int row) throws Exception {
		ListProviderScreen list = list(category);
		list.ProviderListview.performItemClick(null, row, 0);
		return Screens.load(list, DetailProviderScreen.class);
	}

	private static String html(WebView view) {
		// Returns the page last given to loadDataWithBaseURL, which is how the screens fill their
		// WebViews.
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void categoriesBuildTheProviderFeed() throws Exception {
		ProviderScreen screen = categories();
		assertEquals(5, screen.ProviderListview.getAdapter().getCount());
		assertEquals("Medical Tourism Agencies", Screens.text(Screens.row(screen.ProviderListview, 3), R.id.head));
		screen.ProviderListview.performItemClick(null, 1, 0);
		assertEquals("Specialist Clinics", Config.HEADER_TITLE);
		// Row 1 picks its section: the URL asks for the first page, skipping 0 and taking 10.
		assertEquals("http://www.carefeeds.example/iPhoneAppMedProvider.aspx?itemSkip=0&itemTake=10&sectionid=11", Config.URL_FEED);
		assertEquals(ListProviderScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listShowsRowsPagesOnAndOpensTheProvider() throws Exception {
		ListProviderScreen screen = list(0);
		ListView rows = screen.ProviderListview;
		assertEquals(10, rows.getAdapter().getCount());
		View first = Screens.row(rows, 0);
		assertEquals("City Hospital", Screens.text(first, R.id.head));
		assertEquals("Bangkok", Screens.text(first, R.id.headpro));
		assertEquals("City Hospital offers care for international patients.", Screens.text(first, R.id.subhead));

		// Reporting that the first 10 of 10 rows are visible means the end of the list was
		// reached, which starts loading the next page on myThread.
		shadowOf(rows).getOnScrollListener().onScroll(rows, 0, 10, 10);
		screen.myThread.join(20000);
		assertEquals(10, rows.getAdapter().getCount()); // the loading thread leaves the adapter's rows to the UI thread
		shadowOf(Looper.getMainLooper()).idle();
		// Idling the looper adds the two rows of the second page, giving 12.
		assertEquals(12, rows.getAdapter().getCount());

		rows.performItemClick(null, 11, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		// Row 11, the last of the second page, opens provider 312 and points URL_FEED at its
		// detail feed.
		assertEquals("312", ((ItemProvider) detail.getSerializableExtra("bookmarkitem")).get_List("ID"));
		assertEquals("http://www.carefeeds.example/iPhoneAppMedProviderDetail.aspx?medId=312", Config.URL_FEED);
	}

	@Test
	public void agenciesAreReadAsTravelProviders() throws Exception {
		ListProviderScreen screen = list(3);
		// Category 3 (agencies) is read from the travel provider feed, which has one entry.
		assertEquals(1, screen.ProviderListview.getAdapter().getCount());
		assertEquals("Health Travel Agency", Screens.text(Screens.row(screen.ProviderListview, 0), R.id.head));
		screen.ProviderListview.performItemClick(null, 0, 0);
		// Agencies open through their own travel detail feed instead of the medical provider one.
		assertEquals("http://www.carefeeds.example/iPhoneAppMedicalTourismDetail.aspx?travelId=350", Config.URL_FEED);
	}

	@Test
	public void aFeedThatIsNoXmlShowsTheNetworkError() throws Exception {
		// An image is not XML, so parsing fails and the screen shows the network error toast.
		Config.URL_FEED = "http://www.carefeeds.example/p.png";
		Screens.settle(Robolectric.buildActivity(ListProviderScreen.class).setup().get().myThread);
		assertEquals(Config.ERROR_NETWORK, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void indentedFeedsWithEntitiesAreReadWhole() throws Exception {
		String link = "<Image>http://www.carefeeds.example/p.png?w=74&amp;h=55</Image>\n";
		String whole = "http://www.carefeeds.example/p.png?w=74&h=55";
		// The same split-text case for the list, agency and detail handlers: the title entity and
		// the query string's &amp; must each come back as one whole value.
		ItemProvider row = Screens.parse(new ProviderSAXHandler(), "<MedProviders allPage=\"1\">\n <MedProvider ID=\"1\">\n  <Title>Eye &amp; Ear Clinic</Title>\n  "
				+ link + " </MedProvider>\n <MedProvider ID=\"2\">\n  <Title>Spa</Title>\n </MedProvider>\n</MedProviders>").getListObject().get_itemList().get(0);
		assertEquals("Eye & Ear Clinic", row.get_List("Title"));
		assertEquals(whole, row.get_List("Image"));

		ItemProvider agency = Screens.parse(new ProvidersAgenSAXHandler(), "<TravelProviders allPage=\"1\">\n <TravelProvider ID=\"3\">\n  <Title>Trips</Title>\n  "
				+ link + " </TravelProvider>\n</TravelProviders>").getListObject().get_itemList().get(0);
		assertEquals("Trips", agency.get_List("Title"));
		assertEquals(whole, agency.get_List("Image"));

		ItemProvider detail = Screens.parse(new DetailProviderSAXHandler(), "<MedProvider ID=\"1\">\n " + link
				+ " <WebSite>www.provider.test/?lang=en&amp;ref=app</WebSite>\n <Province>Bangkok</Province>\n</MedProvider>").getObject();
		assertEquals(whole, detail.get_List("Image"));
		assertEquals("www.provider.test/?lang=en&ref=app", detail.get_List("WebSite"));
		assertEquals("Bangkok", detail.get_List("Province"));
	}

	@Test
	public void hospitalDetailFillsItsFourPagesAndTabs() throws Exception {
		// Category 0, row 0 is a hospital, the kind that uses all four pages and tabs.
		DetailProviderScreen screen = detail(0, 0);
		View window = screen.getWindow().getDecorView();
		assertEquals("City Hospital", Screens.text(window, R.id.titleText));
		assertEquals("Bangkok", Screens.text(window, R.id.subtitleText));
		assertEquals(74, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.image_detail)).getDrawable()).getBitmap().getWidth());
		String overview = html(screen.wv);
		assertTrue(overview.contains("City Hospital is a private provider"));
		// Awards come after a bold heading, and each accreditation appears on its own line with a
		// leading dash.
		assertTrue(overview.contains("<b>Honors / Awards:</b><br />Best hospital award") && overview.contains("-JCI") && overview.contains("-ISO 9001"));
		assertTrue(html(screen.wv2).contains("MRI, CT scan") && html(screen.wv2).contains("Airport pickup"));
		assertTrue(html(screen.wv3).contains("Massage: USD 30"));
		// Several phone numbers are joined with " / ".
		assertTrue(html(screen.wv4).contains("+66 2 310 3000 / +66 2 310 3001") && html(screen.wv4).contains("info@provider.test"));

		screen.btn_treatments.performClick();
		assertEquals(View.VISIBLE, screen.wv3.getVisibility());
		// The other pages are made invisible, not removed, so the tab layout keeps its place.
		assertEquals(View.INVISIBLE, screen.wv.getVisibility());
		assertEquals(R.drawable.btn_treatments_hover, Screens.resId(screen.btn_treatments.getDrawable()));
		assertEquals(R.drawable.btn_overview, Screens.resId(screen.btn_overview.getDrawable()));
		// Hospitals keep the facilities tab.
		assertEquals(View.VISIBLE, screen.btn_facilities.getVisibility());
	}

	@Test
	public void detailButtonsAndContactLinksFireTheirIntents() throws Exception {
		DetailProviderScreen screen = detail(0, 0);
		screen.findViewById(R.id.btn_send).performClick();
		Screens.confirm();
		// The inquiry link is built from the provider's id, 301.
		assertEquals("http://www.inquiry-portal.example/Mobile/SendInquiryForm/67/?pid=301", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.btn_web).performClick();
		assertEquals("http://www.provider.test", shadowOf(screen).getNextStartedActivity().getDataString());

		shadowOf(screen.wv4).getWebViewClient().shouldOverrideUrlLoading(screen.wv4, "tel:+66 2 555 0100");
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+66 2 555 0100", dial.getDataString());
		// One tap gives one dial intent and nothing more.
		assertNull(shadowOf(screen).getNextStartedActivity());
		shadowOf(screen.wv4).getWebViewClient().shouldOverrideUrlLoading(screen.wv4, "tel:02 310 3000");
		assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
		// Bare links in the contact page resolve against the asset base URL, so the screen reads
		// the address after that prefix and opens a mail chooser for it.
		shadowOf(screen.wv4).getWebViewClient().shouldOverrideUrlLoading(screen.wv4, "file:///android_asset/info@provider.test");
		Intent mail = (Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@provider.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		shadowOf(screen.wv4).getWebViewClient().shouldOverrideUrlLoading(screen.wv4, "file:///android_asset/www.provider.test");
		assertEquals("http://www.provider.test", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void mapButtonOpensTheMapThePictureOrTheNoMapAlert() throws Exception {
		DetailProviderScreen hospital = detail(0, 0);
		hospital.findViewById(R.id.btn_map).performClick();
		Screens.confirm();
		Intent map = shadowOf(hospital).getNextStartedActivity();
		assertEquals(MapScreen.class.getName(), map.getComponent().getClassName());
		assertEquals("13.7465", map.getStringExtra("latitude"));
		// A provider with coordinates sends them to MapScreen as strings.
		assertEquals("100.5348", map.getStringExtra("longitude"));

		DetailProviderScreen clinic = detail(1, 0);
		clinic.findViewById(R.id.btn_map).performClick();
		Screens.confirm();
		// A provider with no coordinates but a map picture sends the picture URL as "linkurl".
		assertEquals("http://www.carefeeds.example/map320.png", shadowOf(clinic).getNextStartedActivity().getStringExtra("linkurl"));

		DetailProviderScreen spa = detail(2, 0);
		spa.findViewById(R.id.btn_map).performClick();
		Screens.confirm();
		// A provider with neither starts nothing and shows an alert instead.
		assertNull(shadowOf(spa).getNextStartedActivity());
		AlertDialog noMap = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(noMap).getMessage().toString().startsWith("There is no map available"));
	}

	@Test
	public void agencyAndOthersHideFacilitiesAndTreatments() throws Exception {
		DetailProviderScreen agency = detail(3, 0);
		assertEquals(View.GONE, agency.btn_facilities.getVisibility());
		// Agencies have neither a facilities nor a treatments page, so their overview also carries
		// the services and prices.
		assertEquals(View.GONE, agency.btn_treatments.getVisibility());
		assertTrue(html(agency.wv).contains("Plans medical trips") && html(agency.wv).contains("Trip planning: USD 50"));
		// Category 4 hides the treatments tab as well.
		assertEquals(View.GONE, detail(4, 0).btn_treatments.getVisibility());
	}

	@Test
	public void mapPinsTheGivenPointAtZoom15() {
		Intent intent = new Intent().putExtra("latitude", "13.7465").putExtra("longitude", "100.5348");
		MapScreen screen = Robolectric.buildActivity(MapScreen.class, intent).setup().get();
		MapView map = (MapView) screen.findViewById(R.id.mapview);
		assertEquals(1, map.getOverlays().size());
		GeoPoint pin = ((MyItemizedOverlay) map.getOverlays().get(0)).getItem(0).getPoint();
		// The expected value uses the same float parse and scaling by a million, so float rounding
		// matches the screen's own conversion.
		assertEquals((int) (Float.valueOf("13.7465") * 1E6), pin.getLatitudeE6());
		assertEquals((int) (Float.valueOf("100.5348") * 1E6), pin.getLongitudeE6());
		assertEquals(pin, map.getMapCenter());
		// The map is centred on the pin at zoom level 15.
		assertEquals(15, map.getZoomLevel());

		MapScreen noPin = Robolectric.buildActivity(MapScreen.class, new Intent().putExtra("latitude", "13.7465")).setup().get();
		// Without a longitude no pin is added.
		assertTrue(((MapView) noPin.findViewById(R.id.mapview)).getOverlays().isEmpty());
	}

	@Test
	public void mapPictureIsDownloadedAndShown() throws Exception {
		Intent intent = new Intent().putExtra("linkurl", "http://www.carefeeds.example/map320.png");
		MapScreenPic screen = Robolectric.buildActivity(MapScreenPic.class, intent).setup().get();
		// The picture downloads on myThread, so the test waits for it before checking the
		// 200-pixel bitmap.
		Screens.settle(screen.myThread);
		ImageView picture = (ImageView) screen.findViewById(R.id.ImageScreen);
		assertEquals(200, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		// a picture server that answers only when told: the screen must open before the picture arrives
		final ServerSocket slow = new ServerSocket(0);
		final CountDownLatch answer = new CountDownLatch(1);
		Thread server = new Thread(() -> {
			try (Socket client = slow.accept()) {
				// The request is read before answering so the client has finished sending it.
				client.getInputStream().read(new byte[4096]);
				// The wait is capped at five seconds, so the server still answers if the latch is
				// never released.
				answer.await(5, TimeUnit.SECONDS);
				byte[] png = Files.readAllBytes(Paths.get("stubs/feed/carefeeds/map320.png"));
				OutputStream out = client.getOutputStream();
				// HTTP/1.0 with a Content-Length marks the end of the body, and shutdownOutput
				// then closes the sending side.
				out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes());
				out.write(png);
				client.shutdownOutput();
				// Blocks until the screen closes its side, so the socket is not closed while the
				// picture is still being read.
				client.getInputStream().read();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		server.start();
		intent = new Intent().putExtra("linkurl", "http://127.0.0.1:" + slow.getLocalPort() + "/map.png");
		screen = Robolectric.buildActivity(MapScreenPic.class, intent).setup().get();
		picture = (ImageView) screen.findViewById(R.id.ImageScreen);
		// The placeholder shows while the server holds back its answer, so opening the screen does
		// not wait for the download.
		assertEquals(R.drawable.nophoto_m, Screens.resId(picture.getDrawable()));
		answer.countDown();
		// Releasing the latch lets the server answer, and settle waits for the screen's thread to
		// show the picture.
		Screens.settle(screen.myThread);
		assertEquals(200, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		server.join();
		slow.close();
	}
}
