/*
 * Exercises the treatment screens under Robolectric, in the order a user meets them. Each test
 * taps the main menu's first row, picks a category, and lets the screen's loading thread fetch its
 * feed from the local FeedServer through the proxy. It then checks the rows, the paging, the error
 * toasts and the detail page's HTML. Config is shared static state that each screen writes before
 * it starts the next one, so the tests read Config.HEADER_TITLE or Config.URL_FEED right after the
 * click that set them.
 */
package com.GartaRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Core.Config;

import ObjectClass.ItemProvider;
import ObjectClass.ItemTreatment;

import SAXHandler.DetailTreatmentSAXHandler;
import SAXHandler.ListDetailProviderSAXHandler;
import SAXHandler.TreatmentSAXHandler;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.DaltaRix.ImageCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreatmentScreensTest {

	/**
	 * Runs before every test so the proxy properties always point the app's feed URLs at the local
	 * server; startFeeds builds that server only once and reuses it.
	 */
	@Before
	public void feeds() throws Exception {
		Screens.startFeeds();
	}

	private TreatmentScreen categories() throws Exception {
		return Screens.menu(0, TreatmentScreen.class);
	}

	/**
	 * The position picks the category row to tap: the tests below get the cosmetic surgery list
	 * from 0, Dermatology from 1 and Lasik from 3.
	 */
	private ListTreatmentScreen list(int category) throws Exception {
		TreatmentScreen categories = categories();
		categories.TreatmentListview.performItemClick(null, category, 0);
		return Screens.load(categories, ListTreatmentScreen.class);
	}

	@Test
	public void categoriesBuildTheTreatmentFeed() throws Exception {
		TreatmentScreen screen = categories();
		ListView rows = screen.TreatmentListview;
		assertEquals(9, rows.getAdapter().getCount());
		assertEquals("Dental", Screens.text(Screens.row(rows, 2), R.id.head));

		// Tapping the last of the nine rows must set the header and a first-page URL (itemSkip=0,
		// itemTake=10); the expected URL carries sectionId=8 for position 8.
		rows.performItemClick(null, 8, 0);
		assertEquals("General Treatments", Config.HEADER_TITLE);
		assertEquals("http://www.carefeeds.example/iPhoneAppTreatment.aspx?itemSkip=0&itemTake=10&sectionId=8", Config.URL_FEED);
		assertEquals(ListTreatmentScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void listShowsRowsPagesOnAndOpensTheDetail() throws Exception {
		ListTreatmentScreen screen = list(0);
		ListView rows = screen.TreatmentListview;
		assertEquals(10, rows.getAdapter().getCount());
		// Twelve records match this category, so with a page size of 10 the server reports allPage
		// = (12 + 10 - 1) / 10 = 2.
		assertEquals(2, Config.ALL_PAGE);
		assertEquals("Cosmetic surgery 1", Screens.text(Screens.row(rows, 0), R.id.head));
		assertEquals("Short description of cosmetic surgery 1.", Screens.text(Screens.row(rows, 0), R.id.subhead));
		String image = "http://www.carefeeds.example/t.png";
		// The image is fetched on another thread into the shared cache, so this polls up to 100
		// times at 50 ms (about 5 s) before comparing drawables.
		for (int i = 0; i < 100 && !ImageCacheManager.MAIN_IMAGE_CACHE.containsKey(image); i++) {
			Thread.sleep(50);
		}
		assertSame(ImageCacheManager.MAIN_IMAGE_CACHE.get(image), ((ImageView) Screens.row(rows, 0).findViewById(R.id.picon)).getDrawable());

		// A first visible row of 0 with 10 of 10 rows shown means the list's end is reached, which
		// starts loading the next page on a new myThread.
		shadowOf(rows).getOnScrollListener().onScroll(rows, 0, 10, 10);
		Thread nextPage = screen.myThread;
		nextPage.join(20000);
		assertEquals(10, rows.getAdapter().getCount()); // the loading thread leaves the adapter's rows to the UI thread
		// Idling the main looper runs the update the thread posted, which appends the last 2
		// records (skip 10, take 10 of 12).
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, rows.getAdapter().getCount());
		assertEquals("Cosmetic surgery 11", Screens.text(Screens.row(rows, 10), R.id.head));
		// All 12 rows are shown and page 2 of 2 is loaded, so reaching the end again must start no
		// new load and myThread stays the same thread.
		shadowOf(rows).getOnScrollListener().onScroll(rows, 2, 10, 12);
		assertSame(nextPage, screen.myThread);

		// Position 11 is the twelfth record; its ID 112 must appear both in the intent extra and
		// in the detail URL.
		rows.performItemClick(null, 11, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailTreatmentScreen.class.getName(), detail.getComponent().getClassName());
		assertEquals("112", ((ItemTreatment) detail.getSerializableExtra("bookmarkitem")).get_List("ID"));
		assertEquals("http://www.carefeeds.example/iPhoneAppTreatmentdetail.aspx?treatmentid=112", Config.URL_FEED);
	}

	@Test
	public void lasikListsItsOneTreatmentFromTheDetailFeed() throws Exception {
		ListView rows = list(3).TreatmentListview;
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Lasik", Screens.text(Screens.row(rows, 0), R.id.head));
		assertEquals("What lasik is and who it helps.", Screens.text(Screens.row(rows, 0), R.id.subhead));
	}

	@Test
	public void aFeedThatDoesNotAnswerOrIsNoXmlShowsTheNetworkError() throws Exception {
		// ID 999 matches no record, so the server answers with an empty body, which the list
		// screen must report as a network error.
		Config.URL_FEED = Config.GetFeedDetailTreatment("999");
		ListTreatmentScreen screen = Robolectric.buildActivity(ListTreatmentScreen.class).setup().get();
		Screens.settle(screen.myThread);
		assertEquals(Config.ERROR_NETWORK, ShadowToast.getTextOfLatestToast());

		// The image path answers bytes that are not XML, so the detail screen and a fresh list
		// screen each fail and toast; with the earlier failure that makes 3 toasts.
		Config.URL_FEED = "http://www.carefeeds.example/t.png";
		DetailTreatmentScreen detail = Robolectric.buildActivity(DetailTreatmentScreen.class).setup().get();
		Screens.settle(detail.myThread);
		Screens.settle(Robolectric.buildActivity(ListTreatmentScreen.class).setup().get().myThread);
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals(Config.ERROR_NETWORK, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void indentedFeedsWithEntitiesAreReadWhole() throws Exception {
		// SAX may hand text over in several pieces around entities such as &amp; and around
		// indentation, so each handler must join the pieces into the whole value.
		String link = "<Image>http://www.carefeeds.example/t.png?w=74&amp;h=55</Image>\n";
		String whole = "http://www.carefeeds.example/t.png?w=74&h=55";
		ItemTreatment row = Screens.parse(new TreatmentSAXHandler(), "<Treatments allPage=\"1\">\n <Treatment ID=\"7\">\n  <Title>Eyes &amp; ears</Title>\n  "
				+ link + " </Treatment>\n</Treatments>").getListObject().get_itemList().get(0);
		assertEquals("Eyes & ears", row.get_List("Title"));
		assertEquals(whole, row.get_List("Image"));

		ItemTreatment detail = Screens.parse(new DetailTreatmentSAXHandler(), "<Treatment ID=\"7\">\n " + link
				+ " <ImageReferLink>http://a.example/?a=1&amp;b=2</ImageReferLink>\n <FeatureProvider>301,320</FeatureProvider>\n</Treatment>").getObject();
		assertEquals(whole, detail.get_List("Image"));
		assertEquals("http://a.example/?a=1&b=2", detail.get_List("ImageReferLink"));
		assertEquals("301,320", detail.get_List("FeatureProvider"));

		ItemProvider featured = Screens.parse(new ListDetailProviderSAXHandler(), "<MedProvider ID=\"301\">\n " + link + " <Province>Bangkok</Province>\n</MedProvider>").getObject();
		assertEquals(whole, featured.get_List("Image"));
		assertEquals("Bangkok", featured.get_List("Province"));
	}

	@Test
	public void detailFillsTheTemplateWithFeaturedProviders() throws Exception {
		ListTreatmentScreen list = list(1);
		list.TreatmentListview.performItemClick(null, 0, 0);
		// The first treatment in the Dermatology list has featured providers, so its page shows
		// the provider names.
		DetailTreatmentScreen screen = Screens.load(list, DetailTreatmentScreen.class);
		assertEquals("Dermatology", Screens.text(screen.getWindow().getDecorView(), R.id.titleText));
		String html = shadowOf(screen.wv).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("src=\"http://www.carefeeds.example/t.png\""));
		assertTrue(html.contains("What dermatology is and who it helps."));
		assertTrue(html.contains("5 to 7 days") && html.contains("Lasting results") && html.contains("USD 1,000 - 3,000"));
		assertTrue(html.contains("City Hospital") && html.contains("Smile Dental Clinic") && html.contains("Chiang Mai"));
		// Building the screen again from the same intent must produce identical HTML.
		DetailTreatmentScreen recreated = Robolectric.buildActivity(DetailTreatmentScreen.class, screen.getIntent()).setup().get();
		Screens.settle(recreated.myThread);
		assertEquals(html, shadowOf(recreated.wv).getLastLoadDataWithBaseURL().data);

		// The WebViewClient intercepts the provider link and opens the provider screen; the
		// expected URL carries medId=320 for id=1.
		shadowOf(screen.wv).getWebViewClient().shouldOverrideUrlLoading(screen.wv, "http://treatment/?id=1");
		assertEquals(DetailProviderScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Specialist Clinics", Config.HEADER_TITLE);
		assertEquals("http://www.carefeeds.example/iPhoneAppMedProviderDetail.aspx?medId=320", Config.URL_FEED);

		// The size buttons call JavaScript functions that the page's template defines, as the last
		// assertion checks.
		screen.btn_bigger_submit.performClick();
		assertEquals("javascript:increaseFontSize();", shadowOf(screen.wv).getLastLoadedUrl());
		screen.btn_smaller_submit.performClick();
		assertEquals("javascript:decreaseFontSize();", shadowOf(screen.wv).getLastLoadedUrl());
		assertTrue(html.contains("function increaseFontSize()") && html.contains("function decreaseFontSize()"));
	}
}
