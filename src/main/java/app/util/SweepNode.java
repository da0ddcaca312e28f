package app.util;

/**
 * A node of a BalancedTree, linked to its neighbours in the tree's order.
 */
public class SweepNode {
    Object value;
    SweepNode prev;
    SweepNode next;

    SweepNode(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    /**
     * The node before this one, or null.
     */
    public SweepNode prev() {
        return prev;
    }

    /**
     * The node after this one, or null.
     */
    public SweepNode next() {
        return next;
    }
}
