/*
 * Lets an object paint itself onto the given Graphics2D context.
 */
package ee.velradex.space.lib;

import java.awt.Graphics2D;

public interface IDrawable {
	void drawItself(Graphics2D g);
}
