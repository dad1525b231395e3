/*
 * In-game menu dialog whose new-challenge, continue and main-menu buttons report back to the game
 * through its handler. New challenge sends message 3 and main menu sends message 2, and each then
 * closes the dialog; continue only closes it. The close is posted to the same handler after the
 * message, so it runs after that message has been handled.
 */
package com.lorremex.freecell;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class MyDialog extends Dialog implements View.OnTouchListener {

	private Context contxt;

	Handler gameHandler;

	public MyDialog(Context context, int theme) {
		super(context, theme);
		contxt = context;
		setContentView(R.layout.menu_option);
		Button new_chall = (Button) findViewById(R.id.new_challenge);
		new_chall.setOnTouchListener(this);
		Button continue_button = (Button) findViewById(R.id.continue_button);
		continue_button.setOnTouchListener(this);

		Button main_menu = (Button) findViewById(R.id.main_menu);
		main_menu.setOnTouchListener(this);

	}

	/**
	 * Must be set before any button is released, because every branch uses gameHandler.
	 */
	public void setHandler(Handler h) {
		gameHandler = h;
	}

	/**
	 * Buttons are matched by their layout ids rather than stored references. Releasing any other
	 * view does nothing, but its event is still consumed.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			synchronized (this) {
				if (view.getId() == R.id.new_challenge) {

					gameHandler.sendEmptyMessage(3);

					Runnable u = new Runnable() {
						public void run() {

							MyDialog.this.cancel();

						}
					};
					gameHandler.post(u);
				}

				if (view.getId() == R.id.continue_button) {

					Runnable u = new Runnable() {
						public void run() {
							MyDialog.this.cancel();

						}
					};
					gameHandler.post(u);

				}

				if (view.getId() == R.id.main_menu) {

					gameHandler.sendEmptyMessage(2);

					Runnable u = new Runnable() {
						public void run() {

							MyDialog.this.cancel();

						}
					};
					gameHandler.post(u);

				}
			}
		}
		return true;
	}
}
