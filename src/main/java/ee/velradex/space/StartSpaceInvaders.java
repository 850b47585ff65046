package ee.velradex.space;

import ee.velradex.space.field.GameField;
import ee.velradex.space.lib.Direction;
import ee.velradex.space.lib.Size;
import ee.velradex.space.parts.Bomb;
import ee.velradex.space.parts.Bullet;
import ee.velradex.space.parts.SpaceShip;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class StartSpaceInvaders implements Runnable {
	
	// GameField game element
	GameField game;
	
	// JFrame: window
	// The main window that holds the game field.
	JFrame window = new JFrame("Space invaders");

	// ActionListener - reacts to the timer's ticks.
	ActionListener animate = new ActionListener() {
		@Override
		/**
		 * Listens to the timer and acts on each tick.
		 * Calls for {@link GameField#moveAndCheck()} and repaints the {@link GameField}
		 */
		public void actionPerformed(ActionEvent e) {
			game.moveAndCheck();
			
			game.repaint();
		}
	};
		
	/**
	 * A KeyEventListener listens to key presses and reacts accordingly.
	 */
	KeyListener control = new KeyAdapter() {
		
		@Override
		/**
		 * Essentially listens to key press events and acts upon the pressed {@link KeyEvent}.
		 * 
		 * After each key press,  {@link GameField} is repainted to react for visual changes.
		 */
		public void keyPressed(KeyEvent e) {
			SpaceShip ship = game.getSpaceShip();
			
			switch(e.getKeyCode()) {
				
				case KeyEvent.VK_RIGHT: {
					ship.moveIfPossible(Direction.RIGHT, game.getWall());
					break;
				}
				case KeyEvent.VK_LEFT: {
					ship.moveIfPossible(Direction.LEFT, game.getWall());
					break;
				}
				
				case KeyEvent.VK_B: {
					Bomb bo = ship.dropBomb();
					// dropBomb returns null when the ship has no bombs left.
					if(bo != null) {
						game.addBullet(bo);
					}
				} break;
				
				// Space and Control both fire a shot.
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_CONTROL: {
					Bullet b = ship.fireBullet();
					// fireBullet returns null while the ship is still reloading.
					if(b != null) {
						game.addBullet(b);
					}
					break;
				}
				case KeyEvent.VK_ESCAPE:
					System.exit(0); break;
			}
			
			game.repaint();
		}
		
	};
	
	private boolean setFullScreen() {
		GraphicsDevice[] devices = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getScreenDevices();
		
		for (GraphicsDevice device : devices) {
			if (device.isFullScreenSupported()) {
				// Only the first device that supports full screen gets the window.
				device.setFullScreenWindow(window);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void run() {
		// Full screen is tried first so the window already has the screen's size when it is copied
		// into Size.
		boolean success = setFullScreen();
		
		if(success) {
			Size.setDimensions(window.getSize());
		}
		
		// GameField is created only after Size may have been updated, so anything it builds from
		// Size gets the final dimensions.
		game = new GameField();
		
		window.setSize(Size.getWindowWidth(), Size.getWindowHeight());
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		window.setContentPane(game);
		window.setVisible(true);
		
		// Construct a timer that drives the animation every 30 ms
		// and start the timer
		Timer timer = new Timer(30, animate);
		// A Swing Timer ticks on the event thread, the same thread as the key handler, so moving
		// and key handling never overlap.
		timer.start();
		
		// The listener is on the window, so keys only reach it while the window has focus.
		window.addKeyListener(control);
	}
	
	public static void main(String[] args) {
		// invokeLater runs run() on the Swing event thread, where all the window setup has to
		// happen.
		SwingUtilities.invokeLater(new StartSpaceInvaders());
	}
}
