/*
 * Shows the about screen full-screen in landscape, with one button that closes the activity when
 * released. On resume it reads the boolean "music" preference and, if it is set, posts a call to
 * Music.play on the main-thread handler; on pause it always posts Music.stop. Each posted call
 * catches and logs any exception it throws. The context field is set in onCreate and is what both
 * posted runnables pass to Music.
 */
package com.lorremex.freecell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class AboutUs extends Activity implements OnTouchListener {
	Button mainmenu;
	Context context;
	Handler handler = new Handler();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Landscape is set before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.about);
		context = this;
		mainmenu = (Button) findViewById(R.id.mainmenu);
		mainmenu.setOnTouchListener(this);
	}

	/**
	 * Only ACTION_UP on the main-menu button finishes the activity. Returning true for every
	 * event, ACTION_DOWN included, keeps this view receiving the gesture through to the release.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (view.getId() == mainmenu.getId())
				finish();
		}

		return true;
	}

	protected void onResume() {
		super.onResume();
		SharedPreferences mSoundPref = getSharedPreferences("music",
				Context.MODE_WORLD_READABLE);
		// The default is false, so music stays off when the preference was never written.
		boolean mPlay = mSoundPref.getBoolean("music", false);

		if (mPlay) {
			Runnable updater = new Runnable() {
				public void run() {
					try {
						Music.play(context, R.raw.backgroundmusic);
					} catch (Exception e) {
						// Inside the anonymous Runnable, this.getClass() gives the anonymous class
						// name as the log tag, not AboutUs.
						Log.w(this.getClass().getName(),
								"###########################EXCEPTION" + e);
						e.printStackTrace();
					}
				}
			};
			handler.post(updater);
		}
	}

	/** Called when the activity is going into the background */
	protected void onPause() {
		super.onPause();
		Runnable updater = new Runnable() {
			public void run() {
				try {
					Music.stop(context);
				} catch (Exception e) {
					Log.w(this.getClass().getName(),
							"###########################EXCEPTION" + e);
					e.printStackTrace();
				}
			}
		};
		// Stop is posted even when play was never posted.
		handler.post(updater);
	}
}
