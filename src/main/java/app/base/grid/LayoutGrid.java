package app.base.grid;

import app.graph.EdgeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows and columns of bands, numbered from 0, and the spans that nodes take on them.
 */
public class LayoutGrid {
    /** The property under which a document holds the grid of its current layout. */
    public static final Object GRID_KEY = "LayoutGrid.GRID_KEY";
    /** The property under which a document holds each node's span on that grid. */
    public static final Object EDGE_KEY = "LayoutGrid.EDGE_KEY";

    private final List rows = new ArrayList();
    private final List columns = new ArrayList();

    public LayoutGrid(int rowCount, int columnCount) {
        for (int i = 0; i < rowCount; i++) {
            rows.add(new RowBand());
        }
        for (int i = 0; i < columnCount; i++) {
            columns.add(new ColumnBand());
        }
    }

    public RowBand row(int index) {
        return (RowBand) rows.get(index);
    }

    public ColumnBand column(int index) {
        return (ColumnBand) columns.get(index);
    }

    public int rowCount() {
        return rows.size();
    }

    public int columnCount() {
        return columns.size();
    }

    /**
     * Adds a row after the others and returns it: each call gives a new last row.
     */
    public RowBand lastRow() {
        RowBand row = new RowBand();
        rows.add(row);
        return row;
    }

    /**
     * Adds a column after the others and returns it: each call gives a new last column.
     */
    public ColumnBand lastColumn() {
        ColumnBand column = new ColumnBand();
        columns.add(column);
        return column;
    }

    /**
     * The rows in order, in a list of their own.
     */
    public EdgeList rowList() {
        EdgeList list = new EdgeList();
        list.addAll(rows);
        return list;
    }

    public EdgeList columnList() {
        EdgeList list = new EdgeList();
        list.addAll(columns);
        return list;
    }

    /**
     * The cells from row firstRow and column firstColumn to row lastRow and column lastColumn.
     */
    public Span region(int firstRow, int firstColumn, int lastRow, int lastColumn) {
        return new Span(row(firstRow), column(firstColumn), row(lastRow), column(lastColumn));
    }

    /**
     * The one cell where row and column cross.
     */
    public Span span(RowBand row, ColumnBand column) {
        return new Span(row, column, row, column);
    }
}
