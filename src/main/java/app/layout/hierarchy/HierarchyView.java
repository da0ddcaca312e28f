package app.layout.hierarchy;

import app.graph.DiagramNode;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import app.table.DiagramModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The grouping of a DiagramModel's nodes: which node is a group and which group holds a node.
 */
public class HierarchyView {
    private final DiagramModel graph;
    private final Map parents = new HashMap();
    private final Set groups = new HashSet();

    public HierarchyView(DiagramModel graph) {
        this.graph = graph;
    }

    public static HierarchyView of(DiagramModel document) {
        return document.getGraph();
    }

    /**
     * The nodes directly inside parent, in the order they were created; null gives the top level.
     */
    public EdgeCursor childrenOf(DiagramNode parent) {
        List children = new ArrayList();
        for (NodeCursor nc = graph.getNodes(); nc.hasNext(); nc.advance()) {
            DiagramNode node = nc.current();
            if (parents.get(node) == parent) {
                children.add(node);
            }
        }
        return new EdgeCursor(children);
    }

    public boolean isGroup(DiagramNode node) {
        return groups.contains(node);
    }

    public void setGroup(DiagramNode node) {
        groups.add(node);
    }

    /**
     * Puts node into the group parent, which becomes a group.
     */
    public void setParent(DiagramNode node, DiagramNode parent) {
        parents.put(node, parent);
        setGroup(parent);
    }
}
