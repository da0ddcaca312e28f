package app.table;

import app.geom.Point;

/**
 * A point of an edge in a drag, a port or a bend. Its flags name the axes on which it goes along
 * with the drag: SnapGuides.START for x, SnapGuides.END for y, BOTH for both, NONE for none.
 */
public abstract class AnchorPoint {
    private final Point point;
    private final byte flags;

    AnchorPoint(Point point, byte flags) {
        this.point = point;
        this.flags = flags;
    }

    /**
     * Where the point was when the drag began.
     */
    public Point getPoint() {
        return point;
    }

    /**
     * Whether x stays where it is during the drag.
     */
    public boolean isMoving() {
        return (flags & SnapGuides.START) == 0;
    }

    /**
     * Whether y stays where it is during the drag.
     */
    public boolean isFixed() {
        return (flags & SnapGuides.END) == 0;
    }
}
