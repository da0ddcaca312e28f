package app.table;

import app.geom.Point;

/**
 * A hit of a drag: it moves the dragged point on one axis to a coordinate, scores how good that
 * is, and names the painter that shows it.
 */
public class SnapResult {
    /**
     * Stands for no hit.
     */
    public static final SnapResult NONE_HIT = new SnapResult(0, null, false, 0, -1);

    private final double score;
    private final Painter painter;
    private final boolean horizontal;
    private final double coordinate;
    private final int index;

    /**
     * horizontal: the hit sets x, else y.
     */
    SnapResult(double score, Painter painter, boolean horizontal, double coordinate, int index) {
        this.score = score;
        this.painter = painter;
        this.horizontal = horizontal;
        this.coordinate = coordinate;
        this.index = index;
    }

    static SnapResult create(double score, Painter painter, boolean horizontal, double coordinate) {
        return new SnapResult(score, painter, horizontal, coordinate, -1);
    }

    /**
     * index: the guide the hit comes from, where the painter is made for the hit.
     */
    static SnapResult create(double score, Painter painter, boolean horizontal, double coordinate, int index) {
        return new SnapResult(score, painter, horizontal, coordinate, index);
    }

    public double getScore() {
        return score;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    /**
     * p moved onto this hit.
     */
    public Point snap(Point p) {
        return horizontal ? new Point(coordinate, p.y) : new Point(p.x, coordinate);
    }
}
