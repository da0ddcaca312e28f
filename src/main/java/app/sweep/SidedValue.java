/*
 * Comparable value tagged with a side type, ordered first by value and then by side. At equal
 * values, TYPE_END sorts before TYPE_START, TYPE_START before TYPE_BOTH, and TYPE_BOTH before
 * TYPE_END. TYPE_OTHER and TYPE_SPECIAL compare equal to anything with the same value.
 */
package app.sweep;

import app.util.Comparison;
import app.util.Sortable;

abstract class SidedValue
    implements Comparable, Sortable
{
    static final byte TYPE_START = 0;
    static final byte TYPE_END = 1;
    static final byte TYPE_BOTH = 2;
    static final byte TYPE_OTHER = 3;
    static final byte TYPE_SPECIAL = 4;

    protected SidedValue(byte side, double value)
    {
        this.side = side;
        this.value = value;
    }

    /**
     * value and side are mutable, so changing them while the object sits in a sorted structure
     * leaves that structure out of order.
     */
    public void setValue(double value)
    {
        this.value = value;
    }

    public void setSide(byte side)
    {
        this.side = side;
    }

    /**
     * For example, values 2.0 against 3.0 give -1 whatever the sides. At 2.0 each, a TYPE_END
     * receiver against a TYPE_START argument also gives -1.
     */
    public int compareTo(Object obj)
    {
        SidedValue sv2 = (SidedValue)obj;

        int valueCompare = Comparison.compare(this.value, sv2.getValue());
        if ( valueCompare != 0 )
        {
            return valueCompare;
        }

        switch ( this.getSide() )
        {
        case TYPE_START:
            switch ( sv2.getSide() )
            {
            case TYPE_START: return 0;
            case TYPE_END:   return 1;
            case TYPE_BOTH:  return -1;
            }
            break;

        case TYPE_END:
            switch ( sv2.getSide() )
            {
            case TYPE_START: return -1;
            case TYPE_END:   return 0;
            case TYPE_BOTH:  return 1;
            }
            break;

        case TYPE_BOTH:
            switch ( sv2.getSide() )
            {
            case TYPE_START:  return 1;
            case TYPE_END:    return -1;
            case TYPE_BOTH:    return 0;
            }
            break;
        }

        return 0;
    }

    public double getValue()
    {
        return this.value;
    }

    public byte getSide()
    {
        return this.side;
    }

    private double value;
    private byte side;
}
