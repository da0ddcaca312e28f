package app.layout;

import app.geom.Point;

/**
 * The points of an edge's path in its Network: the source point, the bends and the target point.
 */
public class EdgePath {
    private final Point[] points;

    EdgePath(Point[] points) {
        this.points = points;
    }

    public Point[] getPoints() {
        return points;
    }
}
