package ee.velradex.space.lib;

import java.awt.geom.Area;

/**
 * Tells whether two {@link ICollidable}s touch.
 */
public class CollisionDetector {
	/**
	 * @return true when the areas of the two objects overlap
	 */
	public static boolean collide(ICollidable a, ICollidable b) {
		// A copy, since intersect changes the area it is called on.
		Area overlap = new Area(a.getArea());
		overlap.intersect(b.getArea());
		return !overlap.isEmpty();
	}
}
