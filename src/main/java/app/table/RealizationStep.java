package app.table;

import app.graph.DiagramNode;

/**
 * Reaches a node: on first reaching it, gives it height 0 and queues the walk over its neighbors,
 * and finishes once that walk has.
 */
final class RealizationStep implements EdgeIterator {
  private final ContextHost owner;
  private final DiagramNode node;

  RealizationStep(final ContextHost aOwner, final DiagramNode aNode) {
    owner = aOwner;
    node = aNode;
  }

  public boolean advance() {
    if (owner.heights.containsKey(node)) {
      return true;
    }
    owner.heights.put(node, 0);
    owner.queue.add(new NeighborIterator(owner, node));
    return false;
  }
}
