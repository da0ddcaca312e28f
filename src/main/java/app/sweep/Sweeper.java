package app.sweep;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import app.layout.Network;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the free space of a network with its settings: the minimum width of a channel, the
 * epsilon that edges and node sides are grown by, and whether flagged nodes block all four sides.
 */
class Sweeper
{
    Sweeper(double minWidth, double epsilon, boolean full)
    {
        this.minWidth = minWidth;
        this.epsilon = epsilon;
        this.full = full;
    }

    /**
     * A sweeper holds its own settings.
     */
    static Sweeper settings(Sweeper sweeper)
    {
        return sweeper;
    }

    static boolean isFull(Sweeper sweeper)
    {
        return sweeper.full;
    }

    double getMinWidth()
    {
        return minWidth;
    }

    double getEpsilon()
    {
        return epsilon;
    }

    /**
     * The rectangles of bounds that no visible node or edge covers; one that reaches an end of
     * bounds runs one unit past it along the sweep.
     */
    List sweep(Network network, boolean vertical, Rectangle2D bounds, NodeCursor visibleNodes, EdgeCursor visibleEdges)
    {
        final List found = new ArrayList();
        IntervalBuilder builder = new IntervalBuilder(this)
        {
            protected void emit(double x, double y, double width, double height)
            {
                found.add(new Rectangle2D.Double(x, y, width, height));
            }
        };
        IntervalBuilder.build(builder, network, vertical, bounds, visibleNodes, visibleEdges);
        return found;
    }

    private final double minWidth;
    private final double epsilon;
    private final boolean full;
}
