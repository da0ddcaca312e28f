package app.table;

import app.geom.Point;
import app.graph.DiagramNode;
import app.util.Highlight;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Node alignment among the visible nodes. For two nodes side by side along an axis (their
 * extents across it overlap) it adds a centre guide halfway between them, which puts the dragged
 * node in the middle of the gap, and guides one gap beyond either of them, which repeat the gap.
 */
class HorizontalSnapper {
    private final SnapStrategy owner;
    private final Collection heads;
    private final Collection hiddenHeads;

    /**
     * The centre guides go into both collections, the others into heads.
     */
    HorizontalSnapper(SnapStrategy owner, DiagramModel graph, Collection heads, Collection hiddenHeads) {
        this.owner = owner;
        this.heads = heads;
        this.hiddenHeads = hiddenHeads;
    }

    /**
     * horizontal: nodes side by side along x, guides that set x; else along y, guides that set y.
     * With A at x 0 to 40 and B at 100 to 140, the centre guide is at 70 and the others at 200
     * (left side) and -60 (right side).
     */
    void addSnaps(DiagramModel g, Set nodes, Rectangle2D visible, boolean horizontal) {
        List views = new ArrayList();
        List shown = new ArrayList();
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            DiagramNode node = (DiagramNode) i.next();
            GraphView view = g.getGraphView(node);
            if (owner.isEnabled(view) && view.intersects(visible)) {
                views.add(view);
                shown.add(node);
            }
        }
        byte orientation = (byte) (horizontal ? 1 : 0);
        for (int i = 0; i < views.size(); i++) {
            for (int j = 0; j < views.size(); j++) {
                GraphView a = (GraphView) views.get(i), b = (GraphView) views.get(j);
                double aMin = horizontal ? a.getMinX() : a.getMinY(), aMax = horizontal ? a.getMaxX() : a.getMaxY(),
                    bMin = horizontal ? b.getMinX() : b.getMinY(), bMax = horizontal ? b.getMaxX() : b.getMaxY(),
                    aLow = horizontal ? a.getMinY() : a.getMinX(), aHigh = horizontal ? a.getMaxY() : a.getMaxX(),
                    bLow = horizontal ? b.getMinY() : b.getMinX(), bHigh = horizontal ? b.getMaxY() : b.getMaxX(),
                    low = Math.max(aLow, bLow), high = Math.min(aHigh, bHigh);
                if (aMax >= bMin || low >= high) {
                    continue;
                }
                double gap = bMin - aMax;
                Object ha = Highlight.get(shown.get(i), Boolean.valueOf(horizontal)),
                    hb = Highlight.get(shown.get(j), Boolean.valueOf(horizontal));
                GuideSegment centre = new ResizableGuide(orientation, (byte) 16, point(horizontal, (aMax + bMin) / 2, (low + high) / 2), low, high, ha, 0.9, gap);
                heads.add(centre);
                hiddenHeads.add(centre);
                heads.add(new SpacedGuide(orientation, (byte) (horizontal ? 4 : 1), point(horizontal, bMax + gap, (bLow + bHigh) / 2), bLow, bHigh, hb, 0.9, gap));
                heads.add(new SpacedGuide(orientation, (byte) (horizontal ? 8 : 2), point(horizontal, aMin - gap, (aLow + aHigh) / 2), aLow, aHigh, ha, 0.9, gap));
            }
        }
    }

    private static Point point(boolean horizontal, double along, double across) {
        return horizontal ? new Point(along, across) : new Point(across, along);
    }
}
