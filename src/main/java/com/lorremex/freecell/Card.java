/*
 * Card holds a card's id, suit type, face number, bitmap and top-left screen position. Callers
 * move the card with setX and setY. Width and height come from the bitmap, so isTouched tests in
 * the same pixel space the card is drawn in.
 */
package com.lorremex.freecell;

import android.graphics.Bitmap;

public class Card 
{
	private int _id;
	private int _cardType;
	private int _cardNumber;
	private Bitmap _bitmap;
	private boolean _canMove = true;
	private int _x = 0;
	private int _y = 0;
		
	/**
	 * Passing an id of -1 (CardId.ANCHORCARDID) marks an anchor placeholder. bmp must be non-null,
	 * because the size getters and isTouched read it.
	 */
	public Card(int id, int cardType, int cardNumber, Bitmap bmp)
	{
		_id = id;
		_cardType = cardType;
		_cardNumber = cardNumber;
		_bitmap = bmp;
		
		// anchor cards are fixed in place
		if(_id == -1)
			_canMove = false;							
	}
	
	public int getId()
	{
		return _id;
	}
	
	public int getType()
	{
		return _cardType;
	}
	
	public int getNumber()
	{
		return _cardNumber;
	}
	
	public Bitmap getBitmap()
	{
		return _bitmap;
	}
	
	public boolean canMove()
	{
		return _canMove;
	}
	
	public int getX()
	{
		return _x;
	}
	
	public void setX(int x)
	{
		_x = x;
	}

	public int getY()
	{
		return _y;
	}
	
	public void setY(int y)
	{
		_y = y;
	}
	
	public int getHeight()
	{
		return _bitmap.getHeight();
	}
	
	public int getWidth()
	{
		return _bitmap.getWidth();
	}
	
	public boolean isTouched(int tx, int ty)
	{
		boolean touched = false;
		
		int cHeight = getHeight();
		int cWidth = getWidth();
		
		int initialX = _x;
		int endX = _x + cWidth;
		int initialY = _y;
		int endY = _y + cHeight;
		
		// The comparisons are strict, so edges are excluded. For a card at x=10 with width 50,
		// only tx 11 to 59 counts as touched, not 10 or 60.
		if(tx > initialX && tx < endX
			&& ty > initialY && ty < endY)
			touched = true;
				
		return touched;		
	}
}
