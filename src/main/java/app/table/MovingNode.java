/*
 * Pairs an AnchorPoint's location and flags with the bend it stands for in a drag.
 */
package app.table;

import app.geom.Point;

/**
 * A bend in a drag.
 */
public class MovingNode extends AnchorPoint {
    private final Bend key;

    public MovingNode(Bend key, Point point, byte flags) {
        super(point, flags);
        this.key = key;
    }

    public Bend getKey() {
        return key;
    }
}
