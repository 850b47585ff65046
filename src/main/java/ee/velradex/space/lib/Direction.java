/*
 * Names the four movement directions; isOpposite tells whether this direction reverses the given
 * one, so LEFT.isOpposite(RIGHT) is true.
 */
package ee.velradex.space.lib;

/**
 * Presents the available directions and related methods.
 */
public enum Direction {
	LEFT, RIGHT, UP, DOWN;
	public boolean isOpposite(Direction d) {
		switch (d) {
			case LEFT: return this.equals(RIGHT);
			case RIGHT: return this.equals(LEFT);
			case UP: return this.equals(DOWN);
			case DOWN: return this.equals(UP);
			default: throw new IllegalStateException("no such direction implemented: "+d);
		}
	}
};
