/*
 * Keeps an ordered pile of cards in a Vector whose last element is the top. The anchor card is
 * held apart from that Vector, so pushing, removing and touch tests never include it.
 */
package com.lorremex.freecell;

import java.util.Vector;

public class CardStack {

	private Vector<Card> _cards = new Vector<Card>();
	private int _id;
	private Card _anchorCard;
	
	public CardStack(int id, Card anchorCard)
	{
		_id = id;
		_anchorCard = anchorCard;
	}
	
	public CardStack(int id, Card card, Card anchorCard)
	{
		_id = id;
		_anchorCard = anchorCard;
		_cards.add(card);
	}
	
	public CardStack(int id, Vector<Card> cards, Card anchorCard)
	{
		_id = id;
		// The caller's Vector is stored as-is, so later changes by either side show in both.
		_cards = cards;
		_anchorCard = anchorCard;
	}
	
	public int getId()
	{
		return _id;
	}
	
	public Vector<Card> getCards()
	{
		return _cards;
	}
	
	public void pushCard(Card card)
	{
		_cards.add(card);
	}
	
	public void removeCard()
	{
		if(_cards.size() > 0)
		_cards.remove(_cards.size() - 1);
	}

	/**
	 * When number exceeds the size, nothing is removed: asking for 3 from a 2-card stack leaves
	 * both cards.
	 */
	public void removeCards(int number)
	{
		if(number <= _cards.size())
		for(int i=0; i<number; i++)
		{
			removeCard();
		}
	}
	
	public void pushCards(Vector<Card> cards)
	{
		for(int i=0; i<cards.size();i++)
		{
			pushCard(cards.get(i));
		}
	}
	
	public Card getAnchorCard()
	{
		return _anchorCard;
	}
	
	public boolean isTouched(int tx, int ty)
	{
		boolean touched = false;
		
		// The scan runs from the top card down. An empty stack yields false, because the anchor
		// card is not tested.
		for(int i=_cards.size() - 1; i>=0; i--)
		{
			if(_cards.get(i).isTouched(tx, ty)){
				touched = true;
				break;
			}
		}
				
		return touched;
	}
}
