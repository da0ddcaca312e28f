package app.table;

import app.geom.Point;
import java.awt.geom.Rectangle2D;

/**
 * A centre guide in a gap between two nodes: what it shows, the space left on either side of
 * the dragged node, depends on that node's size.
 */
class ResizableGuide extends GuideSegment {
    private final double gap;

    ResizableGuide(byte orientation, byte kind, Point point, double low, double high, Object highlight, double weight, double gap) {
        super(orientation, kind, point, low, high, highlight, weight);
        this.gap = gap;
    }

    /**
     * The guide as shown for a dragged node with bounds bds: spaced by half of what the node
     * leaves of the gap (a gap of 100 and a width of 40 give 30).
     */
    Painter resolve(Rectangle2D bds) {
        double size = getOrientation() == 1 ? bds.getWidth() : bds.getHeight();
        return new SpacedGuide(getOrientation(), getKind(), getPoint(), getLow(), getHigh(), getHighlight(), getWeight(), (gap - size) / 2);
    }
}
