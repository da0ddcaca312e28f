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
     * A new set always starts holding the given tab as its first.
     */
    public TabSet(DiagramNode tab) {
        tabs.add(tab);
    }

    public void removeTab(DiagramNode tab) {
        tabs.removeTab(tab);
    }

    public void discardTab(DiagramNode tab) {
        tabs.discardTab(tab);
    }

    public TabList getTabs() {
        return tabs;
    }

    public ObserverList getObservers() {
        return observers;
    }

    public void addObserver(Edge observer) {
        // HashSet.add returns false for an observer already present by equals and hashCode, so
        // repeated calls leave observers unchanged.
        if (registered.add(observer)) {
            observers.add(observer);
        }
    }

    public int indexOfTab(DiagramNode tab) {
        return tabs.indexOf(tab);
    }
}
