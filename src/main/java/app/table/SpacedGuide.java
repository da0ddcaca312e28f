package app.table;

import app.geom.Point;

/**
 * A guide set spacing away from what it comes from.
 */
class SpacedGuide extends GuideLine {
    private final double spacing;

    SpacedGuide(byte orientation, byte kind, Point point, double low, double high, Object highlight, double weight, double spacing) {
        super(orientation, kind, point, low, high, highlight, weight);
        this.spacing = spacing;
    }
}
