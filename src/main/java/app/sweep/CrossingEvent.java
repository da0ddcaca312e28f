package app.sweep;

/**
 * Where a crossing piece starts or ends along the sweep, and the range [low, high] it spans.
 */
class CrossingEvent
{
    CrossingEvent(boolean start, double position, double low, double high, Crossing crossing)
    {
        this.start = start;
        this.position = position;
        this.low = low;
        this.high = high;
        this.crossing = crossing;
    }

    final boolean start;
    final double position;
    final double low;
    final double high;
    final Crossing crossing;
}
