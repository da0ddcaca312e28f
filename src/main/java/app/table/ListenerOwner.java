package app.table;

import app.graph.Config;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.util.GraphListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies graphs through a DelegatingListener and records each given node and edge with the one
 * created for it.
 */
class ListenerOwner {
  /** Creates the copies; null for plain nodes and edges. */
  GraphListener graphListener;
  final Map nodes = new HashMap();
  final Map edges = new HashMap();

  void copy(final Config aSrc, final Config aTgt) {
    DefaultGraphListener.copy(new DelegatingListener(this), aSrc, aTgt, new HashMap(), new HashMap());
  }

  void registerNode(final DiagramNode aGiven, final DiagramNode aCreated) {
    nodes.put(aGiven, aCreated);
  }

  void registerEdge(final Edge aGiven, final Edge aCreated) {
    edges.put(aGiven, aCreated);
  }
}
