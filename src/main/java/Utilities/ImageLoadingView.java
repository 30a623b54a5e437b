/*
 * Image view that shows a placeholder and swaps in a picture fetched from a URL on a thread the
 * constructor starts. The drawable is handed back through a Handler made on the constructing
 * thread, because Android views may only be changed on their UI thread.
 */
package Utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.GartaRio.R;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadingView extends ImageView implements Runnable {

	InputStream is = null;
	Handler handler = new Handler();
	private String url;
	Thread thread;
	private Bitmap bm;

	public ImageLoadingView(Context context,String src) {
		super(context);
		url=src;
		Drawable d= getResources().getDrawable(R.drawable.nophoto_m);
		setImageDrawable(d);
		thread=new Thread(this);
		thread.start();
	}

	public void run() {
		try {

			is = (InputStream) new URL(url).getContent();
			// Each change in available() resets the count, so at least 40 polls of 50 ms, about
			// two seconds, pass before decoding.
			int maxRound=40;
			int roundCount=0;
			int nowAvailable=0;
			// wait until the available byte count stops changing for maxRound polls
			while (roundCount < maxRound){
				if(nowAvailable!=is.available()){
					roundCount=0;
					nowAvailable=is.available();
				}

				Thread.sleep(50);
				roundCount++;
			}
			final Drawable d = Drawable.createFromStream(is, "src name"); 
			is.close();
			Runnable rd = new Runnable() {
				public void run() {
					setImageDrawable(d);

				};
			};

			handler.post(rd);

		} catch (Exception e) {
			Log.println(Log.ERROR, "pic", "error Load pic="+e.getMessage());
		}

	}
}
