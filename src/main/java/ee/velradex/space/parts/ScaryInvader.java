/*
 * Invader variant with its own pixel pattern and bullet type that fires more often. Its timer
 * ticks every 500 to 1499 ms and loads a shot with about a 25% chance, against 2000 to 2999 ms and
 * 15% for the base Invader.
 */
package ee.velradex.space.parts;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.Timer;

public class ScaryInvader extends Invader {
	
	public ScaryInvader(Point2D.Double offset) {
		super(offset, new int[][] {
				{0, 1, 1, 0, 1, 1, 0},
				{1, 2, 2, 1, 2, 2, 1},
				{1, 1, 0, 1, 0, 1, 1},
				{0, 1, 0, 0, 0, 1, 0},
				{0, 1, 1, 1, 1, 1, 0},
				}, 
				new Color[]{Color.WHITE, Color.RED});
	}
	
	/**
	 * Invader's constructor calls this, so the faster timer replaces the base one right from
	 * creation.
	 */
	@Override
	protected void startBulletLoader() {
		bulletLoader = new Timer((int) (Math.random() * 1000) + 500, new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(Math.random() > 0.75) {
					bulletLoaded = true;
				}
			}
		});
		bulletLoader.start();
	}
	
	/**
	 * ScaryInvader can shoot once in {@link Invader#bulletLoader timer}'s time period.
	 */
	@Override
	public Bullet fireBullet() {
		if(bulletLoaded) {
			bulletLoaded = false;
			
			Bullet b = new ScaryInvaderBullet();
			// The ScaryInvaderBullet starts 2 units right of and 6 units down from the shifted
			// position.
			b.fire(new Point2D.Double(getPosition().x + 2, getPosition().y + 6), this);
			return b;
		} else
			return null;
	}
}
