package app.table;

import java.util.EventListener;

/**
 * Listens to changes of the selection state of the graph.
 */
public interface Graph2DSelectionListener extends EventListener {
  
  /**
   * Processes an Graph2DSelectionEvent.
   * @param e an Graph2DSelectionEvent.
   */
  void onGraph2DSelectionEvent(Graph2DSelectionEvent e);
}
