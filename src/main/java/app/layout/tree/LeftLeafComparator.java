package app.layout.tree;

import app.graph.DiagramNode;
import app.table.DiagramModel;
import app.util.Comparison;

import java.util.Comparator;

/**
 * Orders the nodes in a table by their top edge, the order in which its rows take them.
 */
class LeftLeafComparator implements Comparator {
	private final DiagramModel document;

	LeftLeafComparator(TreeLayout layout, DiagramModel document) {
		this.document = document;
	}

	public int compare(Object a, Object b) {
		return Comparison.compare(TreeLayout.viewOf(document, (DiagramNode) a).getY(), TreeLayout.viewOf(document, (DiagramNode) b).getY());
	}
}
