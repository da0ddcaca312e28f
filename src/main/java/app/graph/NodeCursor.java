package app.graph;

import java.util.Collection;

/**
 * An EdgeCursor over nodes.
 */
public class NodeCursor extends EdgeCursor {
    public NodeCursor(Collection nodes) {
        super(nodes);
    }
}
