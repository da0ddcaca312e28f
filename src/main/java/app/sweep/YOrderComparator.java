/*
 * Orders edges that meet a fixed node by the y stored for their other ends. otherEnd finds each
 * edge's opposite node, and values maps that node to a SweepEntry whose data is NodeData. The two
 * y values are then compared in ascending order, and equal or NaN values give 0.
 */
package app.sweep;

import app.graph.DiagramNode;
import app.graph.Edge;
import app.graph.NodeMap;

import java.util.Comparator;

class YOrderComparator
implements Comparator
{
    public YOrderComparator(DiagramNode node,
                            NodeMap values)
    {
        super();
        this.node = node;
        this.values = values;
    }


    public int compare(Object obj1, Object obj2)
    {
        Edge edge1 = (Edge) obj1;
        Edge edge2 = (Edge) obj2;
        DiagramNode other1 = edge1.otherEnd(this.node);
        DiagramNode other2 = edge2.otherEnd(this.node);

        SweepEntry se1 = (SweepEntry) values.get(other1);
        SweepEntry se2 = (SweepEntry) values.get(other2);
        double y1 = ((NodeData) se1.getData()).y;
        double y2 = ((NodeData) se2.getData()).y;
        if (y1 < y2)
        {
            return -1;
        }
        else if (y1 > y2)
        {
            return 1;
        }
        return 0;
    }


    private NodeMap values;
    private DiagramNode node;
}
