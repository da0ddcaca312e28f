/*
 * Crossing for a straight edge between two stored points, used to weigh how a sweep line at a
 * given position meets a slot from low to high. createEvent spans its event over the edge's y
 * range. measure returns the scan's horizontal weight when a sloped edge passes through the slot
 * at that position, the vertical weight when a vertical edge overlaps the slot, and 0.0 otherwise.
 */
package app.sweep;

import app.graph.Edge;
import app.table.BitLattice;

class EdgeCrossing
    extends Crossing
{

    EdgeCrossing(double x1, double y1, double x2, double y2)
    {

        this.x1 = x1;
        this.y1 = y1;

        this.x2 = x2;
        this.y2 = y2;

    }

    public String
    toString()
    {
        long key = decryptKey ^ 0x2e94cd4d0242L;
        return "EdgeObject{}";
    }

    /**
     * The y bounds are ordered, so the event's range runs from the lower to the higher endpoint
     * whichever end comes first.
     */
    CrossingEvent
    createEvent(boolean start,
                double position)
    {
        double min = Math.min(y1,y2);
        double max = Math.max(y1,y2);

        return new CrossingEvent(start, position, min, max, this);
    }

    double
    measure(Edge              edge,
            double            position,
            double            low,
            double            high,
            Scan              scan)
    {
        /* skip edges that don't intersect the slot */
        if ( high < y1 && high < y2 )
            return 0.0;

        // Both endpoints below the slot also rule out any overlap, whatever the slope.
        if ( low > y1 && low > y2 )
            return 0.0;

        double horizontalWeight = scan.getHorizontalWeight();
        if ( x2 != x1 )
        {
            // Interpolates the edge's y at position. For example, (0,0) to (4,8) at position 1
            // gives scale 2 and y = 2. The line is extended, so a position outside the x1..x2
            // range still yields a value.
            double scale = (y2-y1)/(x2-x1);
            double y     = y1 + scale*(position - x1);

            return ( y <= high && y >= low ) ? horizontalWeight : 0.0;
        }

        // Equal x means a vertical edge, whose y span is tested for overlap with the slot in
        // whichever direction the edge runs.
        double verticalWeight = scan.getVerticalWeight();
        if ( y2 > y1 )
        {
            return ( low <= y2 && high >= y1 ) ? verticalWeight : 0.0;
        }

        return ( low <= y1 && high >= y2 ) ? verticalWeight : 0.0;
    }


    private final double x1; // x-coord of starting point of edge
    private final double y1; // y-coord of starting ...
    private final double x2; // coords of endpoint of edge
    private final double y2;

    private static final long decryptKey = BitLattice.createRange(1650247496764001227L, -5421439141867684273L, null).mix(79354456716345L);
}
