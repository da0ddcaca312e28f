package app.layout.tree;

import app.geom.Margin;
import app.table.GraphView;

import java.util.List;
import java.util.function.ToDoubleFunction;

/**
 * The view of a table node: its bounds and its model of rows and columns. Rows are stacked
 * below the column headers; a column's top margin is its header, a row's left margin is its
 * header, and nested rows or columns sit inside their parent's margins.
 */
public class ShapeGeometry extends GraphView {
	static boolean stop;

	private final ShapeGroup model;
	private boolean deferred;

	public ShapeGeometry(double x, double y, double width, double height, Margin margin) {
		super(x, y, width, height);
		model = new ShapeGroup(margin);
	}

	public ShapeGroup getShapeModel() {
		return model;
	}

	public boolean isDeferred() {
		return deferred;
	}

	public void setDeferred(boolean deferred) {
		this.deferred = deferred;
	}

	/**
	 * From the table's top to its first row: the margin and the deepest chain of column headers.
	 */
	public double getTopExtent() {
		return model.getMargin().top + depth(model.getShapeEdges(), m -> m.top);
	}

	public double getBottomExtent() {
		return model.getMargin().bottom + depth(model.getShapeEdges(), m -> m.bottom);
	}

	/**
	 * From the table's left side to its first column: the margin and the deepest chain of row
	 * headers.
	 */
	public double getLeftExtent() {
		return model.getMargin().left + depth(model.getShapeNodes(), m -> m.left);
	}

	public double getRightExtent() {
		return model.getMargin().right + depth(model.getShapeNodes(), m -> m.right);
	}

	private static double depth(List items, ToDoubleFunction<Margin> side) {
		double depth = 0.0D;
		for (Object item : items) {
			ShapeBand band = (ShapeBand) item;
			depth = Math.max(depth, side.applyAsDouble(band.margin) + depth(band.children, side));
		}
		return depth;
	}

	/**
	 * A view is itself, whatever its bounds: equal bounds do not make two tables one.
	 */
	public boolean equals(Object other) {
		return this == other;
	}

	public int hashCode() {
		return System.identityHashCode(this);
	}
}
