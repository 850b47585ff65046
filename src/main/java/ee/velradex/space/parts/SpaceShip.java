/*
 * The player's ship, which moves sideways in steps of 2, fires bullets with a half-second reload
 * and drops bombs from a counter. fireBullet clears bulletLoaded and starts a one-shot timer that
 * sets it again after 500 ms, so the ship fires at most one bullet per 500 ms. addBomb raises the
 * bomb count and each dropBomb spends one; with none left it returns null. moveIfPossible moves
 * first and then checks the new shape against the obstacle.
 */
package ee.velradex.space.parts;

import ee.velradex.space.lib.CollisionDetector;
import ee.velradex.space.lib.Direction;
import ee.velradex.space.lib.ICollidable;
import ee.velradex.space.lib.IShooter;
import ee.velradex.space.lib.Size;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.Timer;

public class SpaceShip extends PixelGroup implements IShooter {
	
	/**
	 * Starts true so the first shot is available at once.
	 */
	private boolean bulletLoaded = true;
	
	private int bombCount = 0;
	
	Timer bulletLoader = new Timer(500, new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			bulletLoaded = true;
		}
	});
	
	public SpaceShip() {
		super(new int[][] {
				{0, 0, 0, 3, 0, 0, 0},
				{0, 0, 0, 1, 0, 0, 0},
				{0, 0, 1, 1, 1, 0, 0},
				{1, 0, 1, 1, 1, 0, 1},
				{1, 1, 1, 1, 1, 1, 1},
				{1, 0, 1, 2, 1, 0, 1}
			},
			new Color[]{Color.WHITE, Color.ORANGE, Color.LIGHT_GRAY});
		
		position.x = 56d;
		// Places the ship 10 grid units above the bottom; a height of 600 with pixel size 5 gives
		// y = 110.
		position.y = (Size.getWindowHeight() / Size.getPixelSize()) - 10;
		
		// One-shot, so each fireBullet starts exactly one reload delay instead of a repeating
		// refill.
		bulletLoader.setRepeats(false);
	}
	
	/**
	 * Moves the ship left or right, unless the ship then collides with the given object.
	 * @param direction the {@link Direction} wherein to move
	 * @param object the object the ship must not collide with
	 */
	public void moveIfPossible(Direction direction, ICollidable object) {
		switch (direction) {
			case LEFT: position.x -= 2d; break;
			case RIGHT: position.x += 2d; break;
			default: throw new IllegalStateException("SpaceShip has not implemented moving to " + direction);
		}
		
		// If the moved shape hits the object, the same step is reversed, so a blocked move leaves
		// x unchanged.
		if(CollisionDetector.collide(this, object)) {
			if(Direction.RIGHT.equals(direction)) {
				position.x -= 2d;
			} else {
				position.x += 2d;
			}
		}
	}
	
	public Bomb dropBomb() {
		if(bombCount > 0) {
			bombCount--;
			
			Bomb b = new Bomb();
			// The bomb starts at the centre column, 3 units above the ship's position.
			b.fire(new Point2D.Double(getPosition().x + 3, getPosition().y - 3), this);
			return b;
		} else 
			return null;
	}
	
	/**
	 * SpaceShip can shoot only once in {@link SpaceShip#bulletLoader}'s time period.
	 */
	@Override
	public Bullet fireBullet() {
		if(bulletLoaded) {
			bulletLoaded = false;
			// Re-arms the shot after the 500 ms delay; until then fireBullet returns null.
			bulletLoader.start();
			
			Bullet b = new Bullet();
			b.fire(new Point2D.Double(getPosition().x + 3, getPosition().y), this);
			return b;
		} else 
			return null;
	}
	
	public void addBomb() {
		bombCount++;
	}
	
	public int getBombCount() {
		return bombCount;
	}
}
