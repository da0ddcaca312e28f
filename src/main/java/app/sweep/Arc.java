package app.sweep;

import app.geom.Segment;

/**
 * A straight piece of an edge, leaving from one side.
 */
class Arc
{
    Arc(Segment segment, Side side)
    {
        this.segment = segment;
        this.side = side;
    }

    Segment getSegment()
    {
        return segment;
    }

    static Side side(Arc arc)
    {
        return arc.side;
    }

    /**
     * The side an arc leaves from, known by the number of its segment, which indexes the orders
     * of a Lookup.
     */
    static class Side
    {
        Side(int segment)
        {
            this.segment = segment;
        }

        int getSegment()
        {
            return segment;
        }

        private final int segment;
    }

    private final Segment segment;
    private final Side side;
}
