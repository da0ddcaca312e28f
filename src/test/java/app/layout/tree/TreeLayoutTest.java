/*
 * Tests that TreeLayout turns table shapes in a DiagramModel into a LayoutGrid of row and column
 * bands, and that reset writes grown band sizes back into the tables' rows and columns. Each test
 * builds group nodes whose bounds are ShapeGeometry tables, calls computeLayout, reads the grid
 * stored as a GridSnapshot under GRID_KEY and each node's Span from the edge layout, then calls
 * reset. The order matters: reset works on the grid and spans that computeLayout left in the
 * document, puts back whatever GRID_KEY held before, and clears EDGE_KEY.
 */
package app.layout.tree;

import app.base.grid.LayoutGrid;
import app.base.grid.Span;
import app.geom.Margin;
import app.graph.DiagramNode;
import app.graph.NodeMap;
import app.table.DiagramModel;
import app.util.GridSnapshot;
import org.junit.Test;

import static org.junit.Assert.*;

public class TreeLayoutTest {
	/**
	 * Zero margin on all four sides, for tables that have no title, headers or nested rows.
	 */
	static final Margin NONE = new Margin(0, 0, 0, 0);
	/**
	 * A fresh model for each test, since JUnit makes a new instance for every test method.
	 */
	DiagramModel doc = new DiagramModel();

	/**
	 * Makes a node whose bounds are the given shape and marks it as a group of the model's graph.
	 */
	DiagramNode group(ShapeGeometry shape) {
		DiagramNode node = doc.createNode();
		doc.setBounds(node, shape);
		doc.getGraph().setGroup(node);
		return node;
	}

	/** A table without margins and headers, its rows and columns of the given sizes. */
	ShapeGeometry table(double x, double y, double[] rows, double[] columns) {
		// The shape's width and height are the sums of the column and row sizes, so columns 60 and
		// 60 give width 120 and the bands fill the shape exactly.
		double w = 0, h = 0;
		for (double c : columns) w += c;
		for (double r : rows) h += r;
		ShapeGeometry shape = new ShapeGeometry(x, y, w, h, NONE);
		// The new rows and columns are not kept here; the size helper later finds them through the
		// shape's model, so the constructors register them with the shape.
		for (double r : rows) new ShapeNode(shape, null, NONE, r);
		for (double c : columns) new ShapeEdge(shape, null, NONE, c);
		group(shape);
		return shape;
	}

	/**
	 * Only usable after computeLayout has stored a GridSnapshot; when the property is null,
	 * getGrid fails with a NullPointerException.
	 */
	LayoutGrid grid() {
		return ((GridSnapshot) doc.getProperty(LayoutGrid.GRID_KEY)).getGrid();
	}

	/**
	 * The layout keeps each node's placement in the edge-layout map, keyed by the node.
	 */
	Span span(DiagramNode node) {
		return (Span) doc.getEdgeLayout().get(node);
	}

	/**
	 * Size of the row at that index in the shape's row list.
	 */
	double size(ShapeGeometry shape, int row) {
		return ((ShapeNode) shape.getShapeModel().getShapeNodes().get(row)).getSize();
	}

