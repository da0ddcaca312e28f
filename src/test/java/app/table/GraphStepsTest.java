/*
 * Tests graph copying through ListenerOwner and longest-path heights through ContextHost. copy
 * fills a target Config from a source and records each source node and edge with its copy in the
 * owner's nodes and edges maps, while a listener set on the owner decides which node each copy is.
 * walk returns a map from each node reachable from the start to its height.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.Config;
import app.graph.DiagramNode;
import app.graph.Edge;
import java.util.Map;
import org.junit.Test;

public class GraphStepsTest {
    @Test
    public void copyWithoutOwnerListenerCreatesPlainCopies() {
        Config source = new Config(), target = new Config();
        DiagramNode a = source.createNode(), b = source.createNode(), c = source.createNode();
        source.createEdge(a, b);
        Edge cb = source.createEdge(c, b);
        ListenerOwner owner = new ListenerOwner();
        // With no listener set, each node and edge gets its own copy in target, and each edge copy
        // joins the copies of its ends.
        owner.copy(source, target);
        assertEquals(3, target.nodeCount());
        assertEquals(2, target.edgeCount());
        Edge copy = (Edge) owner.edges.get(cb);
        assertSame(target, copy.getSource().getGraph());
        assertSame(owner.nodes.get(c), copy.getSource());
        assertSame(owner.nodes.get(b), copy.getTarget());
    }

    @Test
    public void copyGoesThroughOwnersListener() {
        Config source = new Config(), target = new Config();
        DiagramNode a = source.createNode(), b = source.createNode();
        source.createEdge(a, b);
        ListenerOwner owner = new ListenerOwner();
        // This listener hands back the same node for every call, so a and b both map to it and the
        // edge a to b becomes a loop on it, leaving 1 node and 1 edge.
        owner.graphListener = new DefaultGraphListener() {
            DiagramNode only;

            public DiagramNode createNode(Config graph, DiagramNode node) {
                return only != null ? only : (only = graph.createNode());
            }
        };
        owner.copy(source, target);
        assertEquals(1, target.nodeCount());
        assertEquals(1, target.edgeCount());
        assertSame(owner.nodes.get(a), owner.nodes.get(b));
    }

    @Test
    public void walkGivesLongestPathFromEachReachedNode() {
        Config graph = new Config();
        DiagramNode a = graph.createNode(), b = graph.createNode(), c = graph.createNode(),
            d = graph.createNode(), e = graph.createNode(), f = graph.createNode();
        graph.createEdge(a, b);
        graph.createEdge(a, c);
        graph.createEdge(b, d);
        graph.createEdge(c, d);
        graph.createEdge(c, e);
        graph.createEdge(d, e);
        graph.createEdge(f, a);
        // Heights count the edges of the longest path down: e 0, d 1, b 2 via d, c 2 via d rather
        // than 1 straight to e, and a 3; f only points into a, so it is not reached and the map
        // holds 5 entries.
        Map heights = new ContextHost(graph).walk(a);
        assertEquals(5, heights.size());
        assertEquals(3, heights.get(a));
        assertEquals(2, heights.get(b));
        assertEquals(2, heights.get(c));
        assertEquals(1, heights.get(d));
        assertEquals(0, heights.get(e));
    }
}
