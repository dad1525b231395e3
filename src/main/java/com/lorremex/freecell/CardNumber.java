/*
 * Gives each card's face value and the numbers of the anchor placeholders. Face values run from 1
 * (ace) to 13 (king) and repeat in every suit. Anchors get negative numbers: one DESTANCHOR per
 * suit (-1 to -4), four VIA_ANCHOR entries (-5 to -8) and eight CARDSTACK_ANCHOR entries (-9 to
 * -16). Unlike CardId, a number alone does not identify a card; it must be paired with a CardType.
 */
package com.lorremex.freecell;

public class CardNumber 
{
	/**
	 * Numbering restarts at 1 for each suit, so ACE_CLUBS and ACE_HEARTS are both 1.
	 */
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

	public static int ACE_SPADES = 1;
	public static int TWO_SPADES = 2;
	public static int THREE_SPADES = 3;
	public static int FOUR_SPADES = 4;
	public static int FIVE_SPADES = 5;
	public static int SIX_SPADES = 6; 
	public static int SEVEN_SPADES = 7;
	public static int EIGHT_SPADES = 8;
	public static int NINE_SPADES = 9;
	public static int TEN_SPADES = 10;
	public static int JACK_SPADES = 11;
	public static int QUEEN_SPADES = 12;
	public static int KING_SPADES = 13;

	public static int ACE_HEARTS = 1;
	public static int TWO_HEARTS = 2;
	public static int THREE_HEARTS = 3;
	public static int FOUR_HEARTS = 4;
	public static int FIVE_HEARTS = 5;
	public static int SIX_HEARTS = 6; 
	public static int SEVEN_HEARTS = 7;
	public static int EIGHT_HEARTS = 8;
	public static int NINE_HEARTS = 9;
	public static int TEN_HEARTS = 10;
	public static int JACK_HEARTS = 11;
	public static int QUEEN_HEARTS = 12;
	public static int KING_HEARTS = 13;

	public static int ACE_DIAMONDS = 1;
	public static int TWO_DIAMONDS = 2;
	public static int THREE_DIAMONDS = 3;
	public static int FOUR_DIAMONDS = 4;
	public static int FIVE_DIAMONDS = 5;
	public static int SIX_DIAMONDS = 6; 
	public static int SEVEN_DIAMONDS = 7;
	public static int EIGHT_DIAMONDS = 8;
	public static int NINE_DIAMONDS = 9;
	public static int TEN_DIAMONDS = 10;
	public static int JACK_DIAMONDS = 11;
	public static int QUEEN_DIAMONDS = 12;
	public static int KING_DIAMONDS = 13;
	
	/**
	 * Negative values cannot collide with the face values 1 to 13, so the sign alone separates
	 * anchors from real cards. DESTANCHOR_SPADE shares -1 with CardId.ANCHORCARDID, but one is a
	 * number and the other an id, so they must not be mixed.
	 */
	public static int DESTANCHOR_SPADE = -1;
	public static int DESTANCHOR_CLUB = -2;
	public static int DESTANCHOR_HEART = -3;
	public static int DESTANCHOR_DIAMOND = -4;
	public static int VIA_ANCHOR1 = -5;
	public static int VIA_ANCHOR2 = -6;
	public static int VIA_ANCHOR3 = -7;
	public static int VIA_ANCHOR4 = -8;
	public static int CARDSTACK_ANCHOR1 = -9;
	public static int CARDSTACK_ANCHOR2 = -10;
	public static int CARDSTACK_ANCHOR3 = -11;
	public static int CARDSTACK_ANCHOR4 = -12;
	public static int CARDSTACK_ANCHOR5 = -13;	
	public static int CARDSTACK_ANCHOR6 = -14;
	public static int CARDSTACK_ANCHOR7 = -15;	
	public static int CARDSTACK_ANCHOR8 = -16;
}
