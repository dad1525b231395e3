package com.lorremex.freecell;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The background music shared by every screen: one looping player at a time.
 */
public class Music {

	private static MediaPlayer mp = null;

	public static void play(Context context, int resource) {
		// play releases any previous player first, so at most one exists.
		stop(context);
		mp = MediaPlayer.create(context, resource);
		mp.setLooping(true);
		mp.start();
	}

	public static void stop(Context context) {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}
	}
}
