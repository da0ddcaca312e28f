package app.tabs;

import app.model.DiagramNode;
import app.model.Edge;
import app.model.ObserverList;
import app.model.TabList;
import java.util.HashSet;
import java.util.Set;

class TabSet {
    private final TabList tabs = new TabList();
    private final ObserverList observers = new ObserverList();
    // Tracks what has already been added so each observer is listed only once
    private final Set registered = new HashSet();

    /**
     * A new set always starts holding p as its first tab.
     */
    public TabSet(DiagramNode p) {
        tabs.add(p);
    }

    public void removeTab(DiagramNode p) {
        tabs.removeTab(p);
    }

    public void discardTab(DiagramNode p) {
        tabs.discardTab(p);
    }

    public TabList getTabs() {
        return tabs;
    }

    public ObserverList getObservers() {
        return observers;
    }

    public void addObserver(Edge edge) {
        // HashSet.add returns false for an edge already present by equals and hashCode, so
        // repeated calls leave observers unchanged.
        if (registered.add(edge)) {
            observers.add(edge);
        }
    }

    public int indexOfTab(DiagramNode p) {
        return tabs.indexOf(p);
    }
}
