package app.graph;

import java.util.HashMap;

/**
 * Data per node, registered with a graph under a key.
 */
public class NodeMap extends HashMap {
    public boolean getBool(Object node) {
        return Boolean.TRUE.equals(get(node));
    }
}
