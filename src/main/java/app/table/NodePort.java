/*
 * Names one end of an edge segment; its location is not stored but read anew from the segment's
 * model on each call, giving the model's current source or target point.
 */
package app.table;

import app.geom.Point;

/**
 * The source or target end of an EdgeSegment.
 */
public class NodePort {
    private final EdgeSegment segment;
    private final boolean source;

    NodePort(EdgeSegment segment, boolean source) {
        this.segment = segment;
        this.source = source;
    }

    public EdgeSegment getSegment() {
        return segment;
    }

    public Point getLocation() {
        DiagramModel model = segment.getModel();
        return source ? model.getSourcePoint(segment.getEdge()) : model.getTargetPoint(segment.getEdge());
    }
}
