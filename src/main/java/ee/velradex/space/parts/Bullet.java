package ee.velradex.space.parts;

import ee.velradex.space.lib.IShooter;

import java.awt.Color;
import java.awt.geom.Point2D;

/**
 * A shot that flies by its speed each tick; this one is the ship's, flying up.
 */
public class Bullet extends PixelGroup {
	/**
	 * Grid units moved each tick.
	 */
	protected Point2D.Double speed = new Point2D.Double(0, -2);
	
	/**
	 * Who fired it: a shot hits only the other side.
	 */
	protected IShooter shooter;
	
	public Bullet() {
		this(new int[][] {{1}, {1}}, new Color[] {Color.YELLOW});
	}
	
	public Bullet(int[][] blocks, Color[] colors) {
		super(blocks, colors);
	}
	
	/**
	 * Places the shot at start and keeps who fired it.
	 */
	public void fire(Point2D.Double start, IShooter shooter) {
		position = start;
		this.shooter = shooter;
	}
	
	/**
	 * Takes one step by its speed; the field calls it each tick.
	 */
	public void move() {
		position.x += speed.x;
		position.y += speed.y;
	}
	
	public IShooter getShooter() {
		return shooter;
	}
}
