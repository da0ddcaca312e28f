package app.algo;

import app.graph.Config;

/**
 * A run of a sweep over a graph, counting the events it has stepped through.
 */
public class Sweep {
    private final Config graph;
    private int steps;

    private Sweep(Config graph) {
        this.graph = graph;
    }

    public static Sweep of(Config graph) {
        return new Sweep(graph);
    }

    public void step() {
        steps++;
    }
}
