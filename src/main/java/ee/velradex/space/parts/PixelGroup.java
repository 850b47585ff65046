package ee.velradex.space.parts;

import ee.velradex.space.lib.ICollidable;
import ee.velradex.space.lib.IDrawable;
import ee.velradex.space.lib.Size;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A piece built of square blocks on the grid: drawn and hit where {@link #getPosition()} puts it.
 */
public class PixelGroup implements IDrawable, ICollidable {
	/**
	 * Rows of blocks; 0 is empty, a value v > 0 is drawn in colors[v - 1].
	 */
	protected int[][] blocks;
	protected Color[] colors;
	
	/**
	 * The top left corner, in grid units.
	 */
	protected Point2D.Double position = new Point2D.Double();
	
	public PixelGroup(int[][] blocks, Color[] colors) {
		this.blocks = blocks;
		this.colors = colors;
	}
	
	public Point2D.Double getPosition() {
		return position;
	}
	
	@Override
	public void drawItself(Graphics2D g) {
		Point2D.Double at = getPosition();
		int pixel = Size.getPixelSize();
		
		for (int row = 0; row < blocks.length; row++) {
			for (int column = 0; column < blocks[row].length; column++) {
				if (blocks[row][column] > 0) {
					g.setColor(colors[blocks[row][column] - 1]);
					g.fillRect((int) ((at.x + column) * pixel), (int) ((at.y + row) * pixel), pixel, pixel);
				}
			}
		}
	}
	
	/**
	 * @return the non-empty blocks, in grid units
	 */
	@Override
	public Area getArea() {
		Point2D.Double at = getPosition();
		Area area = new Area();
		
		for (int row = 0; row < blocks.length; row++) {
			for (int column = 0; column < blocks[row].length; column++) {
				if (blocks[row][column] > 0) {
					area.add(new Area(new Rectangle2D.Double(at.x + column, at.y + row, 1, 1)));
				}
			}
		}
		return area;
	}
}
