/*
 * Sided value for the left or right vertical side of a node's bounds, valued at that side's top y.
 * The east side keeps TYPE_END and the west side switches to TYPE_BOTH. Under
 * SidedValue.compareTo, a west side therefore sorts before an east side at equal y.
 */
package app.sweep;

import app.geom.Point;
import app.geom.Segment;
import app.graph.DiagramNode;
import app.layout.Bounds;
import app.layout.Network;
import app.table.BitLattice;

class NodeSide
    extends SidedValue
{
    static final byte SIDE_EAST = 0;
    static final byte SIDE_WEST = 1;

    NodeSide(DiagramNode node, byte side)
    {
        // Any side other than SIDE_EAST or SIDE_WEST leaves segment null and the value at 0.0 with
        // TYPE_END.
        super(TYPE_END, 0.0);

        this.node = node;

        // The node's graph must be a Network, or the cast throws ClassCastException.
        Bounds bounds = ((Network)node.getGraph()).getBounds(node);
        double x = bounds.getX();
        double y = bounds.getY();
        double h = bounds.getHeight();
        double w = bounds.getWidth();

        // Bottom corners add the height to y, so each side segment runs from y down to y + h and
        // its start gives the value.
        Point topLeft = new Point(x, y);
        Point topRight = new Point(x + w, y);
        Point bottomLeft = new Point(x, y + h);
        Point bottomRight = new Point(x + w, y + h);

        if ( side == SIDE_EAST )
        {
            this.setSide(TYPE_END);
            this.segment = new Segment(topRight, bottomRight);
            this.setValue(this.segment.getStart().getY());
        }

        if ( side == SIDE_WEST )
        {
            this.setSide(TYPE_BOTH);
            this.segment = new Segment(topLeft, bottomLeft);
            this.setValue(this.segment.getStart().getY());
        }
    }

    public DiagramNode getNode()
    {
        return this.node;
    }

    public Segment getSegment()
    {
        return this.segment;
    }

    public String toString()
    {
        long key = decryptKey ^ 0x7d7bc083e89fL;
        // Any side type other than TYPE_END prints as WEST.
        return "Node: " + getNode().getId() +
            ", Side: " + ((this.getSide() == TYPE_END) ? "EAST" : "WEST" );
    }

    private DiagramNode node;
    private Segment segment;

    private static final long decryptKey = BitLattice.createRange(4654462256938509040L, -2849019720483862233L, null).mix(177123649871537L);
}
