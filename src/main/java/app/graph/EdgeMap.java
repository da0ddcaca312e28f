package app.graph;

import java.util.HashMap;

/**
 * Data per edge.
 */
public class EdgeMap extends HashMap {
}
