/*
 * Enemy sprites built from a 7-column pixel grid, all shifted sideways by one shared static offset
 * that moveAllInvaders changes by one unit per call. Each invader runs its own repeating Swing
 * timer whose ticks may load a shot, and fireBullet spends that shot by returning an
 * InvaderBullet, or returns null when none is loaded. getPosition adds the shared offset to the
 * stored x, so the firing point follows the group movement. stopBulletLoader halts the timer once
 * an invader is gone.
 */
package ee.velradex.space.parts;

import ee.velradex.space.lib.IShooter;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.Timer;

public class Invader extends PixelGroup implements IShooter {
	// moving parts
	public static boolean toRight = true;
	/**
	 * Shared by every invader and added to x in getPosition; starts at 20.
	 */
	public static int offset = 20;
	
	/**
	 * Steps the offset by one unit in the direction given by toRight; the flag itself is not
	 * changed here.
	 */
	public static void moveAllInvaders() {
		if (toRight) {
			offset += 1;
		} else {
			offset -= 1;
		}
	}
	
	protected boolean bulletLoaded = false;
	protected Timer bulletLoader;
	
	protected Invader(Point2D.Double offset, int[][] blocks, Color[] colors) {
		super(blocks, colors);
		
		position = offset;
		
		startBulletLoader();
	}
	
	public Invader(Point2D.Double offset) {
		super(new int[][] {
			{0, 1, 0, 0, 0, 1, 0},
			{0, 1, 1, 1, 1, 1, 0},
			{1, 1, 2, 1, 2, 1, 1},
			{1, 1, 1, 1, 1, 1, 1},
			{1, 0, 1, 0, 1, 0, 1},
			}, 
			new Color[]{Color.WHITE, Color.RED});
		
		position = offset;
		
		startBulletLoader();
	}
	
	protected void startBulletLoader() {
		// The interval is fixed per invader at 2000 to 2999 ms, chosen once at creation.
		bulletLoader = new Timer((int) (Math.random() * 1000) + 2000, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// About a 15% chance per tick; a loaded shot stays loaded until fireBullet spends
				// it.
				if(Math.random() > 0.85) {
					bulletLoaded = true;
				}
			}
		});
		bulletLoader.start();
	}
	
	/**
	 * Stops the shot timer of an invader that is gone, so it doesn't tick on for ever.
	 */
	public void stopBulletLoader() {
		bulletLoader.stop();
	}
	
	/**
	 * Invader can shoot once in {@link Invader#bulletLoader timer}'s time period.
	 */
	@Override
	public Bullet fireBullet() {
		if(bulletLoaded) {
			bulletLoaded = false;
			
			Bullet b = new InvaderBullet();
			// Column 3 is the centre of the 7-column grid, and the shot starts 6 units down from
			// the position.
			b.fire(new Point2D.Double(getPosition().x + 3, getPosition().y + 6), this);
			return b;
		} else
			return null;
	}
	
	@Override
	public Point2D.Double getPosition() {
		Point2D.Double invaderPosition = super.getPosition();
		// Returns a new point each call, so callers can't move the invader through it.
		return new Point2D.Double(invaderPosition.x + offset, invaderPosition.y);
	}
}
