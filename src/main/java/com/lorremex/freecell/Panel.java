/*
 * Runs a FreeCell-style patience game on a SurfaceView. A background GameThread loops while its
 * run flag is set: it locks the surface canvas and, holding the SurfaceHolder monitor, calls
 * onDraw, updateChronometerText and checkForMovableCards. Touch handling, done under the same
 * monitor, picks up a valid run from a tableau column (_cardStack) or one card from a via cell. It
 * drags the cards by fixed offsets and, on release, tries a tableau column, then a via cell, then
 * a destination stack, putting the cards back if all refuse. Move count and elapsed time reach the
 * TextViews through the handler given to GameThread; menu and win events go to gameHandler.
 */
package com.lorremex.freecell;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Chronometer;
import android.widget.TextView;

import java.util.Vector;

class Panel extends SurfaceView implements SurfaceHolder.Callback {	
	
	
	/**
	 * Scaled to the screen size in the constructor and drawn first on every frame, so it paints
	 * over the whole previous frame before the cards are laid on top.
	 */
	private static Bitmap mBackgroundImage;
	static String moves = "Moves";
	/**
	 * Reset to zero on construction and on each new deal, raised by one after each accepted drop,
	 * and sent to the moves TextView under the "nomoves" key.
	 */
	private static int nNumOfMoves = 0;
	/**
	 * Replaced with a fresh GameThread in surfaceCreated when the old one has ended, because a
	 * Java Thread object cannot be started twice.
	 */
	private GameThread _thread;
	SQLiteDatabase scoreDB = null;
	private Chronometer mChronometer;
	private int mCanvasWidth = 1;
	private int mCanvasHeight = 1;
	/**
	 * Last elapsed-time text built by updateChronometerText, in hh:mm:ss form.
	 */
	private String chronoTime = "";
	GameResources gameResources = GameResources.getInstance();
	private Context context;
	/**
	 * Drawn above all stacks; a touch released on it drops any dragged cards back in place and
	 * opens the menu.
	 */
	private static Card menu;

	/**
	 * Cards currently being dragged, in stack order, or null when nothing is held. onDraw skips
	 * these inside their stacks and draws them last, so they appear above everything else.
	 */
	private static Vector<Card> sourceCards = null;
	/**
	 * When non-null, onDraw draws the blue selection bitmap at this card's position.
	 */
	private static Card destination = null;

	/**
	 * Positions of each dragged card at pick-up, indexed like sourceCards, used to put the cards
	 * back after a refused drop.
	 */
	private static int[] prevX;
	private static int[] prevY;
	/**
	 * Offset from the touch point to each dragged card's corner, kept fixed while dragging so a
	 * whole run moves rigidly under the finger.
	 */
	private static int[] xdiff;
	private static int[] ydiff;
	
	/**
	 * Sound id returned by SoundPool.load, played after an accepted drop when musicPreference is
	 * true.
	 */
	private int _cardDropSound = 0;
	private SoundPool _soundPool;
	private static boolean musicPreference;
	
	/**
	 * All cards, as built by Util. The first card's size is used to scale the selection overlays.
	 */
	private Vector<Card> _cards;
	/**
	 * Via cells. Cards are pushed onto one only when it is empty, so each holds at most one card.
	 */
	private Vector<CardStack> _viaCardStack;
	/**
	 * Destination stacks. Cards are added only by type and number in sequence, and a stack holding
	 * 13 cards counts toward the win.
	 */
	private Vector<CardStack> _destCardStack;
	/**
	 * Tableau columns. Runs are dragged from and dropped onto these.
	 */
	private Vector<CardStack> _cardStack;
	ProgressDialog dialog;
	private Util util;

	/**
	 * Both overlays are scaled to the size of the first card in initiateGameParameters, so they
	 * cover one card exactly.
	 */
	Bitmap redselection;
	Bitmap blueselection;
	/**
	 * Must be set through the setters before the game thread posts messages, because the panel's
	 * handler calls setText on them directly.
	 */
	TextView nomoves;
	TextView chrono;
	/**
	 * Receives the menu request from OpenMenuTask and the win message from checkForWinners.
	 */
	Handler gameHandler;

	public Panel(Context context, AttributeSet attrs) {		
		super(context, attrs);		
		// Registering the callback is what makes surfaceCreated start the game thread.
		getHolder().addCallback(this);
		// This Handler is created on the thread that builds the view, so handleMessage runs there
		// and may touch the TextViews. A message can carry either key, and empty or missing values
		// are skipped, so a timer update leaves the move count alone.
		_thread = new GameThread(getHolder(), this, context, 
			new Handler() {
				@Override
				public void handleMessage(Message m) {
					Bundle b = m.getData();
					String moves = b.getString("nomoves");
					String chronotime = b.getString("chronotime");
					if (chronotime != null && chronotime.length() > 0) {
						chrono.setText(chronotime);
					}
					if (moves != null && moves.length() > 0) {
						nomoves.setText(moves);
					}
				}
			});		
		mCanvasWidth = ScreenDimensions.getScreenWidth();
		mCanvasHeight = ScreenDimensions.getScreenHeight();
		setFocusable(true);
		this.context = context;		
		mBackgroundImage = BitmapFactory.decodeResource(context.getResources(),R.drawable.background);			
		// Stretches the background to exactly the screen size, so drawing it at (0, 0) covers the
		// surface.
		mBackgroundImage = Bitmap.createScaledBitmap(mBackgroundImage,mCanvasWidth,mCanvasHeight, true);	
		setFocusableInTouchMode(true);
		nNumOfMoves = 0;		
		// Must come after _thread is assigned, since it posts the initial move count through
		// _thread.mHandler.
		initiateCellGameParameters(context);
	}

