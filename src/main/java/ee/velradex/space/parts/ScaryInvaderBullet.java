/*
 * A 3x3 invader bullet moving at y speed 1 with a random sideways drift in [-0.5, 0.5), fixed when
 * it is created.
 */
package ee.velradex.space.parts;

import java.awt.Color;
import java.awt.geom.Point2D;

public class ScaryInvaderBullet extends InvaderBullet {
	public ScaryInvaderBullet() {
		super(new int[][] {
				{0, 1, 0},
				{1, 2, 1},
				{0, 1, 0}
			},
			new Color[] {
				new Color(150, 50, 50), Color.GREEN
			},
			new Point2D.Double(Math.random() - 0.5, 1.)
		);
	}
};
