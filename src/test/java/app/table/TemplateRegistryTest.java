/*
 * Tests a registry of named templates, where each template is a map from handler interface to
 * implementation that starts from createDefaultImplementations, gets registered under a name, and
 * can be looked up, applied to a ClassRefs realizer and removed. Applying a template binds its
 * ShapeBinding to the realizer once per registration, so a second apply binds again only after the
 * name is registered again. The same test file also checks that RealizerFactory wraps its
 * arguments in new realizers and keeps one default realizer.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.DiagramNode;
import app.graph.Edge;
import java.awt.geom.Rectangle2D;
import java.util.*;
import org.junit.Test;

public class TemplateRegistryTest {
    @Test
    public void appliesRegisteredTemplateOncePerEntry() {
        DiagramModel model = new DiagramModel();
        DiagramNode a = model.createNode(), b = model.createNode();
        model.getGraphView(a).setRect(0, 0, 10, 10);
        model.getGraphView(b).setRect(40, 0, 10, 10);
        Edge edge = model.createEdge(a, b);
        // The bend at (20, 30) lies below both node centres, so it sets the bottom edge of the
        // path bounds.
        model.addBend(edge, 20, 30);
        ClassRefs realizer = new ClassRefs(model.getEdgeSegment(edge));
        TemplateRegistry registry = ClassRefs.getTemplateRegistry();
        List bound = new ArrayList();
        Map parts = registry.createDefaultImplementations();
        parts.put(ShapeBinding.class, (ShapeBinding) bound::add);
        registry.registerTemplate("dashed", parts);
        // The returned set is a live, read-only view: it loses "dashed" after removeTemplate, and
        // add on it throws.
        Set names = registry.getNames();
        assertTrue(names.contains("dashed"));
        assertSame(parts.get(ShapeBinding.class), registry.getTemplate("dashed", ShapeBinding.class));
        // Lookup returns null both for a handler class the template has no entry for and for a
        // name that was never registered.
        assertNull(registry.getTemplate("dashed", PathRenderer.class));
        assertNull(registry.getTemplate("dotted", ShapeBinding.class));

        registry.applyTemplate(realizer, "dashed");
        assertEquals(Arrays.asList(realizer), bound);
        // The path runs from a's centre (5, 5) through the bend (20, 30) to b's centre (45, 5),
        // giving x 5..45 (width 40) and y 5..30 (height 25).
        assertEquals(new Rectangle2D.Double(5, 5, 40, 25), realizer.getPath().getBounds2D());
        model.getGraphView(b).setRect(60, 0, 10, 10);
        // With no new registration this apply does not call the binding again, so bound still
        // holds one entry.
        registry.applyTemplate(realizer, "dashed");
        assertEquals(1, bound.size());
        registry.registerTemplate("dashed", parts);
        registry.applyTemplate(realizer, "dashed");
        assertEquals(2, bound.size());
        // After b moves to x 60 its centre is (65, 5), so the width becomes 65 − 5 = 60 while the
        // height stays 25.
        assertEquals(new Rectangle2D.Double(5, 5, 60, 25), realizer.getPath().getBounds2D());

        registry.removeTemplate("dashed");
        assertFalse(names.contains("dashed"));
        assertThrows(UnsupportedOperationException.class, () -> names.add("x"));
    }

    @Test
    public void rejectsMissingHandlersAndUnknownNames() {
        TemplateRegistry registry = ClassRefs.getTemplateRegistry();
        Map parts = registry.createDefaultImplementations();
        registry.registerTemplate("plain", parts);
        Map noEdge = registry.createDefaultImplementations();
        noEdge.remove(EdgeRealizerHandler.class);
        Map noNode = registry.createDefaultImplementations();
        noNode.remove(NodeRealizerHandler.class);
        // Registration fails when EdgeRealizerHandler is missing, with a message naming
        // PathCalculator, and when NodeRealizerHandler is missing, with a message naming
        // BendHandler.
        assertEquals("Need PathCalculator instance!",
            assertThrows(IllegalArgumentException.class, () -> registry.registerTemplate("plain", noEdge)).getMessage());
        assertEquals("Need BendHandler instance!",
            assertThrows(IllegalArgumentException.class, () -> registry.registerTemplate("plain", noNode)).getMessage());
        // The failed registrations leave the earlier "plain" template in place.
        assertSame(parts.get(NodeRealizerHandler.class), registry.getTemplate("plain", NodeRealizerHandler.class));
        assertSame(parts.get(EdgeRealizerHandler.class), registry.getTemplate("plain", EdgeRealizerHandler.class));
        registry.removeTemplate("plain");
        // Applying a name that is no longer registered throws instead of doing nothing.
        assertThrows(IllegalArgumentException.class, () -> registry.applyTemplate(new ClassRefs(null), "plain"));
    }

    @Test
    public void factoryMakesRealizersAroundItsArguments() {
        EdgeSegment first = new EdgeSegment(null, null), second = new EdgeSegment(null, null);
        GraphView view = new GraphView();
        RealizerFactory factory = new RealizerFactory();
        SegmentRealizer node = (SegmentRealizer) factory.newNodeRealizer(first);
        assertSame(first, node.segment);
        // Each call creates a new realizer, even for the same segment.
        assertNotSame(node, factory.newNodeRealizer(first));
        SegmentPairRealizer edge = (SegmentPairRealizer) factory.newEdgeRealizer(first, second);
        assertSame(first, edge.first);
        assertSame(second, edge.second);
        assertSame(view, ((Scan) factory.newLabelRealizer(view)).view);
        assertTrue(factory.getDefaultRealizer() instanceof DefaultRealizerStore);
        // The default realizer is created once and then returned on every call.
        assertSame(factory.getDefaultRealizer(), factory.getDefaultRealizer());
    }
}
