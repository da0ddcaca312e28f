/*
 * Tests TabSet, whose tab list begins with the tab given to the constructor. removeTab shrinks the
 * list and moves later tabs down, while discardTab leaves a null in the tab's slot so later
 * indices stay the same. addObserver ignores an observer that is already present and keeps them in
 * first-added order.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.DiagramNode;
import app.model.Edge;
import java.util.Arrays;
import org.junit.Test;

public class TabSetTest {
    @Test
    public void holdsTabsAndObserversOnce() {
        DiagramNode first = new DiagramNode();
        DiagramNode second = new DiagramNode();
        DiagramNode third = new DiagramNode();
        DiagramNode fourth = new DiagramNode();
        TabSet set = new TabSet(first);
        set.getTabs().add(second);
        set.getTabs().add(third);
        set.getTabs().add(fourth);
        assertEquals(0, set.indexOfTab(first));
        assertEquals(2, set.indexOfTab(third));

        // The list goes from four tabs to three, and third moves from index 2 to 1.
        set.removeTab(second);
        assertEquals(-1, set.indexOfTab(second));
        assertEquals(1, set.indexOfTab(third));
        assertEquals(3, set.getTabs().size());

        // Size stays 3 and slot 1 becomes null, so fourth keeps index 2.
        set.discardTab(third);
        assertEquals(-1, set.indexOfTab(third));
        assertNull(set.getTabs().get(1));
        assertEquals(2, set.indexOfTab(fourth));

        Edge a = new Edge();
        Edge b = new Edge();
        set.addObserver(a);
        set.addObserver(b);
        // Adding a again changes nothing.
        set.addObserver(a);
        assertEquals(Arrays.asList(a, b), set.getObservers());
    }
}
