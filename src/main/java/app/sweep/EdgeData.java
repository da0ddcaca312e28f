package app.sweep;

/**
 * An edge's sort key and its rank.
 */
class EdgeData
{
    EdgeData(double key, int rank)
    {
        this.key = key;
        this.rank = rank;
    }

    static double key(EdgeData data)
    {
        return data.key;
    }

    static int rank(EdgeData data)
    {
        return data.rank;
    }

    private final double key;
    private final int rank;
}
