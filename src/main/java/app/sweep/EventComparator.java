/*
 * Orders arcs by a position read from the lookup's east or west order table, indexed by the
 * segment of the arc's side. Arcs whose segment runs right to left or straight up or down (start x
 * at least end x) use the east order, and all others use the west order.
 */
package app.sweep;

import app.geom.Segment;
import app.util.Comparison;

import java.util.Comparator;

class EventComparator
implements Comparator
{
    EventComparator(Lookup lookup)
    {
        this.lookup = lookup;
    }

    public int compare(Object obj1, Object obj2)
    {
        Arc arc1 = (Arc)obj1;

        Segment seg1 = arc1.getSegment();
        boolean reverse1 = (seg1.getStart().getX() >= seg1.getEnd().getX());

        Arc arc2 = (Arc)obj2;
        Segment seg2 = arc2.getSegment();
        boolean reverse2 = (seg2.getStart().getX() >= seg2.getEnd().getX());

        int pos1 = (reverse1) ? Lookup.eastOrder(this.lookup)[Arc.side(arc1).getSegment()] : Lookup.westOrder(this.lookup)[Arc.side(arc1).getSegment()];
        int pos2 = (reverse2) ? Lookup.eastOrder(this.lookup)[Arc.side(arc2).getSegment()] : Lookup.westOrder(this.lookup)[Arc.side(arc2).getSegment()];

        return Comparison.compare(pos1, pos2);
    }

    private final Lookup lookup;
}
