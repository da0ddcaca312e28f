package app.util;

import app.graph.Config;
import app.graph.DiagramNode;
import app.graph.Edge;

import java.util.Map;

/**
 * Makes the nodes and edges of a copy of one graph in another.
 */
public interface GraphListener {
    /**
     * Creates in aConfig the node that stands for aNode, and hands it back.
     */
    DiagramNode createNode(Config aConfig, DiagramNode aNode);

    /**
     * Creates in aConfig, between aSrc and aTgt, the edge that stands for aEdge, and hands it back.
     */
    Edge createEdge(Config aConfig, DiagramNode aSrc, DiagramNode aTgt, Edge aEdge);

    /**
     * The graph that nodes and edges are copied into.
     */
    Config getGraph();

    void setGraph(Config aSrc, Config aTgt);

    /**
     * Copies every node and edge of aSrc into aTgt, putting each given node and edge with its copy
     * into aNodeMap and aEdgeMap.
     */
    void copy(Config aSrc, Config aTgt, Map aNodeMap, Map aEdgeMap);
}
