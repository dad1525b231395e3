/*
 * Shows the saved scores in a full-screen landscape list and closes on a touch of the menu button.
 * onCreate loads an ad banner, turns each row from DBAdapter.getAllScores into a display string,
 * closes the cursor and database, then hands the strings to an ArrayAdapter. onResume and onPause
 * post Music.play and Music.stop through a Handler, and playback starts only when the shared
 * "music" preference, written by the Settings screen, is true.
 */
package com.lorremex.freecell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class ScoreBoard extends Activity implements OnTouchListener {
	
	private static final String TAG = "Card Game";
	Context context;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run on that
     * thread's queue after the current lifecycle callback returns.
     */
    Handler handler = new Handler();
    ImageButton menu;
    /**
     * Backing list for the adapter: one formatted string per score row, in the order the cursor
     * returns them.
     */
    ArrayList<String> results = new ArrayList<String>();
    
   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		  
		
		//No Title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Landscape Mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		//Full Screen Mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Comes after requestWindowFeature, because a window feature must be requested before
		// content is set.
		setContentView(R.layout.score_board);

		//BANNER
		try
		{
			// Find the adView
		    AdView adView = (AdView)this.findViewById(R.id.addetail);
		    // Initiate a generic request to load it with an ad
		    adView.loadAd(new AdRequest());

		}
		catch(Exception e)
		{
			 Log.e(TAG, e.getMessage());
		}
		
		this.context = this;
		menu = (ImageButton) this.findViewById(R.id.MainMenu);
		menu.setOnTouchListener(this);
		
		DBAdapter db = new DBAdapter(this);
		//---open the database---
		db.open();
		// The cursor is read to the end and closed, and the database closed, before the list is
		// shown; the adapter only needs the strings copied into results.
		Cursor c = db.getAllScores();
		c.moveToFirst();       
		
		 //Create the list of scores

        ListView listView = (ListView) findViewById(R.id.score_list);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        String display;
    	c.moveToFirst();
    	String tmp_name = null;
    	String tmp_moves = null;
    	String tmp_time = null;
        // On an empty cursor isAfterLast is already true after moveToFirst, so no rows are added
        // and the list stays empty.
        while (c.isAfterLast() == false)
        {
        	display = "";
        	// Columns are read by position (3 as the name, 1 as moves, 2 as time), so this depends
        	// on the column order getAllScores returns.
        	tmp_name = c.getString(3);
        	tmp_moves = c.getString(1);
        	tmp_time = c.getString(2);
	        
	        if ((tmp_name != null) && (tmp_name.length() > 0))
	        {
	        	display = display + tmp_name;
	        }
	        // Missing parts get defaults. For example, name "Player", null moves and time
	        // "00:04:10" give "Player(moves=0,time=00:04:10)", while an empty name leaves the
	        // string starting at "(moves=".
	        display = display + "(moves=";
	        if ((tmp_moves != null) && (tmp_moves.length() > 0))
	        {
	        	display = display + tmp_moves;
	        }
	        else
	        {
	        	display = display + "0";
	        }
	        display = display + ",time=";
	        if ((tmp_time != null) && (tmp_time.length() > 0))
	        {
	        	display = display + tmp_time;
	        }
	        else
	        {
	        	display = display + "00:00:00";
	        }
	        display = display + ")";
	        results.add(display);
	        c.moveToNext();
        }
        
        
      //---close the database---
        c.close();
        db.close();
    	
    	 listView.setSelectionFromTop(1,1);
  
         // Assign adapter to List
         listView.setAdapter(
                 new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results)); 

        
		
	}
	

	
	 @Override
	 protected void onResume() 
	 {
		 super.onResume();
		 
		 
			// Reads the flag that Settings stores under "music" in the "music" preferences file;
			// it is false until the toggle has been turned on.
			SharedPreferences prefs = getSharedPreferences("music", MODE_WORLD_READABLE);
			boolean check = prefs.getBoolean("music", false);
			if (check == true)
			{
				//play logic here
	    		 Runnable updater = new Runnable()
			        {
			            public void run() 
			            {
							try {				 	
								Music.play(ScoreBoard.this.context, R.raw.backgroundmusic); 
				             
				        	} catch (Exception e) {
				        		Log.w(getClass().getName(), "###########################EXCEPTION" + e);
				        		e.printStackTrace();
				        	}
							 
			            }
			        };
			        handler.post(updater); 
				 
			}
	 }
	 
	 @Override
	 protected void onPause() 
	 {
		 super.onPause();
		 
		Runnable updater = new Runnable()
        {
            public void run() {
				try 
				{	 	
					Music.stop(ScoreBoard.this.context); 
	             
	        	} 
				catch (Exception e) 
				{
	        		Log.w(getClass().getName(), "###########################EXCEPTION" + e);
	        		e.printStackTrace();
	        	}
				 
            }
        };
        // Stop is posted on every pause, whether or not play was posted on resume.
        handler.post(updater); 
	 }
	
	public boolean onTouch(View v, MotionEvent event) {
        
    	boolean returnValue = false;
        
    	// Any touch event on the menu button finishes the activity, whatever its action; returning
    	// false leaves the event unconsumed.
    	if (v.getId() == menu.getId()) 
        {
    		finish();
        }
        
        return returnValue;
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

}
