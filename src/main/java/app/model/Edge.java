package app.model;

/**
 * An observer of a TabSet.
 */
public class Edge {
}
