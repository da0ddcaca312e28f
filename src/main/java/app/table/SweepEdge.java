package app.table;

/**
 * A side of a node met by the spacing sweep at position: its near side (isStart) or far side,
 * spanning start to end across the sweep.
 */
class SweepEdge extends SweepItem {
    final double position;
    final double start;
    final double end;
    final boolean isStart;

    SweepEdge(double position, double start, double end, boolean isStart) {
        super(position);
        this.position = position;
        this.start = start;
        this.end = end;
        this.isStart = isStart;
    }
}
