package ee.velradex.space.field;

import ee.velradex.space.lib.CollisionDetector;
import ee.velradex.space.lib.ICollidable;
import ee.velradex.space.lib.IDrawable;
import ee.velradex.space.lib.Size;
import ee.velradex.space.parts.Bullet;
import ee.velradex.space.parts.Invader;
import ee.velradex.space.parts.ScaryInvader;
import ee.velradex.space.parts.SpaceShip;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * The playing field: holds the ship, the invaders and the shots, moves them and paints them.
 */
public class GameField extends JPanel {
	
	SpaceShip ship = new SpaceShip();
	List<Invader> invaders = new ArrayList<>();
	List<Bullet> bullets = new ArrayList<>();
	
	/**
	 * The field's edges: a frame around the field, so that whatever crosses an edge touches it.
	 */
	ICollidable wall;
	
	/**
	 * Null while the game goes on, then the text that tells how it ended.
	 */
	String result;
	
	public GameField() {
		setBackground(Color.BLACK);
		
		// A row of ScaryInvaders above three rows of Invaders, 10 units apart.
		for (int column = 0; column < 8; column++) {
			invaders.add(new ScaryInvader(new Point2D.Double(column * 10, 10)));
			for (int row = 2; row <= 4; row++) {
				invaders.add(new Invader(new Point2D.Double(column * 10, row * 10)));
			}
		}
		
		// In grid units, like everything it is tested against.
		int width = Size.getWindowWidth() / Size.getPixelSize();
		int height = Size.getWindowHeight() / Size.getPixelSize();
		Area frame = new Area(new Rectangle(-10, -10, width + 20, height + 20));
		frame.subtract(new Area(new Rectangle(0, 0, width, height)));
		wall = () -> frame;
	}
	
	public SpaceShip getSpaceShip() {
		return ship;
	}
	
	public ICollidable getWall() {
		return wall;
	}
	
	public void addBullet(Bullet bullet) {
		bullets.add(bullet);
	}
	
	/**
	 * One tick of the game: the invaders march and fire, the shots fly and hit, and the end is
	 * checked. Once the game has ended, nothing moves.
	 */
	public void moveAndCheck() {
		if (result != null) {
			return;
		}
		
		Invader.moveAllInvaders();
		for (Invader invader : invaders) {
			if (CollisionDetector.collide(invader, wall)) {
				// Turning back undoes the step too, so no invader leaves the field.
				Invader.toRight = !Invader.toRight;
				Invader.moveAllInvaders();
				break;
			}
		}
		
		for (Invader invader : invaders) {
			Bullet bullet = invader.fireBullet();
			if (bullet != null) {
				bullets.add(bullet);
			}
		}
		
		bullets.removeIf(this::moveAndHit);
		
		if (result == null && invaders.isEmpty()) {
			result = "You won!";
		}
	}
	
	/**
	 * Moves the bullet and lets it hit the other side from its shooter.
	 * @return true when the bullet is spent: at the wall or on a target
	 */
	private boolean moveAndHit(Bullet bullet) {
		bullet.move();
		if (CollisionDetector.collide(bullet, wall)) {
			return true;
		}
		
		if (bullet.getShooter() != ship) {
			if (CollisionDetector.collide(bullet, ship)) {
				result = "Game over";
				return true;
			}
			return false;
		}
		
		for (Iterator<Invader> it = invaders.iterator(); it.hasNext();) {
			Invader invader = it.next();
			if (CollisionDetector.collide(bullet, invader)) {
				it.remove();
				invader.stopBulletLoader();
				if (invader instanceof ScaryInvader) {
					ship.addBomb();
				}
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		
		List<IDrawable> pieces = new ArrayList<>(invaders);
		pieces.addAll(bullets);
		pieces.add(ship);
		for (IDrawable piece : pieces) {
			piece.drawItself(g2);
		}
		
		g2.setColor(Color.WHITE);
		g2.drawString("Bombs: " + ship.getBombCount() + (result == null ? "" : "   " + result), 10, 20);
	}
}
