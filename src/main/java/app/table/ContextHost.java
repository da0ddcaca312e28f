package app.table;

import app.graph.Config;
import app.graph.DiagramNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Walks a graph depth-first from a node along outgoing edges and computes the height of each node
 * reached: the number of edges on the longest path from it, which is well defined where no cycle
 * is reached.
 */
class ContextHost {
  final Config graph;
  /** Steps to start before any step in items goes on. */
  final LinkedList queue = new LinkedList();
  /** The steps begun, the last one is run next. */
  final List items = new ArrayList();
  /** The height of each node reached. */
  final Map heights = new HashMap();

  ContextHost(final Config aGraph) {
    graph = aGraph;
  }

  Map walk(final DiagramNode aStart) {
    items.add(new RealizationStep(this, aStart));
    while (!items.isEmpty()) {
      if (!queue.isEmpty()) {
        items.add(queue.removeFirst());
      }
      final int last = items.size() - 1;
      if (((EdgeIterator) items.get(last)).advance()) {
        items.remove(last);
      }
    }
    return heights;
  }
}
