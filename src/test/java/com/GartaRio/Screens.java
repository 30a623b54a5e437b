package com.GartaRio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import carefeeds.FeedServer;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/** Drives the screens as a user does, against the feed stand-in reached through the JVM's proxy. */
public final class Screens {
	/**
	 * Built once and shared by every test in the JVM; later calls reuse the same server.
	 */
	private static FeedServer feeds;

	/**
	 * Synchronized so callers at the same time build only one server. The proxy properties are
	 * written on every call and send the app's plain http URLs to the local port.
	 */
	public static synchronized void startFeeds() throws Exception {
		if (feeds == null) {
			// Port 0 lets the system pick a free port, which port() reads back.
			feeds = new FeedServer(new File("stubs/feed/carefeeds"), 0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(feeds.port()));
	}

	/** Lets a screen's loading thread finish, then runs what it handed to the main thread. */
	static void settle(Thread loading) throws InterruptedException {
		// Waits at most 20 s; after a timeout it goes on, and the checks see whatever had loaded
		// by then.
		loading.join(20000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen that the last one started, with the intent it started it with. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Takes the intent off Robolectric's queue, so each started screen can be opened only
		// once; with none started this fails on null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the last one started and lets it load. */
	static <T extends Activity> T load(Activity from, Class<T> screen) throws Exception {
		T opened = open(from, screen);
		// getDeclaredField looks only at the screen class itself, so myThread must be declared
		// there, not inherited.
		Field loading = screen.getDeclaredField("myThread");
		loading.setAccessible(true);
		settle((Thread) loading.get(opened));
		return opened;
	}

	/** Taps a main menu row and lets the screen it opens load. */
	static <T extends Activity> T menu(int row, Class<T> screen) throws Exception {
		MainScreen main = Robolectric.buildActivity(MainScreen.class).setup().get();
		main.toMenuIndex(row);
		return load(main, screen);
	}

	/** Answers the dialog on screen with its positive button. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The row that the list's adapter builds for a position. */
	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row rather than refill an old one.
		return list.getAdapter().getView(position, null, list);
	}

	/** Parses a feed document with a screen's handler, the way the screens' getFeed does. */
	static <T extends DefaultHandler> T parse(T handler, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace-aware so that handlers get element names in localName.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		return handler;
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}
}
