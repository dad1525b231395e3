/*
 * Full-screen landscape help screen with a banner ad and one button, which goes back to the
 * previous screen by finishing this activity. Music starts on resume when the "music" preference
 * is true and stops on pause. Both steps are posted to the handler, so they run after the
 * lifecycle callback returns.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class HowToPlay extends Activity implements View.OnTouchListener {
	Context context;

	private String TAG = "HowToPlay";

	Button mainmenu;

	Handler handler = new Handler();

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.howtoplay);
		// An error while loading the ad is logged and swallowed, so the help page still opens.
		try {
			AdView detail = (AdView) findViewById(R.id.addetail);
			AdRequest adRequest = new AdRequest();

			detail.loadAd(adRequest);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		context = this;

		mainmenu = (Button) findViewById(R.id.mainmenu);
		mainmenu.setOnTouchListener(this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on finger release. Returning true for every event consumes the whole gesture,
		// so the button's own touch handling never runs.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			
			if (v.getId() == mainmenu.getId()) {
				

				this.finish();
			}
		}

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences settings = this.getSharedPreferences("music",
				MODE_WORLD_READABLE);

		// A missing key reads as false, so music stays off until the setting is saved as true.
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

	/**
	 * Stopping runs after this callback returns, on the main thread, in the order it was posted.
	 */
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
}