	public void setMovesTextView(TextView moves){
		this.nomoves = moves;
	}

	public void setChronoTextView(TextView textview){
		this.chrono = textview;
	}

	public void setGameHandler(Handler gameHandler){
		this.gameHandler = gameHandler;
	}

	/**
	 * Shows a non-cancellable progress dialog for about two seconds.
	 */
	public void setInitiateTask(){
		new InitiateTask().execute();
	}

	/**
	 * Returns the given bundle unchanged; nothing is written into it.
	 */
	public Bundle saveState(Bundle map) {
		synchronized (_thread.getSurfaceHolder()) {
		}
		return map;
	}

	public synchronized void restoreState(Bundle savedState) {
		synchronized (_thread.getSurfaceHolder()) {
		}
	}

	public void setWidth(int width) {
		this.mCanvasWidth = width;
	}

	public void setHeight(int height) {
		this.mCanvasHeight = height;
	}
	
	@Override
	public void onDraw(Canvas canvas) {	
		// lockCanvas can hand back null when the surface is not ready, and then nothing is drawn
		// this frame.
		if(canvas != null){
		canvas.drawBitmap(mBackgroundImage, 0, 0, null);
		for(CardStack cstack :_viaCardStack){
			Card anchorCard = cstack.getAnchorCard();
			Bitmap bitmap = anchorCard.getBitmap();
			int x = anchorCard.getX();
			int y = anchorCard.getY();
			canvas.drawBitmap(bitmap, x, y, null);
			Vector<Card> cards = cstack.getCards();
			for(Card card :cards){
				// Dragged cards are skipped here and drawn after all stacks, so they are not
				// painted twice or hidden under later columns.
				if(sourceCards != null && sourceCards.contains(card)){
					continue;
				}
				bitmap = card.getBitmap();
				x = card.getX();
				y = card.getY();
				canvas.drawBitmap(bitmap, x, y, null);
			}
		}	
		for(CardStack cstack : _destCardStack){
			Card anchorCard = cstack.getAnchorCard();
			Bitmap bitmap = anchorCard.getBitmap();
			int x = anchorCard.getX();
			int y = anchorCard.getY();
			canvas.drawBitmap(bitmap, x, y, null);
			Vector<Card> cards = cstack.getCards();
			for(Card card :cards){
				bitmap = card.getBitmap();
				x = card.getX();
				y = card.getY();
				canvas.drawBitmap(bitmap, x, y, null);
			}
		}
		for(CardStack cstack :_cardStack) {
			Card anchorCard = cstack.getAnchorCard();
			Bitmap bitmap = anchorCard.getBitmap();
			int x = anchorCard.getX();
			int y = anchorCard.getY();
			canvas.drawBitmap(bitmap, x, y, null);
			Vector<Card> cards = cstack.getCards();
			for(Card card :cards){	
				if(sourceCards != null && sourceCards.contains(card)){
					continue;
				}
				bitmap = card.getBitmap();
				x = card.getX();
				y = card.getY();
				canvas.drawBitmap(bitmap, x, y, null);
			}
		}
			canvas.drawBitmap(menu.getBitmap(), menu.getX(), menu.getY(), null);
			if (sourceCards != null && sourceCards.size() > 0) {
				for (Card card : sourceCards) {
					canvas.drawBitmap(card.getBitmap(), card.getX(), card.getY(), null);
					canvas.drawBitmap(redselection, card.getX(), card.getY(), null);
				}
			}
			if (destination != null) {
				canvas.drawBitmap(blueselection, destination.getX(),
						destination.getY(), null);
			}
			
		}
	}

	public void updatePhysics() {
	}

