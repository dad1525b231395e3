/*
 * Exposes the suit codes 1 to 4 and the anchor code -2 through getters, since the constants
 * themselves are private.
 */
package com.lorremex.freecell;

public class CardType 
{
	private static final int SPADE = 1;
	private static final int HEART = 2;
	private static final int CLUB = 3;
	private static final int DIAMOND = 4;
	private static final int ANCHORCARD = -2;
	
	public static int getSpadeType()
	{
		return SPADE;
	}
	
	public static int getHeartType()
	{
		return HEART;
	}
	
	public static int getClubType()
	{
		return CLUB;
	}
	
	public static int getDiamondType()
	{
		return DIAMOND;
	}
	
	public static int getAnchorCardType()
	{
		return ANCHORCARD;
	}
}
