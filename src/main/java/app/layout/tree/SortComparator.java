/*
 * Sorts the tables of a SweepEntry by position: each table's node comes from the entry, that
 * node's GraphView from ViewLookup, and the views' x (when horiz) or y coordinates are compared.
 */
package app.layout.tree;

import app.table.DiagramModel;
import app.table.GraphView;
import app.util.Comparison;

import java.util.Comparator;

/**
 * Orders tables by where they lie: left to right when horiz, else top to bottom.
 */
class SortComparator implements Comparator {
	private final boolean horiz;
	private final SweepEntry tree;
	private final DiagramModel document;

	SortComparator(boolean horiz, SweepEntry tree, DiagramModel document) {
		this.horiz = horiz;
		this.tree = tree;
		this.document = document;
	}

	/**
	 * Both arguments must be tables of tree, since each is cast to ShapeGroup and looked up there.
	 */
	public int compare(Object a, Object b) {
		GraphView viewA = ViewLookup.find(document, tree.getNode((ShapeGroup) a));
		GraphView viewB = ViewLookup.find(document, tree.getNode((ShapeGroup) b));
		return horiz ? Comparison.compare(viewA.getX(), viewB.getX()) : Comparison.compare(viewA.getY(), viewB.getY());
	}
}
