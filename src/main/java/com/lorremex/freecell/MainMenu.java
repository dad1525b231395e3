/*
 * Main menu screen with five buttons that open the game, help, about, settings and score board
 * screens, and a banner ad. A button release posts a runnable to the front of the handler's queue.
 * That runnable starts the target screen with FLAG_ACTIVITY_REORDER_TO_FRONT, which brings forward
 * an instance already in the task instead of creating a new one. Music starts on resume when the
 * saved "music" preference is true and stops on pause.
 */
package com.lorremex.freecell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class MainMenu extends Activity implements View.OnTouchListener {
	Context context;

	private String Tag = "MainMenu";

	Button play;

	Button settings;

	Button scoreboard;

	Button aboutus;

	Button howtoplay;

	Handler handler = new Handler();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.mainmenu);

		// Kept for the posted runnables, which need a Context to build their intents.
		context = this;

		play = (Button) findViewById(R.id.play);
		play.setOnTouchListener(this);

		aboutus = (Button) findViewById(R.id.aboutus);
		aboutus.setOnTouchListener(this);

		howtoplay = (Button) findViewById(R.id.howtoplay);
		howtoplay.setOnTouchListener(this);

		settings = (Button) findViewById(R.id.settings);
		settings.setOnTouchListener(this);

		scoreboard = (Button) findViewById(R.id.scoreboard);
		scoreboard.setOnTouchListener(this);

		// A failure here is logged with the exception message and does not stop the buttons above
		// from working.
		try {
			AdView detail = (AdView) findViewById(R.id.addetail);
			AdRequest adRequest = new AdRequest();
			
			detail.loadAd(adRequest);
		} catch (Exception e) {
			Log.e(Tag, e.getMessage());
		}

	}

	/**
	 * Navigation happens only on ACTION_UP, and returning true consumes every event. The view id
	 * is compared with each button in turn, and each match posts its own start.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			synchronized (this) {
				
				
				if (v.getId() == play.getId()) {

					Runnable u = new Runnable() {
						public void run() {
							Intent game = new Intent(context, FreeCell.class);
							game.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

							startActivity(game);
						}
					};
					// postAtFrontOfQueue runs the start ahead of any work already waiting on the
					// main thread's queue, such as a posted music call.
					handler.postAtFrontOfQueue(u);
				}

				if (v.getId() == howtoplay.getId()) {

					Runnable u = new Runnable() {
						public void run() {
							Intent game = new Intent(context, HowToPlay.class);
							game.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

							startActivity(game);
						}
					};
					handler.postAtFrontOfQueue(u);
				}

				if (v.getId() == aboutus.getId()) {

					Runnable u = new Runnable() {
						public void run() {
							Intent game = new Intent(context, AboutUs.class);
							game.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

							startActivity(game);
						}
					};
					handler.postAtFrontOfQueue(u);

				}

				if (v.getId() == settings.getId()) {

					Runnable u = new Runnable() {
						public void run() {
							Intent game = new Intent(context, Settings.class);
							game.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

							startActivity(game);
						}
					};
					handler.postAtFrontOfQueue(u);
				}

				if (v.getId() == scoreboard.getId()) {

					Runnable u = new Runnable() {
						public void run() {
							Intent game = new Intent(context,
									ScoreBoard.class);
							game.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

							startActivity(game);
						}
					};
					handler.postAtFrontOfQueue(u);
				}
			}
		}

		return true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preferences file and the key are both named "music"; a missing key counts as off.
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

	/**
	 * Music stops each time this screen pauses, including when a screen started from here comes
	 * forward. Screens such as HowToPlay start it again in their own onResume if it is enabled.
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
