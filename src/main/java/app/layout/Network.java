package app.layout;

import app.geom.Point;
import app.graph.Config;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.graph.NodeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph with geometry: the bounds of each node, the bends of each edge, whose ends are the
 * centres of its nodes, and node maps registered under keys.
 */
public class Network extends Config {
    private final Map bounds = new HashMap();
    private final Map bends = new HashMap();
    private final Map nodeMaps = new HashMap();

    public DiagramNode createNode() {
        DiagramNode node = super.createNode();
        setBounds(node, newBounds());
        return node;
    }

    protected Bounds newBounds() {
        return new Bounds();
    }

    public Bounds getBounds(DiagramNode node) {
        return (Bounds) bounds.get(node);
    }

    public void setBounds(DiagramNode node, Bounds nodeBounds) {
        bounds.put(node, nodeBounds);
    }

    /**
     * The centre of the node's bounds.
     */
    public Point toPoint(DiagramNode node) {
        Bounds b = getBounds(node);
        return new Point(b.getCenterX(), b.getCenterY());
    }

    public Edge createEdge(DiagramNode source, DiagramNode target) {
        Edge edge = super.createEdge(source, target);
        bends.put(edge, new ArrayList());
        return edge;
    }

    public void addBend(Edge edge, double x, double y) {
        getBends(edge).add(newBend(edge, x, y));
    }

    protected Point newBend(Edge edge, double x, double y) {
        return new Point(x, y);
    }

    /**
     * The edge's bends in order, as held by this network.
     */
    public List getBends(Edge edge) {
        return (List) bends.get(edge);
    }

    public EdgePath getEdge(Edge edge) {
        List path = new ArrayList();
        path.add(toPoint(edge.getSource()));
        path.addAll(getBends(edge));
        path.add(toPoint(edge.getTarget()));
        return new EdgePath((Point[]) path.toArray(new Point[path.size()]));
    }

    public NodeMap getNodeMap(Object key) {
        return (NodeMap) nodeMaps.get(key);
    }

    public void setNodeMap(Object key, NodeMap map) {
        if (map == null) {
            nodeMaps.remove(key);
        } else {
            nodeMaps.put(key, map);
        }
    }
}
