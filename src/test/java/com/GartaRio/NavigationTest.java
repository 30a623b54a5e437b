/*
 * Tests moving between screens. The splash screen animates and then opens the main menu, and one
 * closed at once must not open it as well. Each of the four menu rows opens its screen and sets
 * Config.INDEX_MENU and Config.HEADER_TITLE. The about page loads its content, and the bottom bar
 * leads home, to a contact link and to bookmarks.
 */
package com.GartaRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Core.Config;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void splashFadesShowsTheLogoThenOpensTheMenu() throws Exception {
		ActivityController<SplashScreen> launch = Robolectric.buildActivity(SplashScreen.class).create();
		SplashScreen splash = launch.get();
		ImageView image = (ImageView) splash.findViewById(R.id.ImageView);
		// The fade animation runs twice, because one repeat follows the first run.
		assertEquals(1, image.getAnimation().getRepeatCount());
		launch.start().resume().visible();
		// A second splash destroyed at once stands for leaving with Back; it must not open the
		// menu later.
		Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy(); // left with Back at once

		// Waiting 3.5 seconds and then idling the looper lets the splash's timer swap in the logo.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.logo, Screens.resId(image.getDrawable()));

		// Another four seconds lets the splash open the main menu and finish.
		Thread.sleep(4000);
		shadowOf(Looper.getMainLooper()).idle();
		Screens.open(splash, MainScreen.class);
		assertTrue(splash.isFinishing());
		// Nothing else was started after the menu.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void menuRowsOpenTheirScreens() {
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		ListView rows = (ListView) main.findViewById(R.id.main_listview);
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals(R.drawable.text_destination, Screens.resId(((ImageView) Screens.row(rows, 2).findViewById(R.id.picicon)).getDrawable()));

		Class<?>[] screens = {TreatmentScreen.class, ProviderScreen.class, ListDestinationScreen.class, AboutScreen.class};
		String[] titles = {"Medical Treatments", "Medical Providers", "Destinations", "About"};
		for (int i = 0; i < 4; i++) {
			rows.performItemClick(null, i, 0);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			// Each row stores its own index and title in Config before the next screen reads them.
			assertEquals(i, Config.INDEX_MENU);
			assertEquals(titles[i], Config.HEADER_TITLE);
		}
	}

	@Test
	public void aboutShowsItsPage() {
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		// Selecting index 3 sets the About title that the about screen then shows in its header.
		main.toMenuIndex(3);
		AboutScreen about = Screens.open(main, AboutScreen.class);
		assertEquals("About", Screens.text(about.getWindow().getDecorView(), R.id.headerText));
		String html = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("medical travellers"));
	}

	@Test
	public void navBarGoesHomeToBookmarksAndToContact() throws Exception {
		// The screen reads its header title from Config when it is created, so the title is set
		// beforehand.
		Config.HEADER_TITLE = "Medical Treatments";
		TreatmentScreen screen = Robolectric.buildActivity(TreatmentScreen.class).setup().get();
		assertEquals(R.drawable.menu_home_active, Screens.resId(screen.findViewById(R.id.btn_home).getBackground()));

		screen.findViewById(R.id.btn_home).performClick();
		assertEquals(MainScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		screen.findViewById(R.id.btn_contact).performClick();
		Intent contact = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, contact.getAction());
		// The contact button opens a web address in a viewer rather than starting a screen of the
		// app.
		assertNotNull(contact.getData().getHost());

		screen.findViewById(R.id.btn_bookmark).performClick();
		assertEquals(R.drawable.menu_bookmark_active, Screens.resId(screen.findViewById(R.id.btn_bookmark).getBackground()));
		assertEquals(R.drawable.menu_home, Screens.resId(screen.findViewById(R.id.btn_home).getBackground()));
		Screens.load(screen, BookmarkScreen.class);
		// Moving to bookmarks closes the current screen rather than stacking on it.
		assertTrue(screen.isFinishing());
	}
}
