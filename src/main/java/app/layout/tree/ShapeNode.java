package app.layout.tree;

import app.geom.Margin;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * A row of a table; its size is its height, its children are stacked inside its top and bottom
 * margins and to the right of its left margin, its header.
 */
public class ShapeNode extends ShapeBand {
	/**
	 * Adds the row to the end of parent's children, or of the table's top rows when parent is
	 * null.
	 */
	public ShapeNode(ShapeGeometry table, ShapeNode parent, Margin margin, double size) {
		super(table, parent, margin, size, table.getShapeModel().getShapeNodes());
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
		return new Rectangle2D.Double(x, y + offsetIn(siblings), maxX - x, size);
	}
}
