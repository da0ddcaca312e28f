package app.layout.tree;

import app.graph.DiagramNode;
import app.graph.EdgeCursor;
import app.layout.hierarchy.HierarchyView;
import app.table.DiagramModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tables at a document's top level, each with its node, and the other top-level nodes, the
 * extras.
 */
class SweepEntry {
	private final Map nodes = new LinkedHashMap();
	private final List extras = new ArrayList();

	/**
	 * null when the document has no table; a table is a top-level group whose view is a
	 * ShapeGeometry.
	 */
	static SweepEntry of(DiagramModel document) {
		SweepEntry entry = new SweepEntry();
		HierarchyView graph = document.getGraph();
		for (EdgeCursor ci = graph.childrenOf(null); ci.hasNext(); ci.advance()) {
			DiagramNode node = ci.current();
			Object view = ViewLookup.find(document, node);
			if (graph.isGroup(node) && view instanceof ShapeGeometry) {
				entry.nodes.put(((ShapeGeometry) view).getShapeModel(), node);
			} else {
				entry.extras.add(node);
			}
		}
		return entry.nodes.isEmpty() ? null : entry;
	}

	/**
	 * The tables in the order of their nodes.
	 */
	Collection getGroups() {
		return nodes.keySet();
	}

	DiagramNode getNode(ShapeGroup group) {
		return (DiagramNode) nodes.get(group);
	}

	Collection getExtras() {
		return extras;
	}
}
