package app.model;

import java.util.ArrayList;

/**
 * The tabs of a TabSet, in order.
 */
public class TabList extends ArrayList {
    /**
     * Takes the tab out of the list, so the tabs after it move up one place.
     */
    public void removeTab(DiagramNode p) {
        remove(p);
    }

    /**
     * Empties the tab's place and leaves it standing, so the other tabs keep their places.
     */
    public void discardTab(DiagramNode p) {
        int index = indexOf(p);
        if (index >= 0) {
            set(index, null);
        }
    }
}
