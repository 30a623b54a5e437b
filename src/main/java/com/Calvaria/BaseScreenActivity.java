/*
 * Keeps one Handler for UI work in screen activities: each helper posts its work to the front of
 * that handler's queue, so it runs on the handler's thread ahead of any messages already waiting.
 * The progress dialog and the toast are shared fields, so each Hide call acts only on the one most
 * recently shown.
 */
package com.Calvaria;

import Core.Config;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

public class BaseScreenActivity extends DatabaseActivity
{
	private Handler mHandler = null;
	private ProgressDialog progressDialog= null;
	private Toast mToast = null;

	/**
	 * A Handler made with no arguments binds to the Looper of the thread running this constructor,
	 * which for an activity is normally the main thread.
	 */
	public BaseScreenActivity()
	{
		mHandler = new Handler();
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	protected Handler GetBaseHandler()
	{
	    // Get the handler from the UI thread
	    return mHandler;
	}
	
	protected void ShowDialogStatus( final String status )
	{
		GetBaseHandler().postAtFrontOfQueue(new Runnable(){

			@Override
			public void run()
			{
				try{
					progressDialog = ProgressDialog.show(BaseScreenActivity.this, "", status);
					// Back hides the dialog through the same queue, and returning false leaves the
					// key to its default handling as well.
					progressDialog.setOnKeyListener( new DialogInterface.OnKeyListener()	{
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
						{
							if ( keyCode == KeyEvent.KEYCODE_BACK  )
							{
								HideDialogStatus();
							}
							return false;
						}
					});
				}catch(Exception e){}
			}
		});
	}
	
	protected void HideDialogStatus()
	{
		GetBaseHandler().postAtFrontOfQueue(new Runnable(){

			@Override
			public void run()
			{
				try{
					// If no dialog was ever shown the field is null, and the exception is
					// swallowed.
					progressDialog.dismiss();
				}catch(Exception e){}
			}
		});
	}
	
	protected void ShowNetworkError()
	{
		ShowStatus(Config.ERROR_NETWORK, this);
	}
	
	protected void ShowStatus( final String loadingText, final Context currentContext )
	{
		GetBaseHandler().postAtFrontOfQueue(new Runnable(){

			@Override
			public void run()
			{
				// Each call replaces the field, so an earlier toast can no longer be cancelled by
				// HideStatus.
				mToast = Toast.makeText(currentContext, loadingText, Toast.LENGTH_SHORT);
				mToast.show();
			}
		});
	}
	
	protected void HideStatus()
	{
		GetBaseHandler().postAtFrontOfQueue(new Runnable(){

			@Override
			public void run()
			{
				try{
				mToast.cancel();
				}catch(Exception e){}
			}
		});
	}

}
