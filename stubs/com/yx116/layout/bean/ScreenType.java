// Stand-in for the game SDK's screen orientations.
package com.yx116.layout.bean;

public class ScreenType {
	public static final int SCREEN_LAND = 0;
	public static final int SCREEN_PORT = 1;
}
