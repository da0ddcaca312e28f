package app.layout.tree;

/**
 * The rows or the columns of a grid, seen as cells in a line.
 */
abstract class Track {
	abstract Object cellAt(int index);

	abstract int cellCount();

	abstract void setFixed(Object cell, boolean fixed);

	/**
	 * The cell's minimum size.
	 */
	abstract double getSize(Object cell);

	abstract void setSize(Object cell, double size);

	/**
	 * The room kept free at the cell's start.
	 */
	abstract double getStart(Object cell);

	abstract void setStart(Object cell, double start);

	/**
	 * The room kept free at the cell's end.
	 */
	abstract double getExtent(Object cell);

	abstract void setExtent(Object cell, double extent);
}
