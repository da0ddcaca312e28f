package app.util;

/**
 * What a guide shows up when it is hit: an item of a graph (a node or an edge) and the axis of
 * the guide, horizontal for guides that set x.
 */
public final class Highlight {
    private final Object item;
    private final boolean horizontal;

    private Highlight(Object item, boolean horizontal) {
        this.item = item;
        this.horizontal = horizontal;
    }

    public static Highlight get(Object item, Boolean horizontal) {
        return new Highlight(item, horizontal.booleanValue());
    }
}
