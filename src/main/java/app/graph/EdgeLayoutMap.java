package app.graph;

/**
 * The layout of a graph's nodes, a value per node.
 */
public class EdgeLayoutMap extends NodeMap {
}
