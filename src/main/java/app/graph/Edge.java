package app.graph;

/**
 * A directed edge of a Config.
 */
public class Edge {
    private final DiagramNode source;
    private final DiagramNode target;

    Edge(DiagramNode source, DiagramNode target) {
        this.source = source;
        this.target = target;
    }

    public DiagramNode getSource() {
        return source;
    }

    public DiagramNode getTarget() {
        return target;
    }

    public DiagramNode otherEnd(DiagramNode node) {
        return node == source ? target : source;
    }

    /**
     * The source's next outgoing edge, or null.
     */
    public Edge getNextOut() {
        int index = source.outEdges.indexOf(this) + 1;
        return index < source.outEdges.size() ? (Edge) source.outEdges.get(index) : null;
    }

    /**
     * The target's previous incoming edge, or null.
     */
    public Edge getPrevIn() {
        int index = target.inEdges.indexOf(this) - 1;
        return index >= 0 ? (Edge) target.inEdges.get(index) : null;
    }
}
