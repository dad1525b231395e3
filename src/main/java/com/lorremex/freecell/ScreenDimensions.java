/*
 * Holds the screen width and height in static fields shared across the process; both read 0 until
 * the setters are called.
 */
package com.lorremex.freecell;

public class ScreenDimensions {

	public static int  _screenWidth;
	public static int  _screenHeight;
	
	public static int getScreenWidth(){
		return _screenWidth;
	}
	public static int getScreenHeight(){
		return _screenHeight;
	}
	public static void setScreenWidth(int screenWidth){
		_screenWidth = screenWidth;
	}
	public static void setScreenHeight(int screenHeight){
		_screenHeight = screenHeight;
	}
}
