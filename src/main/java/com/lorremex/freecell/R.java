package com.lorremex.freecell;

public final class R {
    public static final class attr {
        /** Used for the com.google.ads.AdView tag to set the ad size.
        */
        public static final int adSize=0x7f010000;
        /** Used for the com.google.ads.AdView tag to set the "ad unit ID".
    <p>Must be a string value, using <code>\\</code> escapes to escape special
          characters such as <code>"</code>.
        */
        public static final int adUnitId=0x7f010001;
        /** Used for the com.google.ads.AdView tag.
    <p>Must be a boolean value, either <code>"true"</code> or <code>"false"</code>.
        */
        public static final int loadAdOnCreate=0x7f010002;
        /**  Used for the com.zestadz.android.ZestadzAd tag.
        */
        public static final int isGoneWithoutAd=0x7f010003;
    }
    public static final class color {
        public static final int solid_blue=0x7f070001;
        public static final int solid_green=0x7f070002;
        public static final int solid_red=0x7f070000;
        public static final int solid_yellow=0x7f070003;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int aboutus=0x7f020001;
        public static final int ace_background=0x7f020002;
        public static final int ace_clubs=0x7f020003;
        public static final int ace_diamonds=0x7f020004;
        public static final int ace_hearts=0x7f020005;
        public static final int ace_spades=0x7f020006;
        public static final int background=0x7f020007;
        public static final int blue=0x7f02004f;
        public static final int blueselection=0x7f020008;
        public static final int button_background=0x7f020009;
        public static final int card_background=0x7f02000a;
        public static final int continue_button=0x7f02000b;
        public static final int eight_clubs=0x7f02000c;
        public static final int eight_diamonds=0x7f02000d;
        public static final int eight_hearts=0x7f02000e;
        public static final int eight_spades=0x7f02000f;
        public static final int five_clubs=0x7f020010;
        public static final int five_diamonds=0x7f020011;
        public static final int five_hearts=0x7f020012;
        public static final int five_spades=0x7f020013;
        public static final int four_clubs=0x7f020014;
        public static final int four_diamonds=0x7f020015;
        public static final int four_hearts=0x7f020016;
        public static final int four_spades=0x7f020017;
        public static final int green=0x7f020050;
        public static final int help=0x7f020018;
        public static final int howtoplay=0x7f020019;
        public static final int icon=0x7f02001a;
        public static final int jack_clubs=0x7f02001b;
        public static final int jack_diamonds=0x7f02001c;
        public static final int jack_hearts=0x7f02001d;
        public static final int jack_spades=0x7f02001e;
        public static final int king_clubs=0x7f02001f;
        public static final int king_diamonds=0x7f020020;
        public static final int king_hearts=0x7f020021;
        public static final int king_spades=0x7f020022;
        public static final int listbg=0x7f020023;
        public static final int localscore=0x7f020024;
        public static final int main_menu=0x7f020025;
        public static final int mainscreen=0x7f020026;
        public static final int menu=0x7f020027;
        public static final int menubutton=0x7f020028;
        public static final int musictext=0x7f020029;
        public static final int new_challenge=0x7f02002a;
        public static final int nine_clubs=0x7f02002b;
        public static final int nine_diamonds=0x7f02002c;
        public static final int nine_hearts=0x7f02002d;
        public static final int nine_spades=0x7f02002e;
        public static final int play=0x7f02002f;
        public static final int queen_clubs=0x7f020030;
        public static final int queen_diamonds=0x7f020031;
        public static final int queen_hearts=0x7f020032;
        public static final int queen_spades=0x7f020033;
        public static final int red=0x7f02004e;
        public static final int redselection=0x7f020034;
        public static final int scoreboard=0x7f020035;
        public static final int screen_background_black=0x7f020053;
        public static final int settings=0x7f020036;
        public static final int seven_clubs=0x7f020037;
        public static final int seven_diamonds=0x7f020038;
        public static final int seven_hearts=0x7f020039;
        public static final int seven_spades=0x7f02003a;
        public static final int six_clubs=0x7f02003b;
        public static final int six_diamonds=0x7f02003c;
        public static final int six_hearts=0x7f02003d;
        public static final int six_spades=0x7f02003e;
        public static final int splash=0x7f02003f;
        public static final int ten_clubs=0x7f020040;
        public static final int ten_diamonds=0x7f020041;
        public static final int ten_hearts=0x7f020042;
        public static final int ten_spades=0x7f020043;
        public static final int three_clubs=0x7f020044;
        public static final int three_diamonds=0x7f020045;
        public static final int three_hearts=0x7f020046;
        public static final int three_spades=0x7f020047;
        public static final int translucent_background=0x7f020054;
        public static final int transparent=0x7f020056;
        public static final int transparent_background=0x7f020055;
        public static final int ts=0x7f020048;
        public static final int two_clubs=0x7f020049;
        public static final int two_diamonds=0x7f02004a;
        public static final int two_hearts=0x7f02004b;
        public static final int two_spades=0x7f02004c;
        public static final int white=0x7f020052;
        public static final int yellow=0x7f020051;
        public static final int yellowselection=0x7f02004d;
    }
    public static final class id {
        public static final int BANNER=0x7f060000;
        public static final int IAB_BANNER=0x7f060002;
        public static final int IAB_LEADERBOARD=0x7f060003;
        public static final int IAB_MRECT=0x7f060001;
        public static final int MainMenu=0x7f060019;
        public static final int TextView01=0x7f06001b;
        public static final int aboutus=0x7f060014;
        public static final int addetail=0x7f06000f;
        public static final int bk=0x7f06000e;
        public static final int cellgamearea=0x7f060009;
        public static final int chrono=0x7f06000d;
        public static final int continue_button=0x7f060017;
        public static final int develop_title=0x7f06001d;
        public static final int howtoplay=0x7f060011;
        public static final int main_menu=0x7f060018;
        public static final int mainmenu=0x7f060004;
        public static final int moves=0x7f06000b;
        public static final int movesText=0x7f06000a;
        public static final int music=0x7f06001c;
        public static final int new_challenge=0x7f060016;
        public static final int ok=0x7f060008;
        public static final int play=0x7f060010;
        public static final int score_list=0x7f06001a;
        public static final int scoreboard=0x7f060012;
        public static final int settings=0x7f060013;
        public static final int time=0x7f06000c;
        public static final int username_edit=0x7f060007;
        public static final int username_view=0x7f060006;
        public static final int win=0x7f060015;
        public static final int wintext=0x7f060005;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int alert_dialog_text_entry=0x7f030001;
        public static final int freecellgame=0x7f030002;
        public static final int howtoplay=0x7f030003;
        public static final int main=0x7f030004;
        public static final int mainmenu=0x7f030005;
        public static final int menu_option=0x7f030006;
        public static final int score_board=0x7f030007;
        public static final int settings=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class raw {
        public static final int backgroundmusic=0x7f050000;
        public static final int carddrop=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f080001;
        public static final int easy=0x7f080002;
        public static final int hard=0x7f080004;
        public static final int hello=0x7f080000;
        public static final int medium=0x7f080003;
        public static final int music=0x7f080005;
    }
    public static final class style {
        public static final int Theme=0x7f090001;
        public static final int Theme_TransparentTest=0x7f090002;
        public static final int Transparent=0x7f090000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_google_ads_AdView.
           @see #com_google_ads_AdView_adSize
           @see #com_google_ads_AdView_adUnitId
           @see #com_google_ads_AdView_loadAdOnCreate
         */
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /** Offset of the adSize attribute in {@link #com_google_ads_AdView}. */
        public static final int com_google_ads_AdView_adSize = 0;
        /** Offset of the adUnitId attribute in {@link #com_google_ads_AdView}. */
        public static final int com_google_ads_AdView_adUnitId = 1;
        /** Offset of the loadAdOnCreate attribute in {@link #com_google_ads_AdView}. */
        public static final int com_google_ads_AdView_loadAdOnCreate = 2;
        /** Attributes that can be used with a com_zestadz_android_ZestadzAd.
           @see #com_zestadz_android_ZestadzAd_isGoneWithoutAd
         */
        public static final int[] com_zestadz_android_ZestadzAd = {
            0x7f010003
        };
        /** Offset of the isGoneWithoutAd attribute in {@link #com_zestadz_android_ZestadzAd}. */
        public static final int com_zestadz_android_ZestadzAd_isGoneWithoutAd = 0;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
