package app.table;

import app.graph.DiagramNode;

/**
 * Ends the edge from a node to a neighbor whose walk is done: the node is at least one higher.
 */
final class TerminationStep implements EdgeIterator {
  private final ContextHost owner;
  private final DiagramNode from;
  private final DiagramNode to;

  TerminationStep(final ContextHost aOwner, final DiagramNode aFrom, final DiagramNode aTo) {
    owner = aOwner;
    from = aFrom;
    to = aTo;
  }

  public boolean advance() {
    final int height = (Integer) owner.heights.get(to) + 1;
    if (height > (Integer) owner.heights.get(from)) {
      owner.heights.put(from, height);
    }
    return true;
  }
}
