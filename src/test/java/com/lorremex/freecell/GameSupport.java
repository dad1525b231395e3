package com.lorremex.freecell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Vector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the game screen as the app does and reaches Panel's private board for set-ups. */
class GameSupport {
	FreeCell game;
	Panel panel;

	/** The splash's part: the card bitmaps that the game screen deals from. */
	static void loadCards() {
		GameResources resources = GameResources.getInstance();
		resources.setContext(RuntimeEnvironment.getApplication());
		// A main-looper handler, so whatever loading posts runs when idle() drains the queue.
		resources.setHandler(new Handler(Looper.getMainLooper()));
		resources.populateCardBitmaps();
	}

	GameSupport start() {
		loadCards();
		// setup() runs create, start and resume, and idle() then runs what they posted.
		game = Robolectric.buildActivity(FreeCell.class).setup().get();
		panel = (Panel) game.findViewById(R.id.cellgamearea);
		idle();
		return this;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	String moves() {
		return ((TextView) game.findViewById(R.id.moves)).getText().toString();
	}

	String chrono() {
		return ((TextView) game.findViewById(R.id.chrono)).getText().toString();
	}

	/**
	 * Panel's private fields are found by name, so renaming one breaks these helpers only when a
	 * test runs.
	 */
	Object field(String name) throws Exception {
		Field f = Panel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(panel);
	}

	@SuppressWarnings("unchecked")
	Vector<CardStack> stacks(String name) throws Exception {
		// The element type is not checked by the cast.
		return (Vector<CardStack>) field(name);
	}

	Vector<CardStack> columns() throws Exception {
		return stacks("_cardStack");
	}

	Vector<CardStack> cells() throws Exception {
		return stacks("_viaCardStack");
	}

	Vector<CardStack> foundations() throws Exception {
		return stacks("_destCardStack");
	}

	@SuppressWarnings("unchecked")
	Card card(int type, int number) throws Exception {
		for (Card c : (Vector<Card>) field("_cards")) {
			// Numbers run from 1 to 13 as the tests use them.
			if (c.getType() == type && c.getNumber() == number)
				return c;
		}
		throw new AssertionError("no card " + type + "/" + number);
	}

	/** Empties every column, free cell and foundation. */
	void clearBoard() throws Exception {
		for (String name : new String[] { "_cardStack", "_viaCardStack", "_destCardStack" })
			for (CardStack s : stacks(name))
				s.getCards().clear();
	}

	/** Lays the cards on a stack the way the deal does: columns fanned downwards, others stacked. */
	void put(CardStack stack, Card... cards) throws Exception {
		boolean column = columns().contains(stack);
		for (Card c : cards) {
			int n = stack.getCards().size();
			c.setX(stack.getAnchorCard().getX());
			// Fan offset is n × height / 5 in integer maths: with height 100, the third card (n =
			// 2) sits 40 below the anchor.
			c.setY(stack.getAnchorCard().getY() + (column ? n * c.getHeight() / 5 : 0));
			stack.pushCard(c);
		}
	}

	void touch(int action, int x, int y) {
		// Down time 0 and meta state 0. The event is recycled once Panel has handled it.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		panel.onTouchEvent(e);
		e.recycle();
	}

	/** A finger goes down near the card's top-left corner and is lifted inside the target card. */
	void drag(Card from, Card to) {
		// Three pixels below the top lies inside the strip the fan leaves visible, so the grab
		// takes this card and not one laid on it.
		touch(MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 3);
		touch(MotionEvent.ACTION_MOVE, to.getX() + 10, to.getY() + 10);
		touch(MotionEvent.ACTION_UP, to.getX() + 10, to.getY() + 10);
		idle();
	}

	void tapMenu() throws Exception {
		Card menu = (Card) field("menu");
		touch(MotionEvent.ACTION_DOWN, menu.getX() + 5, menu.getY() + 5);
		touch(MotionEvent.ACTION_UP, menu.getX() + 5, menu.getY() + 5);
		idle();
	}

	/** A touch on a screen's own view, sent to its listener. */
	static void touchView(View view, int action) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	/**
	 * The host's part: the drawing thread runs while the surface exists. The surface goes once the
	 * thread has posted its first chrono text; the join lets that round of the loop finish.
	 */
	void runDrawingThread() throws Exception {
		panel.surfaceCreated(panel.getHolder());
		Object thread = field("_thread");
		// The drawing thread's private handler. A message 0 waiting on it means the chrono text
		// has been posted.
		Field f = thread.getClass().getDeclaredField("mHandler");
		f.setAccessible(true);
		Handler handler = (Handler) f.get(thread);
		// Waits up to about five seconds (5000 × 1 ms). If it times out, the surface is still
		// destroyed and the test's own assertions fail.
		for (int i = 0; i < 5000 && !handler.hasMessages(0); i++)
			Thread.sleep(1);
		panel.surfaceDestroyed(panel.getHolder());
		// Delivers the posted chrono text to its TextView.
		idle();
	}
}
