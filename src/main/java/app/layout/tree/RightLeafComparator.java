package app.layout.tree;

import app.graph.DiagramNode;
import app.table.DiagramModel;
import app.util.Comparison;

import java.util.Comparator;

/**
 * Orders the nodes in a table by their left edge, the order in which its columns take them.
 */
class RightLeafComparator implements Comparator {
	private final DiagramModel document;

	RightLeafComparator(TreeLayout layout, DiagramModel document) {
		this.document = document;
	}

	public int compare(Object a, Object b) {
		return Comparison.compare(TreeLayout.viewOf(document, (DiagramNode) a).getX(), TreeLayout.viewOf(document, (DiagramNode) b).getX());
	}
}
