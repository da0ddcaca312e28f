package app.base.grid;

/**
 * A row band of a LayoutGrid (a ColumnBand is one too, across the other axis): where it lies
 * (offset and length), the least room it takes, whether a layouter may move it, and the room kept
 * free at its start and end.
 */
public class RowBand {
    private double offset;
    private double length;
    private double minimumSize;
    private boolean fixed;
    private double startInset;
    private double endInset;

    RowBand() {
    }

    public double getOffset() {
        return offset;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getMinimumSize() {
        return minimumSize;
    }

    public void setMinimumSize(double minimumSize) {
        this.minimumSize = minimumSize;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public double getStartInset() {
        return startInset;
    }

    public void setStartInset(double startInset) {
        this.startInset = startInset;
    }

    public double getEndInset() {
        return endInset;
    }

    public void setEndInset(double endInset) {
        this.endInset = endInset;
    }

    /**
     * The room the band takes: its minimum size, which a layouter grows to fit the nodes in its
     * cells. The length only tells where the band lies now.
     */
    public double getThickness() {
        return minimumSize;
    }
}
