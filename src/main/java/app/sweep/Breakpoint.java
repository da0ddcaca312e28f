package app.sweep;

/**
 * Where a stretch across the sweep begins (x) and the sweep coordinate from which it is free (y).
 * The stretch runs to the breakpoint at the next higher x.
 */
class Breakpoint
    implements Comparable
{
    Breakpoint(double x, double y, Object data)
    {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /**
     * By x, highest first, so that in a tree the node before a breakpoint is the one at the next
     * higher x. y plays no part.
     */
    public int compareTo(Object obj)
    {
        return Double.compare(((Breakpoint) obj).x, x);
    }

    final double x;
    final double y;
    private final Object data;
}
