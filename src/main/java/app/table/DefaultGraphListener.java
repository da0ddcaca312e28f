/*
 * Copies one Config into another by making a plain node or edge for each original, taking nothing
 * else from it. The static copy drives any GraphListener: setGraph first, then createNode for
 * every node, then createEdge for every edge, filling the two maps from originals to copies.
 */
package app.table;

import app.graph.Config;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.util.GraphListener;

import java.util.Map;

/**
 * Creates plain nodes and edges in the target graph.
 */
class DefaultGraphListener implements GraphListener {
  /**
   * The target graph from the last setGraph call; null before any call.
   */
  private Config graph;

  public DiagramNode createNode(final Config aConfig, final DiagramNode aNode) {
    return aConfig.createNode();
  }

  public Edge createEdge(final Config aConfig, final DiagramNode aSrc, final DiagramNode aTgt, final Edge aEdge) {
    return aConfig.createEdge(aSrc, aTgt);
  }

  public Config getGraph() {
    return graph;
  }

  public void setGraph(final Config aSrc, final Config aTgt) {
    graph = aTgt;
  }

  public void copy(final Config aSrc, final Config aTgt, final Map aNodeMap, final Map aEdgeMap) {
    // Passes itself as the listener, so the static copy calls back into this class's createNode
    // and createEdge.
    copy(this, aSrc, aTgt, aNodeMap, aEdgeMap);
  }

  /**
   * Copies aSrc into aTgt through aListener: every node, then every edge between the copies of
   * its ends.
   */
  static void copy(final GraphListener aListener, final Config aSrc, final Config aTgt, final Map aNodeMap, final Map aEdgeMap) {
    aListener.setGraph(aSrc, aTgt);
    for (final EdgeCursor nodes = aSrc.getNodes(); nodes.isValid(); nodes.next()) {
      aNodeMap.put(nodes.node(), aListener.createNode(aTgt, nodes.node()));
    }
    // Nodes are all copied first because each edge looks up its ends' copies in aNodeMap; an end
    // absent from the map gives null.
    for (final EdgeCursor edges = aSrc.getEdges(); edges.isValid(); edges.next()) {
      final Edge edge = edges.current();
      aEdgeMap.put(edge, aListener.createEdge(aTgt, (DiagramNode) aNodeMap.get(edge.getSource()),
          (DiagramNode) aNodeMap.get(edge.getTarget()), edge));
    }
  }
}
