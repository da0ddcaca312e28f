/*
 * Pairs an AnchorPoint's location and flags with the edge end, a NodePort, it stands for in a
 * drag.
 */
package app.table;

import app.geom.Point;

/**
 * A port in a drag.
 */
public class StaticAnchor extends AnchorPoint {
    private final NodePort port;

    public StaticAnchor(NodePort port, Point point, byte flags) {
        super(point, flags);
        this.port = port;
    }

    public NodePort getPort() {
        return port;
    }
}
