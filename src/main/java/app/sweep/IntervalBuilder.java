/*
 * Finds the rectangles inside a bounding area that no visible node or edge covers, by sweeping
 * along one axis and handing each free piece to the subclass's emit. build turns node boxes and
 * edge segments into opening and closing sweep events clipped to the bounds, sorts them and
 * processes them in order. A balanced tree holds breakpoints pairing a cross-axis position with a
 * sweep coordinate, and a set holds the intervals currently open. Opening events emit the
 * stretches they cut off, minus covered parts, and closing events reset the breakpoints over the
 * range they free.
 */
package app.sweep;

import app.algo.Sweep;
import app.geom.Point;
import app.graph.DiagramNode;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.layout.Bounds;
import app.layout.Network;
import app.layout.keys.NodeKeys;
import app.util.BalancedTree;
import app.util.SweepNode;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

abstract class IntervalBuilder
{
    /**
     * The sweeper supplies the minimum width and epsilon settings, and the full flag, that are
     * read while collecting node intervals.
     */
    protected IntervalBuilder(Sweeper sweeper)
    {
        this.sweeper = sweeper;
    }

    /**
     * Receives each free rectangle as x, y, width and height, with the axes already swapped by
     * addSegment for a horizontal sweep.
     */
    protected abstract void emit(double x, double y, double width, double height);

    static void build(IntervalBuilder builder, Network network, boolean vertical, Rectangle2D bounds, NodeCursor visibleNodes, EdgeCursor visibleEdges)
    {
        builder.buildIntervals(network, vertical, bounds, visibleNodes, visibleEdges);
    }

    private void buildIntervals(Network network, boolean vertical, Rectangle2D bounds, NodeCursor visibleNodes, EdgeCursor visibleEdges)
    {
        // Both cursors are rewound so that size and later iteration start fresh. With nothing
        // visible, nothing is emitted and the per-build fields keep their earlier values.
        visibleNodes.rewind();
        visibleEdges.rewind();
        if ( visibleNodes.size() == 0 && visibleEdges.size() == 0 )
        {
            return;
        }
        else
        {
            this.vertical = vertical;
            this.bounds = bounds;
            // Initial capacity only, counting two entries per node, one per edge and two for the
            // border, doubled for opening and closing events. For example, 3 nodes and 4 edges
            // give (6+4+2)*2 = 24.
            int size = (2 * visibleNodes.size() + visibleEdges.size() + 2) * 2;
            this.intervals = new ArrayList(size);
            addNodeIntervals(network, visibleNodes);
            addEdgeIntervals(network, visibleEdges);

            // border intervals just outside the bounds
            SweepEvent border = null;
            // The extra interval covers the full cross range of the bounds. Its opening event sits
            // one unit past the maximum along the sweep axis, and its closing event, which it
            // owns, sits one unit before the minimum.
            if ( vertical )
            {
                border = new SweepEvent(bounds.getMaxX() + 1.0D, bounds.getMinY(), bounds.getMaxY(), null);
                intervals.add(border);
                border = new SweepEvent(bounds.getMinX() - 1.0D, border, null);
            } else
            {
                border = new SweepEvent(bounds.getMaxY() + 1.0D, bounds.getMinX(), bounds.getMaxX(), null);
                intervals.add(border);
                border = new SweepEvent(bounds.getMinY() - 1.0D, border, null);
            }
            intervals.add(border);
            // Relies on SweepEvent's natural order; the breakpoint walk and updates below assume
            // events arrive in that order.
            Collections.sort(intervals);
            BalancedTree tree = new BalancedTree();
            // The sentinels' x values lie beyond every finite coordinate, so any finite breakpoint
            // inserted or updated later falls between them.
            Breakpoint lowerSentinel = new Breakpoint(-Double.MAX_VALUE, -Double.MAX_VALUE, null);
            Breakpoint upperSentinel = new Breakpoint(Double.MAX_VALUE, -Double.MAX_VALUE, null);
            tree.insert(lowerSentinel);
            tree.insert(upperSentinel);
            // open holds opening events whose closing event has not yet been processed; a closing
            // event removes its owner.
            HashSet open = new HashSet();
            Sweep sweep = Sweep.of(network);
            for ( int i = 0, count = intervals.size(); i < count; i++ )
            {
                sweep.step();
                SweepEvent event = (SweepEvent) intervals.get(i);
                // The breakpoint pairs the event's position with its coord, and ceiling gives the
                // tree node that the walk or the update starts from.
                Breakpoint point = new Breakpoint(SweepEvent.getPosition(event), SweepEvent.getCoord(event), null);
                SweepNode found = tree.ceiling(point);
                if ( SweepEvent.isStart(event) )
                {
                    SweepNode node = found;
                    // Walk breakpoints via prev while their x is below the event's end. Each
                    // stretch runs from a breakpoint to its prev neighbor, clipped to the end.
                    while ( node != null && ((Breakpoint) node.value()).x < SweepEvent.getEnd(event) )
                    {
                        double end = Math.min(SweepEvent.getEnd(event), ((Breakpoint) node.prev().value()).x);
                        addOverlaps(open, event, (Breakpoint) node.value(), end);
                        node = node.prev();
                    }
                    // Added only after the walk, so the event does not cut its own range out of
                    // the stretches it closes.
                    open.add(event);
                } else
                {
                    open.remove(SweepEvent.getOwner(event));
                    SweepNode below = tree.ceiling(new Breakpoint(SweepEvent.getEnd(event), Double.NaN, null));
                    double belowY = ((Breakpoint) below.value()).y;
                    // found is moved onto the event's point. If found was also the node at the
                    // event's end, below is switched to the node that update returned.
                    SweepNode updated = tree.update(found, point);
                    if ( found.equals(below) )
                    {
                        below = updated;
                    }
                    // The node at the event's end is moved to that end while keeping its y.
                    SweepNode closed = tree.update(below, new Breakpoint(SweepEvent.getEnd(event), belowY, null));
                    if ( !updated.prev().equals(closed) )
                    {
                        tree.exchange(updated.prev(), closed.next());
                    }
                }
            }
        }
    }

