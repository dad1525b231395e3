/*
 * Numbers each of the 52 cards uniquely, in suit blocks of 13 running from ace to king: clubs
 * 1-13, spades 14-26, hearts 27-39, then diamonds 40-51 from ace to queen. The fields are static
 * but not final, so they are not compile-time constants and cannot serve as switch case labels.
 */
package com.lorremex.freecell;

public class CardId 
{
	/**
	 * Card's constructor checks for this -1 to make a card immovable.
	 */
	public static int ANCHORCARDID = -1;
	
	public static int ACE_CLUBS = 1;
	public static int TWO_CLUBS = 2;
	public static int THREE_CLUBS = 3;
	public static int FOUR_CLUBS = 4;
	public static int FIVE_CLUBS = 5;
	public static int SIX_CLUBS = 6; 
	public static int SEVEN_CLUBS = 7;
	public static int EIGHT_CLUBS = 8;
	public static int NINE_CLUBS = 9;
	public static int TEN_CLUBS = 10;
	public static int JACK_CLUBS = 11;
	public static int QUEEN_CLUBS = 12;
	public static int KING_CLUBS = 13;
	
	/**
	 * Each suit block starts 13 above the previous one: the ace of spades is 13 + 1 = 14.
	 */
	public static int ACE_SPADES = 14;
	public static int TWO_SPADES = 15;
	public static int THREE_SPADES = 16;
	public static int FOUR_SPADES = 17;
	public static int FIVE_SPADES = 18;
	public static int SIX_SPADES = 19; 
	public static int SEVEN_SPADES = 20;
	public static int EIGHT_SPADES = 21;
	public static int NINE_SPADES = 22;
	public static int TEN_SPADES = 23;
	public static int JACK_SPADES = 24;
	public static int QUEEN_SPADES = 25;
	public static int KING_SPADES = 26;
	
	public static int ACE_HEARTS = 27;
	public static int TWO_HEARTS = 28;
	public static int THREE_HEARTS = 29;
	public static int FOUR_HEARTS = 30;
	public static int FIVE_HEARTS = 31;
	public static int SIX_HEARTS = 32; 
	public static int SEVEN_HEARTS = 33;
	public static int EIGHT_HEARTS = 34;
	public static int NINE_HEARTS = 35;
	public static int TEN_HEARTS = 36;
	public static int JACK_HEARTS = 37;
	public static int QUEEN_HEARTS = 38;
	public static int KING_HEARTS = 39;
	
	public static int ACE_DIAMONDS = 40;
	public static int TWO_DIAMONDS = 41;
	public static int THREE_DIAMONDS = 42;
	public static int FOUR_DIAMONDS = 43;
	public static int FIVE_DIAMONDS = 44;
	public static int SIX_DIAMONDS = 45; 
	public static int SEVEN_DIAMONDS = 46;
	public static int EIGHT_DIAMONDS = 47;
	public static int NINE_DIAMONDS = 48;
	public static int TEN_DIAMONDS = 49;
	public static int JACK_DIAMONDS = 50;
	public static int QUEEN_DIAMONDS = 51;
	/**
	 * The king of diamonds takes 0 instead of 52, so the ids cover exactly 0 to 51.
	 */
	public static int KING_DIAMONDS = 0;
}
