package app.layout.keys;

/**
 * Keys of a network's node maps.
 */
public final class NodeKeys {
    /**
     * A node flagged true in this map blocks the free-space sweep only along its sides.
     */
    public static final Object FLAG = "NodeKeys.FLAG";

    private NodeKeys() {
    }
}
