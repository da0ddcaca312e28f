package app.table;

import app.graph.Config;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.util.GraphListener;

import java.util.Map;

/**
 * A {@link GraphListener} implementation that delegates all calls
 * to a given {@link GraphListener} instance and reports the nodes and
 * edges returned by the delegate to the owner.
 */
final class DelegatingListener implements GraphListener {
  
  /** The host providing the hooks for interactions. */
  private final ListenerOwner owner;
  
  /** The delegate that handles the actual creation of objects. */
  private final GraphListener delegate;
  
  /**
   * Creates a new listener instance.
   * 
   * @param host the {@link ListenerOwner}.
   */
  DelegatingListener(final ListenerOwner host) {
      owner = host;
      // The owner's listener is read once. Later changes to owner.graphListener do not affect this
      // instance.
      final GraphListener listener = owner.graphListener;
      if(listener == null) {
        delegate = createDefaultDelegate();
      } else {
        delegate = listener;
      }
  }
  
  /**
   * Creates a node through the delegate and reports it to the owner.
   * {@inheritDoc}
   */
  public DiagramNode createNode(final Config aConfig, final DiagramNode aNode) {
    // The delegate creates the node, then the owner records the pair as (given node, created
    // node). If the delegate throws, nothing is registered.
    final DiagramNode nd = delegate.createNode(aConfig, aNode);
    owner.registerNode(aNode, nd); 
    return nd;
  }

  /**
   * Creates an edge through the delegate and reports it to the owner.
   * {@inheritDoc}
   */
  public Edge createEdge(
      final Config aConfig,
      final DiagramNode aSrc, final DiagramNode aTgt,
      final Edge aEdge) {
    // Same order as for nodes: the pair is registered as (given edge, created edge) only after the
    // delegate returns.
    final Edge edge = delegate.createEdge(aConfig, aSrc, aTgt, aEdge);
    owner.registerEdge(aEdge, edge); 
    return edge;
  }

  /**
   * Graph access, setGraph and copy go straight to the delegate and are not reported to the owner.
   * Only node and edge creation are.
   */
  public Config getGraph() {
    return delegate.getGraph();
  }

  public void setGraph(final Config aSrc, final Config aTgt) {
    delegate.setGraph(aSrc, aTgt);
  }

  public void copy(final Config aSrc, final Config aTgt, final Map aNodeMap, final Map aEdgeMap) {
    delegate.copy(aSrc, aTgt, aNodeMap, aEdgeMap);
  }

  /**
   * Creates the default {@link GraphListener} implementation.
   * @return a default implementation.
   */
  private static GraphListener createDefaultDelegate() {
    return new DefaultGraphListener();
  }
  
}
