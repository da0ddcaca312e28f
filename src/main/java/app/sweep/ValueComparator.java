package app.sweep;

import java.util.Comparator;

class ValueComparator
implements Comparator
{
    /**
     * Orders events by descending key; events with equal keys compare as equal.
     */
    public int compare(Object obj1, Object obj2)
    {
        Event event1 = (Event)obj1;
        Event event2 = (Event)obj2;

        // The tests are reversed, so a key of 5 sorts before a key of 2.
        if ( event1.key < event2.key )
        {
            return 1;
        }

        if ( event1.key > event2.key )
        {
            return -1;
        }

        return 0;
    }
}
