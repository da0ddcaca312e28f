package app.table;

/**
 * Two words of bits that a third can be mixed into. It decodes nothing.
 */
public class BitLattice {
    private final long low;
    private final long high;

    private BitLattice(long low, long high) {
        this.low = low;
        this.high = high;
    }

    public static BitLattice createRange(long low, long high, Object owner) {
        return new BitLattice(low, high);
    }

    public long mix(long bits) {
        return low ^ high ^ bits;
    }
}
