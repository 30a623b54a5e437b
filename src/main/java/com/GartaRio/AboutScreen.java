/*
 * Sets up the about screen with the navigation bar (Home marked), the header text from
 * Config.HEADER_TITLE, and a WebView showing the bundled raw about page.
 */
package com.GartaRio;

import Core.Config;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.Calvaria.ScreenController;

import java.util.Scanner;

/**
 * Shows the bundled about page under the shared header title.
 */
public class AboutScreen extends ScreenController {
	WebView wv = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutscreen);
		setupNavigationController();
		onClickBarButton("Home");
		TextView headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(Config.HEADER_TITLE);
		wv = (WebView) findViewById(R.id.webView);
		wv.setBackgroundColor(0xFF763F20);
		// The \A delimiter matches only at the start of input, so next() returns the whole
		// resource as one string.
		String html = new Scanner(getResources().openRawResource(R.raw.about), "UTF-8").useDelimiter("\\A").next();
		wv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
	}
}
