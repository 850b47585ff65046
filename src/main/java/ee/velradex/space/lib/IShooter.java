/*
 * Lets an object produce a Bullet when asked to fire.
 */
package ee.velradex.space.lib;

import ee.velradex.space.parts.Bullet;

public interface IShooter {
	public Bullet fireBullet();
}
