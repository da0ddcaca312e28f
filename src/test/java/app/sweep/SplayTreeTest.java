/*
 * Tests SplayTree as an ordered collection of key and value pairs that allows repeated keys.
 * Values come out in key order, values of equal key in insertion order, and remove finds a value
 * only under its own key, using the matcher given to the constructor.
 */
package app.sweep;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class SplayTreeTest
{
    @Test
    public void keepsKeyOrderWithTiesInInsertionOrderAndRemovesTheMatchingTie()
    {
        // The matcher compares the value asked for with each stored value by equals.
        SplayTree tree = new SplayTree(null, (wanted, candidate) -> wanted.equals(candidate));
        double[] keys = { 3, 1, 3, 2, 3, 0 };
        String[] values = { "a", "b", "c", "d", "e", "f" };
        for ( int i = 0; i < keys.length; i++ )
        {
            assertTrue(tree.insert(keys[i], values[i]));
        }
        // Keys 0, 1 and 2 give f, b and d; the three values under key 3 follow as inserted: a, c,
        // e.
        assertEquals(Arrays.asList("f", "b", "d", "a", "c", "e"), tree.toList());
        // A second removal of c finds nothing, a is not found under key 2 or the absent key 4, and
        // only under 3 is it removed.
        assertEquals("c", tree.remove(3, "c"));
        assertNull(tree.remove(3, "c"));
        assertNull(tree.remove(2, "a"));
        assertNull(tree.remove(4, "a"));
        assertEquals("a", tree.remove(3, "a"));
        assertEquals(Arrays.asList("f", "b", "d", "e"), tree.toList());
    }

    @Test
    public void anEmptyTreeListsAndRemovesNothing()
    {
        // Even a matcher that accepts everything finds nothing in an empty tree.
        SplayTree tree = new SplayTree(null, (wanted, candidate) -> true);
        assertTrue(tree.toList().isEmpty());
        assertNull(tree.remove(1, "a"));
    }
}
