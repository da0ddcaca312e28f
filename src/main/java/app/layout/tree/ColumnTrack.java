/*
 * Gives Track the columns of a LayoutGrid by index, with cellCount following the grid's current
 * column count.
 */
package app.layout.tree;

import app.base.grid.LayoutGrid;

class ColumnTrack extends Track {
	private final LayoutGrid grid;

	ColumnTrack(LayoutGrid grid) {
		this.grid = grid;
	}

	Object cellAt(int index) {
		return grid.column(index);
	}

	int cellCount() {
		return grid.columnCount();
	}
}
