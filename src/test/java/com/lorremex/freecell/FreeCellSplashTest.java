/*
 * Checks that the splash screen, once started, opens the main menu, finishes itself and leaves the
 * card bitmaps loaded in GameResources.
 */
package com.lorremex.freecell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FreeCellSplashTest {

	/** The splash loads every card image in the background, then opens the main menu. */
	@Test
	public void startLoadsTheCardsThenOpensTheMainMenu() throws Exception {
		FreeCellSplash splash = Robolectric.buildActivity(FreeCellSplash.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		Intent next = null;
		// Polls for up to about five seconds (500 rounds of 10 ms) and idles the main looper each
		// round, so that work the splash posts back to the main thread gets to run.
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadow.getNextStartedActivity();
		}
		assertNotNull("the main menu was not started", next);
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertNotNull(GameResources.getInstance().getImageBitmap(R.drawable.king_diamonds));
		assertNotNull(GameResources.getInstance().getImageBitmap(R.drawable.help));
	}
}
