package app.layout;

import java.awt.geom.Rectangle2D;

/**
 * The bounds of a node in its Network.
 */
public class Bounds extends Rectangle2D.Double {
    public Bounds() {
    }

    public Bounds(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
