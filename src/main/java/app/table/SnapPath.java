package app.table;

import app.geom.Point;

import java.util.Iterator;
import java.util.List;

/**
 * The snap that puts what is dragged on the grid: on each axis, the pointer moves by the least
 * that brings the corner of one of the candidates that go along on that axis onto a grid line.
 */
class SnapPath extends SnapResult {
    private final double dx;
    private final double dy;

    SnapPath(double score, ToolHost view, double gridSize, Point pt, List candidates) {
        super(score, null, true, pt.x, -1);
        double bestX = Double.POSITIVE_INFINITY, bestY = Double.POSITIVE_INFINITY;
        for (Iterator i = candidates.iterator(); i.hasNext();) {
            SnapCandidate c = (SnapCandidate) i.next();
            if (!c.keepsX) {
                bestX = nearer(bestX, Math.rint(c.getX() / gridSize) * gridSize - c.getX());
            }
            if (!c.keepsY) {
                bestY = nearer(bestY, Math.rint(c.getY() / gridSize) * gridSize - c.getY());
            }
        }
        dx = bestX == Double.POSITIVE_INFINITY ? 0 : bestX;
        dy = bestY == Double.POSITIVE_INFINITY ? 0 : bestY;
    }

    private static double nearer(double a, double b) {
        return Math.abs(b) < Math.abs(a) ? b : a;
    }

    public Point snap(Point p) {
        return new Point(p.x + dx, p.y + dy);
    }
}
