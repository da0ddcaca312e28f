/*
 * Holds a pair of model coordinates in public final fields, which the getters also return.
 */
package app.geom;

/**
 * A point in model coordinates.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
