/*
 * Builds a model with a table group and two plain nodes, lays it out and prints the band sizes,
 * snaps a moved point of node b and prints it, then registers a template and applies it to the
 * segment of a new edge from a to b.
 */
package app.example;

import app.geom.Margin;
import app.geom.Point;
import app.graph.DiagramNode;
import app.graph.NodeMap;
import app.layout.tree.ShapeEdge;
import app.layout.tree.ShapeGeometry;
import app.layout.tree.ShapeNode;
import app.layout.tree.TreeLayout;
import app.table.ClassRefs;
import app.table.DiagramModel;
import app.table.SnapGuides;
import app.table.TemplateRegistry;
import app.table.ToolHost;

import java.awt.geom.Rectangle2D;
import java.util.Collections;

/**
 * Uses the library as a caller would: lays out a table group, drags a node with snapping and
 * applies an edge template.
 */
public class Example {
    public static void main(String[] args) {
        DiagramModel model = new DiagramModel();
        // With zero margins the table has no headers, so its rows (40 plus 80) fill its height of
        // 120 and its columns (120 plus 80) fill its width of 200.
        Margin none = new Margin(0, 0, 0, 0);
        ShapeGeometry table = new ShapeGeometry(0, 0, 200, 120, none);
        // A band constructor with a null parent appends the band to the table's top rows or top
        // columns, so creation order is top to bottom and left to right.
        ShapeNode row1 = new ShapeNode(table, null, none, 40);
        ShapeNode row2 = new ShapeNode(table, null, none, 80);
        ShapeEdge column1 = new ShapeEdge(table, null, none, 120);
        ShapeEdge column2 = new ShapeEdge(table, null, none, 80);
        DiagramNode group = model.createNode();
        model.setBounds(group, table);
        model.getGraph().setGroup(group);
        DiagramNode a = model.createNode();
        model.getBounds(a).setRect(300, 0, 60, 40);
        DiagramNode b = model.createNode();
        model.getBounds(b).setRect(420, 200, 60, 40);

        TreeLayout layout = new TreeLayout();
        layout.computeLayout(model);
        layout.reset(model);
        System.out.println("rows: " + row1.getSize() + ", " + row2.getSize());
        System.out.println("columns: " + column1.getSize() + ", " + column2.getSize());

        SnapGuides snap = new SnapGuides(new ToolHost(model, 1.0, new Rectangle2D.Double(0, 0, 800, 600)));
        NodeMap startBounds = new NodeMap();
        startBounds.put(b, model.getBounds(b).getBounds2D());
        Point origin = model.toPoint(b);
        snap.begin(origin, Collections.singleton(b), Collections.EMPTY_LIST, Collections.EMPTY_LIST, startBounds);
        // The requested point lies 117 left of and 3 above b's point, and snapPoint returns where
        // snapping places it.
        Point snapped = snap.snapPoint(new Point(origin.x - 117, origin.y - 3));
        snap.reset();
        System.out.println("snapped: " + snapped.x + ", " + snapped.y);

        TemplateRegistry registry = ClassRefs.getTemplateRegistry();
        registry.registerTemplate("plain", registry.createDefaultImplementations());
        ClassRefs realizer = new ClassRefs(model.getEdgeSegment(model.createEdge(a, b)));
        registry.applyTemplate(realizer, "plain");
        System.out.println("templates: " + registry.getNames());
    }
}
