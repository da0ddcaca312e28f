package app.table;

/**
 * A change of the selection state of the graph.
 */
public class Graph2DSelectionEvent {
}
