/*
 * Orders diagram nodes by the point the network gives for each, by ascending y and then ascending
 * x. Equal points compare as 0, and so do NaN coordinates, since every comparison with NaN is
 * false.
 */
package app.sweep;

import app.geom.Point;
import app.graph.DiagramNode;
import app.layout.Network;

import java.util.Comparator;

class PointComparator
implements Comparator
{
    PointComparator(Network graph)
    {
        this.graph = graph;
    }

    public int compare(Object obj1, Object obj2)
    {
        DiagramNode dn1 = (DiagramNode)obj1;
        DiagramNode dn2 = (DiagramNode)obj2;

        Point pt1 = graph.toPoint(dn1);
        Point pt2 = graph.toPoint(dn2);

        if ( pt1.getY() < pt2.getY() )
        {
            return -1;
        }

        if ( pt1.getY() > pt2.getY() )
        {
            return 1;
        }

        if ( pt1.getX() < pt2.getX() )
        {
            return -1;
        }

        if ( pt1.getX() > pt2.getX() )
        {
            return 1;
        }

        return 0;
    }

    private Network graph;
}
