package app.table;

import app.geom.Point;

import java.awt.geom.Rectangle2D;

/**
 * Something dragged, as its rectangle when the drag began; keepsX and keepsY tell the axes on
 * which it stays where it is.
 */
class SnapCandidate extends Rectangle2D.Double {
    final boolean keepsX;
    final boolean keepsY;

    SnapCandidate(Point location, double width, double height) {
        this(location, false, false, width, height);
    }

    SnapCandidate(Point location, boolean keepsX, boolean keepsY, double width, double height) {
        super(location.x, location.y, width, height);
        this.keepsX = keepsX;
        this.keepsY = keepsY;
    }
}
