package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a fixed list of nodes or edges. current() hands back the item as the type the caller
 * asks for, so one cursor serves nodes and edges alike.
 */
public class EdgeCursor {
    private final List items;
    private int index;

    public EdgeCursor(Collection items) {
        this.items = new ArrayList(items);
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public boolean isValid() {
        return hasNext();
    }

    public <T> T current() {
        return (T) items.get(index);
    }

    public DiagramNode node() {
        return current();
    }

    public void advance() {
        index++;
    }

    public void next() {
        advance();
    }

    public void rewind() {
        index = 0;
    }

    public int size() {
        return items.size();
    }
}
