package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Comparing and sorting helpers.
 */
public final class Comparison {
    private Comparison() {
    }

    public static int compare(double a, double b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    /**
     * A stable sort; a null comparator sorts by the natural order.
     */
    public static void sort(List list, Comparator comparator) {
        Collections.sort(list, comparator);
    }
}
