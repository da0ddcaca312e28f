package app.table;

import app.geom.Point;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.graph.EdgeLayoutMap;
import app.graph.NodeMap;
import app.layout.Bounds;
import app.layout.Network;
import app.layout.hierarchy.HierarchyView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Network with views: a GraphView per node (its bounds), an EdgeSegment per edge, the grouping
 * of the nodes, its layout and its properties, which are its node maps.
 */
public class DiagramModel extends Network {
    private final HierarchyView hierarchy = new HierarchyView(this);
    private final Map segments = new HashMap();
    private EdgeLayoutMap edgeLayout = new EdgeLayoutMap();
    /** The listeners to this model. */
    final List listeners = new ArrayList();

    protected Bounds newBounds() {
        return new GraphView();
    }

    protected Point newBend(Edge edge, double x, double y) {
        return new Bend(edge, x, y);
    }

    public HierarchyView getGraph() {
        return hierarchy;
    }

    public GraphView getGraphView(DiagramNode node) {
        return (GraphView) getBounds(node);
    }

    public GraphView getView(DiagramNode node) {
        return getGraphView(node);
    }

    public Point getLocation(DiagramNode node) {
        GraphView view = getGraphView(node);
        return new Point(view.getX(), view.getY());
    }

    public double getWidth(DiagramNode node) {
        return getGraphView(node).getWidth();
    }

    public double getHeight(DiagramNode node) {
        return getGraphView(node).getHeight();
    }

    public EdgeSegment getEdgeSegment(Edge edge) {
        EdgeSegment segment = (EdgeSegment) segments.get(edge);
        if (segment == null) {
            segment = new EdgeSegment(this, edge);
            segments.put(edge, segment);
        }
        return segment;
    }

    public Point getSourcePoint(Edge edge) {
        return toPoint(edge.getSource());
    }

    public Point getTargetPoint(Edge edge) {
        return toPoint(edge.getTarget());
    }

    public EdgeLayoutMap getEdgeLayout() {
        return edgeLayout;
    }

    public void setEdgeLayout(EdgeLayoutMap edgeLayout) {
        this.edgeLayout = edgeLayout;
    }

    public NodeMap getProperty(Object key) {
        return getNodeMap(key);
    }

    /**
     * Sets the property and tells each listener, with the key's string as the property's name; a
     * listener may take itself off while it is told.
     */
    public void setProperty(Object key, NodeMap value) {
        PropertyChangeEvent event = new PropertyChangeEvent(this, String.valueOf(key), getNodeMap(key), value);
        setNodeMap(key, value);
        for (Object listener : listeners.toArray()) {
            ((PropertyChangeListener) listener).propertyChange(event);
        }
    }

    public void removeProperty(Object key) {
        setProperty(key, null);
    }

    public void addListener(PropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        listeners.remove(listener);
    }
}
