package app.sweep;

/**
 * A node's entry in the sweep, carrying its data.
 */
class SweepEntry
{
    SweepEntry(Object data)
    {
        this.data = data;
    }

    Object getData()
    {
        return data;
    }

    private final Object data;
}
