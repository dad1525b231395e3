/*
 * Holds one process-wide cache of decoded card and board bitmaps keyed by drawable resource id. A
 * caller sets the context and handler, then calls populateCardBitmaps. That method decodes every
 * image through the context's resources and sends message 1 to the handler when it is done. Other
 * code reads single images through getImageBitmap, or a screen-sized background through
 * getPanelBackGround. Nothing is decoded on demand, so a lookup made before loading finishes
 * returns null.
 */
package com.lorremex.freecell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class GameResources {
	
	/**
	 * Created on first use by getInstance, which is synchronized so two threads cannot each create
	 * an instance.
	 */
	private static GameResources _instance;
	/**
	 * getBitmap calls getResources on this, so it must be set before populateCardBitmaps or
	 * decoding fails with a NullPointerException.
	 */
	private Context context;
	/**
	 * Receives message 1 once the cache is full; it must be set before populateCardBitmaps runs.
	 */
	private Handler handler;
	Vector<Bitmap> bitmap = new Vector<Bitmap>();
	
	/**
	 * Keys are the same R.drawable ids that were decoded, so callers look an image up with the id
	 * they would give the resource system.
	 */
	Map<Integer, Bitmap> map = new HashMap<Integer, Bitmap>();
	
	/**
	 * Private, so getInstance is the only way to reach the cache.
	 */
	private GameResources(){
	}
	
	public static synchronized GameResources getInstance(){
		if(_instance == null){
			_instance = new GameResources();
		}
		return _instance;
	}
	
	public void setContext(Context ctx){
		this.context = ctx;
	}
	
	public void setHandler(Handler h){
		handler = h;
	}
	
	/**
	 * Decodes each image synchronously and can take a noticeable time, so the splash calls it from
	 * a background task. Running it again replaces the entries under the same keys instead of
	 * adding more.
	 */
	public void populateCardBitmaps(){
        // Fifty-two card faces, one per suit for each rank from ace to king.
        map.put(R.drawable.ace_clubs, getBitmap(R.drawable.ace_clubs));
        map.put(R.drawable.ace_diamonds, getBitmap(R.drawable.ace_diamonds));
        map.put(R.drawable.ace_spades, getBitmap(R.drawable.ace_spades));
        map.put(R.drawable.ace_hearts, getBitmap(R.drawable.ace_hearts));
        
        map.put(R.drawable.two_clubs, getBitmap(R.drawable.two_clubs));
        map.put(R.drawable.two_diamonds, getBitmap(R.drawable.two_diamonds));
        map.put(R.drawable.two_hearts, getBitmap(R.drawable.two_hearts));
        map.put(R.drawable.two_spades, getBitmap(R.drawable.two_spades));
        
        map.put(R.drawable.three_clubs, getBitmap(R.drawable.three_clubs));
        map.put(R.drawable.three_diamonds, getBitmap(R.drawable.three_diamonds));
        map.put(R.drawable.three_hearts, getBitmap(R.drawable.three_hearts));
        map.put(R.drawable.three_spades, getBitmap(R.drawable.three_spades));

        map.put(R.drawable.four_clubs, getBitmap(R.drawable.four_clubs));
        map.put(R.drawable.four_diamonds, getBitmap(R.drawable.four_diamonds));
        map.put(R.drawable.four_hearts, getBitmap(R.drawable.four_hearts));
        map.put(R.drawable.four_spades, getBitmap(R.drawable.four_spades));

        map.put(R.drawable.five_clubs, getBitmap(R.drawable.five_clubs));
        map.put(R.drawable.five_diamonds, getBitmap(R.drawable.five_diamonds));
        map.put(R.drawable.five_hearts, getBitmap(R.drawable.five_hearts));
        map.put(R.drawable.five_spades, getBitmap(R.drawable.five_spades));

        map.put(R.drawable.six_clubs, getBitmap(R.drawable.six_clubs));
        map.put(R.drawable.six_diamonds, getBitmap(R.drawable.six_diamonds));
        map.put(R.drawable.six_hearts, getBitmap(R.drawable.six_hearts));
        map.put(R.drawable.six_spades, getBitmap(R.drawable.six_spades));

        
		
        map.put(R.drawable.seven_clubs, getBitmap(R.drawable.seven_clubs));
        map.put(R.drawable.seven_diamonds, getBitmap(R.drawable.seven_diamonds));
        map.put(R.drawable.seven_hearts, getBitmap(R.drawable.seven_hearts));
        map.put(R.drawable.seven_spades, getBitmap(R.drawable.seven_spades));

        map.put(R.drawable.eight_clubs, getBitmap(R.drawable.eight_clubs));
        map.put(R.drawable.eight_diamonds, getBitmap(R.drawable.eight_diamonds));
        map.put(R.drawable.eight_hearts, getBitmap(R.drawable.eight_hearts));
        map.put(R.drawable.eight_spades, getBitmap(R.drawable.eight_spades));

        map.put(R.drawable.nine_clubs, getBitmap(R.drawable.nine_clubs));
        map.put(R.drawable.nine_diamonds, getBitmap(R.drawable.nine_diamonds));
        map.put(R.drawable.nine_hearts, getBitmap(R.drawable.nine_hearts));
        map.put(R.drawable.nine_spades, getBitmap(R.drawable.nine_spades));

        map.put(R.drawable.ten_clubs, getBitmap(R.drawable.ten_clubs));
        map.put(R.drawable.ten_diamonds, getBitmap(R.drawable.ten_diamonds));
        map.put(R.drawable.ten_hearts, getBitmap(R.drawable.ten_hearts));
        map.put(R.drawable.ten_spades, getBitmap(R.drawable.ten_spades));

        map.put(R.drawable.jack_clubs, getBitmap(R.drawable.jack_clubs));
        map.put(R.drawable.jack_diamonds, getBitmap(R.drawable.jack_diamonds));
        map.put(R.drawable.jack_hearts, getBitmap(R.drawable.jack_hearts));
        map.put(R.drawable.jack_spades, getBitmap(R.drawable.jack_spades));

        map.put(R.drawable.queen_clubs, getBitmap(R.drawable.queen_clubs));
        map.put(R.drawable.queen_diamonds, getBitmap(R.drawable.queen_diamonds));
        map.put(R.drawable.queen_hearts, getBitmap(R.drawable.queen_hearts));
        map.put(R.drawable.queen_spades, getBitmap(R.drawable.queen_spades));

        map.put(R.drawable.king_clubs, getBitmap(R.drawable.king_clubs));
        map.put(R.drawable.king_diamonds, getBitmap(R.drawable.king_diamonds));
        map.put(R.drawable.king_hearts, getBitmap(R.drawable.king_hearts));
        map.put(R.drawable.king_spades, getBitmap(R.drawable.king_spades));
       
        // Board and interface images share the same map as the cards, keyed by their own resource
        // ids.
        map.put(R.drawable.menubutton, getBitmap(R.drawable.menubutton));
        
        
        map.put(R.drawable.background, getBitmap(R.drawable.background));
        map.put(R.drawable.card_background, getBitmap(R.drawable.card_background));
        map.put(R.drawable.ace_background, getBitmap(R.drawable.ace_background));
        map.put(R.drawable.redselection, getBitmap(R.drawable.redselection));
        map.put(R.drawable.blueselection, getBitmap(R.drawable.blueselection));
        
        map.put(R.drawable.help, getBitmap(R.drawable.help));
        
        // Sent only after every put has run; if any decode throws, the method exits early, no
        // message is sent and the splash stays on screen.
        handler.sendEmptyMessage(1);
	}
	
	/**
	 * Returns null for an id that was never loaded, or one requested before loading reached it.
	 */
	public Bitmap getImageBitmap(int imgId){
		synchronized (this) {
			
            return map.get(imgId);
			
		}
	}
	
	/**
	 * Decodes a new bitmap on every call; the only caching is the map filled in
	 * populateCardBitmaps.
	 */
	private Bitmap getBitmap(int imgId){
		return BitmapFactory.decodeResource(context.getResources(),
				imgId);
	}

	/**
	 * Scales the cached background, with filtering, to the current screen size and returns a new
	 * bitmap on each call. On an 800x480 screen the result is 800x480 whatever the source size. If
	 * the background is not loaded yet, createScaledBitmap gets null and throws.
	 */
	public Bitmap getPanelBackGround() {
		Bitmap mBackgroundImage = getImageBitmap(R.drawable.background);
		return Bitmap.createScaledBitmap(mBackgroundImage,
				ScreenDimensions.getScreenWidth(), ScreenDimensions.getScreenHeight(), true);

	}

}