	/* Callback invoked when the surface dimensions change. */
	public void setSurfaceSize(int width, int height) {
		// Holds the same monitor as the game thread so the size cannot change halfway through a
		// frame.
		synchronized (_thread.getSurfaceHolder()) {
			mCanvasWidth = width;
			mCanvasHeight = height;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A thread that has finished cannot restart, so a new one is built with the same kind of
		// handler.
		if (!_thread.isAlive()) {
			_thread = new GameThread(getHolder(), this, context,
					new Handler() {
						@Override
						public void handleMessage(Message m) {
							Bundle b = m.getData();
							String moves = b.getString("nomoves");
							String chronotime = b.getString("chronotime");
							if (chronotime != null && chronotime.length() > 0) {
								chrono.setText(chronotime);
							}
							if (moves != null && moves.length() > 0) {
								nomoves.setText(moves);
							}
						}
					});

		}
		_thread.setRunning(true);
		_thread.start();
		// A fresh pool is made on each surface creation because surfaceDestroyed releases the
		// previous one.
		_soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
		_cardDropSound = _soundPool.load(getContext(), R.raw.carddrop, 0);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the run flag first so the loop exits after its current frame. It then joins,
		// retrying on interrupt until the thread has really ended, so no frame is drawn to a
		// destroyed surface.
		boolean retry = true;
		_thread.setRunning(false);
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
		_soundPool.release();
	}

	class GameThread extends Thread {

		private SurfaceHolder _surfaceHolder;
		private Panel _panel;
		private boolean _run = false;
		private Handler mHandler;
		private Context mContext;

		public GameThread(SurfaceHolder surfaceHolder, Panel panel, Context context,
				Handler handler) {
			_surfaceHolder = surfaceHolder;
			_panel = panel;
			mContext = context;
			mHandler = handler;
		}

		public void setRunning(boolean run) {
			_run = run;
		}

		public boolean isRunning() {
			return _run;
		}
		public void handleMessage(String message) {
			Message msg = mHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("text", message);
			msg.setData(b);
			mHandler.sendMessage(msg);
		}

		public SurfaceHolder getSurfaceHolder() {
			return _surfaceHolder;
		}

		@Override
		public void run() {
			Canvas c;
			while (_run) {
				c = null;
				try {
					c = _surfaceHolder.lockCanvas(null);
					// Drawing, timing and auto-moves happen under the monitor that onTouchEvent
					// also takes, so a frame never sees a half-finished drop.
					synchronized (_surfaceHolder) {
							_panel.onDraw(c);
							_panel.updateChronometerText();
							_panel.checkForMovableCards();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (c != null) {
							_surfaceHolder.unlockCanvasAndPost(c);
						}
					}
				}
			}
		}

	/**
	 * Starts a new deal: restarts the timer, resets the move count, rebuilds every stack through a
	 * new Util and clears the drag state. It runs under the surface lock so the game thread cannot
	 * draw a half-built board. The selection bitmaps and music preference from construction are
	 * kept.
	 */
	public void rearrangeCards(Context c){
		synchronized (_thread.getSurfaceHolder()) {	
			// A new Chronometer takes the current elapsedRealtime as its base, so
			// updateChronometerText counts from zero again.
			mChronometer = new Chronometer(context);
			mChronometer.start();
			nNumOfMoves = 0;
			Message msg = _thread.mHandler.obtainMessage();
			Bundle b = new Bundle();			
			b.putString("nomoves",nNumOfMoves+"");			
			msg.setData(b);
			_thread.mHandler.sendMessage(msg);
			util = new Util(context);
			util.createCardsAndStacks(context);

			_cards = util.getCards();
			_viaCardStack = util.getViaCardStacks();
			_destCardStack = util.getDestCardStacks();
			_cardStack = util.getCardStacks();
			menu = util.getMenu();

			prevX = null;
			prevY = null;
			sourceCards = null;
		}		
	}

	/**
	 * Builds the cards and stacks and loads the overlays and sound setting. _cards must not be
	 * empty, because its first card sizes the overlays. The music setting defaults to off when it
	 * has never been saved.
	 */
	private void initiateGameParameters(Context c) {
		util = new Util(context);
		util.createCardsAndStacks(context);

		_cards = util.getCards();
		_viaCardStack = util.getViaCardStacks();
		_destCardStack = util.getDestCardStacks();
		_cardStack = util.getCardStacks();
		menu = util.getMenu();

		prevX = null;
		prevY = null;
		sourceCards = null;

		redselection = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.redselection);
		redselection = Bitmap.createScaledBitmap(redselection, _cards.get(0)
				.getWidth(), _cards.get(0).getHeight(), true);

		blueselection = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.blueselection);
		blueselection = Bitmap.createScaledBitmap(blueselection, _cards.get(0)
				.getWidth(), _cards.get(0).getHeight(), true);

		musicPreference = context.getSharedPreferences("music", Context.MODE_WORLD_READABLE)
		.getBoolean("music", false);
	}

	/**
	 * Resets the timer and move count, posts the zero count, then builds the board; the
	 * constructor calls it before the game thread starts.
	 */
	public void initiateCellGameParameters(Context c) {
		mChronometer = new Chronometer(context);
		mChronometer.start();
		nNumOfMoves = 0;
		Message msg = _thread.mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("nomoves", nNumOfMoves + "");
		msg.setData(b);
		_thread.mHandler.sendMessage(msg);
		initiateGameParameters(c);
	}
	
	/**
	 * Later checks override earlier ones, so hard beats medium and medium beats easy. For example,
	 * easy true and medium true give 2, and when nothing is saved easy defaults to true and the
	 * result is 1.
	 */
	private int getPreferenceLevel() {
		int level = 1;
		boolean easy = context.getSharedPreferences("easy", Context.MODE_WORLD_READABLE)
				.getBoolean("easy", true);
		if (easy)
			level = 1;
		boolean medium = context.getSharedPreferences("medium", Context.MODE_WORLD_READABLE)
				.getBoolean("medium", false);
		if (medium)
			level = 2;
		boolean hard = context.getSharedPreferences("hard", Context.MODE_WORLD_READABLE)
				.getBoolean("hard", false);
		if (hard)
			level = 3;

		return level;
	}

