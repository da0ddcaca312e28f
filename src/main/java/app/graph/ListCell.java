package app.graph;

/**
 * A position in an EdgeList.
 */
public class ListCell {
    private final EdgeList list;
    private final int index;

    ListCell(EdgeList list, int index) {
        this.list = list;
        this.index = index;
    }

    public Object value() {
        return list.get(index);
    }

    /**
     * The following cell, or null after the last.
     */
    public ListCell next() {
        return index + 1 < list.size() ? new ListCell(list, index + 1) : null;
    }
}
