package app.layout.tree;

import app.base.grid.RowBand;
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

	void setFixed(Object cell, boolean fixed) {
		((RowBand) cell).setFixed(fixed);
	}

	double getSize(Object cell) {
		return ((RowBand) cell).getMinimumSize();
	}

	void setSize(Object cell, double size) {
		((RowBand) cell).setMinimumSize(size);
	}

	double getStart(Object cell) {
		return ((RowBand) cell).getStartInset();
	}

	void setStart(Object cell, double start) {
		((RowBand) cell).setStartInset(start);
	}

	double getExtent(Object cell) {
		return ((RowBand) cell).getEndInset();
	}

	void setExtent(Object cell, double extent) {
		((RowBand) cell).setEndInset(extent);
	}
}