	/**
	 * Called on every frame, so it sends one message per frame. Example: 3,725,000 ms gives time
	 * 3725, seconds 3725 % 60 = 5, minutes (3725 % 3600) / 60 = 2 and hours 1, so the text is
	 * "01:02:05". One "0" already pads a single digit to two, and values of 100 hours or more are
	 * left as they are.
	 */
	public void updateChronometerText() {
		long elapsedMillis = SystemClock.elapsedRealtime()
				- mChronometer.getBase();
		long time = elapsedMillis / 1000;
		String seconds = Integer.toString((int) (time % 60));
		String minutes = Integer.toString((int) ((time % 3600) / 60));
		String hours = Integer.toString((int) (time / 3600));
		for (int i = 0; i < 2; i++) {
			if (seconds.length() < 2) {
				seconds = "0" + seconds;
			}
			if (minutes.length() < 2) {
				minutes = "0" + minutes;
			}
			if (hours.length() < 2) {
				hours = "0" + hours;
			}
		}
		chronoTime = hours + ":" + minutes + ":" + seconds;
		Message msg = _thread.mHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("chronotime", chronoTime);
		msg.setData(b);
		_thread.mHandler.sendMessage(msg);
	}
		
	
	/**
	 * The game is won when every destination stack holds exactly 13 cards; the first stack with a
	 * different count ends the check.
	 */
	public void checkForWinners(){
		boolean win = true;
		for(int i = 0; i < _destCardStack.size(); i++){
			CardStack cstack = _destCardStack.get(i);
			Vector<Card> cards = cstack.getCards();
			if(cards.size() != 13){
				win = false;
				break;
			}
		}
		
		if(win){
			// Clearing the run flag ends the game thread's loop after this frame, so the win
			// message is sent only once per thread.
			_thread.setRunning(false);
			gameHandler.sendEmptyMessage(5);
			Log.e("checkForWinners()*****", "GAMe WIN");
		}		
	}
	
	
	/**
	 * @return the touched card and the cards lying on it, or null if
	 *         nothing movable was touched
	 */
	private Vector<Card> checkSourceCardsTouched(int tx, int ty) {
		// Scans each column from its last card downward, so where cards overlap, the card drawn on
		// top gets the hit. The first touched card decides the result, and a refused run returns
		// null without trying other columns.
		for(int i = 0; i < _cardStack.size(); i++){
			CardStack cstack = _cardStack.get(i);
			Vector<Card> cards = cstack.getCards();
			for(int j = cards.size() - 1; j >= 0; j--){
				Card card = cards.get(j);
				if(card.isTouched(tx, ty)){
					Vector<Card> srcCards = new Vector<Card>();		
					Log.e("checkSourceCardsTouched()**********:", "card touched is="+card.getNumber());
					// The run length allowed is the number of empty via cells and empty columns
					// plus one; both branches below give free + 1. Example: two empty cells and
					// one empty column give free 3, so runs of up to 4 cards may move.
					int free = getNoOfFreeSpaces();
					int noOfCardsNext = cards.size() - j;
					if(free == 0){
						free = 1;
					}else{
						free ++;
					}
					if(noOfCardsNext > free){
						Log.e("checkSourceCardsTouched()**********:", "NOT ENUGH FREE SPACE:RETURN");
						return null;
					}
					Log.e("checkSourceCardsTouched()**********:", "ADDING SOURCE CARD NUMBER="+card.getNumber());
					srcCards.add(card);
					// Each pair of neighbouring cards must have types of different parity and
					// numbers falling by exactly one, for example 9, 8, 7 with alternating parity;
					// any break refuses the whole pick-up.
					for(int k = j+1; k < cards.size(); k++){
						Card previous = cards.get(k-1);
						Card next = cards.get(k);
						int t1 = previous.getType() % 2;
						int t2 = next.getType() % 2;
						if(t1 == t2){
							Log.e("checkSourceCardsTouched()**********:", "SAME TYPE OF CARDS:RETURN");
							return null;
						}
						int difference = previous.getNumber() - next.getNumber();
						if(difference != 1){
							Log.e("checkSourceCardsTouched()**********:", "DIFFERENCE GREATER THAN 1:RETURN");
							return null;
						}
						Log.e("checkSourceCardsTouched()**********:", "ADDING SOURCE CARD NUMBER="+next.getNumber());
						srcCards.add(next);
					}
					return srcCards;
				}
			}
			
		}
		return null;
	}
	

