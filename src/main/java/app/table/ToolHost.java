package app.table;

import java.awt.geom.Rectangle2D;

/**
 * The view a tool works in: its graph, its scale (view units per model unit) and the part of the
 * graph it shows, in model units.
 */
public class ToolHost {
    private final DiagramModel graph;
    private final double scale;
    private final Rectangle2D visibleRect;

    public ToolHost(DiagramModel graph, double scale, Rectangle2D visibleRect) {
        this.graph = graph;
        this.scale = scale;
        this.visibleRect = visibleRect;
    }

    public DiagramModel getGraph() {
        return graph;
    }

    public double getScale() {
        return scale;
    }

    public Rectangle2D getVisibleRect() {
        return visibleRect;
    }
}
