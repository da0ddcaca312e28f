package app.sweep;

import app.geom.Point;
import app.layout.Bounds;
import app.util.Comparison;

import java.awt.geom.Rectangle2D;

/**
 * Geometry helpers of the sweep, with values closer than EPSILON taken as equal.
 */
class Geometry
{
    static final double EPSILON = 1.0E-6;

    static boolean differs(double a, double b)
    {
        return Math.abs(a - b) > EPSILON;
    }

    static int compare(double a, double b)
    {
        return differs(a, b) ? Comparison.compare(a, b) : 0;
    }

    /**
     * The rectangle grown by margin on every side.
     */
    static Rectangle2D rect(double x, double y, double width, double height, double margin)
    {
        return new Rectangle2D.Double(x - margin, y - margin, width + 2 * margin, height + 2 * margin);
    }

    /**
     * The segment's bounding box grown by margin on every side.
     */
    static Rectangle2D expand(LineSeg segment, double margin)
    {
        Rectangle2D box = segment.getBounds2D();
        return rect(box.getX(), box.getY(), box.getWidth(), box.getHeight(), margin);
    }

    /**
     * The sides clockwise from the top: top, right, bottom, left.
     */
    static LineSeg[] sides(Bounds bounds)
    {
        double x1 = bounds.getMinX();
        double y1 = bounds.getMinY();
        double x2 = bounds.getMaxX();
        double y2 = bounds.getMaxY();
        return new LineSeg[] {
            new LineSeg(x1, y1, x2, y1),
            new LineSeg(x2, y1, x2, y2),
            new LineSeg(x2, y2, x1, y2),
            new LineSeg(x1, y2, x1, y1)
        };
    }

    /**
     * An edge path's points as the polyline to sweep; its pieces are already straight.
     */
    static Point[] polyline(Point[] points)
    {
        return points;
    }
}
