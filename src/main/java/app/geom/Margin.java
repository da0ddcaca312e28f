package app.geom;

/**
 * Space kept on each side of a box, in the order top, left, bottom, right.
 */
public class Margin {
    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public Margin(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
