/*
 * Tests SnapGuides, which pulls a dragged point onto guides taken from other nodes, table rows,
 * gaps between nodes, edge lines and matches. Each drag starts with begin, given the start point,
 * the moving nodes and bends, and their start bounds; snapPoint then returns either a new snapped
 * point or the same Point instance when no guide is in reach, and reset ends the drag. As the
 * tests show, the reach shrinks in model units when the ToolHost scale grows.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.Margin;
import app.geom.Point;
import app.graph.DiagramNode;
import app.graph.Edge;
import app.graph.NodeMap;
import app.layout.tree.ShapeGeometry;
import app.layout.tree.ShapeNode;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class SnapGuidesTest {
    private final DiagramModel m = new DiagramModel();
    private final List none = Collections.emptyList();

    private DiagramNode node(double x, double y, double w, double h) {
        DiagramNode n = m.createNode();
        m.getGraphView(n).setRect(x, y, w, h);
        return n;
    }

    private SnapGuides guides(double scale) {
        // Visible area of 1000 by 1000 at the given scale; gap guides come only from nodes inside
        // it.
        return new SnapGuides(new ToolHost(m, scale, new Rectangle2D.Double(0, 0, 1000, 1000)));
    }

    /** Drags n from its centre. */
    private void drag(SnapGuides s, DiagramNode n, List bends) {
        NodeMap bounds = new NodeMap();
        bounds.put(n, m.getGraphView(n).getBounds2D());
        // Starts from n's point with its current bounds, so the expected points below are centres
        // of a 40 by 40 node.
        s.begin(m.toPoint(n), Collections.singleton(n), bends, none, bounds);
    }

    private static void at(double x, double y, Point p) {
        assertEquals(x, p.x, 1e-9);
        assertEquals(y, p.y, 1e-9);
    }

    @Test
    public void snapsDraggedNodeToOtherNodesAndTableRows() {
        DiagramNode a = node(0, 0, 40, 40);
        node(100, 100, 50, 100);
        Margin no = new Margin(0, 0, 0, 0);
        ShapeGeometry table = new ShapeGeometry(600, 0, 200, 100, no);
        m.setBounds(node(0, 0, 0, 0), table);
        new ShapeNode(table, null, no, 50);
        new ShapeNode(table, null, no, 50);
        SnapGuides s = guides(1);
        Point far = new Point(400, 400);
        // Before begin there are no guides, and an unsnapped point comes back as the same
        // instance.
        assertSame(far, s.snapPoint(far));
        drag(s, a, none);
        // Centre (170,80) puts the node at 150..190 by 60..100, its left on the other node's right
        // 150 and its bottom on that node's top 100; at the table, y 25 is the middle of the first
        // 50 row.
        at(170, 80, s.snapPoint(new Point(168, 77)));
        at(610, 25, s.snapPoint(new Point(610, 27)));
        assertSame(far, s.snapPoint(far));
        // After reset the same point is no longer snapped.
        s.reset();
        Point p = new Point(168, 77);
        assertSame(p, s.snapPoint(p));
    }

    @Test
    public void eachKindPullsItsSideAndToleranceFollowsScale() {
        DiagramNode a = node(0, 0, 40, 40);
        node(100, 100, 50, 100);
        SnapGuides s = guides(1);
        drag(s, a, none);
        // The other node spans 100..150 by 100..200 with centre (125,150); each case puts one side
        // of the dragged node on one of its sides, e.g. centre y 220 sets the top 200 on its
        // bottom 200, and x 125 lines up the centres.
        at(100, 220, s.snapPoint(new Point(100, 223)));
        at(100, 80, s.snapPoint(new Point(100, 77)));
        at(170, 150, s.snapPoint(new Point(173, 150)));
        at(80, 150, s.snapPoint(new Point(77, 150)));
        at(125, 270, s.snapPoint(new Point(122, 270)));
        // At scale 1, points 5 and 6 away still snap to 220.
        at(100, 220, s.snapPoint(new Point(100, 225)));
        at(100, 220, s.snapPoint(new Point(100, 226)));
        // With spacing 10 the top lands 10 below the other node's bottom, at 210, so the centre
        // snaps to 230.
        s.setSpacing(10);
        drag(s, a, none);
        at(100, 230, s.snapPoint(new Point(100, 226)));
        // At scale 2 the same 5 units no longer snap.
        s = guides(2);
        drag(s, a, none);
        Point p = new Point(100, 225);
        assertSame(p, s.snapPoint(p));
    }

    @Test
    public void alignsWithGapsBetweenVisibleNodes() {
        // The first two nodes leave a gap of 40..100 in x, and the first and third the same gap in
        // y.
        node(0, 0, 40, 40);
        node(100, 0, 40, 40);
        node(0, 100, 40, 40);
        DiagramNode a = node(300, 300, 40, 40);
        SnapGuides s = guides(1);
        drag(s, a, none);
        // Centre 70 puts the node at 50..90, centred in the gap; 220 puts its left at 200, 60 past
        // the second node's right 140, repeating the gap; 70 in y centres it in the vertical gap.
        at(70, 20, s.snapPoint(new Point(72, 20)));
        at(220, 20, s.snapPoint(new Point(217, 20)));
        at(20, 70, s.snapPoint(new Point(20, 72)));
        // With a visible area of 60 by 60 the nodes at 100 lie outside it, so no gap guide forms
        // and the point stays put.
        s = new SnapGuides(new ToolHost(m, 1, new Rectangle2D.Double(0, 0, 60, 60)));
        drag(s, a, none);
        at(72, 20, s.snapPoint(new Point(72, 20)));
    }

    @Test
    public void linesPortsAndBendsUpWithTheirNeighbours() {
        DiagramNode n = node(0, 0, 40, 40), t = node(300, 300, 40, 40);
        // Edge from n to t with a bend at (100,300).
        m.addBend(m.createEdge(n, t), 100, 300);
        SnapGuides s = guides(1);
        drag(s, n, none);
        // Centre x 100 lines n up with the bend's x 100.
        at(100, 150, s.snapPoint(new Point(97, 150)));

        // A vertical edge at x 300 between centres (300,580) and (300,720), and a horizontal edge
        // at y 650 whose bend (297,653) is the one dragged.
        m.createEdge(node(280, 560, 40, 40), node(280, 700, 40, 40));
        Edge e = m.createEdge(node(0, 630, 40, 40), node(500, 630, 40, 40));
        m.addBend(e, 297, 653);
        Bend bend = (Bend) m.getBends(e).get(0);
        List bends = Arrays.asList(new MovingNode(bend, bend.getPoint(), SnapGuides.BOTH));
        s.setShowCenters(false);
        s.setSnapToNodes(false);
        s.setShowEdges(true);
        s.begin(bend, none, bends, none, new NodeMap());
        // With centres and node snapping off, the bend lines up only with its own edge's ends at y
        // 650, and x stays 297.
        at(297, 650, s.snapPoint(bend));
        s.setIncludeOthers(true);
        s.begin(bend, none, bends, none, new NodeMap());
        // With includeOthers, the other edge's line at x 300 also becomes a guide.
        at(300, 650, s.snapPoint(bend));
    }

    @Test
    public void nearerOfTwoSweepEventsWins() {
        // n's centre is (20,320); the two edges' source nodes have centres at x 100 and 110.
        DiagramNode n = node(0, 300, 40, 40);
        m.createEdge(node(80, 0, 40, 40), n);
        m.createEdge(node(90, 100, 40, 40), n);
        SnapGuides s = guides(1.6);
        s.setShowCenters(false);
        s.setSnapToNodes(false);
        drag(s, n, none);
        // At x 103 the guide at 100 is 3 away and the one at 110 is 7 away, so the nearer one
        // wins.
        at(100, 320, s.snapPoint(new Point(103, 320)));
    }

    @Test
    public void matchesSnapToGuides() {
        node(33, 200, 40, 40);
        SnapGuides s = guides(1);
        // Begins with nothing moving, so only matches act as guides.
        s.begin(new Point(0, 0), none, none, none, new NodeMap());
        MovingNode top = new MovingNode(null, new Point(50, 0), SnapGuides.BOTH);
        // Points at x 50 and 60 do not line up, so no match is made; two points at x 50 do.
        assertNull(s.createMatch(top, new MovingNode(null, new Point(60, 20), SnapGuides.BOTH)));
        SnapMatch match = s.createMatch(top, new MovingNode(null, new Point(50, 20), SnapGuides.BOTH));
        // The point moves by 3, the distance from the match's x 50 to the node's centre x 53 (33 +
        // 20).
        at(3, 0, s.snapPoint(new Point(0, 0)));
        s.removeMatch(match);
        // Removing null is accepted; once the match is gone, the point is not snapped.
        s.removeMatch(null);
        Point p = new Point(0, 0);
        assertSame(p, s.snapPoint(p));
    }

    @Test
    public void gridHintsAndInitialSnap() {
        // a's centre is (23,27).
        DiagramNode a = node(3, 7, 40, 40);
        SnapGuides s = guides(1);
        s.setSnapToGrid(true);
        s.setAutoComplete(true);
        drag(s, a, none);
        // x 26 and y 29 snap back to the centre's own 23 and 27.
        at(23, 100, s.snapPoint(new Point(26, 100)));
        at(100, 27, s.snapPoint(new Point(100, 29)));
        // The snap result moves the centre (23,27) to (20,30).
        at(20, 30, s.getSnapResult().snap(new Point(23, 27)));
        // A new begin clears the snap result.
        s.begin(new Point(0, 0), none, none, none, new NodeMap());
        assertNull(s.getSnapResult());
    }
}
