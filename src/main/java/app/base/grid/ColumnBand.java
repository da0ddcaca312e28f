package app.base.grid;

/**
 * A column band of a LayoutGrid: a band as a row is, across the other axis.
 */
public class ColumnBand extends RowBand {
    ColumnBand() {
    }
}
