package app.table;

import app.geom.Point;

/**
 * Shows the vertical line through the drag's origin, up to the pointer at pt.
 */
class SnapHint implements Painter {
    private final SnapStrategy owner;
    private final Point pt;

    SnapHint(SnapStrategy owner, Point pt) {
        this.owner = owner;
        this.pt = pt;
    }
}
