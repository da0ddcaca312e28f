package app.util;

import java.util.ArrayList;

/**
 * A pile of items: pop hands back the one pushed last.
 */
public class Heap {
    private final ArrayList items;

    public Heap(int capacity) {
        items = new ArrayList(capacity);
    }

    public void push(Object item) {
        items.add(item);
    }

    public Object pop() {
        return items.remove(items.size() - 1);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
