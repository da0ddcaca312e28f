/*
 * Builds snapping guides when a drag starts and scores them against the pointer while it moves.
 * begin collects candidate nodes and fills two guide lists: the visible one is tested against the
 * dragged node bounds, and the hidden one is tested against edge points. begin also fills two
 * sorted sweep trees with drag offsets that would line an edge end up with its neighbour, and
 * gathers axis-parallel edge segments as matches. snapPoint turns the pointer's offset from the
 * origin into candidate hits from all of these, plus an optional grid hint, and hands them to
 * pickSnap. All of this state lives in fields from begin until reset, and snapPoint returns its
 * input unchanged outside that window.
 */
package app.table;

import app.geom.Point;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.NodeMap;
import app.layout.tree.ShapeEdge;
import app.layout.tree.ShapeGeometry;
import app.layout.tree.ShapeNode;
import app.util.BalancedTree;
import app.util.Comparison;
import app.util.Highlight;
import app.util.SweepNode;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SnapGuides extends SnapStrategy {
    /**
     * Nodes passed to begin as heads. Their incident edges feed the sweeps and spacing matches,
     * and their recorded bounds are tested in snapPoint.
     */
    private Set selection;
    /**
     * Keys of the moving anchors from begin. collectVerticalSnaps skips a bend whose key is in
     * this set, so such a bend never becomes a fixed partner.
     */
    private Set movingKeys;
    /**
     * Per-node rectangles from begin, cast to Rectangle2D.Double in snapPoint and shifted by the
     * drag offset. A selected node with no entry is skipped.
     */
    private NodeMap nodeBounds;
    /**
     * Visible guide list (the heads argument of addAllGuides). snapPoint tests it against each
     * dragged node's shifted bounds.
     */
    private List nodeGuides;
    /**
     * Hidden guide list (the hiddenHeads argument of addAllGuides). snapPoint tests it against
     * spacing matches and, with includeOthers, against the moving anchors.
     */
    private List guides;
    private final static double GUIDE_GAP = 10;
    private final static double PADDING = 20;
    private boolean aligning;
    private boolean snapToNodes = true;
    /**
     * Gap for the visible spaced guides around candidate nodes. Only a value above zero adds them.
     */
    private double spacing;
    private double altSpacing = -1; // off by default
    /**
     * Read in addSegmentGuides as a second offset for hidden spaced guides beside straight
     * segments. Only a value above zero adds them.
     */
    private double threshold;
    private boolean showEdges;
    private boolean showCenters = true;
    /**
     * Sorted events keyed by origin.x plus an x gap. A probe at pointer x hits an event when the
     * drag offset equals that gap. ySweep does the same for y.
     */
    private BalancedTree xSweep;
    private BalancedTree ySweep;
    private boolean snapToGrid;
    private boolean includeOthers;
    /**
     * Nodes filled by addCandidates in begin. wrapPort, the vertical snaps and the node and
     * spacing guides only consider nodes in this set.
     */
    private Set candidateNodes;
    private boolean horizontalGuides = true;
    private boolean verticalGuides = true;
    /**
     * Spacing matches. Created in collectSpacingMatches even when showSpacing is off, so snapPoint
     * can iterate them. Null before begin and after reset.
     */
    private ArrayList matches;
    private boolean showSpacing;
    /**
     * Set at the end of begin and cleared by reset. snapPoint does nothing unless it is true.
     */
    private boolean active;
    private final static boolean ENABLED = true;
    /**
     * Distance by which node and segment guides extend past the extent of their source along their
     * own axis.
     */
    private double margin = 40;
    /**
     * The anchor collections from begin, kept for collectMatchEndpoints and for the includeOthers
     * pass in snapPoint.
     */
    private Collection movingItems;
    private Collection staticItems;
    private boolean spacingGuides = true;
    private boolean autoComplete;
    /**
     * Passed to SnapPath by buildSnapResult.
     */
    private double gridSize = 10;
    /**
     * Flag values passed to anchor constructors. BOTH equals START | END, since 1 | 2 is 3.
     */
    public final static byte NONE = 0;
    public final static byte START = 1;
    public final static byte END = 2;
    public final static byte BOTH = 3;
    private final static double SNAP_RANGE = 60;

    public boolean getActive() {
        return active;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public boolean getVerticalGuides() {
        return verticalGuides;
    }

    public void setVerticalGuides(boolean enabled) {
        verticalGuides = enabled;
    }

    public boolean getShowSpacing() {
        return showSpacing;
    }
    public void setShowSpacing(boolean showSpacing) {
        this.showSpacing = showSpacing;
    }

    public boolean getHorizontalGuides() {
        return horizontalGuides;
    }

    public void setHorizontalGuides(boolean enabled) {
        this.horizontalGuides = enabled;
    }

    public boolean getIncludeOthers() {
        return includeOthers;
    }

    public void setIncludeOthers(boolean enabled) {
        this.includeOthers = enabled;
    }

    public boolean getSnapToGrid() {
        return snapToGrid;
    }

    /**
     * Read directly in snapPoint, so a change takes effect on the next pointer move without
     * calling begin again.
     */
    public void setSnapToGrid(boolean enabled) {
        this.snapToGrid = enabled;
    }

    public boolean getShowCenters() {
        return showCenters;
    }

    public void setShowCenters(boolean enabled) {
        showCenters = enabled;
    }

    public boolean getShowEdges() {
        return showEdges;
    }

    public void setShowEdges(boolean enabled) {
        showEdges = enabled;
    }

    public double getThreshold() {
        return threshold;
    }

    /**
     * Guides are built in begin, so changes to this and to the other guide settings apply from the
     * next begin on.
     */
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public double getSpacing() {
        return spacing;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public double getAltSpacing() {
        return altSpacing;
    }

    /**
     * A negative value skips the hidden node spaced guides. Zero still adds them, but then they
     * sit on the node's own edges. Segment spaced guides need a value above zero.
     */
    public void setAltSpacing(double altSpacing) {
        this.altSpacing = altSpacing;
    }

    public boolean getAligning() {
        return aligning;
    }

    public void setAligning(boolean alignObjects) {
        this.aligning = alignObjects;
    }

    public boolean getSnapToNodes() {
        return snapToNodes;
    }

    public void setSnapToNodes(boolean enabled) {
        snapToNodes = enabled;
    }

    public boolean getAutoComplete() {
        return autoComplete;
    }

    public void setAutoComplete(boolean enabled) {
        autoComplete = enabled;
    }

    public double getGridSize() {
        return gridSize;
    }

    public void setGridSize(double gridSize) {
        this.gridSize = gridSize;
    }

    /**
     * Delegates with a null host.
     */
    public SnapGuides() {
        this(null);
    }

    public SnapGuides(ToolHost host) {
        super(host);
    }

    /**
     * Starts a drag session. The steps run in a fixed order: the guide lists are filled before the
     * sweeps, the sweep trees are created before the two collect*Snaps calls insert into them, and
     * matches is built before active is set, so snapPoint can read every field.
     */
    public void begin(Point pt, Collection heads, Collection movingAnchors, Collection anchors, NodeMap nodeBounds) {
        super.prepare();
        // Records the drag start. All later offsets are measured from this point, as pt minus
        // origin.
        addOrigin(pt);
        selection = new HashSet(heads);
        movingKeys = new HashSet(movingAnchors.size());
        this.movingItems = movingAnchors;
        this.staticItems = anchors;
        for (Iterator i = movingAnchors.iterator(); i.hasNext();) {
            MovingNode a = (MovingNode) i.next();
            movingKeys.add(a.getKey());
        }
        this.nodeBounds = nodeBounds;
        // Initial capacity only. It uses the node count minus the selection, with a floor of 32.
        candidateNodes = new HashSet(Math.max(32, getView().getGraph().nodeCount() - heads.size()));
        addCandidates(heads, candidateNodes);
        nodeGuides = new ArrayList();
        guides = new ArrayList();
        // nodeGuides receives the visible guides and guides receives the hidden ones.
        addAllGuides(nodeGuides, guides);
        xSweep = new BalancedTree();
        ySweep = new BalancedTree();
        collectHorizontalSnaps();
        collectVerticalSnaps();
        collectSpacingMatches();
        // With autoComplete, a snap result from the start state is built and stored right away,
        // but only when buildSnapResult returns one.
        if (autoComplete) {
            SnapResult hit = this.buildSnapResult(pt, heads, movingAnchors, anchors, nodeBounds);
            if (hit != null) {
                setSnapResult(hit);
            }
        }
        active = true;
    }

    /**
     * Ends the session. Every per-drag field goes back to null and active to false, so snapPoint
     * passes points through until the next begin.
     */
    public void reset() {
        super.reset();
        active = false;
        selection = null;
        movingKeys = null;
        this.nodeBounds = null;
        movingItems = null;
        staticItems = null;
        nodeGuides = null;
        guides = null;
        candidateNodes = null;
        matches = null;
        ySweep = null;
        xSweep = null;
    }

    /**
     * Builds one SnapCandidate per selected node from its location and size. Moving anchors are
     * used, as 1-by-1 candidates with their two flags, only when no node is selected. Returns null
     * when both collections are empty.
     */
    protected SnapResult buildSnapResult(Point pt, Collection heads, Collection movingAnchors, Collection anchors, NodeMap nodeBounds) {
        if (heads.isEmpty() && movingAnchors.isEmpty()) {
            return null;
        }
        List candidates = new ArrayList();
        Iterator i = heads.iterator();
        while (true) {
            if (!i.hasNext()) {
                break;
            }
            DiagramNode node = (DiagramNode) i.next();
            DiagramModel g = (DiagramModel) node.getGraph();
            Point p2 = g.getLocation(node);
            candidates.add(new SnapCandidate(p2, g.getWidth(node), g.getHeight(node)));
        }
        // When heads is non-empty, the moving anchors are ignored here.
        if (heads.isEmpty()) {
            i = movingAnchors.iterator();
            while (true) {
                if (!i.hasNext()) {
                    break;
                }
                MovingNode a = (MovingNode) i.next();
                candidates.add(new SnapCandidate(a.getPoint(), a.isMoving(), a.isFixed(), 1, 1));
            }
        }
        // The first argument is 1 and gridSize is passed along with the drag start point.
        return new SnapPath(1, getView(), gridSize, pt, candidates);
    }

    /**
     * For each edge near the selection, pairs neighbouring anchors whose isMoving() or isFixed()
     * flags differ, and records the gap that the drag offset must reach to line them up on that
     * axis. Does nothing when horizontalGuides is off.
     */
    private void collectHorizontalSnaps() {
        if (!horizontalGuides) {
            return;
        }
        // Capacity hint only, capped at 32.
        Set edges = new HashSet(Math.min(32, movingKeys.size()));
        Map movingMap = new HashMap(movingKeys.size()),
            fixedMap = new HashMap(staticItems.size());
        // The maps are filled so buildAnchors can reuse existing anchor objects for bends and
        // ports instead of creating fresh ones.
        collectMatchEndpoints(movingMap, fixedMap, edges);
        DiagramModel g = getView().getGraph();
        for (Iterator ei = edges.iterator(); ei.hasNext();) {
            Edge e = (Edge) ei.next();
            AnchorPoint[] anchors = buildAnchors(g.getEdgeSegment(e), movingMap, fixedMap);

            // Forward pass over consecutive pairs: (0,1), (1,2), up to the target port.
            for (int i = 1; i < anchors.length; i++) {
                AnchorPoint ai = anchors[i - 1],
                    bi = anchors[i];
                double dx = ai.getPoint().x - bi.getPoint().x;
                double dy = ai.getPoint().y - bi.getPoint().y;

                // Example: ai at x 100 with isMoving() true, bi at x 80 with it false, origin.x
                // 50. The event value is 50 + 20 = 70, so pointer x 70 gives a drag offset of 20
                // and moves bi's x onto ai's.
                if (!bi.isMoving() && ai.isMoving()) {
                    xSweep.insert(new SweepEvent(getOrigin().x + dx, ai, bi));
                }
                if (!bi.isFixed() && ai.isFixed()) {
                    ySweep.insert(new SweepEvent(getOrigin().y + dy, ai, bi));
                }
            }
            // Entries 1 to length-2 are always bends, which buildAnchors stores as MovingNode, so
            // this cast holds.
            for (int i = anchors.length - 2; i >= 1; i--) {
                // Backward pass over pairs (i+1, i) from the last bend down to the first. With two
                // bends (length 4), the pairs are (3,2) and (2,1), so the source port is never bi
                // here.
                AnchorPoint ai = anchors[i + 1];
                MovingNode bi = (MovingNode) anchors[i];
                double dx = ai.getPoint().x - bi.getPoint().x;
                double dy = ai.getPoint().y - bi.getPoint().y;

                if (!bi.isMoving() && ai.isMoving()) {
                    xSweep.insert(new SweepEvent(getOrigin().x + dx, ai, bi));
                }
                if (!bi.isFixed() && ai.isFixed()) {
                    ySweep.insert(new SweepEvent(getOrigin().y + dy, ai, bi));
                }
            }
        }
    }

    /**
     * Wraps a segment end port. If the port's node is not a candidate, it gets a new StaticAnchor
     * flagged BOTH. Otherwise it reuses the static anchor registered for that port, or falls back
     * to a new one flagged NONE. The two branches differ only in whether the edge's source or
     * target node is checked.
     */
    private AnchorPoint wrapPort(NodePort n, Map fixedMap) {
        if (n == n.getSegment().getSource()) {
            if (!candidateNodes.contains(n.getSegment().getEdge().getSource())) {
                return new StaticAnchor(n, n.getLocation(), BOTH);
            }
            // Skips the hash lookup when no static anchors were registered.
            if (!fixedMap.isEmpty()) {
                AnchorPoint fix = (AnchorPoint) fixedMap.get(n);
                if (fix != null) {
                    return fix;
                }
            }
            return new StaticAnchor(n, n.getLocation(), NONE);
        } else {
            if (!candidateNodes.contains(n.getSegment().getEdge().getTarget())) {
                return new StaticAnchor(n, n.getLocation(), BOTH);
            }
            if (!fixedMap.isEmpty()) {
                AnchorPoint fix = (AnchorPoint) fixedMap.get(n);
                if (fix != null) {
                    return fix;
                }
            }
            return new StaticAnchor(n, n.getLocation(), NONE);
        }
    }

    /**
     * Collects pairs of neighbouring anchors that form a vertical or horizontal segment as spacing
     * matches.
     */
    private void collectSpacingMatches() {
        // Created before the showSpacing check so snapPoint can iterate it when spacing is off.
        matches = new ArrayList();
        if (!showSpacing) {
            return;
        }
        Map movingMap = new HashMap(movingKeys.size()),
                fixedMap = new HashMap(staticItems.size());
        Set edges = new HashSet(Math.min(32, movingKeys.size()));
        collectMatchEndpoints(movingMap, fixedMap, edges);
        DiagramModel g = getView().getGraph();
        for (Iterator ei = edges.iterator(); ei.hasNext();) {
            Edge e = (Edge) ei.next();
            AnchorPoint[] anchors = buildAnchors(g.getEdgeSegment(e), movingMap, fixedMap);

            for (int i = 1; i < anchors.length; i++) {
                AnchorPoint ai = anchors[i - 1],
                    bi = anchors[i];
                double dx = ai.getPoint().x - bi.getPoint().x;
                double dy = ai.getPoint().y - bi.getPoint().y;

                // Same x with a real height, or a zero-length pair with different isFixed() flags.
                // Example: (10,0) to (10,50) gives dx 0 and dy -50, so it matches if neither end
                // has isMoving() set.
                if (dx == 0 && (dy != 0 || ai.isFixed() != bi.isFixed())) {
                    if (!ai.isMoving() && !bi.isMoving()) {
                        matches.add(new SnapMatch(ai, bi));
                    }
                } else if (dy == 0 && (dx != 0 || ai.isMoving() != bi.isMoving()) &&
                    !ai.isFixed() && !bi.isFixed()) {
                    matches.add(new SnapMatch(ai, bi));
                }
            }
        }
    }

    /**
     * Fills movingMap with key to moving anchor and fixedMap with port to static anchor, both for
     * reuse by buildAnchors. A null edges set skips edge collection, as addEdgeGuides does.
     */
    private void collectMatchEndpoints(Map movingMap, Map fixedMap, Set edges) {
        for (Iterator i = movingItems.iterator(); i.hasNext();) {
            MovingNode a = (MovingNode) i.next();
            movingMap.put(a.getKey(), a);
            if (edges != null) {
                edges.add(a.getKey().getEdge());
            }
        }
        if (edges != null) {
            // Adds every edge on the two linked lists of each selected node: the one started by
            // getFirstEdge/getNextOut and the one started by getLastEdge/getPrevIn.
            for (Iterator i = selection.iterator(); i.hasNext();) {
                DiagramNode node = (DiagramNode) i.next();
                for (Edge e = node.getFirstEdge(); e != null; e = e.getNextOut()) {
                    edges.add(e);
                }
                for (Edge e = node.getLastEdge(); e != null; e = e.getPrevIn()) {
                    edges.add(e);
                }
            }
        }
        for (Iterator i = staticItems.iterator(); i.hasNext();) {
            StaticAnchor a = (StaticAnchor) i.next();
            // An anchor's edge is added unless both of its flags are set. It still goes into
            // fixedMap either way.
            if ((!a.isMoving() || !a.isFixed()) && edges != null) {
                edges.add(a.getPort().getSegment().getEdge());
            }
            fixedMap.put(a.getPort(), a);
        }
    }

    /**
     * Returns source port, then each bend in cursor order, then target port. The cursor must yield
     * exactly segment.getLength() points for the slots to line up.
     */
    private AnchorPoint[] buildAnchors(EdgeSegment segment, Map movingMap, Map fixedMap) {
        AnchorPoint[] anchors = new AnchorPoint[segment.getLength() + 2];
        anchors[0] = wrapPort(segment.getSource(), fixedMap);
        int j = 1;
        for (BendCursor bends = segment.getPoints(); bends.hasNext(); bends.next()) {
            // Reuses the moving anchor for this bend if there is one. Otherwise it wraps a new
            // Point copied from the bend's coordinates, flagged NONE.
            MovingNode value = (MovingNode) movingMap.get(bends.current());
            if (value == null) {
                value = new MovingNode(bends.current(), new Point(bends.current().getX(), bends.current().getY()), NONE);
            }
            anchors[j++] = value;
        }
        anchors[anchors.length - 1] = wrapPort(segment.getTarget(), fixedMap);
        return anchors;
    }

    /**
     * Requires an active session, because matches is null before begin and after reset.
     */
    public void addMatch(SnapMatch match) {
        matches.add(match);
    }

    /**
     * Applies the same vertical/horizontal test as collectSpacingMatches. The gap sign is flipped
     * to b minus a, which does not matter since only zero is tested. On a match, the new SnapMatch
     * is stored and returned; otherwise null is returned and nothing is stored.
     */
    public SnapMatch createMatch(AnchorPoint a, AnchorPoint b) {
        double dx = b.getPoint().x - a.getPoint().x;
        double dy = b.getPoint().y - a.getPoint().y;
        SnapMatch match = null;
        if (dx == 0 && (dy != 0 || a.isFixed() != b.isFixed())) {
            if (!a.isMoving() && !b.isMoving()) {
                match = new SnapMatch(a, b);
                matches.add(match);
            }
        } else if (dy == 0 && (dx != 0 || a.isMoving() != b.isMoving()) &&
            !a.isFixed() && !b.isFixed()) {
            match = new SnapMatch(a, b);
            matches.add(match);
        }
        return match;
    }

    /**
     * Tolerates a null match and a call after reset.
     */
    public void removeMatch(SnapMatch match) {
        if (match != null && matches != null) {
            matches.remove(match);
        }
    }

    /**
     * For each edge of a selected node, pick the point next to the near end: the last bend of an
     * incoming edge, the first bend of an outgoing one, or, with no bends, the port at the far
     * end if its node is a candidate. Bends already moving are skipped. That point is paired with
     * the near end, flagged BOTH, on both axes.
     */
    private void collectVerticalSnaps() {
        if (!verticalGuides) {
            return;
        }
        DiagramModel graph = getView().getGraph();
        for (Iterator i = selection.iterator(); i.hasNext();) {
            DiagramNode node = (DiagramNode) i.next();

            for (Edge e = node.getLastEdge(); e != null; e = e.getPrevIn()) {
                AnchorPoint fix = null;
                EdgeSegment segment = graph.getEdgeSegment(e);

                // No bends: the partner is the far port, and only when its node is a candidate.
                if (segment.getLength() == 0) {
                    if (candidateNodes.contains(e.getSource())) {
                        fix = new StaticAnchor(segment.getSource(), graph.getSourcePoint(e), NONE);
                    }
                } else {
                    Bend n = segment.getLastBend();
                    // The last bend is the one next to the target end. It is used only if it is
                    // not among the moving anchors.
                    if (!movingKeys.contains(n)) {
                        fix = new MovingNode(n, n.getPoint(), NONE);
                    }
                }

                if (fix != null) {
                    Point pt = graph.getTargetPoint(e);
                    StaticAnchor end = new StaticAnchor(segment.getTarget(), pt, BOTH);

                    // Example: partner at x 120, near end at x 100, origin.x 40. The event value
                    // is 60, so pointer x 60 gives a drag offset of 20 and lands the near end on
                    // the partner's x.
                    xSweep.insert(new SweepEvent(getOrigin().x + (fix.getPoint().x - pt.x), fix, end));
                    ySweep.insert(new SweepEvent(getOrigin().y + (fix.getPoint().y - pt.y), fix, end));
                }
            }
            // Mirror of the loop above: the first bend or the target port is paired with the
            // source end.
            for (Edge e = node.getFirstEdge(); e != null; e = e.getNextOut()) {
                AnchorPoint fix = null;
                EdgeSegment segment = graph.getEdgeSegment(e);

                if (segment.getLength() == 0) {
                    if (candidateNodes.contains(e.getTarget())) {
                        fix = new StaticAnchor(segment.getTarget(), graph.getTargetPoint(e), NONE);
                    }
                } else {
                    Bend n = segment.getFirstBend();
                    if (!movingKeys.contains(n)) {
                        fix = new MovingNode(n, n.getPoint(), NONE);
                    }
                }

                if (fix != null) {
                    Point pt = graph.getSourcePoint(e);
                    StaticAnchor end = new StaticAnchor(segment.getSource(), pt, BOTH);

                    xSweep.insert(new SweepEvent(getOrigin().x + (fix.getPoint().x - pt.x), fix, end));
                    ySweep.insert(new SweepEvent(getOrigin().y + (fix.getPoint().y - pt.y), fix, end));
                }
            }
        }
    }

    /**
     * Adds the guides for one node view. Shape geometries add their leaf guides first. Then come
     * four touching guides, optional spaced guides, two centre lines shared by both lists, and
     * four same-side alignment guides, each with a weight that scales its hit score.
     */
    protected void addGuides(DiagramNode node, GraphView view, Collection heads, Collection hiddenHeads) {
        if (view instanceof ShapeGeometry) {
            addShapeGuides(node, (ShapeGeometry) view, heads, hiddenHeads);
        }
        double x = view.getCenterX(),
            y = view.getCenterY(),
            minX = view.getX(),
            w = view.getWidth(),
            minY = view.getY(),
            h = view.getHeight(),
            maxX = minX + w,
            maxY = minY + h;
        Object horiz = Highlight.get(node, Boolean.TRUE),
            vert = Highlight.get(node, Boolean.FALSE);
        // Every guide here spans the node's extent widened by margin on each side.
        double gap = margin;

        // Kind 2 at the top edge is compared with the dragged bottom, and kind 1 at the bottom
        // edge with the dragged top. Example: node spanning y 100 to 140 with margin 40 — the top
        // guide sits at y 100 across minX-40 to maxX+40, and a dragged bottom at 97 with tol 5
        // scores (5 - 3) * 0.9 = 1.8.
        heads.add(new GuideLine((byte) 0, (byte) 2, new Point(x, minY), minX - gap, maxX + gap, vert, 0.9));
        heads.add(new GuideLine((byte) 0, (byte) 1,
                new Point(x, maxY), minX - gap, maxX + gap, vert, 0.9));
        heads.add(new GuideLine((byte) 1, (byte) 8, new Point(minX, y), minY - gap, maxY + gap, horiz, 0.9));
        heads.add(new GuideLine((byte) 1, (byte) 4, new Point(maxX, y), minY - gap, maxY + gap, horiz, 0.9));
        // The spaced guides use the same kinds, moved outward by spacing, so a dragged node
        // settles that far from this one.
        double dx = spacing;
        if (dx > 0) {
            heads.add(new SpacedGuide((byte) 0, (byte) 2, new Point(x, minY - dx), minX - gap, maxX + gap, vert, 0.95, dx));
            heads.add(new SpacedGuide((byte) 0, (byte) 1,
                new Point(x, maxY + dx), minX - gap, maxX + gap, vert, 0.95, dx));
            heads.add(new SpacedGuide((byte) 1, (byte) 8, new Point(minX - dx, y), minY - gap, maxY + gap, horiz, 0.95, dx));
            heads.add(new SpacedGuide((byte) 1, (byte) 4, new Point(maxX + dx, y), minY - gap, maxY + gap, horiz, 0.95, dx));
        }
        // These go only to the hidden list and use altSpacing as their offset.
        double alt = altSpacing;
        if (alt >= 0) {
            hiddenHeads.add(new SpacedGuide((byte) 0, (byte) 2, new Point(x, minY - alt), minX - gap, maxX + gap, vert, 0.95, alt));
            hiddenHeads.add(new SpacedGuide((byte) 0, (byte) 1, new Point(x, maxY + alt), minX - gap, maxX + gap, vert, 0.95, alt));
            hiddenHeads.add(new SpacedGuide((byte) 1, (byte) 8, new Point(minX - alt, y), minY - gap, maxY + gap, horiz, 0.95, alt));
            hiddenHeads.add(new SpacedGuide((byte) 1, (byte) 4, new Point(maxX + alt, y), minY - gap, maxY + gap, horiz, 0.95, alt));
        }
        // Kind 16 at the centre on both orientations, weight 1.0. The same two objects go into
        // both lists.
        GuideLine guide1 = new GuideLine((byte) 0, (byte) 16, new Point(x, y), vert, 1.0);
        GuideLine guide2 = new GuideLine((byte) 1, (byte) 16, new Point(x, y), horiz, 1.0);

        heads.add(guide1);
        heads.add(guide2);
        hiddenHeads.add(guide1);
        hiddenHeads.add(guide2);
        // Kinds 1, 2, 4 and 8 placed on the matching side (top, bottom, left, right) align the
        // dragged node's same side, at weight 0.5, below the 0.9 of the touching guides.
        heads.add(new GuideLine((byte) 0, (byte) 1, new Point(x, minY), vert, 0.5));
        heads.add(new GuideLine((byte) 0, (byte) 2, new Point(x, maxY), vert, 0.5));
        heads.add(new GuideLine((byte) 1, (byte) 4, new Point(minX, y), horiz, 0.5));
        heads.add(new GuideLine((byte) 1, (byte) 8, new Point(maxX, y), horiz, 0.5));
    }

    /**
     * Walks the shape model's node and edge trees level by level, using each list as a queue. Only
     * leaves add a kind-16 guide segment: horizontal through a node leaf's centre, across its
     * width, and vertical through an edge leaf's centre, across its height.
     */
    protected void addShapeGuides(DiagramNode node, ShapeGeometry shape, Collection heads, Collection hiddenHeads) {
        Object horiz = Highlight.get(node, Boolean.TRUE),
            vert = Highlight.get(node, Boolean.FALSE);
        List nodes = new ArrayList();

        nodes.addAll(shape.getShapeModel().getShapeNodes());
        while (!nodes.isEmpty()) {
            ShapeNode n = (ShapeNode) nodes.remove(0);

            if (n.getChildren().isEmpty()) {
                Rectangle2D bounds = n.getBounds2D();
                // Spans bounds.getX() to getMaxX() at centre y, so addGuideHit compares it with
                // the dragged node's centre y.
                heads.add(new GuideSegment((byte) 0, (byte) 16, new Point(bounds.getX(), bounds.getCenterY()), bounds.getX(), bounds.getMaxX(), vert, 0.9));
            } else {
                nodes.addAll(n.getChildren());
            }
        }
        List edges = new ArrayList();

        edges.addAll(shape.getShapeModel().getShapeEdges());
        while (!edges.isEmpty()) {
            ShapeEdge e = (ShapeEdge) edges.remove(0);

            if (e.getChildren().isEmpty()) {
                Rectangle2D bounds = e.getBounds2D();
                heads.add(new GuideSegment((byte) 1, (byte) 16, new Point(bounds.getCenterX(), bounds.getY()), bounds.getY(), bounds.getMaxY(), horiz, 0.9));
            } else {
                edges.addAll(e.getChildren());
            }
        }
    }

    /**
     * Fills both lists in a set order. addSpacingGuides runs last because it clips the guides
     * already added by the other steps.
     */
    protected void addAllGuides(Collection heads, Collection hiddenHeads) {
        DiagramModel g = getView().getGraph();

        if (showEdges) {
            addEdgeGuides(heads, hiddenHeads);
        }
        if (showCenters) {
            addNodeGuides(heads, hiddenHeads);
        }
        if (aligning || snapToNodes) {
            // The two snappers are given the candidates and the visible rectangle. The trailing
            // flag is true for the horizontal pass and false for the vertical one.
            new HorizontalSnapper(this, g, heads, hiddenHeads).addSnaps(g, candidateNodes, getView().getVisibleRect().getBounds2D(), true);
            new VerticalSnapper(this, g, heads, hiddenHeads).addSnaps(g, candidateNodes, getView().getVisibleRect().getBounds2D(), false);
        }
        if (spacingGuides) {
            addSpacingGuides(heads, hiddenHeads);
        }
    }

    /**
     * Adds guides for every candidate whose view passes isEnabled.
     */
    private void addNodeGuides(Collection heads, Collection hiddenHeads) {
        DiagramModel g = getView().getGraph();
        for (Iterator i = candidateNodes.iterator(); i.hasNext();) {
            DiagramNode node = (DiagramNode) i.next();
            if (isEnabled(g.getGraphView(node))) {
                addGuidesFor(node, heads, hiddenHeads);
            }
        }
    }

    /**
     * Cuts the guides in both lists where they cross candidate node edges. Each enabled candidate
     * adds four sweep edges: its left and right x with its y range, and its top and bottom y with
     * its x range. The start flag is true for left/top and false for right/bottom.
     */
    private void addSpacingGuides(Collection heads, Collection hiddenHeads) {
        if (heads.isEmpty() && hiddenHeads.isEmpty()) {
            return;
        }
        if (candidateNodes.isEmpty()) {
            return;
        }
        DiagramModel g = getView().getGraph();
        List sweepx = new ArrayList(), sweepy = new ArrayList();
        for (Iterator ni = candidateNodes.iterator(); ni.hasNext();) {
            DiagramNode node = (DiagramNode) ni.next();
            GraphView view = g.getGraphView(node);
            if (!isEnabled(view)) {
                continue;
            }
            sweepx.add(new SweepEdge(view.getX(), view.getY(), view.getY() + view.getHeight(), true));
            sweepx.add(new SweepEdge(view.getX() + view.getWidth(), view.getY(), view.getY() + view.getHeight(), false));
            sweepy.add(new SweepEdge(view.getY(), view.getX(), view.getX() + view.getWidth(), true));
            sweepy.add(new SweepEdge(view.getY() + view.getHeight(), view.getX(), view.getX() + view.getWidth(), false));
        }
        // The set holds each guide once, because the centre guides appear in both lists.
        Set events = new HashSet();
        events.addAll(heads);
        events.addAll(hiddenHeads);
        addSweepEvents(sweepx, sweepy, events);
        sweepEvents(sweepx);
        sweepEvents(sweepy);
    }

    // Clips the guide segments at the node edges they run into while sweeping.
    private void sweepEvents(List sweep) {
        // Walks the sorted items and keeps an active set of open guides, ordered by
        // ValueComparator. A guide opens at its low entry and closes at its high entry, and any
        // node edge met in between may shorten it.
        Comparison.sort(sweep, null);
        BalancedTree sweepList = new BalancedTree(new ValueComparator(this));
        for (Iterator i = sweep.iterator(); i.hasNext();) {
            SweepItem evt = (SweepItem) i.next();
            if (evt instanceof SweepEdge) {
                SweepEdge e = (SweepEdge) evt;
                SortableEntry small = new SortableEntry(null, 0, e.start, 0, null),
                    large = new SortableEntry(null, 0, e.end, 0, null);
                // A node edge has nothing to clip while no guide is open.
                if (sweepList.size() == 0) {
                    continue;
                }
                // The active guides between the entries built from e.start and e.end, up to but
                // not including n, are the ones this edge crosses. A null n lets the walk run to
                // the end.
                SweepNode n = sweepList.ceiling(large);
                SweepNode j = sweepList.floor(small);
                if (j == null) {
                    j = sweepList.first();
                } else {
                    j = j.next();
                }

                while (j != n) {
                    SortableEntry k = (SortableEntry) j.value();
                    // The cursor is advanced before k may be removed, so the removal cannot break
                    // the walk.
                    j = j.next();

                    // A start edge beyond the guide's position becomes its high end. The guide
                    // then leaves the active set, so later edges no longer touch it.
                    if (e.isStart) {
                        if (e.position > k.position) {
                            k.guide.setHigh(e.position);
                            sweepList.remove(k.node);
                            k.node = null;
                        }
                    } else {
                        // An end edge only raises the low end, and the guide stays open.
                        if (e.position < k.position) {
                            k.guide.setLow(e.position);
                        }
                    }
                }
            } else {
                SortableEntry entry = (SortableEntry) evt;

                // An opening entry: insert it and keep its tree node for the matching close.
                if (entry.ref == null) {
                    entry.node = sweepList.insert(entry);
                    continue;
                }
                // A closing entry removes its opening only if clipping has not already removed it.
                if (entry.ref.node != null) {
                    sweepList.remove(entry.ref.node);
                    entry.ref.node = null;
                    continue;
                }
            }
        }
    }

    /**
     * Every item must be a GuideSegment. An orientation-0 guide spans x at a fixed y, so it joins
     * the x sweep. Each guide adds an opening entry at its low end and a closing entry at its high
     * end, and the closing entry points back to the opening one.
     */
    private void addSweepEvents(List sweepx, List sweepy, Collection events) {
        for (Iterator i = events.iterator(); i.hasNext();) {
            GuideSegment hit = (GuideSegment) i.next();
            Point pt = hit.getPoint();

            if (hit.getOrientation() == 0) {
                SortableEntry opening = new SortableEntry(hit, hit.getLow(), pt.y, pt.x, null);

                sweepx.add(opening);
                sweepx.add(new SortableEntry(hit, hit.getHigh(), pt.y, pt.x, opening));
                continue;
            }
            SortableEntry opening = new SortableEntry(hit, hit.getLow(), pt.x, pt.y, null);

            sweepy.add(opening);
            sweepy.add(new SortableEntry(hit, hit.getHigh(), pt.x, pt.y, opening));
        }
    }

    /**
     * Adds guides for every axis-parallel segment of every edge in the graph, not just those near
     * the selection.
     */
    private void addEdgeGuides(Collection heads, Collection hiddenHeads) {
        DiagramModel m = getView().getGraph();
        Map movingMap = new HashMap(movingKeys.size()),
                fixedMap = new HashMap(staticItems.size());

        // A null edge set fills only the two lookup maps.
        collectMatchEndpoints(movingMap, fixedMap, null);
        for (EdgeCursor ei = m.getEdges(); ei.hasNext(); ei.next()) {
            EdgeSegment segment = m.getEdgeSegment(ei.current());
            AnchorPoint[] anchors = buildAnchors(segment, movingMap, fixedMap);

            for (int i = 1; i < anchors.length; i++) {
                AnchorPoint ai = anchors[i - 1],
                    bi = anchors[i];

                // The horizontal case needs both ends to have isMoving() set, and the vertical
                // case needs both to have isFixed() set.
                addSegmentGuides(heads, hiddenHeads, segment, ai.getPoint(), bi.getPoint(), ai.isMoving() && bi.isMoving(), ai.isFixed() && bi.isFixed());
            }
        }
    }

    /**
     * For a vertical segment, adds hidden kind-4 and kind-8 lines through its midpoint. Visible
     * spaced guides are added at ± altSpacing when it is above zero, and hidden ones at ±
     * threshold when it is above zero. A horizontal segment does the same with kinds 1 and 2 on y.
     * Nothing is added when createGuide returns false.
     */
    private void addSegmentGuides(Collection heads, Collection hiddenHeads, EdgeSegment segment, Point pt1, Point pt2, boolean horizontal, boolean vertical) {
        double dx = altSpacing;
        double dy = threshold;

        // Example: (50,0) to (50,100) with margin 40 and altSpacing 10 gives midpoint (50,50).
        // Kind 4 at x 60 puts a dragged left edge 10 right of the segment, and kind 8 at x 40 puts
        // a right edge 10 left of it, both spanning y -40 to 140.
        if (pt1.x == pt2.x && horizontal) {
            if (!createGuide(segment, pt1, pt2)) {
                return;
            }
            Object custom = Highlight.get(segment.getEdge(), Boolean.TRUE);
            Point midpoint = new Point(pt1.x, (pt2.y + pt1.y) * 0.5);
            double miny = Math.min(pt1.y, pt2.y) - margin,
                    max = Math.max(pt1.y, pt2.y) + margin;

            hiddenHeads.add(new GuideLine((byte) 1, (byte) 4, midpoint, custom, 0.2));
            hiddenHeads.add(new GuideLine((byte) 1, (byte) 8, midpoint, custom, 0.2));
            if (dx > 0) {
                heads.add(new SpacedGuide((byte) 1, (byte) 4, new Point(midpoint.x + dx, midpoint.y), miny, max, custom, 0.4, dx));
                heads.add(new SpacedGuide((byte) 1, (byte) 8, new Point(midpoint.x - dx, midpoint.y), miny, max, custom, 0.4, dx));
            }
            if (dy > 0) {
                hiddenHeads.add(new SpacedGuide((byte) 1, (byte) 4, new Point(midpoint.x + dy, midpoint.y), miny, max, custom, 0.4, dy));
                hiddenHeads.add(new SpacedGuide((byte) 1, (byte) 8, new Point(midpoint.x - dy, midpoint.y), miny, max, custom, 0.4, dy));
            }
        } else if (pt1.y == pt2.y && vertical) {
            // A point pair on the same x and the same y takes the first branch when its flags
            // allow it.
            if (!createGuide(segment, pt1, pt2)) {
                return;
            }

            Object custom = Highlight.get(segment.getEdge(), Boolean.FALSE);
            Point midpoint = new Point((pt1.x + pt2.x) * 0.5, pt2.y);
            double minx = Math.min(pt1.x, pt2.x) - margin,
                    max = Math.max(pt1.x, pt2.x) + margin;

            hiddenHeads.add(new GuideLine((byte) 0, (byte) 1, midpoint, custom, 0.2));
            hiddenHeads.add(new GuideLine((byte) 0, (byte) 2, midpoint, custom, 0.2));
            if (dx > 0) {
                heads.add(new SpacedGuide((byte) 0, (byte) 1, new Point(midpoint.x, midpoint.y + dx), minx, max, custom, 0.4, dx));
                heads.add(new SpacedGuide((byte) 0, (byte) 2, new Point(midpoint.x, midpoint.y - dx), minx, max, custom, 0.4, dx));
            }
            if (dy > 0) {
                hiddenHeads.add(new SpacedGuide((byte) 0, (byte) 1, new Point(midpoint.x, midpoint.y + dy), minx, max, custom, 0.4, dy));
                hiddenHeads.add(new SpacedGuide((byte) 0, (byte) 2, new Point(midpoint.x, midpoint.y - dy), minx, max, custom, 0.4, dy));
            }
        }
    }

    /**
     * Collects every candidate hit for the pointer and lets pickSnap choose. The sources are the
     * sweeps, the matches against both guide lists, each dragged node's shifted bounds, the moving
     * anchors with includeOthers on, and a grid hint.
     */
    public Point snapPoint(Point pt) {
        if (active) {
            List hits = new ArrayList();
            // Turns the screen tolerance into model units. Example: tolerance 8 at scale 2 gives
            // 4.
            double tol = getTolerance() / getView().getScale();

            addSweepHits(tol, xSweep, pt.x, hits, true);
            addSweepHits(tol, ySweep, pt.y, hits, false);

            // Drag offset from the start point, applied to every recorded position below.
            double dx = pt.x - getOrigin().x,
                dy = pt.y - getOrigin().y;

            // Each match is tested against every hidden guide and every guide from
            // getNodeGuides().
            for (Iterator i = matches.iterator(); i.hasNext();) {
                SnapMatch match = (SnapMatch) i.next();

                for (Iterator j = guides.iterator(); j.hasNext();) {
                    addHit(match, dx, dy, tol, hits, (GuideSegment) j.next());
                }
                if (!getNodeGuides().isEmpty()) {
                    for (Iterator j = getNodeGuides().iterator(); j.hasNext();) {
                        addHit(match, dx, dy, tol, hits, (GuideSegment) j.next());
                    }
                }
            }

            for (Iterator si = selection.iterator(); si.hasNext();) {
                DiagramNode node = (DiagramNode) si.next();
                Rectangle2D.Double bounds = (Rectangle2D.Double) nodeBounds.get(node);

                if (bounds == null) {
                    continue;
                }
                // The recorded bounds moved by the offset, so the edges are compared where the
                // node would now be.
                double minX = bounds.getX() + dx,
                        maxX = minX + bounds.getWidth(),
                        minY = bounds.getY() + dy,
                        maxY = minY + bounds.getHeight();
                GraphView view = getView().getGraph().getGraphView(node);
                NodeBoundsAdapter adapter = new NodeBoundsAdapter(view);

                // A dragged node meets the visible list, as bends and anchors meet the hidden one;
                // getNodeGuides() is the callers' own list, apart from both.
                for (int i = 0; i < nodeGuides.size(); i++) {
                    addGuideHit((GuideSegment) nodeGuides.get(i), adapter, pt, minX, minY, maxX, maxY, tol, hits);
                }
                if (!getNodeGuides().isEmpty()) {
                    for (Iterator j = getNodeGuides().iterator(); j.hasNext();) {
                        addGuideHit((GuideSegment) j.next(), adapter, pt, minX, minY, maxX, maxY, tol, hits);
                    }
                }
            }
            // An anchor with isMoving() set keeps its recorded x, and one with isFixed() set keeps
            // its y. The other coordinate gets the drag offset.
            if (includeOthers) {
                for (Iterator i = movingItems.iterator(); i.hasNext();) {
                    AnchorPoint anchor = (AnchorPoint) i.next();
                    Point point = anchor.getPoint();
                    boolean horizontal = anchor.isMoving();
                    boolean vertical = anchor.isFixed();

                    double x = horizontal ? point.x : point.x + dx;
                    double y = vertical ? point.y : point.y + dy;
                    for (int j = 0; j < guides.size(); j++) {
                        addGuideHit((GuideSegment) guides.get(j), pt, horizontal, vertical, x, y, hits);
                    }
                    if (!getNodeGuides().isEmpty()) {
                        for (Iterator j = getNodeGuides().iterator(); j.hasNext();) {
                            addGuideHit((GuideSegment) j.next(), pt, horizontal, vertical, x, y, hits);
                        }
                    }
                }
            }
            // Only the axis with the smaller offset is considered, and only while that offset is
            // within tolerance. A tie goes to the y branch. Both hint types are added with 10 as
            // their first value.
            if (snapToGrid) {
                if (Math.abs(dx) < Math.abs(dy)) {
                    if (Math.abs(dx) < tol) {
                        hits.add(new ArcDistanceGuide(this, 10, new SnapHint(this, pt)));
                    }
                } else if (Math.abs(dy) < tol) {
                    hits.add(new DistanceGuide(this, 10, new DistanceHint(this, pt)));
                }
            }
            return pickSnap(hits, pt);
        }
        return pt;
    }

    /**
     * A hit needs the anchor inside the guide's span (ends inclusive) and within 5 model units
     * across it. The 5 is fixed, not scaled like tol. Example: guide at y 200, anchor at y 197
     * gives a snapped y of pt.y + 3 at score 0.1.
     */
    private void addGuideHit(GuideSegment g, Point pt, boolean horizontal, boolean vertical, double x, double y, List hits) {
        if (g.getOrientation() == 0) {
            if (!vertical && g.getLow() <= x && g.getHigh() >= x) { // horizontal line
                double mindy = g.getPoint().y - y;

                if (Math.abs(mindy) < 5.0) {
                    hits.add(SnapResult.create(0.1, g, false, pt.y + mindy));
                }
            }
            return;
        }
        // The vertical case, skipped when the anchor has isMoving() set.
        if (!horizontal && g.getLow() <= y && g.getHigh() >= y) {
            double mindx = g.getPoint().x - x;

            if (Math.abs(mindx) < 5.0) {
                hits.add(SnapResult.create(0.1, g, true, pt.x + mindx));
            }
        }
    }

    /**
     * Chooses the box side to compare from the guide's kind: 1 is the top, 2 the bottom, 4 the
     * left, 8 the right, and 16 the centre on the axis given by orientation. Any other kind adds
     * nothing. The score is (tol - offset) * weight, so closer and heavier guides score higher.
     */
    private void addGuideHit(GuideSegment g, Rectangle2D bds, Point pt, double minX, double minY, double maxX, double maxY, double tol, List hits) {
        switch (g.getKind()) {
            case 1:
                // Strict overlap: a box that only touches the guide's span is not a hit.
                if (minX < g.getHigh() && maxX > g.getLow()) {
                    double dy = g.getPoint().y - minY,
                        yf = Math.abs(dy);

                    if (yf < tol) {
                        double dist = tol - yf;
                        // A resizable guide gives its painter for the node's adapter bounds. Any
                        // other guide paints itself.
                        Painter painter = (g instanceof ResizableGuide) ? ((ResizableGuide) g).resolve(bds) : g;

                        hits.add(SnapResult.create(dist * g.getWeight(), painter, false, pt.y + dy, g.getIndex()));
                    }
                }
                break;
            case 2:
                if (minX < g.getHigh() && maxX > g.getLow()) {
                    double dy = g.getPoint().y - maxY,
                        yf = Math.abs(dy);

                    if (yf < tol) {
                        double dist = tol - yf;
                        Painter painter = (g instanceof ResizableGuide) ? ((ResizableGuide) g).resolve(bds) : g;

                        hits.add(SnapResult.create(dist * g.getWeight(), painter, false, pt.y + dy, g.getIndex()));
                    }
                }
                break;
            case 4:
                if (minY < g.getHigh() && maxY > g.getLow()) {
                    double dx = g.getPoint().x - minX,
                        xf = Math.abs(dx);

                    if (xf < tol) {
                        double dist = tol - xf;
                        Painter painter = (g instanceof ResizableGuide) ? ((ResizableGuide) g).resolve(bds) : g;

                        // Example: tol 4 and a kind-4 guide at x 120 with weight 0.9. A minX of
                        // 118.5 gives dx 1.5, a score of 2.5 * 0.9 = 2.25, and a snapped x of pt.x
                        // + 1.5.
                        hits.add(SnapResult.create(dist * g.getWeight(), painter, true, pt.x + dx, g.getIndex()));
                    }
                }
                break;
            case 8:
                if (minY < g.getHigh() && maxY > g.getLow()) {
                    double dx = g.getPoint().x - maxX,
                        xf = Math.abs(dx);

                    if (xf < tol) {
                        double dist = tol - xf;
                        Painter painter = (g instanceof ResizableGuide) ? ((ResizableGuide) g).resolve(bds) : g;

                        hits.add(SnapResult.create(dist * g.getWeight(), painter, true, pt.x + dx, g.getIndex()));
                    }
                }
                break;
            case 16:
                if (g.getOrientation() == 1) {
                    if (minY < g.getHigh() && maxY > g.getLow()) {
                        double dx = g.getPoint().x - (minX + maxX) * 0.5,
                            xf = Math.abs(dx);

                        if (xf < tol) {
                            double dist = tol - xf;
                            Painter painter = (g instanceof ResizableGuide) ? ((ResizableGuide) g).resolve(bds) : g;

                            hits.add(SnapResult.create(dist * g.getWeight(), painter, true, pt.x + dx, g.getIndex()));
                        }
                    }
                } else {
                    if (minX < g.getHigh() && maxX > g.getLow()) {
                        double dy = g.getPoint().y - (minY + maxY) * 0.5,
                            yf = Math.abs(dy);

                        if (yf < tol) {
                            double dist = tol - yf;
                            Painter painter = (g instanceof ResizableGuide) ? ((ResizableGuide) g).resolve(bds) : g;

                            hits.add(SnapResult.create(dist * g.getWeight(), painter, false, pt.y + dy, g.getIndex()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * SnapResult.NONE_HIT is the no-hit marker and is compared by identity.
     */
    private void addHit(SnapMatch match, double dx, double dy, double tol, List hits, GuideSegment guide) {
        SnapResult hit = match.hit(guide, getOrigin(), dx, dy, tol);

        if (hit != SnapResult.NONE_HIT) {
            hits.add(hit);
        }
    }

    /**
     * Takes the floor event for the probe and the one after it (the first event when there is no
     * floor), and keeps the nearer one within tol; a tie goes to the floor side. Then it adds a
     * hit for every event with exactly that value, walking forward from the later node and back
     * from the floor node. Example: events at 96 and 103, location 100, tol 5 — the gaps are -4
     * and 3, so 103 wins and only events valued 103 become hits.
     */
    private void addSweepHits(double tol, BalancedTree tree, double location, List hits, boolean horizontal) {
        if (tree.size() == 0) {
            return;
        }
        SweepEvent probe = new SweepEvent(location, null, null);
        SweepNode smallIt = tree.floor(probe),
            largeIt = (smallIt != null) ? smallIt.next() : tree.first();
        // A missing neighbour counts as +infinity, so its gap never passes the tolerance test.
        double smallValue = (smallIt != null) ? ((SweepEvent) smallIt.value()).value : Double.POSITIVE_INFINITY,
            largeValue = (largeIt != null) ? ((SweepEvent) largeIt.value()).value : Double.POSITIVE_INFINITY,
            small = smallValue - location,
            large = largeValue - location;
        SweepEvent s = null;

        if (Math.abs(small) < tol) { // in tolerance
            if (Math.abs(large) < Math.abs(small)) {
                s = (SweepEvent) largeIt.value();
            } else {
                s = (SweepEvent) smallIt.value();
            }
        } else if (Math.abs(large) < tol) {
            s = (SweepEvent) largeIt.value();
        }
        if (s == null) {
            return;
        }
        while (largeIt != null && ((SweepEvent) largeIt.value()).value == s.value) {
            hits.add(((SweepEvent) largeIt.value()).toHit(horizontal));
            largeIt = largeIt.next();
        }
        while (smallIt != null && ((SweepEvent) smallIt.value()).value == s.value) {
            hits.add(((SweepEvent) smallIt.value()).toHit(horizontal));
            smallIt = smallIt.prev();
        }
    }

    /**
     * Adds a node's guides only when its view passes isEnabled.
     */
    protected void addGuidesFor(DiagramNode node, Collection heads, Collection hiddenHeads) {
        DiagramModel g = getView().getGraph();
        GraphView view = g.getGraphView(node);
        if (isEnabled(view)) {
            addGuides(node, view, heads, hiddenHeads);
        }
    }

}
