package ee.velradex.space.field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ee.velradex.space.StartSpaceInvaders;
import ee.velradex.space.lib.CollisionDetector;
import ee.velradex.space.lib.Direction;
import ee.velradex.space.lib.IShooter;
import ee.velradex.space.lib.Size;
import ee.velradex.space.parts.Bomb;
import ee.velradex.space.parts.Bullet;
import ee.velradex.space.parts.Invader;
import ee.velradex.space.parts.InvaderBullet;
import ee.velradex.space.parts.PixelGroup;
import ee.velradex.space.parts.ScaryInvader;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

/**
 * The game's jobs, through the key handler and GameField.moveAndCheck() as StartSpaceInvaders
 * joins them. Needs a display (xvfb-run). All Swing work runs on the event thread, where the
 * games' timers run too, so a block of it is never cut by a tick; a GameField made inside one
 * block has no timer and no invader loaded with a shot, so its ticks are the test's alone.
 */
class GameFieldTest {
	
	/**
	 * Starts the game as main does, and gives the field its window shows.
	 */
	static GameField startGame() throws Exception {
		SwingUtilities.invokeAndWait(new StartSpaceInvaders());
		Frame[] frames = Frame.getFrames();
		return (GameField) ((JFrame) frames[frames.length - 1]).getContentPane();
	}
	
	/**
	 * Presses the key in the window, as the keyboard does.
	 */
	static void press(Window window, int key) {
		for (KeyListener listener : window.getKeyListeners()) {
			listener.keyPressed(new KeyEvent(window, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		}
	}
	
	static void press(GameField game, int key) {
		press(SwingUtilities.getWindowAncestor(game), key);
	}
	
	/**
	 * Fires the bullet from the shooter at the given place in the field.
	 */
	static void fire(GameField game, Bullet bullet, IShooter shooter, double x, double y) {
		bullet.fire(new Point2D.Double(x, y), shooter);
		game.addBullet(bullet);
	}
	
	/**
	 * Fires a ship's shot into the middle of the target.
	 */
	static void shootAt(GameField game, PixelGroup target) {
		fire(game, new Bullet(), game.getSpaceShip(), target.getPosition().x + 3, target.getPosition().y + 3);
	}
	
	/**
	 * The invader's shot timer, which the field can't reach.
	 */
	static Timer bulletLoader(Invader invader) {
		try {
			Field field = Invader.class.getDeclaredField("bulletLoader");
			field.setAccessible(true);
			return (Timer) field.get(invader);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
	
	/**
	 * Asserts that the game has ended with the given result and moves nothing any more.
	 */
	static void assertEnded(String result, GameField game) {
		assertEquals(result, game.result);
		int offset = Invader.offset;
		game.moveAndCheck();
		assertEquals(offset, Invader.offset);
	}
	
	@Test
	void startShowsTheField() throws Exception {
		GameField game = startGame();
		SwingUtilities.invokeAndWait(() -> {
			JFrame window = (JFrame) SwingUtilities.getWindowAncestor(game);
			assertTrue(window.isShowing());
			assertEquals("Space invaders", window.getTitle());
			assertEquals(new Dimension(Size.getWindowWidth(), Size.getWindowHeight()), window.getSize());
			assertEquals(Size.getWindowHeight() / Size.getPixelSize() - 10, game.getSpaceShip().getPosition().y);
			assertTrue(game.invaders.stream().anyMatch(invader -> invader instanceof ScaryInvader));
			assertTrue(game.invaders.stream().anyMatch(invader -> !(invader instanceof ScaryInvader)));
		});
	}
	
	@Test
	void arrowsMoveTheShipUntilTheWall() throws Exception {
		GameField game = startGame();
		SwingUtilities.invokeAndWait(() -> {
			Point2D.Double at = game.getSpaceShip().getPosition();
			double x = at.x;
			press(game, KeyEvent.VK_RIGHT);
			assertEquals(x + 2, at.x);
			press(game, KeyEvent.VK_LEFT);
			assertEquals(x, at.x);
			
			for (int i = 0; i < 200; i++) {
				press(game, KeyEvent.VK_LEFT);
			}
			assertEquals(0, at.x);
			int width = Size.getWindowWidth() / Size.getPixelSize();
			for (int i = 0; i < 200; i++) {
				press(game, KeyEvent.VK_RIGHT);
			}
			// The ship is 7 units wide: it stands in the field and one more step would leave it.
			assertTrue(at.x + 7 <= width && at.x + 9 > width, "x " + at.x + " in " + width);
		});
		assertThrows(IllegalStateException.class,
				() -> game.getSpaceShip().moveIfPossible(Direction.UP, game.getWall()));
	}
	
	@Test
	void spaceOrCtrlFiresOneShotPerReload() throws Exception {
		GameField game = startGame();
		SwingUtilities.invokeAndWait(() -> {
			int shots = game.bullets.size();
			press(game, KeyEvent.VK_SPACE);
			press(game, KeyEvent.VK_CONTROL);
			assertEquals(shots + 1, game.bullets.size());
			assertEquals(game.getSpaceShip(), game.bullets.get(shots).getShooter());
		});
		Thread.sleep(600);
		SwingUtilities.invokeAndWait(() -> {
			int shots = game.bullets.size();
			press(game, KeyEvent.VK_CONTROL);
			assertEquals(shots + 1, game.bullets.size());
		});
	}
	
	@Test
	void bDropsABombOnlyWhileTheShipHasOne() throws Exception {
		GameField game = startGame();
		SwingUtilities.invokeAndWait(() -> {
			int shots = game.bullets.size();
			press(game, KeyEvent.VK_B);
			assertEquals(shots, game.bullets.size());
			
			game.getSpaceShip().addBomb();
			press(game, KeyEvent.VK_B);
			assertInstanceOf(Bomb.class, game.bullets.get(shots));
			assertEquals(0, game.getSpaceShip().getBombCount());
		});
	}
	
	@Test
	void invadersTurnBackAtTheWall() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			GameField game = new GameField();
			boolean toRight = Invader.toRight;
			for (int tick = 0; Invader.toRight == toRight; tick++) {
				assertTrue(tick < 1000, "the invaders never turned");
				game.moveAndCheck();
				for (Invader invader : game.invaders) {
					assertFalse(CollisionDetector.collide(invader, game.getWall()));
				}
			}
			int offset = Invader.offset;
			game.moveAndCheck();
			assertEquals(toRight ? offset - 1 : offset + 1, Invader.offset);
		});
	}
	
	@Test
	void startedInvadersShoot() throws Exception {
		GameField game = startGame();
		boolean[] shot = new boolean[1];
		for (int wait = 0; !shot[0]; wait++) {
			assertTrue(wait < 500, "no invader shot");
			Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> shot[0] = game.bullets.stream()
					.anyMatch(bullet -> bullet instanceof InvaderBullet && game.invaders.contains(bullet.getShooter())));
		}
	}
	
