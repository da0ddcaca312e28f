package app.table;

import app.util.Comparison;

/**
 * An event of the spacing sweep, ordered by where the sweep meets it.
 */
abstract class SweepItem implements Comparable {
    private final double key;

    SweepItem(double key) {
        this.key = key;
    }

    public int compareTo(Object other) {
        return Comparison.compare(key, ((SweepItem) other).key);
    }
}
