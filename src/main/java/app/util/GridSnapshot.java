package app.util;

import app.base.grid.LayoutGrid;
import app.graph.NodeMap;

/**
 * A grid held as a document property, which holds node maps.
 */
public class GridSnapshot extends NodeMap {
    private final LayoutGrid grid;

    private GridSnapshot(LayoutGrid grid) {
        this.grid = grid;
    }

    public static GridSnapshot of(LayoutGrid grid) {
        return new GridSnapshot(grid);
    }

    public LayoutGrid getGrid() {
        return grid;
    }
}
