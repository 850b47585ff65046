package ee.velradex.space.parts;

import java.awt.Color;
import java.awt.geom.Point2D;

/**
 * An invader's shot, which hits only the ship.
 */
public class InvaderBullet extends Bullet {
	/**
	 * Falls straight down.
	 */
	public InvaderBullet() {
		this(new int[][] {{1}, {1}}, new Color[] {Color.RED}, new Point2D.Double(0, 1));
	}
	
	public InvaderBullet(int[][] blocks, Color[] colors, Point2D.Double speed) {
		super(blocks, colors);
		this.speed = speed;
	}
}
