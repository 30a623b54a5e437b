/*
 * Shows one picture under the shared header and navigation bar. It reads the "linkurl" extra and
 * downloads the bitmap on a worker thread through HttpUtilities. It then posts the result to the
 * base handler so the ImageView is set on the UI thread.
 */
package com.GartaRio;

import Core.Config;

import Utilities.HttpUtilities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calvaria.ScreenController;

public class MapScreenPic extends ScreenController {
	ImageView detailImage = null;
	Thread myThread = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapscreenpic);
		setupNavigationController();
		onClickBarButton("Home");
		TextView headerText = (TextView) findViewById(R.id.headerText);			
		headerText.setText(Config.HEADER_TITLE);
		Bundle extras = getIntent().getExtras();		
		// getExtras() must not be null here, so the launching intent has to carry "linkurl".
		final String urlpic = (String)extras.getSerializable("linkurl");
		detailImage = (ImageView) findViewById(R.id.ImageScreen);
		// The download runs off the UI thread; the picture is set back on it.
		myThread = new Thread(new Runnable() {
			public void run() {
				final Bitmap picture = HttpUtilities.DownloadImage(urlpic);
				GetBaseHandler().post(new Runnable() {
					public void run() {
						detailImage.setImageBitmap(picture);
					}
				});
			}
		});
		myThread.start();
	}	
}
