/*
 * Compares two edges by the EdgeData that edgeDataMap holds for each. It orders first by key
 * through Geometry.compare, and only on a key tie by rank, with the two operands passed to
 * Comparison.compare swapped.
 */
package app.sweep;

import app.graph.EdgeMap;
import app.util.Comparison;

import java.util.Comparator;

class EdgeComparator
implements Comparator
{
    EdgeComparator(Builder builder, EdgeMap edgeDataMap)
    {
        this.builder = builder;
        this.edgeDataMap = edgeDataMap;
    }

    public int compare(Object obj1, Object obj2)
    {
        EdgeData data1 = (EdgeData)edgeDataMap.get(obj1);
        EdgeData data2 = (EdgeData)edgeDataMap.get(obj2);

        int keyCompare = Geometry.compare(EdgeData.key(data1), EdgeData.key(data2));
        if ( keyCompare != 0 )
        {
            return keyCompare;
        }

        // ties are ordered by rank, reversed
        return Comparison.compare(EdgeData.rank(data2), EdgeData.rank(data1));
    }

    private final Builder builder;
    private final EdgeMap edgeDataMap;
}
