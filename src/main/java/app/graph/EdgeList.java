package app.graph;

import java.util.ArrayList;

/**
 * A list that can also be walked cell by cell.
 */
public class EdgeList extends ArrayList {
    /**
     * The first cell, or null when the list is empty.
     */
    public ListCell first() {
        return isEmpty() ? null : new ListCell(this, 0);
    }
}
