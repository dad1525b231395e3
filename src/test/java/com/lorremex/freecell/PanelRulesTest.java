/*
 * Checks the drop rules on an otherwise empty board. Before each test, GameSupport starts a game
 * and clears every stack. Each test then places cards, drags one and checks where the cards end up
 * and what the moves count shows. A refused drop leaves the card where it was and counts no move.
 */
package com.lorremex.freecell;

import static com.lorremex.freecell.GameTest.CLUB;
import static com.lorremex.freecell.GameTest.DIAMOND;
import static com.lorremex.freecell.GameTest.HEART;
import static com.lorremex.freecell.GameTest.SPADE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules that Panel.onTouchEvent and the drawing thread apply to a drop. */
@RunWith(RobolectricTestRunner.class)
public class PanelRulesTest {
	GameSupport g;
	Vector<CardStack> columns;

	@Before
	public void emptyBoard() throws Exception {
		g = new GameSupport().start();
		g.clearBoard();
		columns = g.columns();
	}

	void assertAt(Card card, int x, int y) {
		assertEquals(x, card.getX());
		assertEquals(y, card.getY());
	}

	@Test
	public void aRunIsNoLongerThanTheFreeSpacesPlusOne() throws Exception {
		Card nineClubs = g.card(CLUB, 9), eightHearts = g.card(HEART, 8);
		// Column 0 holds the run nine, eight, seven on a five. Every other column and all four
		// free cells are filled, so no free space remains.
		g.put(columns.get(0), g.card(DIAMOND, 5), nineClubs, eightHearts, g.card(SPADE, 7));
		g.put(columns.get(1), g.card(SPADE, 9));
		g.put(columns.get(2), g.card(HEART, 10));
		for (int i = 3; i < 8; i++)
			g.put(columns.get(i), g.card(CLUB, i - 1));
		for (int i = 0; i < 4; i++)
			g.put(g.cells().get(i), g.card(i + 1, 13));

		// With no free cell or empty column, only one card may move, so the two-card run of eight
		// and seven is refused.
		g.drag(eightHearts, g.card(SPADE, 9));
		assertEquals(1, columns.get(1).getCards().size());

		// Freeing one cell allows runs of two cards. The three-card run from the nine is still
		// refused onto the ten, while the eight with the seven then goes onto the nine of spades,
		// leaving two cards in column 0.
		g.cells().get(3).getCards().clear();
		g.drag(nineClubs, g.card(HEART, 10));
		assertEquals(1, columns.get(2).getCards().size());
		g.drag(eightHearts, g.card(SPADE, 9));
		assertEquals(3, columns.get(1).getCards().size());
		assertEquals(2, columns.get(0).getCards().size());
	}

	@Test
	public void aColumnTakesTheOtherColourOneRankHigherAndRefusedCardsGoBack() throws Exception {
		Card eightHearts = g.card(HEART, 8);
		g.put(columns.get(0), g.card(CLUB, 3), eightHearts);
		g.put(columns.get(1), g.card(DIAMOND, 9));
		g.put(columns.get(2), g.card(SPADE, 10));
		g.put(columns.get(3), g.card(CLUB, 9));
		int x = eightHearts.getX(), y = eightHearts.getY();

		// A red card on a red nine is refused, and so is a card two ranks below the target; only
		// the black nine of clubs takes the eight of hearts.
		g.drag(eightHearts, g.card(DIAMOND, 9));
		assertAt(eightHearts, x, y);
		g.drag(eightHearts, g.card(SPADE, 10));
		assertAt(eightHearts, x, y);
		assertEquals("0", g.moves());
		g.drag(eightHearts, g.card(CLUB, 9));
		assertSame(eightHearts, columns.get(3).getCards().get(1));
		assertEquals(1, columns.get(0).getCards().size());
		assertEquals("1", g.moves());
	}

	@Test
	public void aFreeCellTakesOneCardOnlyWhenEmpty() throws Exception {
		Card nineClubs = g.card(CLUB, 9), eightHearts = g.card(HEART, 8);
		g.put(columns.get(0), nineClubs, eightHearts);
		CardStack cell = g.cells().get(0);

		// The nine has the eight on top of it, so it is not a single card, and the free cell
		// refuses it.
		g.drag(nineClubs, cell.getAnchorCard());
		assertEquals(0, cell.getCards().size());
		assertEquals(2, columns.get(0).getCards().size());

		// Once the cell holds a card, nothing more goes in, even when dropped onto that card.
		g.drag(eightHearts, cell.getAnchorCard());
		g.drag(nineClubs, eightHearts);
		assertEquals(1, cell.getCards().size());
		assertSame(nineClubs, columns.get(0).getCards().get(0));
	}

	@Test
	public void aFoundationStartsWithAnAceAndTakesTheSameSuitOneHigher() throws Exception {
		Card aceSpades = g.card(SPADE, 1), twoSpades = g.card(SPADE, 2);
		g.put(columns.get(0), twoSpades);
		g.put(columns.get(1), aceSpades);
		g.put(columns.get(2), g.card(SPADE, 3));
		g.put(columns.get(3), g.card(CLUB, 2));
		Vector<Card> foundation = g.foundations().get(0).getCards();

		// A two cannot start a foundation. After the ace, the two of clubs (wrong suit) and the
		// three of spades (too high) are both refused.
		g.drag(twoSpades, g.foundations().get(0).getAnchorCard());
		assertEquals(0, foundation.size());
		g.drag(aceSpades, g.foundations().get(0).getAnchorCard());
		g.drag(g.card(CLUB, 2), aceSpades);
		g.drag(g.card(SPADE, 3), aceSpades);
		assertEquals(1, foundation.size());
		g.drag(twoSpades, aceSpades);
		assertEquals(2, foundation.size());
		assertEquals("2", g.moves());
	}

	@Test
	public void theGameIsWonOnlyWhenEveryFoundationHoldsThirteen() throws Exception {
		int[] suits = { CLUB, DIAMOND, HEART, SPADE };
		for (int s = 0; s < 4; s++)
			for (int n = 1; n <= (s == 3 ? 12 : 13); n++)
				g.put(g.foundations().get(s), g.card(suits[s], n));
		// Three full foundations plus a spade foundation of twelve cards: one drawing-thread loop
		// shows no win dialog.
		g.runDrawingThread();
		assertFalse(ShadowDialog.getLatestDialog() instanceof GameWin);
	}
}