    /**
     * Emits the free pieces of the cross span from start to end for one breakpoint. extent is the
     * sweep distance from the breakpoint's y to this event's coord, and parts covered by open
     * intervals are cut out. For example, with start 0, end 10 and one open interval from 3 to 5,
     * the sorted order is 0, 3, 5, 10, which emits 0 to 3 and then 5 to 10.
     */
    private void addOverlaps(HashSet open, SweepEvent event, Breakpoint breakpoint, double end)
    {
        double start = Math.max(SweepEvent.getPosition(event), breakpoint.x);
        double extent = SweepEvent.getCoord(event) - breakpoint.y;
        // Written as a negated test so that NaN extents or lengths are also rejected, since every
        // comparison with NaN is false.
        if ( !(extent > Geometry.EPSILON && end - start > Geometry.EPSILON) )
        {
            return;
        }
        // first and last are distinct objects so the loop can pick them out among the open
        // intervals' endpoints.
        ArrayList endpoints = new ArrayList();
        Endpoint first = new Endpoint(start, true, null);
        endpoints.add(first);
        Endpoint last = new Endpoint(end, false, null);
        endpoints.add(last);
        for ( Iterator iterator = open.iterator(); iterator.hasNext(); )
        {
            SweepEvent other = (SweepEvent) iterator.next();
            endpoints.add(new Endpoint(SweepEvent.getPosition(other), true, null));
            endpoints.add(new Endpoint(SweepEvent.getEnd(other), false, null));
        }
        Collections.sort(endpoints);

        // emit the stretches of [start, end] not covered by any open interval
        boolean started = false;
        double gapStart = Double.NaN;
        int depth = 0;
        // depth counts the open intervals covering the current point. Starts before first only
        // raise depth, and an interval still open at last suppresses the final piece.
        for ( int i = 0, count = endpoints.size(); i < count; i++ )
        {
            Endpoint endpoint = (Endpoint) endpoints.get(i);
            if ( endpoint.equals(first) )
            {
                started = true;
                gapStart = start;
                continue;
            }
            if ( endpoint.equals(last) )
            {
                if ( depth == 0 )
                {
                    addSegment(breakpoint.y, gapStart, extent, end - gapStart);
                }
                // Endpoints sorted after last lie outside the span and are ignored.
                return;
            }
            if ( endpoint.start )
            {
                if ( depth == 0 && started )
                {
                    addSegment(breakpoint.y, gapStart, extent, endpoint.value - gapStart);
                }
                depth++;
                continue;
            }
            if ( --depth == 0 )
            {
                gapStart = endpoint.value;
            }
        }
    }

