/*
 * Builds a FreeCell table: a 52-card deck with bitmaps from the GameResources singleton, a menu
 * card, four destination stacks, four via stacks and eight card stacks, each stack starting from
 * its own anchor card. The constructor creates all of these but deals nothing.
 * createCardsAndStacks must be called afterwards. It reads the difficulty from shared preferences,
 * drops via stacks for harder levels, places the anchors and menu in screen coordinates, then
 * shuffles and deals the whole deck into the eight card stacks. Callers then use the getters,
 * which hand out the same vectors this class fills, and getEachCardDiff for the vertical spacing
 * of the dealt columns.
 */
package com.lorremex.freecell;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class Util {
	/**
	 * Full deck in creation order: clubs at indexes 0-12, spades 13-25, hearts 26-38, diamonds
	 * 39-51, each suit ace to king. The deal looks cards up by these indexes.
	 */
	private Vector<Card> _cards;
	/**
	 * Eight card stacks that receive the deal; filled by createCardStacks.
	 */
	private Vector<CardStack> _cardStack = new Vector<CardStack>();
	/**
	 * Four destination stacks, in club, diamond, heart, spade anchor order.
	 */
	private Vector<CardStack> _destCardStack = new Vector<CardStack>();
	/**
	 * Via stacks; four after construction, reduced to three or two by the level 2 and level 3
	 * layouts.
	 */
	private Vector<CardStack> _viaCardStack = new Vector<CardStack>();
	/**
	 * Vertical offset between cards in a dealt column; stays 0 until one of the createCardLevel
	 * methods runs.
	 */
	private int eachCardDiff = 0;
	/**
	 * Bitmap source for every card, anchor and the menu button.
	 */
	GameResources gameResources = GameResources.getInstance();

	private Card menu;

	/**
	 * Replaced with a new Random on each getRandomArray call.
	 */
	private Random rand;

	/**
	 * Cards must be created before the stacks and the layout, because createCards also builds the
	 * menu card. No cards are dealt here; dealing happens in createCardsAndStacks.
	 */
	public Util(Context con) {
		_cardStack = null;
		_cards = null;
		_destCardStack = null;
		_viaCardStack = null;
		menu = null;
		// Fresh vectors replace the field initialisers, so every collection starts empty before it
		// is filled below.
		_cardStack = new Vector<CardStack>();
		_cards = new Vector<Card>();
		_destCardStack = new Vector<CardStack>();
		_viaCardStack = new Vector<CardStack>();

		createCards(con);
		createCardStacks(con);
	}

	/**
	 * Dispatches to the layout-and-deal method for the stored level. The final else keeps level 1
	 * for any value other than 1, 2 or 3.
	 */
	public void createCardsAndStacks(Context con){
		int level = getPreferenceLevel(con);
		if(level == 1){
			createCardLevel1(con);
		}else if(level == 2){
			createCardLevel2(con);
		}else if(level == 3){
			createCardLevel3(con);
		}else{
			createCardLevel1(con);
		}

	}

	/**
	 * Reads three separate preference files, each holding one boolean under its own name. Later
	 * checks override earlier ones, so hard beats medium and medium beats easy. For example,
	 * easy=true and medium=true gives 2. If nothing is stored, easy defaults to true and the
	 * result is 1. The result is also 1 when all three are false, since level starts at 1.
	 */
	private int getPreferenceLevel(Context con){
		int level =1;
		SharedPreferences preferences = con.getSharedPreferences("easy", Context.MODE_WORLD_READABLE);
		boolean easy = preferences.getBoolean("easy", true);
		if(easy)
			level = 1;

		preferences = con.getSharedPreferences("medium", Context.MODE_WORLD_READABLE);
		boolean medium = preferences.getBoolean("medium",false);
		if(medium)
			level = 2;

		preferences = con.getSharedPreferences("hard", Context.MODE_WORLD_READABLE);
		boolean hard = preferences.getBoolean("hard", false);
		if(hard)
			level = 3;

		return level;
	}

	/**
	 * Keeps all four via stacks. Lays out a top row of via anchors, the menu and the destination
	 * anchors, then a row of eight card-stack anchors, then deals. It needs the stacks and menu
	 * from the constructor and the sizes from ScreenDimensions.
	 */
	public void createCardLevel1(Context con) {
		int screenWidth = ScreenDimensions.getScreenWidth();
		int screenHeight = ScreenDimensions.getScreenHeight();

		// The screen is split into 4 row units and 11 column units, and the gaps are fractions of
		// these. For example, on a 1100x800 screen each_quad_h=200 and each_quad_w=100, so
		// diff_y=33 and diff_x=25.
		int each_quad_h = screenHeight / 4;
		int each_quad_w = screenWidth / 11;

		int diff_y = each_quad_h / 6;
		int diff_x = each_quad_w / 4;

		int local_Xpos = diff_x;
		int local_Ypos = diff_y / 2;

		// One anchor's bitmap size sets the spacing for every card and stack, so all card bitmaps
		// are laid out as if they had this size.
		Card anchorCard = _viaCardStack.get(0).getAnchorCard();
		int eachcardW = anchorCard.getWidth();
		int eachcardH = anchorCard.getHeight();

		for (int i = 0; i < _viaCardStack.size(); i++) {
			anchorCard = _viaCardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			// Adjacent top-row slots sit one card width plus a third of diff_x apart. With a card
			// 80 wide and diff_x=25, slots start at x=25, 113, 201 and 289, since 25/3 is 8 in
			// integer division.
			local_Xpos = local_Xpos + eachcardW + diff_x / 3;
			local_Ypos = diff_y / 2;
		}

		// After the last via slot, local_Xpos is the next free slot. The menu goes diff_x further
		// right: in the example above, 377+25=402. The extra 7 pixels in y lower it a little
		// relative to the anchors.
		local_Xpos = local_Xpos + diff_x;
		menu.setX(local_Xpos);
		menu.setY(diff_y / 2 + 7);

		// The destination anchors start three diff_x gaps past the menu's left edge, e.g.
		// 402+75=477.
		local_Xpos = local_Xpos + (diff_x * 3);
		local_Ypos = diff_y / 2;

		for (int i = 0; i < _destCardStack.size(); i++) {
			anchorCard = _destCardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x / 3;
			local_Ypos = diff_y / 2;
		}

		// The columns start half a gap from the left edge, which rounds up for odd gaps: diff_x=25
		// gives 25-12=13. They sit one card height below diff_y, e.g. 33+110=143 for cards 110
		// high.
		local_Xpos = diff_x - diff_x / 2;
		local_Ypos = diff_y + eachcardH;

		// Card-stack anchors are spaced one card width plus a full diff_x apart, wider than the
		// top row.
		for (int i = 0; i < _cardStack.size(); i++) {
			anchorCard = _cardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x;
		}

		// The deal reuses the anchor positions. Each card moves down by a fifth of a card height,
		// e.g. 110/5=22, so a column of seven cards spans y=143 to 275.
		int count = 0;
		int[] randomArray = getRandomArray();
		int eachcardheight = eachcardH / 5;
		eachCardDiff = eachcardheight;
		local_Xpos = diff_x - diff_x / 2;
		local_Ypos = diff_y + eachcardH;
		// The first four stacks get 7 cards and the last four get 6. That is 28+24=52 draws, which
		// uses every entry of the shuffled array exactly once.
		for (int i = 0; i < 4; i++) {
			CardStack cStack = _cardStack.get(i);

			for (int j = 0; j < 7; j++) {
				// Each random index picks a card from _cards, so one permutation of 0-51 places
				// every card exactly once.
				Card card = _cards.get(randomArray[count++]);
				card.setX(local_Xpos);
				card.setY(local_Ypos);

				cStack.pushCard(card);

				local_Ypos = local_Ypos + eachcardheight;
			}

			// x is not reset after this loop, so the second loop carries on from the fifth column.
			local_Xpos = local_Xpos + eachcardW + diff_x;
			local_Ypos = diff_y + eachcardH;
		}

		for (int i = 4; i < 8; i++) {
			CardStack cStack = _cardStack.get(i);

			for (int j = 0; j < 6; j++) {
				Card card = _cards.get(randomArray[count++]);
				card.setX(local_Xpos);
				card.setY(local_Ypos);

				cStack.pushCard(card);

				local_Ypos = local_Ypos + eachcardheight;
			}

			local_Xpos = local_Xpos + eachcardW + diff_x;
			local_Ypos = diff_y + eachcardH;
		}
	}

	public Card getMenu() {
		return menu;
	}

	/**
	 * Same layout and deal as level 1, but the last via stack is removed first. Because the top
	 * row is laid out from the remaining via stacks, the menu and destination anchors shift left
	 * by one slot. With the sizes above, the menu moves from x=402 to 314.
	 */
	public void createCardLevel2(Context con) {
		_viaCardStack.remove((_viaCardStack.size() - 1));

		int screenWidth = ScreenDimensions.getScreenWidth();
		int screenHeight = ScreenDimensions.getScreenHeight();

		int each_quad_h = screenHeight / 4;
		int each_quad_w = screenWidth / 11;

		int diff_y = each_quad_h / 6;
		int diff_x = each_quad_w / 4;

		int local_Xpos = diff_x;
		int local_Ypos = diff_y / 2;

		// After the removal three via stacks remain, so index 0 still exists.
		Card anchorCard = _viaCardStack.get(0).getAnchorCard();
		int eachcardW = anchorCard.getWidth();
		int eachcardH = anchorCard.getHeight();

		for (int i = 0; i < _viaCardStack.size(); i++) {
			anchorCard = _viaCardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x / 3;
			local_Ypos = diff_y / 2;
		}

		local_Xpos = local_Xpos + diff_x;
		menu.setX(local_Xpos);
		menu.setY(diff_y / 2 + 7);

		local_Xpos = local_Xpos + (diff_x * 3);
		local_Ypos = diff_y / 2;

		for (int i = 0; i < _destCardStack.size(); i++) {
			anchorCard = _destCardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x / 3;
			local_Ypos = diff_y / 2;
		}

		local_Xpos = diff_x - diff_x / 2;
		local_Ypos = diff_y + eachcardH;

		for (int i = 0; i < _cardStack.size(); i++) {
			anchorCard = _cardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x;
		}

		// The deal matches level 1: 7 cards in each of the first four stacks, 6 in each of the
		// last four.
		int count = 0;
		int[] randomArray = getRandomArray();
		int eachcardheight = eachcardH / 5;
		eachCardDiff = eachcardheight;
		local_Xpos = diff_x - diff_x / 2;
		local_Ypos = diff_y + eachcardH;
		for (int i = 0; i < 4; i++) {
			CardStack cStack = _cardStack.get(i);

			for (int j = 0; j < 7; j++) {
				Card card = _cards.get(randomArray[count++]);
				card.setX(local_Xpos);
				card.setY(local_Ypos);

				cStack.pushCard(card);

				local_Ypos = local_Ypos + eachcardheight;
			}

			local_Xpos = local_Xpos + eachcardW + diff_x;
			local_Ypos = diff_y + eachcardH;
		}

		for (int i = 4; i < 8; i++) {
			CardStack cStack = _cardStack.get(i);

			for (int j = 0; j < 6; j++) {
				Card card = _cards.get(randomArray[count++]);
				card.setX(local_Xpos);
				card.setY(local_Ypos);

				cStack.pushCard(card);

				local_Ypos = local_Ypos + eachcardheight;
			}

			local_Xpos = local_Xpos + eachcardW + diff_x;
			local_Ypos = diff_y + eachcardH;
		}
	}

	/**
	 * Same as level 1, but the last two via stacks are removed. Only two remain, and the menu
	 * moves left by two slots, e.g. to x=226.
	 */
	public void createCardLevel3(Context con) {
		_viaCardStack.remove((_viaCardStack.size() - 1));
		_viaCardStack.remove((_viaCardStack.size() - 1));

		int screenWidth = ScreenDimensions.getScreenWidth();
		int screenHeight = ScreenDimensions.getScreenHeight();

		int each_quad_h = screenHeight / 4;
		int each_quad_w = screenWidth / 11;

		int diff_y = each_quad_h / 6;
		int diff_x = each_quad_w / 4;

		int local_Xpos = diff_x;
		int local_Ypos = diff_y / 2;

		// Index 0 survives both removals, so the size sample still works here.
		Card anchorCard = _viaCardStack.get(0).getAnchorCard();
		int eachcardW = anchorCard.getWidth();
		int eachcardH = anchorCard.getHeight();

		for (int i = 0; i < _viaCardStack.size(); i++) {
			anchorCard = _viaCardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x / 3;
			local_Ypos = diff_y / 2;
		}

		local_Xpos = local_Xpos + diff_x;
		menu.setX(local_Xpos);
		menu.setY(diff_y / 2 + 7);

		local_Xpos = local_Xpos + (diff_x * 3);
		local_Ypos = diff_y / 2;

		for (int i = 0; i < _destCardStack.size(); i++) {
			anchorCard = _destCardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x / 3;
			local_Ypos = diff_y / 2;
		}

		local_Xpos = diff_x - diff_x / 2;
		local_Ypos = diff_y + eachcardH;

		for (int i = 0; i < _cardStack.size(); i++) {
			anchorCard = _cardStack.get(i).getAnchorCard();
			anchorCard.setX(local_Xpos);
			anchorCard.setY(local_Ypos);

			local_Xpos = local_Xpos + eachcardW + diff_x;
		}

		// The deal matches the other levels; only the top row differs.
		int count = 0;
		int[] randomArray = getRandomArray();
		int eachcardheight = eachcardH / 5;
		eachCardDiff = eachcardheight;
		local_Xpos = diff_x - diff_x / 2;
		local_Ypos = diff_y + eachcardH;
		for (int i = 0; i < 4; i++) {
			CardStack cStack = _cardStack.get(i);

			for (int j = 0; j < 7; j++) {
				Card card = _cards.get(randomArray[count++]);
				card.setX(local_Xpos);
				card.setY(local_Ypos);

				cStack.pushCard(card);

				local_Ypos = local_Ypos + eachcardheight;
			}

			local_Xpos = local_Xpos + eachcardW + diff_x;
			local_Ypos = diff_y + eachcardH;
		}

		for (int i = 4; i < 8; i++) {
			CardStack cStack = _cardStack.get(i);

			for (int j = 0; j < 6; j++) {
				Card card = _cards.get(randomArray[count++]);
				card.setX(local_Xpos);
				card.setY(local_Ypos);

				cStack.pushCard(card);

				local_Ypos = local_Ypos + eachcardheight;
			}

			local_Xpos = local_Xpos + eachcardW + diff_x;
			local_Ypos = diff_y + eachcardH;
		}
	}

	/**
	 * The add order fixes each card's index in _cards, which the shuffled deal relies on. The menu
	 * is built last, so it exists before any layout method positions it.
	 */
	public void createCards(Context con) {
		// Clubs
		Bitmap bm1 = gameResources.getImageBitmap(R.drawable.ace_clubs);
		int clubType = CardType.getClubType();

		_cards.add(new Card(CardId.ACE_CLUBS, clubType, CardNumber.ACE_CLUBS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.two_clubs);
		_cards.add(new Card(CardId.TWO_CLUBS, clubType, CardNumber.TWO_CLUBS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.three_clubs);
		_cards.add(new Card(CardId.THREE_CLUBS, clubType, CardNumber.THREE_CLUBS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.four_clubs);
		_cards.add(new Card(CardId.FOUR_CLUBS, clubType, CardNumber.FOUR_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.five_clubs);
		_cards.add(new Card(CardId.FIVE_CLUBS, clubType, CardNumber.FIVE_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.six_clubs);
		_cards.add(new Card(CardId.SIX_CLUBS, clubType, CardNumber.SIX_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.seven_clubs);
		_cards.add(new Card(CardId.SEVEN_CLUBS, clubType, CardNumber.SEVEN_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.eight_clubs);
		_cards.add(new Card(CardId.EIGHT_CLUBS, clubType, CardNumber.EIGHT_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.nine_clubs);
		_cards.add(new Card(CardId.NINE_CLUBS, clubType, CardNumber.NINE_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.ten_clubs);
		_cards.add(new Card(CardId.TEN_CLUBS, clubType, CardNumber.TEN_CLUBS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.jack_clubs);
		_cards.add(new Card(CardId.JACK_CLUBS, clubType, CardNumber.JACK_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.queen_clubs);
		_cards.add(new Card(CardId.QUEEN_CLUBS, clubType, CardNumber.QUEEN_CLUBS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.king_clubs);
		_cards.add(new Card(CardId.KING_CLUBS, clubType, CardNumber.KING_CLUBS, bm1));

		// Spades
		bm1 = gameResources.getImageBitmap(R.drawable.ace_spades);
		int spadeType = CardType.getSpadeType();
		_cards.add(new Card(CardId.ACE_SPADES, spadeType, CardNumber.ACE_SPADES, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.two_spades);
		_cards.add(new Card(CardId.TWO_SPADES, spadeType, CardNumber.TWO_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.three_spades);
		_cards.add(new Card(CardId.THREE_SPADES, spadeType, CardNumber.THREE_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.four_spades);
		_cards.add(new Card(CardId.FOUR_SPADES, spadeType, CardNumber.FOUR_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.five_spades);
		_cards.add(new Card(CardId.FIVE_SPADES, spadeType, CardNumber.FIVE_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.six_spades);
		_cards.add(new Card(CardId.SIX_SPADES, spadeType, CardNumber.SIX_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.seven_spades);
		_cards.add(new Card(CardId.SEVEN_SPADES, spadeType, CardNumber.SEVEN_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.eight_spades);
		_cards.add(new Card(CardId.EIGHT_SPADES, spadeType, CardNumber.EIGHT_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.nine_spades);
		_cards.add(new Card(CardId.NINE_SPADES, spadeType, CardNumber.NINE_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.ten_spades);
		_cards.add(new Card(CardId.TEN_SPADES, spadeType, CardNumber.TEN_SPADES, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.jack_spades);
		_cards.add(new Card(CardId.JACK_SPADES, spadeType, CardNumber.JACK_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.queen_spades);
		_cards.add(new Card(CardId.QUEEN_SPADES, spadeType, CardNumber.QUEEN_SPADES, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.king_spades);
		_cards.add(new Card(CardId.KING_SPADES, spadeType, CardNumber.KING_SPADES, bm1));

		// Hearts
		bm1 = gameResources.getImageBitmap(R.drawable.ace_hearts);
		int heartType = CardType.getHeartType();
		_cards.add(new Card(CardId.ACE_HEARTS, heartType, CardNumber.ACE_HEARTS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.two_hearts);
		_cards.add(new Card(CardId.TWO_HEARTS, heartType, CardNumber.TWO_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.three_hearts);
		_cards.add(new Card(CardId.THREE_HEARTS, heartType, CardNumber.THREE_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.four_hearts);
		_cards.add(new Card(CardId.FOUR_HEARTS, heartType, CardNumber.FOUR_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.five_hearts);
		_cards.add(new Card(CardId.FIVE_HEARTS, heartType, CardNumber.FIVE_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.six_hearts);
		_cards.add(new Card(CardId.SIX_HEARTS, heartType, CardNumber.SIX_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.seven_hearts);
		_cards.add(new Card(CardId.SEVEN_HEARTS, heartType, CardNumber.SEVEN_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.eight_hearts);
		_cards.add(new Card(CardId.EIGHT_HEARTS, heartType, CardNumber.EIGHT_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.nine_hearts);
		_cards.add(new Card(CardId.NINE_HEARTS, heartType, CardNumber.NINE_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.ten_hearts);
		_cards.add(new Card(CardId.TEN_HEARTS, heartType, CardNumber.TEN_HEARTS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.jack_hearts);
		_cards.add(new Card(CardId.JACK_HEARTS, heartType, CardNumber.JACK_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.queen_hearts);
		_cards.add(new Card(CardId.QUEEN_HEARTS, heartType, CardNumber.QUEEN_HEARTS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.king_hearts);
		_cards.add(new Card(CardId.KING_HEARTS, heartType, CardNumber.KING_HEARTS, bm1));

		// Diamonds
		bm1 = gameResources.getImageBitmap(R.drawable.ace_diamonds);
		int diamondType = CardType.getDiamondType();
		_cards.add(new Card(CardId.ACE_DIAMONDS, diamondType, CardNumber.ACE_DIAMONDS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.two_diamonds);
		_cards.add(new Card(CardId.TWO_DIAMONDS, diamondType, CardNumber.TWO_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.three_diamonds);
		_cards.add(new Card(CardId.THREE_DIAMONDS, diamondType, CardNumber.THREE_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.four_diamonds);
		_cards.add(new Card(CardId.FOUR_DIAMONDS, diamondType, CardNumber.FOUR_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.five_diamonds);
		_cards.add(new Card(CardId.FIVE_DIAMONDS, diamondType, CardNumber.FIVE_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.six_diamonds);
		_cards.add(new Card(CardId.SIX_DIAMONDS, diamondType, CardNumber.SIX_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.seven_diamonds);
		_cards.add(new Card(CardId.SEVEN_DIAMONDS, diamondType, CardNumber.SEVEN_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.eight_diamonds);
		_cards.add(new Card(CardId.EIGHT_DIAMONDS, diamondType, CardNumber.EIGHT_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.nine_diamonds);
		_cards.add(new Card(CardId.NINE_DIAMONDS, diamondType, CardNumber.NINE_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.ten_diamonds);
		_cards.add(new Card(CardId.TEN_DIAMONDS, diamondType, CardNumber.TEN_DIAMONDS, bm1));

		bm1 = gameResources.getImageBitmap(R.drawable.jack_diamonds);
		_cards.add(new Card(CardId.JACK_DIAMONDS, diamondType, CardNumber.JACK_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.queen_diamonds);
		_cards.add(new Card(CardId.QUEEN_DIAMONDS, diamondType, CardNumber.QUEEN_DIAMONDS, bm1));
		bm1 = gameResources.getImageBitmap(R.drawable.king_diamonds);
		_cards.add(new Card(CardId.KING_DIAMONDS, diamondType, CardNumber.KING_DIAMONDS, bm1));

		// The menu is a Card with -1 for id, type and number. The layout methods move it like the
		// anchors, but it never goes into a stack.
		menu = new Card(-1, -1, -1, gameResources.getImageBitmap(R.drawable.menubutton));
	}

	/**
	 * Every stack starts from an anchor card with CardId.ANCHORCARDID and the anchor card type.
	 * Only the CardNumber value, and the bitmap for destinations, differs between anchors.
	 */
	private void createCardStacks(Context con) {

		// destination anchor
		Card destACard1 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.DESTANCHOR_CLUB,
				gameResources.getImageBitmap(R.drawable.ace_background));
		Card destACard2 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.DESTANCHOR_DIAMOND,
				gameResources.getImageBitmap(R.drawable.ace_background));
		Card destACard3 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.DESTANCHOR_HEART,
				gameResources.getImageBitmap(R.drawable.ace_background));
		Card destACard4 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.DESTANCHOR_SPADE,
				gameResources.getImageBitmap(R.drawable.ace_background));

		// Stack numbers restart at 1 in each of the three groups, so a number only tells stacks
		// apart within one vector.
		CardStack d1 = new CardStack(1, destACard1);
		CardStack d2 = new CardStack(2, destACard2);
		CardStack d3 = new CardStack(3, destACard3);
		CardStack d4 = new CardStack(4, destACard4);

		// Insertion order sets each stack's index, and the layout places them left to right in
		// that order.
		_destCardStack.add(d1);
		_destCardStack.add(d2);
		_destCardStack.add(d3);
		_destCardStack.add(d4);

		// Via Anchors
		Card viaACard1 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.VIA_ANCHOR1,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card viaACard2 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.VIA_ANCHOR2,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card viaACard3 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.VIA_ANCHOR3,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card viaACard4 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.VIA_ANCHOR4,
				gameResources.getImageBitmap(R.drawable.card_background));

		CardStack v1 = new CardStack(1, viaACard1);
		CardStack v2 = new CardStack(2, viaACard2);
		CardStack v3 = new CardStack(3, viaACard3);
		CardStack v4 = new CardStack(4, viaACard4);

		// Level 2 and 3 layouts remove from the end of this vector, so v4, then v3, are the ones
		// dropped.
		_viaCardStack.add(v1);
		_viaCardStack.add(v2);
		_viaCardStack.add(v3);
		_viaCardStack.add(v4);

		// Cards Anchors
		Card csACard1 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR1,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card csACard2 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR2,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card csACard3 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR3,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card csACard4 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR4,
				gameResources.getImageBitmap(R.drawable.card_background));

		Card csACard5 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR5,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card csACard6 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR6,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card csACard7 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR7,
				gameResources.getImageBitmap(R.drawable.card_background));
		Card csACard8 = new Card(CardId.ANCHORCARDID, CardType.getAnchorCardType(), CardNumber.CARDSTACK_ANCHOR8,
				gameResources.getImageBitmap(R.drawable.card_background));

		// The deal fills c1-c4 with seven cards each and c5-c8 with six.
		CardStack c1 = new CardStack(1, csACard1);
		CardStack c2 = new CardStack(2, csACard2);
		CardStack c3 = new CardStack(3, csACard3);
		CardStack c4 = new CardStack(4, csACard4);
		CardStack c5 = new CardStack(5, csACard5);
		CardStack c6 = new CardStack(6, csACard6);
		CardStack c7 = new CardStack(7, csACard7);
		CardStack c8 = new CardStack(8, csACard8);

		_cardStack.add(c1);
		_cardStack.add(c2);
		_cardStack.add(c3);
		_cardStack.add(c4);
		_cardStack.add(c5);
		_cardStack.add(c6);
		_cardStack.add(c7);
		_cardStack.add(c8);
	}

	private Bitmap getBitmap(Context con, int imgId) {
		return BitmapFactory.decodeResource(con.getResources(), imgId);
	}

	/**
	 * Returns the field itself, not a copy, so changes made by callers are seen by this class and
	 * by other getter callers.
	 */
	public Vector<Card> getCards() {
		return _cards;
	}

	public Vector<CardStack> getViaCardStacks() {
		return _viaCardStack;
	}

	public Vector<CardStack> getDestCardStacks() {
		return _destCardStack;
	}

	public Vector<CardStack> getCardStacks() {
		return _cardStack;
	}

	/**
	 * Draws numbers in 0-51 and keeps only unseen ones until all 52 are collected, so the result
	 * is a random order of every index. Duplicates are discarded, which takes about 236 draws on
	 * average for 52 values.
	 */
	private int[] getRandomArray() {
		ArrayList<Integer> numPool = new ArrayList<Integer>();
		boolean continueloop = true;
		rand = new Random();

		do {
			int r = getNextRandomNumber();

			if (!numPool.contains(r))
				numPool.add(r);
		} while (numPool.size() < 52 && continueloop);
		// The loop exits only once 52 distinct values are held, so this array always has 52
		// entries.
		int[] randomArr = new int[numPool.size()];
		for (int i = 0; i < numPool.size(); i++) {
			randomArr[i] = numPool.get(i);
		}
		return randomArr;
	}

	private int getNextRandomNumber() {
		// nextInt(52) returns 0 to 51 inclusive, matching the indexes of _cards.
		return rand.nextInt(52);
	}

	/**
	 * Gives the column spacing set by the last deal, e.g. 22 for cards 110 high, or 0 before any
	 * deal.
	 */
	public int getEachCardDiff() {
		return eachCardDiff;
	}

}
