package app.layout.tree;

import app.geom.Margin;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * A column of a table; its size is its width, its children sit side by side inside its left and
 * right margins and below its top margin, its header.
 */
public class ShapeEdge extends ShapeBand {
	/**
	 * Adds the column to the end of parent's children, or of the table's top columns when parent
	 * is null.
	 */
	public ShapeEdge(ShapeGeometry table, ShapeEdge parent, Margin margin, double size) {
		super(table, parent, margin, size, table.getShapeModel().getShapeEdges());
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
		return new Rectangle2D.Double(x + offsetIn(siblings), y, size, maxY - y);
	}
}
