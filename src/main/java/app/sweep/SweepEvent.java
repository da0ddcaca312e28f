package app.sweep;

/**
 * An obstacle's edge met by the sweep: an opening event at the coordinate where the obstacle
 * begins, spanning [position, end] across the sweep, or a closing event where it ends, which
 * takes its span from its opening event (its owner).
 */
class SweepEvent
    implements Comparable
{
    SweepEvent(double coord, double position, double end, Object data)
    {
        this.coord = coord;
        this.position = position;
        this.end = end;
        this.owner = null;
        this.data = data;
    }

    SweepEvent(double coord, SweepEvent owner, Object data)
    {
        this.coord = coord;
        this.position = owner.position;
        this.end = owner.end;
        this.owner = owner;
        this.data = data;
    }

    static double getCoord(SweepEvent event)
    {
        return event.coord;
    }

    static double getPosition(SweepEvent event)
    {
        return event.position;
    }

    static double getEnd(SweepEvent event)
    {
        return event.end;
    }

    static boolean isStart(SweepEvent event)
    {
        return event.owner == null;
    }

    static SweepEvent getOwner(SweepEvent event)
    {
        return event.owner;
    }

    /**
     * By coordinate; at the same coordinate a closing event comes before an opening one.
     */
    public int compareTo(Object obj)
    {
        SweepEvent other = (SweepEvent) obj;
        if ( coord != other.coord )
        {
            return coord < other.coord ? -1 : 1;
        }
        return Boolean.compare(isStart(this), isStart(other));
    }

    private final double coord;
    private final double position;
    private final double end;
    private final SweepEvent owner;
    private final Object data;
}