	/**
	 * Counts empty via cells and empty tableau columns; it feeds the run-length limit in
	 * checkSourceCardsTouched.
	 */
	private int getNoOfFreeSpaces(){
		int free = 0;
		for(CardStack cstack :_viaCardStack){
			Vector<Card> cards = cstack.getCards();
			if(cards.size() == 0){
				free++;
			}
		}
		for(CardStack cstack :_cardStack){
			Vector<Card> cards = cstack.getCards();
			if(cards.size() == 0){
				free ++;
			}
		}		
		Log.e("getNoOfFreeSpaces()*******", "NUMBER OF FREE SPACES="+free);
		return free;
	}
	
	
	/**
	 * Needs non-empty sourceCards. The column the run came from is skipped by id; sourceStack is
	 * null when the card came from a via cell, so no column is skipped. An empty column takes any
	 * run dropped on its anchor. Otherwise only the column's last card is hit-tested, and it needs
	 * a different type parity and a number exactly one above the run's first card. A refused hit
	 * stops the search and returns null.
	 */
	private Card checkCardStackDestination(int tx, int ty){
		Log.e("checkCardStackDestination()************:", "CHECKINg FOR DESTINATION");
		Card card = null;
		CardStack sourceStack = getCardStack(sourceCards);
		for(int i = 0; i < _cardStack.size(); i++){
			CardStack cstack = _cardStack.get(i);
			if(sourceStack != null && sourceStack.getId() == cstack.getId()){
				continue;
			}
			Vector<Card> cards = cstack.getCards();
			if(cards.size() == 0){		
				Card anchor = cstack.getAnchorCard();
				if(anchor.isTouched(tx, ty)){
					// Removal must come before adding: removeSourceCardsFromStack looks up columns
					// by card id, and after the add it could find the copy just pushed onto the
					// target column.
					removeSourceCardsFromStack(sourceCards);
					addSourceCardsToStack(cstack, sourceCards);
					card = anchor;
					break;
				}
			}else{
				Card dcard = cards.get(cards.size() - 1);
				Card scard = sourceCards.get(0);
				if(dcard.isTouched(tx, ty)){
					Log.e("checkCardStackDestination()************:", "DESTINATION CARD NUMBER="+dcard.getNumber()+" TOP SOURCECARD NUMBER="+scard.getNumber());
					int t1 = dcard.getType() % 2;
					int t2 = scard.getType() % 2;
					if(t1 == t2){
						Log.e("checkCardStackDestination()************:", "SAME TYPE CARDS:RETURN");
						Log.e("checkCardStackDestination()************:", "DESTINATION CARD TYPE="+dcard.getType()+"  SOURCECARD TYPE="+scard.getType());
						card = null;
						break;
					}	
					int difference = dcard.getNumber() - scard.getNumber();
					if(difference != 1){
						Log.e("checkCardStackDestination()************:", "DIFFERENCE GREATER THAN 1:RETURN");
						Log.e("checkCardStackDestination()************:", "DESTINATION CARD NUMBER="+dcard.getNumber()+"  SOURCECARD NUMBER="+scard.getNumber());
						card = null;
						break;
					}else{
						removeSourceCardsFromStack(sourceCards);
						addSourceCardsToStack(cstack, sourceCards);
						card = dcard;					
						break;
					}					
				}
			}
		}
		
		return card;
	} 
	
	/**
	 * Lays the run downward by the spacing from Util: the first card sits on the anchor of an
	 * empty column, otherwise one step below the current last card. Example: last card at y 300
	 * with spacing 30 puts the run at 330, 360 and so on, all at the last card's x.
	 */
	private void addSourceCardsToStack(CardStack cstack, Vector<Card> srcCards){
		int x,y;
		Vector<Card> cards = cstack.getCards();
		int carddiff = util.getEachCardDiff();
		if(cards.size() == 0){
			Card card = cstack.getAnchorCard();
			x = card.getX();
			y = card.getY();
			for(int j = 0; j < srcCards.size();j++){
				Card source = srcCards.get(j);
				source.setX(x);
				source.setY(y);
				cstack.pushCard(source);
				y = source.getY()+carddiff;
			}	
		}else{
			Card card = cards.get(cards.size()-1);
			x = card.getX();
			y = card.getY() + carddiff;
			for(int j = 0; j < srcCards.size();j++){
				Card source = srcCards.get(j);
				source.setX(x);
				source.setY(y);
				cstack.pushCard(source);
				y = source.getY()+carddiff;
			}
		}
	}
	
