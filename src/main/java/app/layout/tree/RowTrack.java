/*
 * Gives Track the rows of a LayoutGrid by index, with cellCount following the grid's current row
 * count.
 */
package app.layout.tree;

import app.base.grid.LayoutGrid;

class RowTrack extends Track {
	private final LayoutGrid grid;

	RowTrack(LayoutGrid grid) {
		this.grid = grid;
	}

	Object cellAt(int index) {
		return grid.row(index);
	}

	int cellCount() {
		return grid.rowCount();
	}
}
