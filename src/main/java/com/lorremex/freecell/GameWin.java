/*
 * Dialog that asks for a name after a game and saves it, with the move count and time, through
 * DBAdapter. The caller sets the handler, time and moves before OK is released. The dialog then
 * cancels itself and sends message 2 to that handler, whether or not the save worked.
 */
package com.lorremex.freecell;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class GameWin extends Dialog implements View.OnTouchListener{

	private Context contxt;
	
	private Handler gameHandler;
	
	EditText value;
	
	private String moves;
	
	private String time;
	
	Button ok;
	public GameWin(Context context, int theme)
    {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contxt = context;
        setContentView(R.layout.alert_dialog_text_entry);
        value = (EditText)findViewById(R.id.username_edit);
        ok = (Button)findViewById(R.id.ok);
        ok.setOnTouchListener(this);
       
        
        
    }
    
    public void setHandler(Handler h){
    	this.gameHandler = h;
    }
    
    public void setTime(String newTime){
    	time = newTime;
    
    }
    
    public void setMoves(String newMoves){
    	moves = newMoves;
    
    }
	@Override
	public boolean onTouch(View view, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_UP){
			synchronized (this) {
				if(view.getId() == ok.getId()){
					 Log.e("USERNAME IS###################","VALUE="+value.getText().toString());
					DBAdapter db = new DBAdapter(this.getContext());
					// A failed open or insert only shows a toast; the finally block closes the
					// adapter in every case.
					try {
						db.open();
						db.insertScore(moves, time, value.getText().toString());
					} catch (Exception e1) {
						e1.printStackTrace();
						Toast.makeText(contxt, "Score not saved", Toast.LENGTH_LONG).show();
					}
					finally
			    	{
			    	  db.close();
			    	}
				}
				// Runs for any view released here, but OK is the only view wired to this listener.
				cancel();
				gameHandler.sendEmptyMessage(2);
			}	
			}
			
		return true;
	}

}
