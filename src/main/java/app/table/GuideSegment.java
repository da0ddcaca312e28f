package app.table;

import app.geom.Point;

/**
 * A guide for a drag: a line through point, across x (orientation 0, it sets y) or across y
 * (orientation 1, it sets x), from low to high along the line. Its kind names the side of the
 * dragged node it pulls: 1 top, 2 bottom, 4 left, 8 right, 16 centre.
 */
class GuideSegment implements Painter {
    private static int count;

    private final byte orientation;
    private final byte kind;
    private final Point point;
    private double low;
    private double high;
    private final Object highlight;
    private final double weight;
    private final int index = count++;

    GuideSegment(byte orientation, byte kind, Point point, double low, double high, Object highlight, double weight) {
        this.orientation = orientation;
        this.kind = kind;
        this.point = point;
        this.low = low;
        this.high = high;
        this.highlight = highlight;
        this.weight = weight;
    }

    byte getOrientation() {
        return orientation;
    }

    byte getKind() {
        return kind;
    }

    Point getPoint() {
        return point;
    }

    double getLow() {
        return low;
    }

    void setLow(double low) {
        this.low = low;
    }

    double getHigh() {
        return high;
    }

    void setHigh(double high) {
        this.high = high;
    }

    /**
     * What the guide shows up when it is hit.
     */
    Object getHighlight() {
        return highlight;
    }

    double getWeight() {
        return weight;
    }

    /**
     * The guide's number, in the order guides are made.
     */
    int getIndex() {
        return index;
    }
}
