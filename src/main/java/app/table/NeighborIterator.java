package app.table;

import app.graph.DiagramNode;
import app.graph.EdgeCursor;

/**
 * Processes the nodes reached from a given node.
 */
final class NeighborIterator implements EdgeIterator {

    private final ContextHost owner;

    private final DiagramNode node;

    private final EdgeCursor cursor;

    /**
     * Creates a new instance for the given context and node.
     *
     * @param aContext the context.
     * @param aNode    the node.
     */
    NeighborIterator(final ContextHost aContext, final DiagramNode aNode) {
      owner = aContext;
      node = aNode;
      cursor = owner.graph.neighbors(aNode);
    }

    public boolean advance() {
      boolean doRealize = false;

      // Stops as soon as owner.queue holds items. The next advance call resumes at the following
      // neighbor, because the cursor has already moved on.
      while (cursor.isValid() && owner.queue.isEmpty()) {
        final DiagramNode neighbor = cursor.node();

        //edge termination
        final TerminationStep edgeTermination = new TerminationStep(owner, node, neighbor);
        owner.items.add(edgeTermination);
        doRealize = true;
        final RealizationStep edgeRealizer = new RealizationStep(owner, neighbor);
        // idx is the position of edgeRealizer, so remove(idx) takes out exactly that step once it
        // finishes.
        final int idx = owner.items.size();
        owner.items.add(edgeRealizer);
        if (edgeRealizer.advance()) {
          owner.items.remove(idx);
          if (owner.queue.isEmpty()) {
            if (edgeTermination.advance()) {
              // Assumes the termination step is the last item once the realizer step has been
              // removed.
              owner.items.remove(owner.items.size() - 1);
              doRealize = false;
            }
          }
        }
        
        cursor.next();
      }

      // True only when every neighbor has been visited and the last neighbor's termination step
      // finished. doRealize reflects only the last neighbor handled in this call.
      return !cursor.isValid() && !doRealize;
    }
  }
