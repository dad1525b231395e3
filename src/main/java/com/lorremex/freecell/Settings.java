/*
 * Full-screen landscape screen with a background-music toggle and a button that closes it.
 * onCreate loads an ad banner, sets the toggle from the "music" boolean in the "music" preferences
 * file, then listens for changes, which onCheckedChanged writes straight back to that file.
 * onResume posts Music.play when the flag is true and onPause always posts Music.stop, both
 * through a Handler. A toggle change therefore only starts or stops playback at the next resume or
 * pause.
 */
package com.lorremex.freecell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Settings extends Activity implements OnCheckedChangeListener, OnTouchListener {
	
	private static final String TAG = "Setting";
	Context context;
    Handler	handler = new Handler();
    
	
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

		setContentView(R.layout.settings);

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
		
		ImageButton menu = (ImageButton) this.findViewById(R.id.MainMenu);
		menu.setOnTouchListener(this);
		
		ToggleButton music = (ToggleButton)this.findViewById(R.id.music);
		
		
		SharedPreferences prefs = getSharedPreferences("music", MODE_WORLD_READABLE);
		boolean check = prefs.getBoolean("music", false);
		// Because the default is false, the toggle shows off until music has first been switched
		// on.
		if (check == true)
		{
			music.setChecked(true);
		}
		else
		{
			music.setChecked(false);
		}
		
		// Registered after setChecked, so restoring the stored state does not fire
		// onCheckedChanged and rewrite the preference.
		music.setOnCheckedChangeListener(this);
		
	}
	
	 @Override
	 protected void onResume() 
	 {
		 super.onResume();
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
								Music.play(Settings.this.context, R.raw.backgroundmusic); 
				             
				        	} catch (Exception e) {
				        		Log.w(getClass().getName(), "###########################EXCEPTION" + e);
				        		e.printStackTrace();
				        	}
							 
			            }
			        };
			        // Posted rather than called directly, so playback starts after onResume has
			        // returned.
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
					Music.stop(Settings.this.context); 
	             
	        	} 
				catch (Exception e) 
				{
	        		Log.w(getClass().getName(), "###########################EXCEPTION" + e);
	        		e.printStackTrace();
	        	}
				 
            }
        };
        handler.post(updater); 
	 }
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    	// In onCreate only the music toggle registers this listener; the menu button is an
    	// ImageButton and is handled in onTouch.
    	if (buttonView.getId() == R.id.MainMenu)
        {
    		
        }
    	else if (buttonView.getId() == R.id.music) 
        {
    		// Only the stored flag changes here. commit writes it synchronously, so the next
    		// onResume of any screen reading "music" sees the new value.
    		if (buttonView.isChecked())
			{
    			Log.e("SETTINGS*************", "Checked Changing shared preferences=true");
				SharedPreferences settings = getSharedPreferences("music", MODE_WORLD_READABLE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("music", true);
				editor.commit();
			}
			else
			{
				Log.e("SETTINGS*************", "Checked Changing shared preferences=false");
				SharedPreferences settings = getSharedPreferences("music", MODE_WORLD_READABLE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("music", false);
				editor.commit();
			}
        }
        
	}
		
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
	
	public boolean onTouch(View v, MotionEvent event) {
        
    	boolean returnValue = false;
        
    	// Only the press (ACTION_DOWN) on the menu button finishes; that event returns true, so it
    	// is consumed, while every other event returns false.
    	if ((event.getAction() == MotionEvent.ACTION_DOWN) && (v.getId() == R.id.MainMenu)) 
        {
            synchronized (this) 
            {
            	finish();
            	returnValue = true;
            }
        }
        
        return returnValue;
    }

}
