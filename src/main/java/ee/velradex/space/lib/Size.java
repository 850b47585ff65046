package ee.velradex.space.lib;

import java.awt.Dimension;

/**
 * The window's size in pixels and the size of one grid unit, shared by the whole game.
 */
public class Size {
	// A 600 x 600 window until full screen gives the screen's size.
	private static int windowWidth = 600;
	private static int windowHeight = 600;
	
	// Every position and size of a piece is in grid units of this many pixels.
	private static int pixelSize = 5;
	
	/**
	 * Takes the window's size, once the window has its final one.
	 */
	public static void setDimensions(Dimension dimension) {
		windowWidth = dimension.width;
		windowHeight = dimension.height;
	}
	
	/**
	 * @return the window's width in pixels
	 */
	public static int getWindowWidth() {
		return windowWidth;
	}
	
	/**
	 * @return the window's height in pixels
	 */
	public static int getWindowHeight() {
		return windowHeight;
	}
	
	/**
	 * @return how many pixels one grid unit takes on screen
	 */
	public static int getPixelSize() {
		return pixelSize;
	}
}
