package app.layout.tree;

import app.geom.Margin;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * What a row (ShapeNode) and a column (ShapeEdge) of a table share: its table, its parent, its
 * children, its margin and its size.
 */
abstract class ShapeBand {
	final ShapeGeometry table;
	final ShapeBand parent;
	final List children = new ArrayList();
	final Margin margin;
	double size;

	/**
	 * Adds the band to the end of parent's children, or of topLevel when parent is null.
	 */
	ShapeBand(ShapeGeometry table, ShapeBand parent, Margin margin, double size, List topLevel) {
		this.table = table;
		this.parent = parent;
		this.margin = margin;
		this.size = size;
		(parent == null ? topLevel : parent.children).add(this);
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
	 * Sets the band's size.
	 */
	public void setPosition(double size) {
		this.size = size;
	}

	/**
	 * 0 for a band without children, else one more than its deepest child.
	 */
	public int getLevel() {
		int level = 0;
		for (Object child : children) {
			level = Math.max(level, ((ShapeBand) child).getLevel() + 1);
		}
		return level;
	}

	/**
	 * The band's rectangle in model coordinates.
	 */
	public abstract Rectangle2D getBounds2D();

	/**
	 * The sizes of the bands before this one among its siblings.
	 */
	double offsetIn(List siblings) {
		double offset = 0.0D;
		for (int i = 0; siblings.get(i) != this; i++) {
			offset += ((ShapeBand) siblings.get(i)).size;
		}
		return offset;
	}
}
