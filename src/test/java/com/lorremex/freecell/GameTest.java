/*
 * Drives the whole game screen through GameSupport. Each test starts a fresh FreeCell and usually
 * empties the board and lays out chosen cards. It then drags cards or lets the drawing thread run
 * one loop. Finally it checks the stacks, the moves and time labels, the dialogs or the stored
 * scores. Preferences written with setPreference must be set before start(), because the screen
 * reads them while it starts.
 */
package com.lorremex.freecell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.widget.EditText;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

/** The game screen as the main menu's Play opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	static final int SPADE = CardType.getSpadeType();
	static final int HEART = CardType.getHeartType();
	static final int CLUB = CardType.getClubType();
	static final int DIAMOND = CardType.getDiamondType();

	@After
	public void resetExecutor() {
		// Undoes the inline executor installed by the menu test, so later tests get the normal
		// paused executor again.
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Writes the flag under a preferences file and key with the same name, which matches how
	 * FreeCell reads "music" in onResume.
	 */
	static void setPreference(String name, boolean value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit()
				.putBoolean(name, value).commit();
	}

	@Test
	public void newGameDeals52CardsAndShowsMovesAndTime() throws Exception {
		GameSupport g = new GameSupport().start();
		Vector<CardStack> columns = g.columns();
		Set<Integer> ids = new HashSet<Integer>();
		int[] sizes = new int[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			sizes[i] = columns.get(i).getCards().size();
			for (Card c : columns.get(i).getCards())
				ids.add(c.getId());
		}
		// Eight columns dealt round: 52 = 4 × 7 + 4 × 6, and the set of ids shows that no card is
		// dealt twice.
		assertEquals("[7, 7, 7, 7, 6, 6, 6, 6]", java.util.Arrays.toString(sizes));
		assertEquals(52, ids.size());
		assertEquals(4, g.cells().size());
		assertEquals(4, g.foundations().size());
		assertTrue(g.foundations().get(0).getAnchorCard().getX() > ((Card) g.field("menu")).getX());
		assertEquals("0", g.moves());

		g.clearBoard();
		// 3725 s is 1 h 2 min 5 s, so after one drawing-thread loop the chrono reads 01:02:05.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(3725));
		g.runDrawingThread();
		assertEquals("01:02:05", g.chrono());
	}

	@Test
	public void cardsMoveBetweenColumnsFreeCellsAndFoundations() throws Exception {
		setPreference("music", true);
		GameSupport g = new GameSupport().start();
		g.runDrawingThread();
		g.clearBoard();
		Card nineClubs = g.card(CLUB, 9), eightHearts = g.card(HEART, 8), sevenSpades = g.card(SPADE, 7);
		Card aceDiamonds = g.card(DIAMOND, 1), twoDiamonds = g.card(DIAMOND, 2);
		Vector<CardStack> columns = g.columns();
		g.put(columns.get(0), nineClubs);
		g.put(columns.get(1), twoDiamonds, eightHearts, sevenSpades);
		g.put(columns.get(2), aceDiamonds);

		// A red eight on a black nine is legal and counts as one move; the seven of spades on top
		// travels with it, so column 0 grows to three cards.
		g.drag(eightHearts, nineClubs);
		assertEquals(3, columns.get(0).getCards().size());
		assertEquals("1", g.moves());

		// A free cell takes a single card, and the card can come back onto a legal column card;
		// each trip counts as a move.
		g.drag(sevenSpades, g.cells().get(0).getAnchorCard());
		assertSame(sevenSpades, g.cells().get(0).getCards().get(0));
		g.drag(sevenSpades, eightHearts);
		assertTrue(g.cells().get(0).getCards().isEmpty());

		// An ace opens a foundation; dropping the two of diamonds on the ace puts it on that
		// foundation.
		g.drag(aceDiamonds, g.foundations().get(0).getAnchorCard());
		g.drag(twoDiamonds, aceDiamonds);
		assertEquals(2, g.foundations().get(0).getCards().size());

		// An empty column's anchor takes the nine together with its run. The count reaches 6
		// moves: one for the first drag, two for the free-cell trip, two for the foundation and
		// one here.
		g.drag(nineClubs, columns.get(5).getAnchorCard());
		assertEquals(3, columns.get(5).getCards().size());
		assertTrue(columns.get(0).getCards().isEmpty());
		assertEquals("6", g.moves());
		SoundPool sounds = (SoundPool) g.field("_soundPool");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.carddrop));
	}

	@Test
	public void acesAndTheNextCardOfTheirSuitGoToTheFoundationsByThemselves() throws Exception {
		GameSupport g = new GameSupport().start();
		g.clearBoard();
		Card aceHearts = g.card(HEART, 1), twoHearts = g.card(HEART, 2), twoSpades = g.card(SPADE, 2);
		// The ace lies on top of column 3 and the two of hearts sits in a free cell, so one
		// drawing-thread loop moves both to the first foundation, ace first. The two of spades has
		// no ace of its suit on any foundation, so it stays where it is.
		g.put(g.columns().get(3), twoSpades, aceHearts);
		g.put(g.cells().get(1), twoHearts);
		g.runDrawingThread();
		Vector<Card> foundation = g.foundations().get(0).getCards();
		assertEquals(2, foundation.size());
		assertSame(twoHearts, foundation.get(1));
		assertEquals(twoHearts.getX(), g.foundations().get(0).getAnchorCard().getX());
		assertSame(twoSpades, g.columns().get(3).getCards().get(0));
	}

	@Test
	public void menuCardOffersNewChallengeContinueAndMainMenu() throws Exception {
		GameSupport g = new GameSupport().start();
		// Runs async tasks on the calling thread, so any task that a dialog button starts finishes
		// before the next assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		g.clearBoard();
		Card king = g.card(SPADE, 13);
		g.put(g.columns().get(0), king);
		int x = king.getX(), y = king.getY();
		// A card dropped on the menu card goes back to where it was, and the menu dialog opens.
		g.drag(king, (Card) g.field("menu"));
		assertEquals(x, king.getX());
		assertEquals(y, king.getY());
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu instanceof MyDialog && menu.isShowing());
		GameSupport.touchView(menu.findViewById(R.id.continue_button), MotionEvent.ACTION_UP);
		assertFalse(menu.isShowing());
		assertFalse(g.game.isFinishing());

		g.drag(king, g.cells().get(0).getAnchorCard());
		assertEquals("1", g.moves());
		g.tapMenu();
		menu = ShadowDialog.getLatestDialog();
		GameSupport.touchView(menu.findViewById(R.id.new_challenge), MotionEvent.ACTION_UP);
		assertFalse(menu.isShowing());
		// New challenge re-deals: moves return to 0 and column 0 holds seven cards again.
		assertEquals("0", g.moves());
		assertEquals(7, g.columns().get(0).getCards().size());
		assertTrue(g.cells().get(0).getCards().isEmpty());

		g.tapMenu();
		GameSupport.touchView(ShadowDialog.getLatestDialog().findViewById(R.id.main_menu), MotionEvent.ACTION_UP);
		assertTrue(g.game.isFinishing());
	}

	@Test
	public void fullFoundationsWinAndTheScoreIsStoredWithTheName() throws Exception {
		GameSupport g = new GameSupport().start();
		g.clearBoard();
		int[] suits = { CLUB, DIAMOND, HEART, SPADE };
		for (int s = 0; s < 4; s++)
			for (int n = 1; n <= 13; n++)
				g.put(g.foundations().get(s), g.card(suits[s], n));
		// 65 s gives 00:01:05, the expected stored time; moves stay at 0 because the cards were
		// placed, not dragged.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
		g.runDrawingThread();

		Dialog win = ShadowDialog.getLatestDialog();
		assertTrue(win instanceof GameWin && win.isShowing());
		((EditText) win.findViewById(R.id.username_edit)).setText("Ann");
		GameSupport.touchView(win.findViewById(R.id.ok), MotionEvent.ACTION_UP);
		assertFalse(win.isShowing());
		assertTrue(g.game.isFinishing());

		DBAdapter db = new DBAdapter(g.game);
		db.open();
		Cursor c = db.getAllScores();
		assertTrue(c.moveToFirst());
		assertEquals("0", c.getString(1));
		assertEquals("00:01:05", c.getString(2));
		assertEquals("Ann", c.getString(3));
		db.close();
	}

	@Test
	public void levelsKeepFourThreeOrTwoFreeCells() throws Exception {
		// Easy, medium and hard leave 4, 3 and 2 free cells. The flags persist within the test, so
		// the last start has both medium and hard on.
		assertEquals(4, new GameSupport().start().cells().size());
		setPreference("medium", true);
		assertEquals(3, new GameSupport().start().cells().size());
		setPreference("hard", true);
		assertEquals(2, new GameSupport().start().cells().size());
	}
}
