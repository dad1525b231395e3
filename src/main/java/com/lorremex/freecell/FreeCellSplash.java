/*
 * Shows the splash layout full-screen in landscape while a background task fills the shared
 * GameResources cache with card and board bitmaps, then moves on to the main menu. The task hands
 * this activity's handler to GameResources, which sends message 1 when loading ends. The handler
 * then starts MainMenu and finishes the splash. Music starts on resume when the "music" preference
 * is true and stops on pause, both through posted runnables.
 */
package com.lorremex.freecell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class FreeCellSplash extends Activity {

	/**
	 * Set in onCreate before the load task starts, because the task, the handler and the music
	 * runnables all read it.
	 */
	Context context;

	GameResources gameResources = GameResources.getInstance();

	/**
	 * Created on the main thread, so message 1 sent by the background loader is handled there; any
	 * other message is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				
				Intent mainIntent = new Intent(context, MainMenu.class);
	            

				startActivity(mainIntent);

                finish();
			}
			
		}
	};


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Title removal must be requested before setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		
        
		context = this;
		
		// Nothing waits for the task; the move to the menu happens only when message 1 arrives.
		new LoadCardsTask().execute();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences settings = this.getSharedPreferences("music",
				MODE_WORLD_READABLE);

		boolean play = settings.getBoolean("music", false);
		if (play) {
			Runnable updater = new Runnable() {
				public void run() {
					try {
						Music.play(context, R.raw.backgroundmusic);
					} catch (Exception e) {
						Log.w(getClass().getName(),
								"###########################EXCEPTION" + e);

						e.printStackTrace();
					}
				}
			};
			handler.post(updater);
		}
	}

	protected void onPause() {
		super.onPause();
		Runnable updater = new Runnable() {
			public void run() {
				try {
					Music.stop(context);
				} catch (Exception e) {
					Log.w(getClass().getName(),
							"###########################EXCEPTION" + e);

					e.printStackTrace();
				}
			}
		};
		handler.post(updater);

	}

	private class LoadCardsTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			// The handler gets message 1 once the cards are ready
			gameResources.setContext(context);
			gameResources.setHandler(handler);
			gameResources.populateCardBitmaps();

			return null;
		}

		protected void onPostExecute(Bitmap result) {
		}
	}

}