	@Test
	void shipsShotsDestroyInvadersAndScaryOnesGiveABomb() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			GameField game = new GameField();
			Invader scary = game.invaders.stream().filter(invader -> invader instanceof ScaryInvader).findFirst().get();
			Invader plain = game.invaders.stream().filter(invader -> !(invader instanceof ScaryInvader)).findFirst().get();
			Invader other = game.invaders.get(game.invaders.size() - 1);
			shootAt(game, scary);
			shootAt(game, plain);
			// An invader's shot passes through the invaders.
			fire(game, new InvaderBullet(), plain, other.getPosition().x + 3, other.getPosition().y + 2);
			game.moveAndCheck();
			
			assertFalse(game.invaders.contains(scary));
			assertFalse(game.invaders.contains(plain));
			assertTrue(game.invaders.contains(other));
			assertEquals(1, game.bullets.size());
			assertEquals(1, game.getSpaceShip().getBombCount());
			// The fallen invaders' shot timers stop, the others' go on.
			assertFalse(bulletLoader(scary).isRunning());
			assertFalse(bulletLoader(plain).isRunning());
			assertTrue(bulletLoader(other).isRunning());
		});
	}
	
	@Test
	void aShotAtTheWallLeavesTheField() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			GameField game = new GameField();
			fire(game, new Bullet(), game.getSpaceShip(), 1, 1);
			game.moveAndCheck();
			assertTrue(game.bullets.isEmpty());
		});
	}
	
	@Test
	void anInvadersShotOnTheShipLoses() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			GameField game = new GameField();
			Point2D.Double at = game.getSpaceShip().getPosition();
			fire(game, new InvaderBullet(), game.invaders.get(0), at.x + 3, at.y - 1);
			game.moveAndCheck();
			assertEnded("Game over", game);
		});
	}
	
	@Test
	void theLastInvaderDownWins() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			GameField game = new GameField();
			game.invaders.subList(1, game.invaders.size()).clear();
			shootAt(game, game.invaders.get(0));
			game.moveAndCheck();
			assertEnded("You won!", game);
		});
	}
	
	@Test
	void escOrClosingTheWindowQuits() throws Exception {
		for (String way : new String[] {"esc", "close"}) {
			Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
					"-cp", System.getProperty("java.class.path"), GameFieldTest.class.getName(), way)
					.inheritIO().start();
			assertTrue(game.waitFor(60, TimeUnit.SECONDS), way);
			assertEquals(0, game.exitValue(), way);
		}
	}
	
	/**
	 * Started by {@link #escOrClosingTheWindowQuits()} in a JVM of its own: starts the game, then
	 * presses Esc or closes the window.
	 */
	public static void main(String[] args) throws Exception {
		GameField game = startGame();
		SwingUtilities.invokeAndWait(() -> {
			Window window = SwingUtilities.getWindowAncestor(game);
			if (args[0].equals("esc")) {
				press(window, KeyEvent.VK_ESCAPE);
			} else {
				window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
			}
		});
		// Neither way quit the game.
		System.exit(3);
	}
	
	@Test
	void onlyLeftRightAndUpDownAreOpposite() {
		Set<String> opposites = Set.of("LEFT RIGHT", "RIGHT LEFT", "UP DOWN", "DOWN UP");
		for (Direction a : Direction.values()) {
			for (Direction b : Direction.values()) {
				assertEquals(opposites.contains(a + " " + b), a.isOpposite(b), a + " " + b);
			}
		}
	}
}
