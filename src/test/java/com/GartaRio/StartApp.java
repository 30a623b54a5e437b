package com.GartaRio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: Robolectric launches SplashScreen with the feed stand-in behind the
 * proxy, waits out the splash and prints the screens it reaches. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Screens.startFeeds();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("started " + splash.getClass().getSimpleName() + ", feeds behind proxy port " + System.getProperty("http.proxyPort"));
		// Two real-time waits of 4 s, each followed by running the main thread's queue, give the
		// splash time to start MainScreen; open below fails if it has not.
		for (int i = 0; i < 2; i++) {
			Thread.sleep(4000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		MainScreen main = Screens.open(splash, MainScreen.class);
		System.out.println("reached " + main.getClass().getSimpleName() + " with " + main.mainListview.getAdapter().getCount() + " rows");
		main.toMenuIndex(0);
		TreatmentScreen treatments = Screens.load(main, TreatmentScreen.class);
		// Taps the first category row.
		treatments.TreatmentListview.performItemClick(null, 0, 0);
		ListTreatmentScreen list = Screens.load(treatments, ListTreatmentScreen.class);
		System.out.println("opened " + list.getClass().getSimpleName() + " with " + list.TreatmentListview.getAdapter().getCount() + " treatments from the feed");
	}
}
