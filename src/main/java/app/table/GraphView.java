package app.table;

import app.layout.Bounds;

/**
 * The view of a node in a DiagramModel: its bounds.
 */
public class GraphView extends Bounds {
    public GraphView() {
    }

    public GraphView(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
