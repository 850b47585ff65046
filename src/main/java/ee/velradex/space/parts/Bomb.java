/*
 * Ship-dropped projectile with its own pixel pattern; once the Bullet constructor has run, its
 * speed is replaced with (0, -1).
 */
package ee.velradex.space.parts;

import java.awt.Color;
import java.awt.geom.Point2D;

public class Bomb extends Bullet {
	public Bomb() {
		super(new int[][] {
				{0, 1, 0},
				{0, 1, 0},
				{0, 1, 0},
				{1, 0, 1},
			},
			new Color[] { Color.GREEN });
		
		speed = new Point2D.Double(0, -1);
	}
};
