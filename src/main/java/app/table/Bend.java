package app.table;

import app.geom.Point;
import app.graph.Edge;

/**
 * A bend of an edge in a DiagramModel.
 */
public class Bend extends Point {
    private final Edge edge;

    Bend(Edge edge, double x, double y) {
        super(x, y);
        this.edge = edge;
    }

    public Edge getEdge() {
        return edge;
    }

    public Point getPoint() {
        return new Point(x, y);
    }
}
