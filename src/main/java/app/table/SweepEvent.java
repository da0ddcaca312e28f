package app.table;

import app.util.Comparison;

/**
 * A pointer coordinate at which a point that goes along with the drag (b) lines up with one that
 * stays (a) on an axis.
 */
class SweepEvent implements Comparable, Painter {
    final double value;
    private final AnchorPoint a;
    private final AnchorPoint b;

    SweepEvent(double value, AnchorPoint a, AnchorPoint b) {
        this.value = value;
        this.a = a;
        this.b = b;
    }

    public int compareTo(Object other) {
        return Comparison.compare(value, ((SweepEvent) other).value);
    }

    /**
     * The hit, scored 1, that puts the pointer's x (horizontal) or y at value.
     */
    SnapResult toHit(boolean horizontal) {
        return SnapResult.create(1, this, horizontal, value);
    }
}
