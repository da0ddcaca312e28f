package app.table;

import app.geom.Point;

/**
 * Shows the horizontal line through the drag's origin, up to the pointer at pt.
 */
class DistanceHint implements Painter {
    private final SnapStrategy owner;
    private final Point pt;

    DistanceHint(SnapStrategy owner, Point pt) {
        this.owner = owner;
        this.pt = pt;
    }
}
