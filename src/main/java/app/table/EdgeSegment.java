package app.table;

import app.graph.Edge;

import java.util.List;

/**
 * The view of an edge in a DiagramModel: its two ports and its bends, read from the model.
 */
public class EdgeSegment {
    private final DiagramModel model;
    private final Edge edge;
    private final NodePort source = new NodePort(this, true);
    private final NodePort target = new NodePort(this, false);

    EdgeSegment(DiagramModel model, Edge edge) {
        this.model = model;
        this.edge = edge;
    }

    DiagramModel getModel() {
        return model;
    }

    public Edge getEdge() {
        return edge;
    }

    public NodePort getSource() {
        return source;
    }

    public NodePort getTarget() {
        return target;
    }

    /**
     * The number of bends.
     */
    public int getLength() {
        return bends().size();
    }

    public BendCursor getPoints() {
        return new BendCursor(bends());
    }

    public Bend getFirstBend() {
        return (Bend) bends().get(0);
    }

    public Bend getLastBend() {
        return (Bend) bends().get(bends().size() - 1);
    }

    private List bends() {
        return model.getBends(edge);
    }
}
