/*
 * Runs the launch sequence: it fades an image, shows the logo, then opens MainScreen and closes
 * itself. A single Timer drives the steps, and each timer task posts its view work to the UI
 * thread through mHandler. At 3000 ms loadPage shows the logo and schedules a second task, which
 * fires about 3000 ms later. That task starts MainScreen and cancels the Timer, which stops both
 * tasks before the first one repeats at 9000 ms.
 */
package com.GartaRio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {
	private ImageView imgView;
	private Handler mHandler = null;
	Timer timer=null;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mHandler = new Handler();
        imgView = (ImageView)findViewById(R.id.ImageView);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);  
        // A repeat count of 1 plays the animation twice.
        myFadeInAnimation.setRepeatCount(1);
        imgView.startAnimation(myFadeInAnimation);              
        timer = new Timer();                 
        // A fixed-rate timer with a 6 second period calls loadPage every 6 seconds until the timer
        // is cancelled in loadPage2, or in onDestroy when the splash goes away first.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
            	loadPage();                
            }
        }, 3000, 6000);
    }
	public void loadPage() {    	
    	// Timer tasks run on the timer's own thread, so view changes are posted to the UI thread.
    	mHandler.post(new Runnable() {
            public void run() {
            	try{
            	imgView.clearAnimation();
            	imgView.setImageResource(R.drawable.logo);            	
            	// The second task reuses the same Timer, so one cancel stops both. If the Timer
            	// was already cancelled, scheduling throws IllegalStateException, and the catch
            	// absorbs it.
            	timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                    	loadPage2();                
                    }
                }, 3000, 6000);
            	} catch(Exception e) {}
            	}
            });
    }
	public void loadPage2() {
		Intent myIntent = new Intent(SplashScreen.this, MainScreen.class);
		startActivity(myIntent);
		// Cancelling here stops the first task from calling loadPage again at its next 6000 ms
		// tick.
		timer.cancel();
		finish();
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This also stops the tasks when the splash is closed before MainScreen opens.
		// Timer.cancel may be called again after loadPage2 without effect.
		timer.cancel();
	}
	
}
