/*
 * Finds a node's GraphView by asking the document for it.
 */
package app.layout.tree;

import app.graph.DiagramNode;
import app.table.DiagramModel;
import app.table.GraphView;

final class ViewLookup {
	private ViewLookup() {
	}

	static GraphView find(DiagramModel document, DiagramNode node) {
		return document.getView(node);
	}
}