	@Test
	public void laysOutTableAndWritesBandsBack() {
		// title 10 and column headers 20 above the rows; row headers 30, nested ones 20 more
		ShapeGeometry shape = new ShapeGeometry(0, 0, 250, 190, new Margin(10, 0, 0, 0));
		// r1 starts 30 below the shape top (title 10 plus column headers 20) and r2 follows at 80;
		// r2's own top margin 10 plus r2a 40 and r2b 60 gives its 110.
		ShapeNode r1 = new ShapeNode(shape, null, new Margin(0, 30, 0, 0), 50);
		ShapeNode r2 = new ShapeNode(shape, null, new Margin(10, 30, 0, 0), 110);
		ShapeNode r2a = new ShapeNode(shape, r2, new Margin(0, 20, 0, 0), 40);
		ShapeNode r2b = new ShapeNode(shape, r2, new Margin(0, 20, 0, 0), 60);
		ShapeEdge c1 = new ShapeEdge(shape, null, new Margin(20, 0, 0, 0), 100);
		ShapeEdge c2 = new ShapeEdge(shape, null, new Margin(20, 0, 0, 0), 100);
		// Deferred is set so the test can see computeLayout clear the flag and reset set it again.
		shape.setDeferred(true);
		DiagramNode table = group(shape);
		DiagramNode cell = doc.createNode();
		// A child of the table whose bounds put it in grid row 3 and column 2.
		doc.getBounds(cell).setRect(160, 140, 20, 20);
		doc.getGraph().setParent(cell, table);
		// An earlier value under GRID_KEY, which reset must put back.
		NodeMap oldGrid = new NodeMap();
		doc.setProperty(LayoutGrid.GRID_KEY, oldGrid);

		TreeLayout layout = new TreeLayout();
		layout.computeLayout(doc);
		assertFalse(shape.isDeferred());
		LayoutGrid grid = grid();
		assertEquals(5, grid.rowCount());
		assertEquals(4, grid.columnCount());
		// The spans live in the edge layout, which is also published under EDGE_KEY while the
		// layout is in place.
		assertSame(doc.getEdgeLayout(), doc.getProperty(LayoutGrid.EDGE_KEY));
		Span t = span(table);
		// The table's span covers the whole grid, from the first row to the last of the four
		// columns.
		assertSame(grid.row(0), t.getFirstRow());
		assertSame(grid.column(3), t.getLastColumn());
		assertSame(grid.row(3), span(cell).getFirstRow());
		assertSame(grid.column(2), span(cell).getFirstColumn());
		// the nested row's band lies inside its parent's top margin
		assertEquals(90, grid.row(2).getOffset(), 0);
		assertEquals(50, grid.row(2).getMinimumSize(), 0);

		// a layouter grows the band to fit the nodes in its cells
		grid.row(2).setMinimumSize(70);
		// Raising row 2's minimum from 50 to 70 adds 20; reset passes it to r2a (40 to 60) and its
		// parent r2 (110 to 130), while r1, r2b and both columns keep their sizes.
		layout.reset(doc);
		assertEquals(60, r2a.getSize(), 0);
		assertEquals(130, r2.getSize(), 0);
		assertEquals(50, r1.getSize(), 0);
		assertEquals(60, r2b.getSize(), 0);
		assertEquals(100, c1.getSize(), 0);
		assertEquals(100, c2.getSize(), 0);
		// reset restores the earlier grid property and removes the edge-layout key.
		assertSame(oldGrid, doc.getProperty(LayoutGrid.GRID_KEY));
		assertNull(doc.getProperty(LayoutGrid.EDGE_KEY));
		assertTrue(shape.isDeferred());
	}

	@Test
	public void groupsSideBySideShareRowsWithGapBand() {
		// Created before the left table although it lies to its right; with sorting on it still
		// ends up after it, its span starting at column 4.
		ShapeGeometry right = table(200, 0, new double[] {40}, new double[] {60, 60});
		ShapeGeometry left = table(0, 0, new double[] {50, 50}, new double[] {100});
		TreeLayout layout = new TreeLayout();
		layout.setSorted(true);
		// The gap of 25 becomes the minimum size of the band that separates the two groups.
		layout.setGap(25);
		layout.computeLayout(doc);
		LayoutGrid grid = grid();
		assertEquals(4, grid.rowCount());
		assertEquals(8, grid.columnCount());
		assertSame(grid.column(4), span(doc.getNodes().node()).getFirstColumn());
		// the gap band runs from the left table's trailing band to the right one's leading band
		assertEquals(100, grid.column(3).getOffset(), 0);
		// Column band 3 starts at the left table's right edge 100 and runs 100 units to the right
		// table's left edge 200.
		assertEquals(100, grid.column(3).getLength(), 0);
		assertEquals(25, grid.column(3).getMinimumSize(), 0);

		// The shared row bands span 0 to 100, so the right table's single 40 row grows to 100,
		// while the left table's 50 and 50 already fill them.
		layout.reset(doc);
		// the shorter table's last row reaches down to the shared bands' end
		assertEquals(100, size(right, 0), 0);
		assertEquals(50, size(left, 0), 0);
		assertEquals(50, size(left, 1), 0);
	}

