package app.layout.tree;

import app.base.grid.ColumnBand;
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

	void setFixed(Object cell, boolean fixed) {
		((ColumnBand) cell).setFixed(fixed);
	}

	double getSize(Object cell) {
		return ((ColumnBand) cell).getMinimumSize();
	}

	void setSize(Object cell, double size) {
		((ColumnBand) cell).setMinimumSize(size);
	}

	double getStart(Object cell) {
		return ((ColumnBand) cell).getStartInset();
	}

	void setStart(Object cell, double start) {
		((ColumnBand) cell).setStartInset(start);
	}

	double getExtent(Object cell) {
		return ((ColumnBand) cell).getEndInset();
	}

	void setExtent(Object cell, double extent) {
		((ColumnBand) cell).setEndInset(extent);
	}
}
