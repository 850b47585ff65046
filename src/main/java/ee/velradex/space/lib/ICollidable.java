/*
 * Exposes an object's occupied shape as an Area for collision checks.
 */
package ee.velradex.space.lib;

import java.awt.geom.Area;

public interface ICollidable {
	Area getArea();
}
