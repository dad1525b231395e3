/*
 * Runs one game. onCreate records the display size, inflates the board and gives the Panel the
 * moves and time labels along with the handler. That handler turns numbered messages into actions:
 * it shows the in-game menu dialog, closes the screen, re-deals or shows the win dialog. The
 * dialogs it opens receive the same handler, so whatever they send comes back here. Background
 * music starts on resume when the music preference is on, and a stop is posted on every pause.
 */
package com.lorremex.freecell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The game screen: hosts the Panel and acts on its messages and those of the in-game dialogs.
 */
public class FreeCell extends Activity {
	Context context;

	Panel panel;

	TextView moves;

	TextView chrono;

	/**
	 * Runs on the main thread, so the Panel's messages can open dialogs and read the labels from
	 * here; a message with any other number does nothing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				MyDialog dialog = new MyDialog(context, R.style.Transparent);
				dialog.setHandler(handler);
				dialog.show();
			}
			if (msg.what == 2) {
				finish();
			}
			if (msg.what == 3) {
				panel.rearrangeCards(context);
			}
			if (msg.what == 5) {
				GameWin win = new GameWin(context, R.style.Transparent);
				win.setHandler(handler);
				// The win dialog gets the label texts as they stand when message 5 arrives, for
				// example "0" and "00:01:05", and these become the stored score's moves and time.
				win.setMoves(moves.getText().toString());
				win.setTime(chrono.getText().toString());
				win.show();
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The Panel lays out the board from these as it is inflated.
		Display display = getWindowManager().getDefaultDisplay();
		ScreenDimensions.setScreenWidth(display.getWidth());
		ScreenDimensions.setScreenHeight(display.getHeight());

		setContentView(R.layout.freecellgame);

		context = this;

		moves = (TextView) findViewById(R.id.moves);
		chrono = (TextView) findViewById(R.id.chrono);
		panel = (Panel) findViewById(R.id.cellgamearea);
		panel.setMovesTextView(moves);
		panel.setChronoTextView(chrono);
		panel.setGameHandler(handler);
		panel.setInitiateTask();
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
			// Posting delays playback until after onResume returns; Music.play stops any player
			// that is already running before it creates a new one.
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
		// Posted to the same handler, so a play posted by an earlier resume runs before this stop.
		handler.post(updater);

	}
}
