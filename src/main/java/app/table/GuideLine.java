/*
 * A GuideSegment that can span its whole line: the short constructor passes negative and positive
 * infinity as low and high.
 */
package app.table;

import app.geom.Point;

/**
 * A guide that may also run without end.
 */
class GuideLine extends GuideSegment {
    GuideLine(byte orientation, byte kind, Point point, double low, double high, Object highlight, double weight) {
        super(orientation, kind, point, low, high, highlight, weight);
    }

    GuideLine(byte orientation, byte kind, Point point, Object highlight, double weight) {
        this(orientation, kind, point, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, highlight, weight);
    }
}
