package app.model;

/**
 * A tab of a TabSet.
 */
public class DiagramNode {
}
