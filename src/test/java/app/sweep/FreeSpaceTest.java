/*
 * Tests that Sweeper finds the free space of a Network inside given bounds as a list of
 * rectangles, sweeping either vertically or horizontally. Nodes block their bounds grown by 2 on
 * every side and edge pieces block their boxes grown by 1, as the worked obstacles show; flagged
 * nodes block only their sides. check samples the centre of every unit cell of the 100 by 100
 * bounds and requires each one to be covered by some rectangle exactly when it lies outside all
 * obstacles.
 */
package app.sweep;

import static org.junit.Assert.*;

import app.graph.DiagramNode;
import app.graph.NodeMap;
import app.layout.Bounds;
import app.layout.Network;
import app.layout.keys.NodeKeys;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class FreeSpaceTest
{
    Network network = new Network();
    /**
     * Tests may replace the bounds before sweeping; sweep reads this field on each call.
     */
    Rectangle2D bounds = new Rectangle2D.Double(0, 0, 100, 100);

    DiagramNode node(double x, double y, double w, double h)
    {
        DiagramNode node = network.createNode();
        network.setBounds(node, new Bounds(x, y, w, h));
        return node;
    }

    List sweep(boolean vertical, boolean full)
    {
        // The first two arguments match the node growth 2 and edge growth 1 seen in the tests;
        // with full set, a vertical sweep blocks all four sides of a flagged node.
        return new Sweeper(2, 1, full).sweep(network, vertical, bounds, network.getNodes(), network.getEdges());
    }

    static Rectangle2D r(double x, double y, double w, double h)
    {
        return new Rectangle2D.Double(x, y, w, h);
    }

    // Every rectangle lies in bounds, grown one unit on both ends along the sweep, and off the
    // obstacles as clipped to bounds; every free sample point is covered.
    void check(boolean vertical, List rects, Rectangle2D... obstacles)
    {
        // Along the sweep axis (x for a vertical sweep) rectangles may reach 1 past each side of
        // the bounds, e.g. -1 to 101; across it they stay inside.
        Rectangle2D reach = vertical ? r(-1, 0, 102, 100) : r(0, -1, 100, 102);
        assertFalse(rects.isEmpty());
        for ( Object o : rects )
        {
            assertTrue(o.toString(), reach.contains((Rectangle2D) o));
            for ( Rectangle2D ob : obstacles )
            {
                // Obstacles are clipped to the bounds first, since nodes may stick out of them.
                assertFalse(o + " " + ob, ((Rectangle2D) o).intersects(ob.createIntersection(bounds)));
            }
        }
        // Sample points at cell centres such as 0.5 never fall on an integer edge, so contains
        // gives a clear answer at obstacle and rectangle borders.
        for ( double x = 0.5; x < 100; x++ )
        {
            for ( double y = 0.5; y < 100; y++ )
            {
                boolean free = true, covered = false;
                for ( Rectangle2D ob : obstacles )
                {
                    free &= !ob.contains(x, y);
                }
                for ( Object o : rects )
                {
                    covered |= ((Rectangle2D) o).contains(x, y);
                }
                assertEquals(x + "," + y, free, covered);
            }
        }
    }

    @Test
    public void freeStripsReachOneUnitPastTheBoundsAlongTheSweep()
    {
        // With 10 by 10 bounds and the node grown to (2,2)-(8,8), the vertical sweep gives
        // full-width strips above and below and two side pieces, each reaching x -1 and 11; the
        // horizontal sweep gives the transposed set.
        bounds = r(0, 0, 10, 10);
        // grown by the min width 2 to (2,2)-(8,8)
        node(4, 4, 2, 2);
        assertEquals(new HashSet(Arrays.asList(r(-1, 0, 12, 2), r(-1, 2, 3, 6), r(8, 2, 3, 6), r(-1, 8, 12, 2))),
                     new HashSet(sweep(true, false)));
        assertEquals(new HashSet(Arrays.asList(r(0, -1, 2, 12), r(2, -1, 6, 3), r(2, 8, 6, 3), r(8, -1, 2, 12))),
                     new HashSet(sweep(false, false)));
    }

    @Test
    public void emitsTheSpaceNoNodeOrEdgeCovers()
    {
        DiagramNode a = node(10, 10, 20, 20);
        DiagramNode b = node(60, 50, 20, 30);
        // The edge runs from a's centre (20,20) through the bend (45,70) to b's centre (70,65);
        // its two pieces' boxes grown by 1 give the third and fourth obstacles, e.g. x 19 to 46
        // and y 19 to 71.
        network.addBend(network.createEdge(a, b), 45, 70);
        // Two nodes hang over corners of the bounds, so clipping is exercised.
        node(95, -5, 10, 10);
        node(-5, 95, 10, 10);
        // nodes grown by the min width 2; edge pieces (20,20)-(45,70), (45,70)-(70,65) by epsilon 1
        Rectangle2D[] obstacles = { r(8, 8, 24, 24), r(58, 48, 24, 34), r(19, 19, 27, 52), r(44, 64, 27, 7),
                                    r(93, -7, 14, 14), r(-7, 93, 14, 14) };
        check(true, sweep(true, false), obstacles);
        check(false, sweep(false, false), obstacles);
    }

    @Test
    public void aFlaggedNodeBlocksOnlyItsSides()
    {
        node(40, 40, 20, 20);
        NodeMap flags = new NodeMap();
        // The network's only node is flagged, so its inside stays free and only strips 2 wide,
        // centred on its edges at 40 and 60, block.
        flags.put(network.getNodes().node(), Boolean.TRUE);
        network.setNodeMap(NodeKeys.FLAG, flags);
        Rectangle2D top = r(39, 39, 22, 2), right = r(59, 39, 2, 22), bottom = r(39, 59, 22, 2), left = r(39, 39, 2, 22);
        // A vertical sweep alone blocks the top and bottom sides, a horizontal one the right and
        // left; with full set, the vertical sweep blocks all four.
        check(true, sweep(true, false), top, bottom);
        check(false, sweep(false, false), right, left);
        check(true, sweep(true, true), top, right, bottom, left);
    }

    @Test
    public void aPieceAlongTheSweepIsNoObstacle()
    {
        // Two zero-size nodes at y 10 joined by a horizontal edge; the nodes block 4 by 4 boxes.
        network.createEdge(node(10, 10, 0, 0), node(90, 10, 0, 0));
        Rectangle2D a = r(8, 8, 4, 4), b = r(88, 8, 4, 4);
        // Swept horizontally, the edge runs along the sweep and blocks nothing, while the vertical
        // sweep is blocked by the edge grown by 1, to y 9..11 from x 9 to 91.
        check(false, sweep(false, false), a, b);
        check(true, sweep(true, false), a, b, r(9, 9, 82, 2));
    }

    @Test
    public void anEmptyNetworkGivesNothing()
    {
        // An empty network yields an empty list, not a rectangle covering the bounds.
        assertTrue(sweep(true, false).isEmpty());
    }
}
