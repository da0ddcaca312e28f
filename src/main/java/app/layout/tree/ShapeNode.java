package app.layout.tree;

import app.geom.Margin;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of a table; its size is its height, its children are stacked inside its top and bottom
 * margins and to the right of its left margin, its header.
 */
public class ShapeNode {
	private final ShapeGeometry table;
	private final ShapeNode parent;
	private final List children = new ArrayList();
	private final Margin margin;
	private double size;

	/**
	 * Adds the row to the end of parent's children, or of the table's top rows when parent is
	 * null.
	 */
	public ShapeNode(ShapeGeometry table, ShapeNode parent, Margin margin, double size) {
		this.table = table;
		this.parent = parent;
		this.margin = margin;
		this.size = size;
		(parent == null ? table.getShapeModel().getShapeNodes() : parent.children).add(this);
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
	 * Sets the row's height.
	 */
	public void setPosition(double size) {
		this.size = size;
	}

	/**
	 * 0 for a row without children, else one more than its deepest child.
	 */
	public int getLevel() {
		int level = 0;
		for (Object child : children) {
			level = Math.max(level, ((ShapeNode) child).getLevel() + 1);
		}
		return level;
	}

	/**
	 * The row's rectangle in model coordinates: across the table or its parent, inside their
	 * side margins, below the rows before it.
	 */
	public Rectangle2D getBounds2D() {
		double x;
		double maxX;
		double y;
		List siblings;
		if (parent == null) {
			Margin m = table.getShapeModel().getMargin();
			x = table.getX() + m.left;
			maxX = table.getMaxX() - m.right;
			y = table.getY() + table.getTopExtent();
			siblings = table.getShapeModel().getShapeNodes();
		} else {
			Rectangle2D outer = parent.getBounds2D();
			x = outer.getX() + parent.margin.left;
			maxX = outer.getMaxX() - parent.margin.right;
			y = outer.getY() + parent.margin.top;
			siblings = parent.children;
		}
		for (int i = 0; siblings.get(i) != this; i++) {
			y += ((ShapeNode) siblings.get(i)).size;
		}
		return new Rectangle2D.Double(x, y, maxX - x, size);
	}
}
