/*
 * Tests the comparators and ordered values of the sweep package one at a time: edges by key and
 * rank, arcs through a Lookup of east and west orders, nodes by centre, events by key, edges by
 * the y of their other end, sided values, node sides and text forms. Each test builds the smallest
 * input that tells two orderings apart, so the expected sign is the whole check.
 */
package app.sweep;

import static org.junit.Assert.*;

import app.geom.Point;
import app.geom.Segment;
import app.graph.DiagramNode;
import app.graph.EdgeMap;
import app.graph.NodeMap;
import app.layout.Bounds;
import app.layout.Network;
import org.junit.Test;

public class OrderingTest
{
    Network network = new Network();

    DiagramNode node(double x, double y, double w, double h)
    {
        DiagramNode node = network.createNode();
        network.setBounds(node, new Bounds(x, y, w, h));
        return node;
    }

    /**
     * Builds the value through an empty anonymous subclass.
     */
    static SidedValue value(byte side, double value)
    {
        return new SidedValue(side, value) {};
    }

    @Test
    public void edgesSortByKeyThenByRankReversed()
    {
        EdgeMap data = new EdgeMap();
        data.put("a", new EdgeData(1, 1));
        // b's key is only 1e-9 above a's, yet b sorts first: the keys count as tied, and the
        // higher rank 3 goes before rank 1.
        data.put("b", new EdgeData(1 + 1e-9, 3));
        data.put("c", new EdgeData(2, 0));
        EdgeComparator order = new EdgeComparator(null, data);
        assertTrue(order.compare("a", "c") < 0);
        assertTrue(order.compare("b", "a") < 0);
    }

    @Test
    public void arcsSortByTheEastOrderWhenRunningLeftOrUpElseByTheWestOrder()
    {
        // As the test name has it, left runs right to left and takes the east order at side 0,
        // giving 2, while right takes the west order at side 0, giving 0, so left sorts after
        // right; up runs from y 0 to 10 and takes the east order at side 1, giving 0, which ties
        // with right.
        EventComparator order = new EventComparator(new Lookup(new int[] { 2, 0 }, new int[] { 0, 1 }));
        Arc left = new Arc(new Segment(new Point(10, 0), new Point(0, 0)), new Arc.Side(0));
        Arc right = new Arc(new Segment(new Point(0, 0), new Point(10, 0)), new Arc.Side(0));
        Arc up = new Arc(new Segment(new Point(5, 0), new Point(5, 10)), new Arc.Side(1));
        assertTrue(order.compare(left, right) > 0);
        assertTrue(order.compare(up, right) == 0);
    }

    @Test
    public void nodesSortByCentreYThenX()
    {
        PointComparator order = new PointComparator(network);
        // Centres are a (5,5), b (0,10) and c (10,5): a comes before b on y 5 < 10, c comes after
        // a on x 10 > 5, and equal bounds compare as 0.
        DiagramNode a = node(0, 0, 10, 10), b = node(-5, 0, 10, 20), c = node(5, 0, 10, 10);
        assertTrue(order.compare(a, b) < 0);
        assertTrue(order.compare(c, a) > 0);
        assertEquals(0, order.compare(a, node(0, 0, 10, 10)));
    }

    @Test
    public void eventsSortByKeyDescending()
    {
        ValueComparator order = new ValueComparator();
        // The fourth argument is the key: 5 sorts before 2, and equal keys give 0 whatever the
        // other fields hold.
        assertEquals(-1, order.compare(new Event(0, 0, 0, 5, 0), new Event(1, 0, 0, 2, 0)));
        assertEquals(0, order.compare(new Event(0, 0, 0, 5, 0), new Event(1, 9, 9, 5, 9)));
    }

    @Test
    public void edgesSortByTheYOfTheirOtherEnd()
    {
        DiagramNode n = node(0, 0, 1, 1), low = node(0, 0, 1, 1), high = node(0, 0, 1, 1);
        NodeMap values = new NodeMap();
        values.put(low, new SweepEntry(new NodeData(3)));
        values.put(high, new SweepEntry(new NodeData(7)));
        // Edge n to high has other end 7 and edge low to n has 3, so the first sorts after; which
        // end the edge starts from does not matter.
        YOrderComparator order = new YOrderComparator(n, values);
        assertTrue(order.compare(network.createEdge(n, high), network.createEdge(low, n)) > 0);
    }

    @Test
    public void sidesOfEqualValueFollowTheSideRules()
    {
        // At equal value 1 the side type decides, pair by pair as asserted, and TYPE_OTHER ties
        // with TYPE_START; at values 1 and 2 the value decides regardless of side.
        assertEquals(1, value(SidedValue.TYPE_START, 1).compareTo(value(SidedValue.TYPE_END, 1)));
        assertEquals(-1, value(SidedValue.TYPE_START, 1).compareTo(value(SidedValue.TYPE_BOTH, 1)));
        assertEquals(1, value(SidedValue.TYPE_END, 1).compareTo(value(SidedValue.TYPE_BOTH, 1)));
        assertEquals(0, value(SidedValue.TYPE_OTHER, 1).compareTo(value(SidedValue.TYPE_START, 1)));
        assertEquals(-1, value(SidedValue.TYPE_BOTH, 1).compareTo(value(SidedValue.TYPE_END, 2)));
    }

    @Test
    public void nodeSidesAreTheVerticalSidesOfTheNodesBounds()
    {
        // Bounds span x 10..40 and y 20..60: the east side is the segment at x 40 ending at y 60,
        // the west side the one at x 10; the west side's value equals the top y 20 and compares
        // below east, and an unknown side byte 7 has no segment.
        DiagramNode n = node(10, 20, 30, 40);
        NodeSide east = new NodeSide(n, NodeSide.SIDE_EAST), west = new NodeSide(n, NodeSide.SIDE_WEST);
        assertEquals(40, east.getSegment().getStart().getX(), 0);
        assertEquals(60, east.getSegment().getEnd().getY(), 0);
        assertEquals(10, west.getSegment().getEnd().getX(), 0);
        assertEquals(20, west.getValue(), 0);
        assertTrue(west.compareTo(east) < 0);
        assertNull(new NodeSide(n, (byte) 7).getSegment());
        // The text gives the node's index 0, as it is the only node of the network.
        assertEquals("Node: 0, Side: EAST", east.toString());
        assertEquals("Node: 0, Side: WEST", west.toString());
    }

    @Test
    public void verticesAndPiecesPrint()
    {
        assertEquals("c=1.0/l=2.0", new Vertex(1, 2).toString());
        assertEquals("EdgeObject{}", new EdgeCrossing(0, 0, 1, 1).toString());
    }
}