	/**
	 * Finds the column whose cards include the run's first card by id and calls removeCards with
	 * the run length. This works because a picked-up run always ends at the column's last card. A
	 * single card not found in a column is looked up as the first card of a non-empty via cell.
	 * Destination stacks are not searched.
	 */
	private void removeSourceCardsFromStack(Vector<Card> srcCards){		
		Card card = null;
		int i;
		Card topCard = srcCards.get(0);
		for(i = 0; i < _cardStack.size(); i++){
			CardStack cstack = _cardStack.get(i);
			Vector<Card> cards = cstack.getCards();
			for(int j = 0; j < cards.size();j++){
				card = cards.get(j);
				if(topCard.getId() == card.getId()){
					cstack.removeCards(srcCards.size());
					return;
				}					
			}
		}
		if(srcCards.size() <= 1){
			Card source = srcCards.get(0);
			for(i = 0; i< _viaCardStack.size();i++){
				CardStack cstack = _viaCardStack.get(i);
				Vector<Card> cards = cstack.getCards();
				if(cards.size() == 0){
					continue;
				}else{
					card = cards.get(0);
					if(source.getId() == card.getId()){
						cstack.removeCard();
						return;
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns the column containing the run's last card, or null when none does, as with a card
	 * taken from a via cell.
	 */
	private CardStack getCardStack(Vector<Card> srcCards){
		CardStack stack = null;
		Card lastCard = srcCards.get(srcCards.size()-1);
		for(int i = 0; i < _cardStack.size();i++){			
			Vector<Card> cards = _cardStack.get(i).getCards();
			if(cards.contains(lastCard)){
				stack = _cardStack.get(i);
				return stack;
			}
		}
		return stack;
	}
	
	/**
	 * Via cells hold at most one card, so only the first card of each non-empty cell is
	 * hit-tested. A hit returns a one-card vector, otherwise the result is null.
	 */
	private Vector<Card> checkViaCardsTouched(int tx, int ty) {
		Log.e("CheckViaSOurceCardsTouched()********:", "CHECKING");
		Vector<Card> srcCards = new Vector<Card>();
		for(int i = 0; i < _viaCardStack.size(); i++){
			Vector<Card> cards = _viaCardStack.get(i).getCards();
			if(cards.size() == 0){
				continue;
			}else{
				Card card = cards.get(0);
				if(card.isTouched(tx, ty)){
					Log.e("CheckViaSOurceCardsTouched()********:", "YES VIA CARD TOUCHED"+card.getNumber());
					srcCards.add(card);
					return srcCards;
				}
			}
		}
		return null;
	}
		
	/**
	 * Only a single card may go to a via cell, and only an empty cell whose anchor is under the
	 * touch accepts it. The anchor is returned as the sign of success.
	 */
	private Card checkViaDestination(int tx, int ty){
		Log.e("Checking Via Destination*******", "CHECKING VIA");
		if(sourceCards.size()<=1){
			for(int i = 0; i<_viaCardStack.size(); i++){
				Vector<Card> cards = _viaCardStack.get(i).getCards();
				if(cards.size() > 0){
					continue;
				}else{
					Card card =  _viaCardStack.get(i).getAnchorCard();
					if(card.isTouched(tx, ty)){
						Log.e("Checking Via Destination*******", " VIA ANCHOR TOUCHED");
						removeSourceCardsFromStack(sourceCards);
						addSourceCardsToViaStack(_viaCardStack.get(i), sourceCards);
						return card;
					}
				}
			}	
		}else{
			Log.e("Checking Via Destination*******", "SOURCE CARDS SIZE GREATER THAN 1");
			return null;
		}
		return null;		
	}
	
	/**
	 * Puts the card exactly on the cell's anchor, since a via cell shows one card at a fixed spot.
	 */
	private void addSourceCardsToViaStack(CardStack cstack, Vector<Card> sourceCards){
		Card source = sourceCards.get(0);
		Card anchor = cstack.getAnchorCard();
		int x = anchor.getX();
		int y = anchor.getY();
		source.setX(x);
		source.setY(y);
		cstack.pushCard(source);
	}
	
	/**
	 * Every card on a destination stack sits at the anchor position, so the last one pushed is the
	 * one drawn on top.
	 */
	private void addCardsToAcesStack(CardStack cstack, Card source){
		Card anchor = cstack.getAnchorCard();
		int x = anchor.getX();
		int y = anchor.getY();
		source.setX(x);
		source.setY(y);
		cstack.pushCard(source);
	}
	
	/**
	 * Accepts one card only. An empty stack whose anchor is touched takes only number 1. A
	 * non-empty stack takes a card of the same type whose number is one above its top, for example
	 * a 5 onto a 4 of the same type. The first rejected hit returns null without trying other
	 * stacks.
	 */
	private Card checkAceDestination(int tx, int ty){
		if(sourceCards.size() <= 1){
			Card source = sourceCards.get(0);
			Log.e("CheckingACE Destination()*********","CHECK FOR ACES DEST");
			for(int i = 0; i < _destCardStack.size(); i++){
				CardStack cstack = _destCardStack.get(i);
				Vector<Card> cards = cstack.getCards();
				if(cards.size() == 0){
					Card anchor = cstack.getAnchorCard();
					if(anchor.isTouched(tx, ty)){
						if(source.getNumber() != 1){
							Log.e("CheckingACE Destination()*********","SOURCE NUMBER NOT EQUAL TO 1:RETURN");
							return null;
						}
						removeSourceCardsFromStack(sourceCards);
						addCardsToAcesStack(cstack, source);
						return anchor;
					}
				}else{
					Card card = cards.get(cards.size() - 1);
					if(card.isTouched(tx, ty)){
						if(card.getType() != source.getType()){
							Log.e("CheckingACE Destination()*********","CARD TYPES NOT EQUAL:RETURN");
							return null;
						}
						int difference = source.getNumber() - card.getNumber();
						if(difference != 1){
							Log.e("CheckingACE Destination()*********","SOURCE NUMBER NOT EQUAL TO 1:RETURN");
							return null;
						}else{
							removeSourceCardsFromStack(sourceCards);
							addCardsToAcesStack(cstack, source);
							return card;
						}
					}
				}
			}
		}else{
			return null;
		}
		return null;
	}

	/**
	 * Runs every frame: each column's last card moves to a destination stack whose top has the
	 * same type and a number one lower, provided checkCanBeMoved agrees. A card whose number
	 * equals CardNumber.ACE_CLUBS instead goes to the first empty destination stack. Exceptions
	 * are caught and printed so one bad step does not end the frame.
	 */
	public void checkToMoveCardsFromStack(){
		try {
			for(int i = 0; i < _cardStack.size(); i++){
				CardStack cstack = _cardStack.get(i);
				Vector<Card> cards = cstack.getCards();
				if(cards.size() >= 1){
					Card card = cards.get(cards.size()-1);
					if(card.getNumber() == CardNumber.ACE_CLUBS){
						moveAceCardToDestination(card);
					}else{
						for(int d =  0; d <  _destCardStack.size(); d++){
							CardStack dstack = _destCardStack.get(d);
							Vector<Card> dcards = dstack.getCards();
							if(dcards.size() >= 1){
								Card dcard = dcards.get(dcards.size()-1);
								if(card.getType() == dcard.getType()){
									int difference = card.getNumber() - dcard.getNumber();
									if(difference == 1){
										boolean move = checkCanBeMoved(card);
										if(move){
										Vector<Card> srcCard = new Vector<Card>();
										srcCard.add(card);
										removeSourceCardsFromStack(srcCard);
										// The moved card takes the position of the card it covers,
										// matching how addCardsToAcesStack places cards on a
										// destination stack.
										card.setX(dcard.getX());
										card.setY(dcard.getY());
										dstack.pushCard(card);
										}
									}
								}									
							}
						}
					}
				}
			}	
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Counts destination stacks whose top card has the same id as the given card, and refuses the
	 * move only when that count is exactly 2. Example: the card already on top of one stack gives
	 * count 1, so the result is true.
	 */
	public boolean checkCanBeMoved(Card card){
		boolean move;
		int count = 0;
		for(int d =  0; d <  _destCardStack.size(); d++){
			CardStack dstack = _destCardStack.get(d);
			Vector<Card> dcards = dstack.getCards();
			if(dcards.size() >= 1){
				Card dcard = dcards.get(dcards.size()-1);
				if(dcard.getId() == card.getId()){
					count++;
				}
			}	
		}
		if(count == 2){
			move = false;
		}else{
			move = true;
		}
		
		return move;
		
	}
	
	/**
	 * Same automatic move as checkToMoveCardsFromStack, applied to the card held in each non-empty
	 * via cell.
	 */
	public void checkToMoveCardsFromVia(){
		try {
			for(int i = 0; i < _viaCardStack.size(); i++){
				CardStack cstack = _viaCardStack.get(i);
				Vector<Card> cards = cstack.getCards();
				if(cards.size() >= 1){
					Card card = cards.get(cards.size()-1);					
					if(card.getNumber() == CardNumber.ACE_CLUBS){
						moveAceCardToDestination(card);
					}else{
						for(int d =  0; d <  _destCardStack.size(); d++){
							CardStack dstack = _destCardStack.get(d);
							Vector<Card> dcards = dstack.getCards();
							if(dcards.size() >= 1){
								Card dcard = dcards.get(dcards.size()-1);
								if(card.getType() == dcard.getType()){
									int difference = card.getNumber() - dcard.getNumber();
									if(difference == 1){
										boolean move = checkCanBeMoved(card);
										if(move){
										Vector<Card> srcCard = new Vector<Card>();
										srcCard.add(card);
										removeSourceCardsFromStack(srcCard);
										card.setX(dcard.getX());
										card.setY(dcard.getY());
										dstack.pushCard(card);
										}
									}
								}									
							}
						}
					}
				}
			}	
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called by the game thread on every frame. Columns, then via cells, are emptied toward the
	 * destination stacks before the win check, so a card moved automatically in this frame already
	 * counts toward the win.
	 */
	public void checkForMovableCards(){
		synchronized (_thread.getSurfaceHolder()) {
			checkToMoveCardsFromStack();
			checkToMoveCardsFromVia();
			checkForWinners();
		}
	}
	
	/**
	 * Puts the card on the first empty destination stack at its anchor; when none is empty, the
	 * card stays where it is.
	 */
	public void moveAceCardToDestination(Card card){
		for(int i =0; i < _destCardStack.size(); i++){
			CardStack cstack = _destCardStack.get(i);
			Vector<Card> cards = cstack.getCards();
			if(cards.size() > 0){
				continue;
			}else{
				Vector<Card> srcCard = new Vector<Card>();
				srcCard.add(card);
				removeSourceCardsFromStack(srcCard);
				Card anchorCard = cstack.getAnchorCard();
				card.setX(anchorCard.getX());
				card.setY(anchorCard.getY());
				cstack.pushCard(card);
				break;
			}
		}
	}
	
	/**
	 * Reads the top of every destination stack without a size check, so each must hold at least
	 * one card before this is called.
	 */
	public void checkAndMoveToAce(Card card){
			for(int d =  0; d <  _destCardStack.size(); d++){
				CardStack dstack = _destCardStack.get(d);
				Vector<Card> dcards = dstack.getCards();
				Card dcard = dcards.get(dcards.size()-1);
				if(card.getType() == dcard.getType()){
					int difference = card.getNumber() - dcard.getNumber();
					if(difference == 1){
						Vector<Card> srcCard = new Vector<Card>();
						srcCard.add(card);
						removeSourceCardsFromStack(srcCard);
						dstack.pushCard(card);
					}
				}								
			}				
	}

	/**
	 * All work happens under the surface lock. DOWN picks a run from a column, or else a via card,
	 * and records start positions and offsets. Example: a touch at (120, 410) on a card at (100,
	 * 400) gives offsets 20 and 10, so moving to (220, 500) puts the card at (200, 490). UP tries
	 * a column, then a via cell, then a destination stack.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int meAction = event.getAction();
		int currx = (int) event.getX();
		int curry = (int) event.getY();
		synchronized (_thread.getSurfaceHolder()) {
			if (meAction == MotionEvent.ACTION_DOWN) {
				sourceCards = checkSourceCardsTouched(currx, curry);
				if(sourceCards == null){
					sourceCards = checkViaCardsTouched(currx, curry);
				}
				if (sourceCards != null && sourceCards.size() > 0) {
					Log.e("ACTION DOWN******", "SOURCE CARDS SIZE="+sourceCards.size());
					prevX = new int[sourceCards.size()];
					prevY = new int[sourceCards.size()];
					xdiff = new int[sourceCards.size()];
					ydiff = new int[sourceCards.size()];
					for (int j = 0; j < sourceCards.size(); j++) {
						Card source = sourceCards.get(j);
						prevX[j] = source.getX();
						prevY[j] = source.getY();
						xdiff[j] = currx - source.getX();
						ydiff[j] = curry - source.getY();
					}
				}
			}
			if(meAction == MotionEvent.ACTION_MOVE){
			if (sourceCards != null && sourceCards.size() > 0) {
				for (int j = 0; j < sourceCards.size(); j++) {
					Card source = sourceCards.get(j);
					source.setX(currx - xdiff[j]);
					source.setY(curry - ydiff[j]);
				}
			}
			}
			if (meAction == MotionEvent.ACTION_UP) {
				if(menu.isTouched(currx, curry)){
					if (sourceCards != null && sourceCards.size() > 0) {
						for (int j = 0; j < sourceCards.size(); j++) {
							Card source = sourceCards.get(j);
							source.setX(prevX[j]);
							source.setY(prevY[j]);
						}
						sourceCards = null;
					}
					new OpenMenuTask().execute();
				}else{
				// Re-enters the monitor already held above; Java monitors are reentrant, so this
				// does not block.
				synchronized (_thread.getSurfaceHolder()) {
					if (sourceCards != null && sourceCards.size() > 0) {
						currx = (int) event.getX();
						curry = (int) event.getY();
						Card card = checkCardStackDestination(currx, curry);
						// An accepted drop plays the sound if enabled, raises the move count,
						// posts it and clears all drag state so the next DOWN starts fresh.
						if (card != null) {
							if(musicPreference){
							_soundPool.play(_cardDropSound, 1.0f, 1.0f, 0, 0, 1.0f);
							}
							nNumOfMoves++;
							Message msg = _thread.mHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("nomoves", "" + nNumOfMoves);
							msg.setData(b);
							_thread.mHandler.sendMessage(msg);
							sourceCards = null;
							prevX = null;
							prevY = null;
							xdiff = null;
							ydiff = null;
							card = null;
						}else{
							card = checkViaDestination(currx, curry);
							if(card != null){
								if(musicPreference){
									_soundPool.play(_cardDropSound, 1.0f, 1.0f, 0, 0, 1.0f);
								}
								nNumOfMoves++;
								Message msg = _thread.mHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("nomoves", "" + nNumOfMoves);
								msg.setData(b);
								_thread.mHandler.sendMessage(msg);
								sourceCards = null;
								prevX = null;
								prevY = null;
								xdiff = null;
								ydiff = null;
								card = null;
								
							}else{
							card = checkAceDestination(currx,curry);
							// Every target refused, so each dragged card returns to the position
							// recorded at pick-up.
							if(card == null){
								for (int j = 0; j < sourceCards.size(); j++) {
									Card source = sourceCards.get(j);
									source.setX(prevX[j]);
									source.setY(prevY[j]);
								}
								sourceCards = null;
								prevX = null;
								prevY = null;
								xdiff = null;
								ydiff = null;
								card = null;
								invalidate();
							}else if(card != null){
								if(musicPreference){
									_soundPool.play(_cardDropSound, 1.0f, 1.0f, 0, 0, 1.0f);
								}
								nNumOfMoves++;
								Message msg = _thread.mHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("nomoves", "" + nNumOfMoves);
								msg.setData(b);
								_thread.mHandler.sendMessage(msg);
								sourceCards = null;
								prevX = null;
								prevY = null;
								xdiff = null;
								ydiff = null;
								card = null;
							}
							}
						}						
					}
				}
				}
			}
			// Returning true claims the whole gesture, so MOVE and UP events keep reaching this
			// view after DOWN.
			return true;			
		}
	}

	/**
	 * Drops the board and background references. onDraw and the move checks dereference these
	 * fields, so the game thread should be stopped before this is called.
	 */
	public void releaseResources() {

		mBackgroundImage = null;
		menu = null;
		_cards = null;
		_cardStack = null;
		_viaCardStack = null;
		_destCardStack = null;
	}
	
	/**
	 * Sends message 1 to gameHandler from a background thread; the Handler delivers it on its own
	 * thread.
	 */
	private class OpenMenuTask extends AsyncTask<Object, Bitmap, Bitmap> {		
		@Override
		protected Bitmap doInBackground(Object... arg0) {
			gameHandler.sendEmptyMessage(1);

			return null;
		}

		protected void onPostExecute(Bitmap result) {
		}
	}
	
	/**
	 * Shows a non-cancellable, indeterminate progress dialog on the UI thread in onPreExecute,
	 * then dismisses it after a two-second sleep in doInBackground.
	 */
	private class InitiateTask extends AsyncTask<Object, Bitmap, Bitmap> {

		ProgressDialog dialog;

		protected void onPreExecute() {

			dialog = new ProgressDialog(Panel.this.context);

			dialog.setMessage("Loading Please Wait.....");

			dialog.setIndeterminate(true);

			dialog.setCancelable(false);

			dialog.show();

		}

		@Override
		protected Bitmap doInBackground(Object... arg0) {

			try {

				Thread.sleep(2000);

				dialog.dismiss();

			} catch (Exception e) {

				e.printStackTrace();

			}

			return null;

		}

		protected void onPostExecute(Bitmap result) {
		}

	}


}
