/*
 * Orders SortableEntry objects by their value field, leaving the ordering rule itself to
 * Comparison.compare.
 */
package app.table;

import app.util.Comparison;

import java.util.Comparator;

/**
 * Compares sort entries by their values.
 */
class ValueComparator implements Comparator {
  private final SnapGuides owner;
	ValueComparator(final SnapGuides aHost) {
		owner = aHost;
	}

	public int compare(final Object x, final Object y) {
		// Both arguments are cast, so any other type throws ClassCastException.
		return Comparison.compare(((SortableEntry) x).value, ((SortableEntry) y).value);
	}
}
