package app.table;

import app.geom.Point;
import app.graph.DiagramNode;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The base of a snapping strategy for drags in a view: it keeps the drag's origin and the
 * current snap result, and picks among the hits that a subclass collects.
 */
public class SnapStrategy {
    private final ToolHost view;
    private final List nodeGuides = new ArrayList();
    private Point origin;
    private SnapResult snapResult;

    public SnapStrategy(ToolHost view) {
        this.view = view;
    }

    public ToolHost getView() {
        return view;
    }

    /**
     * The snapping distance in view units.
     */
    public double getTolerance() {
        return 8;
    }

    /**
     * Guides that take part in every drag besides those a subclass collects; callers add their
     * own here.
     */
    public List getNodeGuides() {
        return nodeGuides;
    }

    /**
     * Starts a drag afresh.
     */
    protected void prepare() {
        origin = null;
        snapResult = null;
    }

    public void reset() {
        prepare();
    }

    protected void addOrigin(Point origin) {
        this.origin = origin;
    }

    public Point getOrigin() {
        return origin;
    }

    protected void setSnapResult(SnapResult snapResult) {
        this.snapResult = snapResult;
    }

    public SnapResult getSnapResult() {
        return snapResult;
    }

    /**
     * Adds every node of the view's graph that is not dragged, the nodes that guides come from.
     */
    protected void addCandidates(Collection heads, Set candidates) {
        for (NodeCursor nc = view.getGraph().getNodes(); nc.hasNext(); nc.next()) {
            DiagramNode node = nc.current();
            if (!heads.contains(node)) {
                candidates.add(node);
            }
        }
    }

    /**
     * Whether the piece of item from p1 to p2 gives guides: every piece with a length does.
     */
    protected boolean createGuide(EdgeSegment item, Point p1, Point p2) {
        return p1.x != p2.x || p1.y != p2.y;
    }

    /**
     * A node takes part in snapping when its view has an area.
     */
    protected boolean isEnabled(GraphView view) {
        return view != null && !view.isEmpty();
    }

    /**
     * Snaps each axis of pt by its best hit, the one with the highest score; hands back pt itself
     * when there is none.
     */
    protected Point pickSnap(List hits, Point pt) {
        SnapResult bestX = null, bestY = null;
        for (Iterator i = hits.iterator(); i.hasNext();) {
            SnapResult hit = (SnapResult) i.next();
            if (hit.isHorizontal()) {
                if (bestX == null || hit.getScore() > bestX.getScore()) {
                    bestX = hit;
                }
            } else if (bestY == null || hit.getScore() > bestY.getScore()) {
                bestY = hit;
            }
        }
        Point p = pt;
        if (bestX != null) {
            p = bestX.snap(p);
        }
        if (bestY != null) {
            p = bestY.snap(p);
        }
        return p;
    }
}
