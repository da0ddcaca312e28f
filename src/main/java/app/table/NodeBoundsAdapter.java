package app.table;

import java.awt.geom.Rectangle2D;

/**
 * The bounds of a node's view as a plain rectangle.
 */
class NodeBoundsAdapter extends Rectangle2D.Double {
    NodeBoundsAdapter(GraphView view) {
        super(view.getX(), view.getY(), view.getWidth(), view.getHeight());
    }
}
