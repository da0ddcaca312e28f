package app.base.grid;

/**
 * The cells of a LayoutGrid from a first to a last row and from a first to a last column, both
 * inclusive; a band may be null where a node has no row or no column.
 */
public class Span {
    private final RowBand firstRow;
    private final ColumnBand firstColumn;
    private final RowBand lastRow;
    private final ColumnBand lastColumn;

    Span(RowBand firstRow, ColumnBand firstColumn, RowBand lastRow, ColumnBand lastColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.lastRow = lastRow;
        this.lastColumn = lastColumn;
    }

    public RowBand getFirstRow() {
        return firstRow;
    }

    public ColumnBand getFirstColumn() {
        return firstColumn;
    }

    public RowBand getLastRow() {
        return lastRow;
    }

    public ColumnBand getLastColumn() {
        return lastColumn;
    }
}
