package app.sweep;

/**
 * The start or the end of a range across the sweep.
 */
class Endpoint
    implements Comparable
{
    Endpoint(double value, boolean start, Object data)
    {
        this.value = value;
        this.start = start;
        this.data = data;
    }

    /**
     * By value; at the same value an end comes before a start, so ranges that only touch leave no
     * gap between them.
     */
    public int compareTo(Object obj)
    {
        Endpoint other = (Endpoint) obj;
        if ( value != other.value )
        {
            return value < other.value ? -1 : 1;
        }
        return Boolean.compare(start, other.start);
    }

    final double value;
    final boolean start;
    private final Object data;
}