    private void addNodeIntervals(Network network, NodeCursor visibleNodes)
    {
        // clearance is the larger of the minimum width and epsilon and pads the boxes of unflagged
        // nodes.
        double clearance = Math.max(Sweeper.settings(sweeper).getMinWidth(), Sweeper.settings(sweeper).getEpsilon());
        NodeMap flags = network.getNodeMap(NodeKeys.FLAG);
        visibleNodes.rewind();
        while ( visibleNodes.hasNext() )
        {
            DiagramNode node = visibleNodes.current();
            Bounds nodeBounds = network.getBounds(node);
            Rectangle2D rect = Geometry.rect(nodeBounds.getX(), nodeBounds.getY(), nodeBounds.getWidth(), nodeBounds.getHeight(), clearance);
            // A node that is unflagged, or any node when the network has no flag map, blocks its
            // whole padded box. Flagged nodes block only thin rectangles around their sides: all
            // sides in full mode, otherwise sides 0 and 2 for a vertical sweep and sides 1 and 3
            // for a horizontal one.
            if ( flags == null || !flags.getBool(node) )
            {
                addRectangle(rect);
            } else if ( Sweeper.isFull(sweeper) )
            {
                LineSeg[] sides = Geometry.sides(nodeBounds);
                for ( int i = 0; i < sides.length; i++ )
                {
                    addRectangle(Geometry.expand(sides[i], Sweeper.settings(sweeper).getEpsilon()));
                }
            } else
            {
                LineSeg[] sides = Geometry.sides(nodeBounds);
                if ( vertical )
                {
                    addRectangle(Geometry.expand(sides[0], Sweeper.settings(sweeper).getEpsilon()));
                    addRectangle(Geometry.expand(sides[2], Sweeper.settings(sweeper).getEpsilon()));
                } else
                {
                    addRectangle(Geometry.expand(sides[1], Sweeper.settings(sweeper).getEpsilon()));
                    addRectangle(Geometry.expand(sides[3], Sweeper.settings(sweeper).getEpsilon()));
                }
            }
            visibleNodes.advance();
        }
    }

    private void addEdgeIntervals(Network network, EdgeCursor visibleEdges)
    {
        visibleEdges.rewind();
        while ( visibleEdges.hasNext() )
        {
            Point[] points = Geometry.polyline(network.getEdge(visibleEdges.current()).getPoints());
            // Each consecutive pair of polyline points becomes one segment padded by epsilon.
            for ( int i = 1; i < points.length; i++ )
            {
                LineSeg segment = new LineSeg(points[i - 1].x, points[i - 1].y, points[i].x, points[i].y);
                Rectangle2D rect = Geometry.expand(segment, Sweeper.settings(sweeper).getEpsilon());
                // Only segments whose ends differ along the sweep axis are added, so segments
                // running purely along the cross axis are left out.
                if ( vertical
                     ? Geometry.differs(segment.getX1(), segment.getX2())
                     : Geometry.differs(segment.getY1(), segment.getY2()) )
                {
                    addRectangle(rect);
                }
            }
            visibleEdges.advance();
        }
    }

    private void addRectangle(Rectangle2D rect)
    {
        // Rectangles that miss the bounds add nothing. Others are clipped and produce an opening
        // event at the clipped minimum along the sweep axis, plus a closing event at the maximum
        // that names the opening event as its owner.
        if ( bounds.intersects(rect) )
        {
            Rectangle2D clipped = bounds.createIntersection(rect);
            SweepEvent opening = vertical
                ? new SweepEvent(clipped.getMinX(), clipped.getMinY(), clipped.getMaxY(), null)
                : new SweepEvent(clipped.getMinY(), clipped.getMinX(), clipped.getMaxX(), null);
            intervals.add(opening);
            intervals.add(new SweepEvent(vertical ? clipped.getMaxX() : clipped.getMaxY(), opening, null));
        }
    }

    private void addSegment(double coord, double position, double coordSize, double positionSize)
    {
        // Pieces thinner than Geometry.EPSILON in either direction are dropped; for a horizontal
        // sweep, coord and position are swapped into y and x.
        if ( coordSize >= Geometry.EPSILON && positionSize >= Geometry.EPSILON )
        {
            if ( vertical )
            {
                emit(coord, position, coordSize, positionSize);
            } else
            {
                emit(position, coord, positionSize, coordSize);
            }
        }
    }

    private final Sweeper sweeper;
    /**
     * intervals, bounds and vertical are per-build state overwritten by each non-empty
     * buildIntervals call.
     */
    private ArrayList intervals;
    private Rectangle2D bounds;
    private boolean vertical;
}
