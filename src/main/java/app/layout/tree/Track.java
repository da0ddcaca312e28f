package app.layout.tree;

import app.base.grid.RowBand;

/**
 * The rows or the columns of a grid, seen as cells in a line; a column is a RowBand too.
 */
abstract class Track {
	abstract Object cellAt(int index);

	abstract int cellCount();

	void setFixed(Object cell, boolean fixed) {
		((RowBand) cell).setFixed(fixed);
	}

	/**
	 * The cell's minimum size.
	 */
	double getSize(Object cell) {
		return ((RowBand) cell).getMinimumSize();
	}

	void setSize(Object cell, double size) {
		((RowBand) cell).setMinimumSize(size);
	}

	/**
	 * The room kept free at the cell's start.
	 */
	double getStart(Object cell) {
		return ((RowBand) cell).getStartInset();
	}

	void setStart(Object cell, double start) {
		((RowBand) cell).setStartInset(start);
	}

	/**
	 * The room kept free at the cell's end.
	 */
	double getExtent(Object cell) {
		return ((RowBand) cell).getEndInset();
	}

	void setExtent(Object cell, double extent) {
		((RowBand) cell).setEndInset(extent);
	}
}