	@Test
	public void sideBySideTablesLineUpTheirRowsBelowTheSharedHeaderBand() {
		ShapeGeometry a = new ShapeGeometry(0, 0, 100, 100, new Margin(40, 0, 0, 0));
		new ShapeNode(a, null, NONE, 60);
		new ShapeEdge(a, null, NONE, 100);
		group(a);
		ShapeGeometry b = new ShapeGeometry(200, 0, 100, 115, new Margin(25, 0, 0, 0));
		new ShapeNode(b, null, NONE, 90);
		new ShapeEdge(b, null, NONE, 100);
		group(b);
		TreeLayout layout = new TreeLayout();
		layout.computeLayout(doc);
		layout.reset(doc);
		// the header band is A's 40; B's top of 25 leaves 15 of it over B's row, so the row band
		// needs 90 - 15
		assertEquals(75, size(a, 0), 0);
		// A's row now ends at 40 + 75 = 115, the same bottom as B's 25 + 90.
		assertEquals(90, size(b, 0), 0);
	}

	@Test
	public void compactStacksGroupsAndSharesColumns() {
		// The top table is 100 by 100 with rows 50 and 50; the second sits at y 200, 120 wide with
		// one 40 row.
		ShapeGeometry top = table(0, 0, new double[] {50, 50}, new double[] {100});
		table(0, 200, new double[] {40}, new double[] {60, 60});
		TreeLayout layout = new TreeLayout();
		// Compact mode stacks the groups, so they share column bands and each gets row bands of
		// its own.
		layout.setCompact(true);
		layout.computeLayout(doc);
		LayoutGrid grid = grid();
		assertEquals(8, grid.rowCount());
		assertEquals(4, grid.columnCount());
		// Row band 4 is the gap from the top table's bottom at 100 to the lower table's top at
		// 200.
		assertEquals(100, grid.row(4).getOffset(), 0);
		assertEquals(100, grid.row(4).getLength(), 0);

		layout.reset(doc);
		// the top table's one column spans both shared column bands, which the lower table's
		// 60 and 60 already fill beyond its 100
		assertEquals(120, ((ShapeEdge) top.getShapeModel().getShapeEdges().get(0)).getSize(), 0);
		// The top table's rows are left as they were, since its row bands are not shared.
		assertEquals(50, size(top, 0), 0);
	}

	@Test
	public void extrasGetOwnBandsDroppedOnReset() {
		ShapeGeometry shape = table(0, 0, new double[] {50, 50}, new double[] {100});
		// A node without table bounds, which the layout places in bands of its own.
		DiagramNode extra = doc.createNode();
		TreeLayout layout = new TreeLayout();
		layout.computeLayout(doc);
		LayoutGrid grid = grid();
		// The grid gets extra row bands for the node: 6 rows in all, row 4 with minimum 30, and
		// the node in row 5 and column 1.
		assertEquals(6, grid.rowCount());
		assertEquals(30, grid.row(4).getMinimumSize(), 0);
		assertSame(grid.row(5), span(extra).getFirstRow());
		assertSame(grid.column(1), span(extra).getFirstColumn());

		// reset drops the extra bands, so the table's second row is still 50.
		layout.reset(doc);
		assertEquals(50, size(shape, 1), 0);
	}

	@Test
	public void documentWithoutTablePlacesNothing() {
		// Only a plain node and no table: computeLayout stores no grid and no spans, and reset
		// still succeeds with nothing to undo.
		DiagramNode plain = doc.createNode();
		TreeLayout layout = new TreeLayout();
		layout.computeLayout(doc);
		assertNull(doc.getProperty(LayoutGrid.GRID_KEY));
		assertTrue(doc.getEdgeLayout().isEmpty());
		layout.reset(doc);
		assertNull(doc.getProperty(LayoutGrid.EDGE_KEY));
	}
}
