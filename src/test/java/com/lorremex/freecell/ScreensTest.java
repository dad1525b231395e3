/*
 * Starts each screen reachable from the main menu through Robolectric and checks its buttons, the
 * score list, the music toggle and the background music. Touches go straight to a view through
 * GameSupport.touchView, so the assertions show which of press or release each button reacts to.
 * Most react on release, while the main-menu buttons of the score board and of the settings react
 * on press.
 */
package com.lorremex.freecell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The main menu and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Reads the flag that the Settings toggle writes, from the same file and key that
	 * GameTest.setPreference uses; it is false when the flag is absent.
	 */
	static boolean musicOn(Context context) {
		return context.getSharedPreferences("music", Context.MODE_PRIVATE).getBoolean("music", false);
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensOnRelease() {
		GameSupport.loadCards();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		GameSupport.idle();
		assertTrue(menu.findViewById(R.id.play).getTop() > 0);
		int[] buttons = { R.id.play, R.id.howtoplay, R.id.aboutus, R.id.settings, R.id.scoreboard };
		Class<?>[] screens = { FreeCell.class, HowToPlay.class, AboutUs.class, Settings.class, ScoreBoard.class };
		for (int i = 0; i < buttons.length; i++) {
			View button = menu.findViewById(buttons[i]);
			GameSupport.touchView(button, MotionEvent.ACTION_DOWN);
			assertNull(shadowOf(menu).getNextStartedActivity());
			GameSupport.touchView(button, MotionEvent.ACTION_UP);
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void scoreBoardListsStoredScoresWithDefaultsForEmptyFields() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.insertScore("57", "00:12:30", "Ann");
		// A row of empty fields is listed with the defaults moves=0 and time=00:00:00 and no name.
		db.insertScore("", "", "");
		db.close();
		ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class).setup().get();
		ListView list = (ListView) board.findViewById(R.id.score_list);
		assertEquals(2, list.getAdapter().getCount());
		// The adapter items follow the order in which the rows were inserted, each shown as
		// name(moves=…,time=…).
		assertEquals("Ann(moves=57,time=00:12:30)", list.getAdapter().getItem(0));
		assertEquals("(moves=0,time=00:00:00)", list.getAdapter().getItem(1));
		GameSupport.idle();
		assertTrue(list.getHeight() > 0);
		// After idle has run the layout, both rows exist as child views, not just as adapter
		// items.
		assertEquals(2, list.getChildCount());
		GameSupport.touchView(board.findViewById(R.id.MainMenu), MotionEvent.ACTION_DOWN);
		assertTrue(board.isFinishing());
	}

	@Test
	public void settingsToggleShowsAndStoresTheMusicPreference() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		ToggleButton music = (ToggleButton) settings.findViewById(R.id.music);
		assertFalse(music.isChecked());
		// The toggle stores its state at once, and a new Settings screen shows it checked from the
		// stored value.
		music.performClick();
		assertTrue(musicOn(settings));

		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		ToggleButton shown = (ToggleButton) again.findViewById(R.id.music);
		assertTrue(shown.isChecked());
		shown.performClick();
		assertFalse(musicOn(again));
		GameSupport.touchView(again.findViewById(R.id.MainMenu), MotionEvent.ACTION_UP);
		assertFalse(again.isFinishing());
		GameSupport.touchView(again.findViewById(R.id.MainMenu), MotionEvent.ACTION_DOWN);
		assertTrue(again.isFinishing());
	}

	@Test
	public void everyScreenPlaysMusicWhileResumedWhenItIsOn() {
		GameSupport.loadCards();
		GameTest.setPreference("music", true);
		// Registers the raw resource's URI with a 1000 ms duration, so the shadow MediaPlayer can
		// create and prepare it.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.lorremex.freecell/" + R.raw.backgroundmusic),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		final MediaPlayer[] player = new MediaPlayer[1];
		// Captures each player as it is created, so the test can inspect the one that the current
		// screen started.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
		Class<?>[] screens = { FreeCellSplash.class, MainMenu.class, FreeCell.class, HowToPlay.class,
				AboutUs.class, Settings.class, ScoreBoard.class };
		for (Class<?> screen : screens) {
			player[0] = null;
			@SuppressWarnings("unchecked")
			ActivityController<? extends Activity> c = Robolectric
					.buildActivity((Class<? extends Activity>) screen).setup();
			GameSupport.idle();
			assertNotNull(screen.getSimpleName(), player[0]);
			// Each screen, the splash included, must have a looping player started after resume
			// and released (state END) once paused; the idles let posted play and stop calls run.
			assertEquals(screen.getSimpleName(), ShadowMediaPlayer.State.STARTED, shadowOf(player[0]).getState());
			assertTrue(player[0].isLooping());
			c.pause();
			GameSupport.idle();
			assertEquals(screen.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
		}
	}

	@Test
	public void howToPlayAndAboutUsCloseOnTheirMainMenuButton() {
		for (Class<? extends Activity> screen : java.util.List.of(HowToPlay.class, AboutUs.class)) {
			Activity shown = Robolectric.buildActivity(screen).setup().get();
			View button = shown.findViewById(R.id.mainmenu);
			GameSupport.touchView(button, MotionEvent.ACTION_DOWN);
			assertFalse(shown.isFinishing());
			GameSupport.touchView(button, MotionEvent.ACTION_UP);
			assertTrue(screen.getSimpleName(), shown.isFinishing());
		}
	}
}
