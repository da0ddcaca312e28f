package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph of nodes and edges; nodes and edges know the graph they were created in.
 */
public class Config {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();

    public DiagramNode createNode() {
        DiagramNode node = new DiagramNode(this, nodes.size());
        nodes.add(node);
        return node;
    }

    public Edge createEdge(DiagramNode source, DiagramNode target) {
        Edge edge = new Edge(source, target);
        edges.add(edge);
        source.outEdges.add(edge);
        target.inEdges.add(edge);
        return edge;
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    public NodeCursor getNodes() {
        return new NodeCursor(nodes);
    }

    public EdgeCursor getEdges() {
        return new EdgeCursor(edges);
    }

    /**
     * The targets of the node's outgoing edges, in order.
     */
    public EdgeCursor neighbors(DiagramNode node) {
        List targets = new ArrayList();
        for (Object edge : node.outEdges) {
            targets.add(((Edge) edge).getTarget());
        }
        return new EdgeCursor(targets);
    }
}
