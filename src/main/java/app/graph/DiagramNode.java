package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a Config, with its outgoing and incoming edges in the order they were created.
 */
public class DiagramNode {
    private final Config graph;
    private final int id;
    final List outEdges = new ArrayList();
    final List inEdges = new ArrayList();

    DiagramNode(Config graph, int id) {
        this.graph = graph;
        this.id = id;
    }

    public Config getGraph() {
        return graph;
    }

    /**
     * The node's position among the nodes of its graph, from 0.
     */
    public int getId() {
        return id;
    }

    /**
     * The first outgoing edge, or null.
     */
    public Edge getFirstEdge() {
        return outEdges.isEmpty() ? null : (Edge) outEdges.get(0);
    }

    /**
     * The last incoming edge, or null.
     */
    public Edge getLastEdge() {
        return inEdges.isEmpty() ? null : (Edge) inEdges.get(inEdges.size() - 1);
    }
}
