package app.layout.tree;

import app.geom.Margin;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A column of a table; its size is its width, its children sit side by side inside its left and
 * right margins and below its top margin, its header.
 */
public class ShapeEdge {
	private final ShapeGeometry table;
	private final ShapeEdge parent;
	private final List children = new ArrayList();
	private final Margin margin;
	private double size;

	/**
	 * Adds the column to the end of parent's children, or of the table's top columns when parent
	 * is null.
	 */
	public ShapeEdge(ShapeGeometry table, ShapeEdge parent, Margin margin, double size) {
		this.table = table;
		this.parent = parent;
		this.margin = margin;
		this.size = size;
		(parent == null ? table.getShapeModel().getShapeEdges() : parent.children).add(this);
	}

	public List getChildren() {
		return children;
	}

	public Margin getMargin() {
		return margin;
	}

	public double getSize() {
		return size;
	}

	/**
	 * Sets the column's width.
	 */
	public void setPosition(double size) {
		this.size = size;
	}

	/**
	 * 0 for a column without children, else one more than its deepest child.
	 */
	public int getLevel() {
		int level = 0;
		for (Object child : children) {
			level = Math.max(level, ((ShapeEdge) child).getLevel() + 1);
		}
		return level;
	}

	/**
	 * The column's rectangle in model coordinates: down the table or its parent, inside their
	 * top and bottom margins, right of the columns before it.
	 */
	public Rectangle2D getBounds2D() {
		double y;
		double maxY;
		double x;
		List siblings;
		if (parent == null) {
			Margin m = table.getShapeModel().getMargin();
			y = table.getY() + m.top;
			maxY = table.getMaxY() - m.bottom;
			x = table.getX() + table.getLeftExtent();
			siblings = table.getShapeModel().getShapeEdges();
		} else {
			Rectangle2D outer = parent.getBounds2D();
			y = outer.getY() + parent.margin.top;
			maxY = outer.getMaxY() - parent.margin.bottom;
			x = outer.getX() + parent.margin.left;
			siblings = parent.children;
		}
		for (int i = 0; siblings.get(i) != this; i++) {
			x += ((ShapeEdge) siblings.get(i)).size;
		}
		return new Rectangle2D.Double(x, y, size, maxY - y);
	}
}
