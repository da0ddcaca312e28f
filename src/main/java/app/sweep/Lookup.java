package app.sweep;

/**
 * The rank of each side segment, by segment number, in the east order and in the west order.
 */
class Lookup
{
    Lookup(int[] eastOrder, int[] westOrder)
    {
        this.eastOrder = eastOrder;
        this.westOrder = westOrder;
    }

    static int[] eastOrder(Lookup lookup)
    {
        return lookup.eastOrder;
    }

    static int[] westOrder(Lookup lookup)
    {
        return lookup.westOrder;
    }

    private final int[] eastOrder;
    private final int[] westOrder;
}
