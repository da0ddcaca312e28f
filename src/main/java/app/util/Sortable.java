package app.util;

/**
 * A thing sorted by a double value.
 */
public interface Sortable {
    double getValue();
}
