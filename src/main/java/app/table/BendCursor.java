package app.table;

import java.util.List;

/**
 * Walks the bends of an EdgeSegment in order.
 */
public class BendCursor {
    private final List bends;
    private int index;

    BendCursor(List bends) {
        this.bends = bends;
    }

    public boolean hasNext() {
        return index < bends.size();
    }

    public void next() {
        index++;
    }

    public Bend current() {
        return (Bend) bends.get(index);
    }
}
