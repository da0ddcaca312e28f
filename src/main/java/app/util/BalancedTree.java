package app.util;

import java.util.Comparator;

/**
 * Values kept in order, by a comparator or else by their natural order, as a chain of nodes;
 * equal values keep the order they were inserted in.
 */
public class BalancedTree {
    private final Comparator comparator;
    private SweepNode first;
    private int size;

    public BalancedTree() {
        this(null);
    }

    public BalancedTree(Comparator comparator) {
        this.comparator = comparator;
    }

    private int compare(Object a, Object b) {
        return comparator != null ? comparator.compare(a, b) : ((Comparable) a).compareTo(b);
    }

    public int size() {
        return size;
    }

    public SweepNode first() {
        return first;
    }

    /**
     * Puts value after every value that is not greater, and hands back its node.
     */
    public SweepNode insert(Object value) {
        SweepNode node = new SweepNode(value);
        SweepNode before = floor(value);
        SweepNode after = before != null ? before.next : first;
        node.prev = before;
        node.next = after;
        if (before != null) {
            before.next = node;
        } else {
            first = node;
        }
        if (after != null) {
            after.prev = node;
        }
        size++;
        return node;
    }

    public void remove(SweepNode node) {
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            first = node.next;
        }
        if (node.next != null) {
            node.next.prev = node.prev;
        }
        size--;
    }

    /**
     * Puts value in node when the two sort equally, else inserts it; hands back the node that
     * holds value.
     */
    public SweepNode update(SweepNode node, Object value) {
        if (compare(node.value, value) == 0) {
            node.value = value;
            return node;
        }
        return insert(value);
    }

    /**
     * Takes the run of nodes from first to last (first comes before last, both included) out of
     * the chain.
     */
    public void exchange(SweepNode last, SweepNode first) {
        for (SweepNode n = first, stop = last.next; n != stop; n = n.next) {
            remove(n);
        }
    }

    /**
     * The last node whose value is not greater than key, or null.
     */
    public SweepNode floor(Object key) {
        SweepNode found = null;
        for (SweepNode n = first; n != null && compare(n.value, key) <= 0; n = n.next) {
            found = n;
        }
        return found;
    }

    /**
     * The first node whose value is not less than key, or null.
     */
    public SweepNode ceiling(Object key) {
        SweepNode n = first;
        while (n != null && compare(n.value, key) < 0) {
            n = n.next;
        }
        return n;
    }
}
