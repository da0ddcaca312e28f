package app.table;

import app.geom.Point;

/**
 * An axis-parallel piece of an edge, from a to b, that goes along with the drag across its
 * direction and so can be moved onto a guide.
 */
public class SnapMatch {
    private final AnchorPoint a;
    private final AnchorPoint b;

    SnapMatch(AnchorPoint a, AnchorPoint b) {
        this.a = a;
        this.b = b;
    }

    /**
     * The hit that puts the piece, moved by (dx, dy) since the drag began at origin, on the guide:
     * a vertical piece on a guide that sets x, a horizontal one on a guide that sets y, when the
     * guide's span meets the piece and the piece is nearer than tol. Else NONE_HIT.
     */
    SnapResult hit(GuideSegment guide, Point origin, double dx, double dy, double tol) {
        Point p = a.getPoint(), q = b.getPoint();
        if (guide.getOrientation() == 1) {
            if (p.x != q.x || a.isMoving() || b.isMoving()) {
                return SnapResult.NONE_HIT;
            }
            double y1 = a.isFixed() ? p.y : p.y + dy, y2 = b.isFixed() ? q.y : q.y + dy;
            double d = guide.getPoint().x - (p.x + dx);
            if (Math.min(y1, y2) <= guide.getHigh() && Math.max(y1, y2) >= guide.getLow() && Math.abs(d) < tol) {
                return SnapResult.create((tol - Math.abs(d)) * guide.getWeight(), guide, true, origin.x + guide.getPoint().x - p.x, guide.getIndex());
            }
            return SnapResult.NONE_HIT;
        }
        if (p.y != q.y || a.isFixed() || b.isFixed()) {
            return SnapResult.NONE_HIT;
        }
        double x1 = a.isMoving() ? p.x : p.x + dx, x2 = b.isMoving() ? q.x : q.x + dx;
        double d = guide.getPoint().y - (p.y + dy);
        if (Math.min(x1, x2) <= guide.getHigh() && Math.max(x1, x2) >= guide.getLow() && Math.abs(d) < tol) {
            return SnapResult.create((tol - Math.abs(d)) * guide.getWeight(), guide, false, origin.y + guide.getPoint().y - p.y, guide.getIndex());
        }
        return SnapResult.NONE_HIT;
    }
}
