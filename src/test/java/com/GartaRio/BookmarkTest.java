/*
 * Checks bookmarking by reaching the treatment, provider and destination detail screens the way a
 * user would, toggling the bookmark button and opening the screen again to see the saved state. It
 * also tests the bookmark database update and the bookmark screen, which lists all three kinds in
 * tabs and reopens them. Global Config fields carry the chosen item between screens, so several
 * assertions read them straight after a tap.
 */
package com.GartaRio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Core.Config;

import ObjectClass.BookmarkListObject;
import ObjectClass.BookmarkObjectClass;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.GaldeNo.GartaRioSQLLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

	/**
	 * Opens a new detail screen on each call, so every check reads the bookmark state again
	 * instead of keeping it in one instance.
	 */
	interface Detail {
		Activity open() throws Exception;
	}

	@Before
	public void feeds() throws Exception {
		Screens.startFeeds();
	}

	/** Main menu row, then its category and list rows, as a user reaches a detail screen. */
	private static Activity reach(int menu, Class<? extends Activity> categories, int category, Class<? extends Activity> list, int row, Class<? extends Activity> detail) throws Exception {
		Activity screen = Screens.menu(menu, categories);
		// Destinations have no category step: their menu row leads straight to the list, so list
		// is null for them.
		if (list != null) {
			((ListView) screen.findViewById(R.id.cat_listview)).performItemClick(null, category, 0);
			screen = Screens.load(screen, list);
		}
		((ListView) screen.findViewById(list == ListProviderScreen.class ? R.id.provider_listview : list == null ? R.id.destination_listview : R.id.treatment_listview)).performItemClick(null, row, 0);
		return Screens.load(screen, detail);
	}

	private static final Detail TREATMENT = () -> reach(0, TreatmentScreen.class, 1, ListTreatmentScreen.class, 0, DetailTreatmentScreen.class);
	private static final Detail PROVIDER = () -> reach(1, ProviderScreen.class, 0, ListProviderScreen.class, 0, DetailProviderScreen.class);
	/**
	 * Destinations skip the category step, so 5 is the row in the six-entry destination list.
	 */
	private static final Detail DESTINATION = () -> reach(2, ListDestinationScreen.class, 0, null, 5, DetailDestinationScreen.class);

	private static int button(Activity screen) {
		// The drawable shows the state: btn_bookmark means not saved and btn_bookmark_hover means
		// saved.
		return Screens.resId(((ImageView) screen.findViewById(R.id.btn_bookmarkkk)).getDrawable());
	}

	/** Taps the bookmark button and answers its dialog. */
	private static void toggle(Activity screen) {
		screen.findViewById(R.id.btn_bookmarkkk).performClick();
		Screens.confirm();
	}

	private static void bookmarkAndUnbookmark(Detail detail) throws Exception {
		Activity screen = detail.open();
		// A fresh store starts every detail screen unsaved.
		assertEquals(R.drawable.btn_bookmark, button(screen));
		toggle(screen);
		assertEquals("bookmark success", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_bookmark_hover, button(screen));

		// Opening the screen again proves the bookmark was stored, not just drawn.
		Activity again = detail.open();
		assertEquals(R.drawable.btn_bookmark_hover, button(again));
		toggle(again);
		assertEquals("remove success", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_bookmark, button(again));
		// A third opening confirms that the removal was stored too.
		assertEquals(R.drawable.btn_bookmark, button(detail.open()));
	}

	@Test
	public void treatmentIsBookmarkedAndRemoved() throws Exception {
		bookmarkAndUnbookmark(TREATMENT);
	}

	@Test
	public void providerIsBookmarkedAndRemoved() throws Exception {
		bookmarkAndUnbookmark(PROVIDER);
	}

	@Test
	public void destinationIsBookmarkedAndRemoved() throws Exception {
		bookmarkAndUnbookmark(DESTINATION);
	}

	@Test
	public void treatmentKeepsItsCategoryAfterAFeaturedProviderIsOpened() throws Exception {
		DetailTreatmentScreen screen = (DetailTreatmentScreen) TREATMENT.open();
		// Following an in-page link before saving must not change the item the bookmark is filed
		// under.
		shadowOf(screen.wv).getWebViewClient().shouldOverrideUrlLoading(screen.wv, "http://treatment/?id=1");
		toggle(screen);
		// The treatment screen opens already saved, so the bookmark kept its treatment category.
		assertEquals(R.drawable.btn_bookmark_hover, button(TREATMENT.open()));
	}

	@Test
	public void updatingABookmarkLeavesTheOthers() {
		GartaRioSQLLiteHelper db = new GartaRioSQLLiteHelper(RuntimeEnvironment.getApplication());
		for (String id : new String[] {"1", "2"}) {
			BookmarkObjectClass row = new BookmarkObjectClass();
			row.set_type("Destinations");
			row.set_titlecate("Destinations");
			row.set_id(id);
			row.set_title("Place " + id);
			db.InsertMyInn(row);
		}
		BookmarkObjectClass renamed = new BookmarkObjectClass();
		renamed.set_type("Destinations");
		renamed.set_titlecate("Destinations");
		renamed.set_id("2");
		renamed.set_title("Renamed");
		// The update is matched by id, so only row 2 takes the new title.
		db.UpdateMyInnTable(renamed);

		BookmarkListObject rows = new BookmarkListObject();
		rows.SetValueByMyInnCursor(db.GetMyInnTable());
		// Updating added no row, and the rows keep their insertion order.
		assertEquals(2, rows.get_itemList().size());
		assertEquals("Place 1", ((BookmarkObjectClass) rows.get_itemList().get(0)).get_title());
		assertEquals("Renamed", ((BookmarkObjectClass) rows.get_itemList().get(1)).get_title());
	}

	@Test
	public void bookmarkScreenListsTheThreeKindsAndReopensThem() throws Exception {
		toggle(TREATMENT.open());
		toggle(PROVIDER.open());
		toggle(DESTINATION.open());
		BookmarkScreen screen = Robolectric.buildActivity(BookmarkScreen.class).setup().get();
		// The lists fill on myThread, so the test waits for it before reading rows.
		Screens.settle(screen.myThread);
		assertEquals("Dermatology", Screens.text(Screens.row(screen.TreatmentListview, 0), R.id.head));
		assertEquals("City Hospital", Screens.text(Screens.row(screen.ProviderListview, 0), R.id.head));
		assertEquals("Hua Hin", Screens.text(Screens.row(screen.DestinationListview, 0), R.id.head));

		screen.btn_MP.performClick();
		assertEquals(View.VISIBLE, screen.ProviderListview.getVisibility());
		// Each tab shows its own list and hides the others, and the tab images are swapped to
		// match.
		assertEquals(View.GONE, screen.TreatmentListview.getVisibility());
		assertEquals(R.drawable.menu_bookmark_mp_active, Screens.resId(screen.btn_MP.getDrawable()));
		assertEquals(R.drawable.menu_bookmark_mt, Screens.resId(screen.btn_MT.getDrawable()));

		screen.ProviderListview.performItemClick(null, 0, 0);
		assertEquals("Hospitals", Config.HEADER_TITLE);
		assertEquals("301", Config.DETAIL_ID);
		// Tapping a saved provider rebuilds the detail feed URL from the stored id, the same way
		// the provider list does.
		assertEquals("http://www.carefeeds.example/iPhoneAppMedProviderDetail.aspx?medId=301", Config.URL_FEED);
		Screens.load(screen, DetailProviderScreen.class);

		screen.DestinationListview.performItemClick(null, 0, 0);
		assertEquals("Destinations", Config.HEADER_TITLE);
		assertEquals("http://www.carefeeds.example/iPhoneAppDestination.aspx?articleid=2579", Config.URL_FEED);
		// The reopened destination detail shows as saved.
		assertEquals(R.drawable.btn_bookmark_hover, button(Screens.load(screen, DetailDestinationScreen.class)));
	}

	@Test
	public void noBookmarksShowsTheError() throws Exception {
		BookmarkScreen screen = Robolectric.buildActivity(BookmarkScreen.class).setup().get();
		Screens.settle(screen.myThread);
		// An empty bookmark store shows the same toast as a network failure.
		assertEquals(Config.ERROR_NETWORK, ShadowToast.getTextOfLatestToast());
	}
}
