/*
 * Lays out tree-shaped groups on a shared grid of row and column bands and records the grid span
 * of each group node, leaf and extra item in the document's edge layout. Later it turns the band
 * thicknesses into node and edge positions. computeLayout clears the deferred flag on top-level
 * group views, then builds the grid through placeNodes. placeNodes measures each group's node side
 * and edge side into Subtree records, sizes bands with placeSubtree and placeChildren, and
 * installs the grid snapshot and edge layout as document properties. reset runs applyOffsets
 * through release, which trims offsets, sets positions and restores the saved properties;
 * clearDeferred then sets the deferred flags back.
 */
package app.layout.tree;

import app.base.grid.ColumnBand;
import app.base.grid.LayoutGrid;
import app.base.grid.RowBand;
import app.base.grid.Span;
import app.geom.Margin;
import app.graph.DiagramNode;
import app.graph.EdgeCursor;
import app.graph.EdgeLayoutMap;
import app.graph.EdgeList;
import app.graph.ListCell;
import app.graph.NodeMap;
import app.table.DiagramModel;
import app.table.GraphView;
import app.layout.hierarchy.HierarchyView;
import app.util.Comparison;
import app.util.GridSnapshot;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds state for one run: computeLayout must come before reset, because applyOffsets reads the
 * grid, measurement maps and offsets that placeNodes leaves behind.
 */
public class TreeLayout {
	/**
	 * Result of SweepEntry.of for the current run; it is null before computeLayout, after release,
	 * or when SweepEntry.of returned null, and in those cases release skips applyOffsets.
	 */
	private SweepEntry tree;
	/**
	 * Taken from the document in placeNodes and filled with spans; applyOffsets writes it back
	 * with setEdgeLayout and then clears the field.
	 */
	private EdgeLayoutMap edgeLayout;
	/**
	 * Previous values of the grid and edge properties, replaced during the run and put back by
	 * applyOffsets when non-null.
	 */
	private NodeMap savedGrid;
	private NodeMap savedRoutes;
	/**
	 * Maps each measured sibling to a Geometry of its band and its outer start and end margins;
	 * applyOffsets trims these, and positionNode and positionEdge subtract them from the band
	 * thickness.
	 */
	private Map nodeOffsets;
	/**
	 * Group to Subtree measurements of the group's nodes (left) and edges (right), kept from
	 * placeNodes until applyOffsets sets both maps to null.
	 */
	private Map leftSides;
	private Map rightSides;
	private LayoutGrid grid;
	/**
	 * Chooses height over breadth as the measured size of a sibling when sizing its band.
	 */
	private boolean vertical = true;
	/**
	 * When false, the layout runs in the mode called horiz throughout placeNodes and applyOffsets.
	 */
	private boolean compact;
	/**
	 * Minimum size of the gap band before every group except the one at index 0, and of the band
	 * that holds the extras.
	 */
	private double gap = 30;
	/**
	 * When set, placeNodes orders groups with SortComparator before giving them band indices.
	 */
	private boolean sorted = false;
	/**
	 * Views whose deferred flag collectDeferred cleared, so that clearDeferred can set it back.
	 */
	private HashSet deferred;

	public TreeLayout() {
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean newSorted) {
		sorted = newSorted;
	}

	public double getGap() {
		return gap;
	}

	public void setGap(double gap) {
		this.gap = gap;
	}

	public boolean isCompact() {
		return compact;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * Clears the deferred flag on top-level group views before SweepEntry.of reads the document;
	 * reset undoes both steps.
	 */
	public void computeLayout(DiagramModel document) {
		collectDeferred(document);
		layoutTree(document);
	}

	/**
	 * Only direct children of the root (childrenOf(null)) are checked, and of those only group
	 * nodes whose view is a ShapeGeometry with the flag set.
	 */
	public void collectDeferred(DiagramModel document) {
		boolean stop = ShapeGeometry.stop;
		deferred = new HashSet();
		HierarchyView graph = document.getGraph();
		EdgeCursor ci = graph.childrenOf(null);
		while (ci.hasNext()) {
			DiagramNode node = ci.current();
			if (graph.isGroup(node)) {
				GraphView view = findView(document, node);
				if (view instanceof ShapeGeometry) {
					ShapeGeometry shape = (ShapeGeometry) view;
					if (shape.isDeferred()) {
						shape.setDeferred(false);
						deferred.add(shape);
					}
				}
			}
			ci.advance();
			if (stop) {
				break;
			}
		}
	}

	/**
	 * When SweepEntry.of returns null, nothing is placed and the document properties stay
	 * untouched.
	 */
	public void layoutTree(DiagramModel document) {
		tree = SweepEntry.of(document);
		if (tree != null) {
			placeNodes(document);
		}
	}

	/**
	 * Works in three passes: it measures both sides of every group and gives each group a starting
	 * band index, then sizes and places bands per group in SideOrderComparator order, then fits
	 * the gap bands and extras before publishing the grid and edge layout.
	 */
	private void placeNodes(DiagramModel document) {
		boolean stop = ShapeGeometry.stop;
		edgeLayout = document.getEdgeLayout();
		nodeOffsets = new HashMap();
		leftSides = new HashMap();
		rightSides = new HashMap();
		Map groupIndex = new HashMap();
		boolean horiz = !isCompact();
		int nGroups = 0;
		int rightCount = 0;
		int leftCount = 0;
		int nextIndex = 0;
		double maxLeft = 0.0D;
		double maxRight = 0.0D;
		// The order of this first pass decides the band indices; when sorted is off, it is the
		// tree's own group order.
		ArrayList groups = new ArrayList(this.tree.getGroups());
		if (sorted) {
			Collections.sort(groups, new SortComparator(horiz, this.tree, document));
		}

		for (Iterator groupIter = groups.iterator(); groupIter.hasNext(); ) {
			ShapeGroup group = (ShapeGroup) groupIter.next();

			// Nodes are measured with the left-side measurer and edges with the right-side one;
			// each Subtree collects its leaves in depth-first order together with their widest and
			// tallest extent.
			Subtree subtreeLeft = new Subtree();
			Measurer measurerLeft = new LeftSideMeasurer(null, subtreeLeft);
			measureChildren(group.getNodes(), measurerLeft, subtreeLeft);
			leftSides.put(group, subtreeLeft);
			Subtree subtreeRight = new Subtree();
			Measurer measurerRight = new RightSideMeasurer(null, subtreeRight);
			measureChildren(group.getEdges(), measurerRight, subtreeRight);
			rightSides.put(group, subtreeRight);
			nGroups++;
			if (stop) {
				break;
			}

			Subtree subtree;
			Measurer measurer;
			// In horizontal mode all left sides stack across the same rows, so only the largest
			// left count matters, while right sides follow one another and their counts add up;
			// vertical mode swaps the roles.
			if (horiz) {
				if (leftCount < subtreeLeft.nodes.size()) {
					leftCount = subtreeLeft.nodes.size();
				}
				rightCount += subtreeRight.nodes.size();
				subtree = subtreeRight;
				measurer = measurerLeft;
			} else {
				if (rightCount < subtreeRight.nodes.size()) {
					rightCount = subtreeRight.nodes.size();
				}
				leftCount += subtreeLeft.nodes.size();
				subtree = subtreeLeft;
				measurer = measurerRight;
			}

			// Each group takes one own cell, one cell per leaf of its placed side, a trailing cell
			// and a gap band; for example, right counts 2 and 3 give indices 0 and 5.
			groupIndex.put(group, new Integer(nextIndex));
			nextIndex += subtree.nodes.size() + 3;
			Margin margin = group.getMargin();
			// The fixed first and last bands must fit the largest start and end extent found among
			// all groups.
			if (maxLeft < subtree.width + measurer.startMargin(margin)) {
				maxLeft = subtree.width + measurer.startMargin(margin);
			}

			if (maxRight < subtree.height + measurer.endMargin(margin)) {
				maxRight = subtree.height + measurer.endMargin(margin);
			}
		}

		if (horiz) {
			// Example: right counts 2 and 3 give 5 + 3*2 - 1 = 10 columns, with bands 0..3 for the
			// first group, band 4 as the gap and bands 5..9 for the second; the rows are band 0,
			// the leftCount leaf rows and band leftCount+1.
			this.grid = new LayoutGrid(leftCount + 2, rightCount + 3 * nGroups - 1);
			RowBand first = this.grid.row(0);
			first.setMinimumSize(maxLeft);
			first.setFixed(true);
			RowBand last = this.grid.row(leftCount + 1);
			last.setMinimumSize(maxRight);
			last.setFixed(true);
		} else {
			// Vertical mode mirrors this, with rows per group and columns shared by all groups.
			this.grid = new LayoutGrid(leftCount + 3 * nGroups - 1, rightCount + 2);
			ColumnBand first = this.grid.column(0);
			first.setMinimumSize(maxLeft);
			first.setFixed(true);
			ColumnBand last = this.grid.column(rightCount + 1);
			last.setMinimumSize(maxRight);
			last.setFixed(true);
		}

		// Only the order in which groups write to the grid changes here; their indices still come
		// from the first pass.
		ArrayList sortedGroups = new ArrayList(this.tree.getGroups());
		Comparison.sort(sortedGroups, new SideOrderComparator(this, horiz));
		for (Iterator groupIter = sortedGroups.iterator(); groupIter.hasNext(); ) {
			ShapeGroup group = (ShapeGroup) groupIter.next();
			int index = ((Integer) groupIndex.get(group)).intValue();
			boolean repeat;
			do {
				// the band before each group keeps the gap to the previous one
				if (index > 0) {
					if (horiz) {
						this.grid.column(index - 1).setMinimumSize(getGap());
						if (stop) {
							this.grid.row(index - 1).setMinimumSize(getGap());
						}
					} else {
						this.grid.row(index - 1).setMinimumSize(getGap());
					}
				}

				// Leaves are the group node's descendants with non-empty nested groups flattened
				// away; each one is later matched to one row cell and one column cell.
				DiagramNode groupNode = this.tree.getNode(group);
				ArrayList leaves = new ArrayList();
				collectLeaves(HierarchyView.of(document), groupNode, leaves);
				GraphView view = document.getView(groupNode);
				// A copy of the group view's bounds, given to both measurers for this placement.
				Rectangle2D.Double bounds = new Rectangle2D.Double(view.getX(), view.getY(), view.getWidth(), view.getHeight());
				Subtree subtreeLeft = (Subtree) leftSides.get(group);
				Subtree subtreeRight = (Subtree) rightSides.get(group);

				// Sorting by the measurer's coordinate lets placeSubtree and placeChildren hand
				// out leaves to cells in one forward sweep.
				Comparison.sort(leaves, new LeftLeafComparator(this, document));
				HashMap rowCells = new HashMap();
				LeftSideMeasurer measurerLeft = new LeftSideMeasurer(bounds, subtreeLeft);
				// The shared side always starts at cell 0 and uses the other side's width plus the
				// group's top margin as its leading offset; the group's own side starts at its
				// index.
				if (horiz) {
					placeSubtree(measurerLeft, new RowTrack(this.grid), group.getMargin().top + subtreeRight.width, leaves, rowCells, document);
				}
				if (!horiz || stop) {
					placeChildren(measurerLeft, new RowTrack(this.grid), group, index, leaves, subtreeRight, rowCells, document);
				}

				// The same list is sorted again for the column sweep, because it is walked a
				// second time.
				Comparison.sort(leaves, new RightLeafComparator(this, document));
				HashMap columnCells = new HashMap();
				RightSideMeasurer measurerRight = new RightSideMeasurer(bounds, subtreeRight);
				if (horiz) {
					placeChildren(measurerRight, new ColumnTrack(this.grid), group, index, leaves, subtreeLeft, columnCells, document);
				}
				if (!horiz || stop) {
					placeSubtree(measurerRight, new ColumnTrack(this.grid), group.getMargin().left + subtreeLeft.width, leaves, columnCells, document);
				}

				// The group node spans the whole shared side and its own cells, from index to its
				// trailing cell.
				if (horiz) {
					this.edgeLayout.put(groupNode, this.grid.region(0, index, leftCount + 1, index + subtreeRight.nodes.size() + 1));
					if (stop) {
						this.edgeLayout.put(groupNode, this.grid.region(index, 0, index + subtreeLeft.nodes.size() + 1, rightCount + 1));
					}
				} else {
					this.edgeLayout.put(groupNode, this.grid.region(index, 0, index + subtreeLeft.nodes.size() + 1, rightCount + 1));
				}

				repeat = false;
				// Each leaf is mapped to the span where its row cell and its column cell cross.
				for (Iterator leafIter = leaves.iterator(); leafIter.hasNext(); ) {
					DiagramNode leaf = (DiagramNode) leafIter.next();
					this.edgeLayout.put(leaf, this.grid.span((RowBand) rowCells.get(leaf), (ColumnBand) columnCells.get(leaf)));
					if (stop) {
						repeat = true;
						break;
					}
				}
			} while (repeat);
		}

		// the gap bands between groups take the space left between their neighbours
		boolean hasExtras;
		// The loop ends through the hasNext check, which also records whether extras exist.
		Iterator groupIter = sortedGroups.iterator();
		while (true) {
			if (!groupIter.hasNext()) {
				hasExtras = !this.tree.getExtras().isEmpty();
				break;
			}
			int index = ((Integer) groupIndex.get(groupIter.next())).intValue();
			if (stop) {
				hasExtras = index == 0;
				break;
			}
			// Index 0 belongs to the first group, which has no gap band before it.
			if (index <= 1) {
				continue;
			}

			if (horiz) {
				// Example: if band index-2 ends at 120 and band index starts at 150, the gap band
				// gets offset 120 and length 30; bands that overlap give length 0.
				ColumnBand before = this.grid.column(index - 2);
				double start = before.getOffset() + before.getLength();
				double end = this.grid.column(index).getOffset();
				ColumnBand gapBand = this.grid.column(index - 1);
				gapBand.setOffset(start);
				gapBand.setLength(Math.max(0.0D, end - start));
			} else {
				RowBand before = this.grid.row(index - 2);
				double start = before.getOffset() + before.getLength();
				double end = this.grid.row(index).getOffset();
				RowBand gapBand = this.grid.row(index - 1);
				gapBand.setOffset(start);
				gapBand.setLength(Math.max(0.0D, end - start));
			}
		}

		// All extra items share one span at the last band and band 1 of the other axis, and the
		// last band is grown to at least the gap.
		if (hasExtras) {
			if (horiz) {
				this.grid.lastRow().setMinimumSize(getGap());
				Span span = this.grid.span(this.grid.lastRow(), this.grid.column(1));
				for (Iterator extraIter = this.tree.getExtras().iterator(); extraIter.hasNext(); ) {
					this.edgeLayout.put(extraIter.next(), span);
					if (stop) {
						return;
					}
				}
			} else {
				this.grid.lastColumn().setMinimumSize(getGap());
				Span span = this.grid.span(this.grid.row(1), this.grid.lastColumn());
				for (Iterator extraIter = this.tree.getExtras().iterator(); extraIter.hasNext(); ) {
					this.edgeLayout.put(extraIter.next(), span);
					if (stop) {
						return;
					}
				}
			}
		}

		// The previous properties are kept so that applyOffsets can restore them after removing
		// the ones set here.
		this.savedGrid = document.getProperty(LayoutGrid.GRID_KEY);
		document.setProperty(LayoutGrid.GRID_KEY, GridSnapshot.of(grid));
		this.savedRoutes = document.getProperty(LayoutGrid.EDGE_KEY);
		document.setProperty(LayoutGrid.EDGE_KEY, this.edgeLayout);
	}

	/**
	 * Places one group's leaf cells on the track shared by all groups, starting at cell 0. Every
	 * group writes to the same cells, so start, extent and size only grow, and each cell ends up
	 * fitting the largest demand of any group. pos walks from measurer.getStart() to
	 * measurer.getEnd(), and each cell receives the leaves whose start falls inside the range it
	 * covered.
	 */
	private void placeSubtree(Measurer measurer, Track track, double offset, List leaves, Map cells, DiagramModel document) {
		boolean stop = ShapeGeometry.stop;
		// The leading cell keeps only its minimum size and opens at the measurer's start.
		double pos = measurer.getStart();
		Object firstCell = track.cellAt(0);
		if (firstCell instanceof ColumnBand) {
			ColumnBand column = (ColumnBand) firstCell;
			column.setLength(column.getMinimumSize());
			column.setOffset(pos);
			if (stop) {
				RowBand row = (RowBand) firstCell;
				row.setLength(row.getMinimumSize());
				row.setOffset(pos);
			}
		} else {
			RowBand row = (RowBand) firstCell;
			row.setLength(row.getMinimumSize());
			row.setOffset(pos);
		}

		int leafIndex = 0;
		int cellIndex = 1;
		// The leading offset is added once, to the advance past the first sibling.
		double pending = offset;
		Iterator iter = measurer.getSiblings().iterator();
		while (iter.hasNext()) {
			Object sibling = iter.next();
			Object cell = track.cellAt(cellIndex);
			track.setFixed(cell, true);
			Margin margin = measurer.getMargin(sibling);
			double startMargin = Math.max(measurer.startMargin(margin), 0.0D);
			double endMargin = Math.max(measurer.endMargin(margin), 0.0D);
			// The band must hold the sibling's measured size and at least both of its margins.
			double size = Math.max(isVertical() ? measurer.getHeight(sibling) : measurer.getBreadth(sibling), startMargin + endMargin);
			if (!iter.hasNext()) {
				// the cells following the last sibling already take part of its size
				int lastCell = track.cellCount() - 1;
				// Example: with cells 0..5 and the last sibling in cell 3, only the size of cell 4
				// is subtracted, because cell 5 is the closing band.
				for (int j = cellIndex + 1; j < lastCell; j++) {
					size -= track.getSize(track.cellAt(j));
				}
			}
			// The first cell shares space with cell 0 apart from the leading offset, so that
			// difference comes off its size.
			if (cellIndex == 1) {
				size -= track.getSize(track.cellAt(0)) - offset;
			}

			double start = startMargin;
			double end = endMargin;
			// An outer margin widens the cell at both ends and is recorded so that applyOffsets
			// and positionNode can subtract it later.
			Margin outer = measurer.getOuterMargin(sibling);
			if (outer != null) {
				double outerStart = measurer.startMargin(outer);
				double outerEnd = measurer.endMargin(outer);
				start += outerStart;
				end += outerEnd;
				size += outerStart + outerEnd;
				nodeOffsets.put(sibling, new Geometry(cell, outerStart, outerEnd));
			}
			if (outer == null || stop) {
				nodeOffsets.put(sibling, new Geometry(cell, 0.0D, 0.0D));
			}

			if (track.getStart(cell) < start) {
				track.setStart(cell, start);
			}

			if (track.getExtent(cell) < end) {
				track.setExtent(cell, end);
			}

			if (track.getSize(cell) < size) {
				track.setSize(cell, size);
			}

			double oldPos = pos;
			if (iter.hasNext()) {
				// Example: pending 10, outer start 2, breadth 40 and outer end 3 move pos by 55;
				// the band is then placed at pos - 40 - 3, which is 12 past the old position.
				pos += pending + start - startMargin + measurer.getBreadth(sibling) + end - endMargin;
				pending = 0.0D;
				if (stop) {
					pos = measurer.getEnd();
				}
			} else {
				// The last sibling's band closes at the measurer's end, so the cells cover the
				// whole range.
				pos = measurer.getEnd();
			}

			if (cell instanceof ColumnBand) {
				ColumnBand column = (ColumnBand) cell;
				double breadth = measurer.getBreadth(sibling);
				column.setLength(breadth);
				column.setOffset(pos - breadth - end + endMargin);
			}
			if (!(cell instanceof ColumnBand) || stop) {
				RowBand row = (RowBand) cell;
				double breadth = measurer.getBreadth(sibling);
				row.setLength(breadth);
				row.setOffset(pos - breadth - end + endMargin);
			}

			int leafCount = leaves.size();
			while (leafIndex < leafCount) {
				DiagramNode leaf = (DiagramNode) leaves.get(leafIndex);
				double nodeStart = measurer.getNodeStart(document, leaf);
				// A leaf stays with this cell when it starts at or after the cell's old position
				// (always true for the first cell) and before the new one (always true for the
				// last cell); the first leaf that fails moves on to the next cell, which is why
				// leaves must be sorted by start.
				if (cellIndex != 1 && !(oldPos <= nodeStart) || iter.hasNext() && !(nodeStart < pos)) {
					break;
				}
				cells.put(leaf, cell);
				leafIndex++;
			}

			cellIndex++;
			if (stop) {
				break;
			}
		}

		// The closing cell keeps its minimum size and starts where the last sibling ended.
		Object lastCell = track.cellAt(cellIndex);
		if (lastCell instanceof ColumnBand) {
			ColumnBand column = (ColumnBand) lastCell;
			column.setLength(column.getMinimumSize());
			column.setOffset(pos);
			if (!stop) {
				return;
			}
		}
		RowBand row = (RowBand) lastCell;
		row.setLength(row.getMinimumSize());
		row.setOffset(pos);
	}

	/**
	 * Places a group's own cells from its index onward: a leading cell sized to the group's start
	 * margin plus the other side's width, one cell per sibling, and a trailing cell sized to the
	 * end margin plus the other side's height. These cells belong to this group alone, so start,
	 * extent and size are set outright rather than grown.
	 */
	private void placeChildren(Measurer measurer, Track track, ShapeGroup group, int index, List leaves, Subtree subtree, Map cells, DiagramModel document) {
		boolean stop = ShapeGeometry.stop;
		double leading = measurer.startMargin(group.getMargin()) + subtree.width;
		double pos = measurer.getStart();
		// the group's own cell before its children
		Object firstCell = track.cellAt(index);
		track.setSize(firstCell, leading);
		track.setFixed(firstCell, true);
		if (firstCell instanceof ColumnBand) {
			ColumnBand column = (ColumnBand) firstCell;
			column.setLength(leading);
			column.setOffset(pos);
			if (stop) {
				RowBand row = (RowBand) firstCell;
				row.setLength(leading);
				row.setOffset(pos);
			}
		} else {
			RowBand row = (RowBand) firstCell;
			row.setLength(leading);
			row.setOffset(pos);
		}

		int leafIndex = 0;
		int cellIndex = index + 1;
		Iterator iter = measurer.getSiblings().iterator();
		while (iter.hasNext()) {
			Object sibling = iter.next();
			Object cell = track.cellAt(cellIndex);
			track.setFixed(cell, true);
			Margin margin = measurer.getMargin(sibling);
			double startMargin = Math.max(measurer.startMargin(margin), 0.0D);
			double endMargin = Math.max(measurer.endMargin(margin), 0.0D);
			double size = Math.max(isVertical() ? measurer.getHeight(sibling) : measurer.getBreadth(sibling), startMargin + endMargin);

			double start = startMargin;
			double end = endMargin;
			Margin outer = measurer.getOuterMargin(sibling);
			if (outer != null) {
				double outerStart = measurer.startMargin(outer);
				double outerEnd = measurer.endMargin(outer);
				start += outerStart;
				end += outerEnd;
				size += outerStart + outerEnd;
				nodeOffsets.put(sibling, new Geometry(cell, outerStart, outerEnd));
			}
			if (outer == null || stop) {
				nodeOffsets.put(sibling, new Geometry(cell, 0.0D, 0.0D));
			}

			track.setStart(cell, start);
			track.setExtent(cell, end);
			track.setSize(cell, size);
			double oldPos = pos;
			if (iter.hasNext()) {
				// leading is used up by the first advance, the same way pending is in
				// placeSubtree.
				pos += leading + start - startMargin + measurer.getBreadth(sibling) + end - endMargin;
				leading = 0.0D;
				if (stop) {
					pos = measurer.getEnd();
				}
			} else {
				pos = measurer.getEnd();
			}

			if (cell instanceof ColumnBand) {
				ColumnBand column = (ColumnBand) cell;
				double breadth = measurer.getBreadth(sibling);
				column.setLength(breadth);
				column.setOffset(pos - breadth - end + endMargin);
			}
			if (!(cell instanceof ColumnBand) || stop) {
				RowBand row = (RowBand) cell;
				double breadth = measurer.getBreadth(sibling);
				row.setLength(breadth);
				row.setOffset(pos - breadth - end + endMargin);
			}

			int leafCount = leaves.size();
			while (leafIndex < leafCount) {
				DiagramNode leaf = (DiagramNode) leaves.get(leafIndex);
				double nodeStart = measurer.getNodeStart(document, leaf);
				// Same rule as in placeSubtree: the first child cell also takes leaves that start
				// before its range, and the last child cell takes all remaining leaves.
				if ((cellIndex == index + 1 || oldPos <= nodeStart) && (!iter.hasNext() || nodeStart < pos)) {
					cells.put(leaf, cell);
					leafIndex++;
				} else {
					break;
				}
			}

			cellIndex++;
			if (stop) {
				break;
			}
		}

		// the group's own cell after its children
		Object lastCell = track.cellAt(cellIndex);
		double trailing = measurer.endMargin(group.getMargin()) + subtree.height;
		track.setSize(lastCell, trailing);
		track.setFixed(lastCell, true);
		if (lastCell instanceof ColumnBand) {
			ColumnBand column = (ColumnBand) lastCell;
			column.setLength(trailing);
			column.setOffset(pos);
			if (!stop) {
				return;
			}
		}
		RowBand row = (RowBand) lastCell;
		row.setLength(trailing);
		row.setOffset(pos);
	}

	/**
	 * Flattens depth-first: a group with at least one child is replaced by its descendants, while
	 * plain nodes and empty groups are added themselves, in child order.
	 */
	private static void collectLeaves(HierarchyView graph, DiagramNode parentNode, Collection collection) {
		boolean stop = ShapeGeometry.stop;
		EdgeCursor ci = graph.childrenOf(parentNode);

		while (ci.hasNext()) {
			DiagramNode node = ci.current();
			if (graph.isGroup(node) && graph.childrenOf(node).hasNext()) {
				collectLeaves(graph, node, collection);
				if (stop) {
					collection.add(node);
				}
			} else {
				collection.add(node);
			}

			ci.advance();
			if (stop) {
				break;
			}
		}
	}

	/**
	 * measureNode overwrites subtree.width and height for each sibling, so the maxima are kept
	 * here and written back at the end; with no siblings both become 0.
	 */
	private void measureChildren(Collection siblings, Measurer measurer, Subtree subtree) {
		boolean stop = ShapeGeometry.stop;
		double width = 0.0D;
		double height = 0.0D;
		Iterator siblingIter = siblings.iterator();

		while (siblingIter.hasNext()) {
			Object sibling = siblingIter.next();
			measureNode(sibling, measurer, subtree);
			if (stop) {
				return;
			}

			if (width < subtree.width) {
				width = subtree.width;
			}

			if (height < subtree.height) {
				height = subtree.height;
				if (stop) {
					break;
				}
			}
		}

		subtree.width = width;
		subtree.height = height;
	}

	/**
	 * Appends leaves to subtree.nodes in depth-first order and reports their extent through
	 * subtree.width and height. subtree.x and y carry accumulated offsets: only the first child
	 * gets the parent's x plus its start margin, and only the last child gets y plus the end
	 * margin. Example: start margin 5 and end margin 7 with leaves A and B record A at (x+5, 0)
	 * and B at (0, y+7).
	 */
	private void measureNode(Object node, Measurer measurer, Subtree subtree) {
		boolean stop = ShapeGeometry.stop;
		Margin m = measurer.getMargin(node);
		if (measurer.getChildCount(node) == 0) {
			subtree.nodes.add(node);
			subtree.offsets.put(node, measurer.getSpan(subtree.x, subtree.y));
			subtree.width = measurer.spanStart(m);
			subtree.height = measurer.spanEnd(m);
			if (!stop) {
				return;
			}
		}

		boolean first = true;
		double childrenWidth = 0.0D;
		double childrenHeight = 0.0D;
		double tx = subtree.x;
		double ty = subtree.y;

		Iterator childIter = measurer.getChildren(node).iterator();
		while (childIter.hasNext()) {
			Object child = childIter.next();
			if (stop) {
				break;
			}

			if (first) {
				subtree.x = tx + measurer.startMargin(m);
				first = false;
				if (stop) {
					subtree.x = 0.0D;
				}
			} else {
				subtree.x = 0.0D;
			}

			if (childIter.hasNext()) {
				subtree.y = 0.0D;
				if (stop) {
					subtree.y = ty + measurer.endMargin(m);
				}
			} else {
				subtree.y = ty + measurer.endMargin(m);
			}

			measureNode(child, measurer, subtree);
			if (childrenWidth < subtree.width) {
				childrenWidth = subtree.width;
			}

			if (childrenHeight < subtree.height) {
				childrenHeight = subtree.height;
				if (stop) {
					break;
				}
			}
		}

		// Restores the caller's offsets and reports this node's extent as its own margins plus the
		// widest and tallest child.
		subtree.x = tx;
		subtree.y = ty;
		subtree.width = measurer.spanStart(m) + childrenWidth;
		subtree.height = measurer.spanEnd(m) + childrenHeight;
	}

	/**
	 * Restores node positions and document properties first, then sets back the deferred flags
	 * that collectDeferred cleared.
	 */
	public void reset(DiagramModel document) {
		release(document);
		clearDeferred(document);
	}

	public void clearDeferred(DiagramModel document) {
		boolean stop = ShapeGeometry.stop;
		if (deferred != null) {
			Iterator deferredIter = deferred.iterator();

			while (deferredIter.hasNext()) {
				ShapeGeometry geom = (ShapeGeometry) deferredIter.next();
				geom.setDeferred(true);
				if (stop) {
					return;
				}
			}
		}

		deferred = null;
	}

	/**
	 * Setting tree to null makes a second call do nothing, since applyOffsets needs the grid and
	 * maps of the last run.
	 */
	public void release(DiagramModel document) {
		if (tree != null) {
			applyOffsets(document);
			tree = null;
		}
	}

	/**
	 * Turns band sizes into positions for every group. It trims the offsets of the first and last
	 * leaf on the shared side where the group view's extent is smaller than the fixed first band
	 * or than the bands after its leaf cells. positionNode and positionEdge then compute sizes,
	 * and the document properties are restored.
	 */
	private void applyOffsets(DiagramModel document) {
		boolean stop = ShapeGeometry.stop;
		boolean horiz = !isCompact();
		// top is the thickness of the fixed first band on the shared side.
		double top = horiz ? grid.row(0).getThickness() : grid.column(0).getThickness();
		EdgeList bands = horiz ? grid.rowList() : grid.columnList();
		// When extras exist, the last two bands are removed from the list so they are not counted
		// in the bottom sum.
		if (!this.tree.getExtras().isEmpty()) {
			bands.remove(bands.size() - 1);
			bands.remove(bands.size() - 1);
		}

		groups:
		for (Iterator groupIter = this.tree.getGroups().iterator(); groupIter.hasNext(); ) {
			ShapeGroup group = (ShapeGroup) groupIter.next();
			DiagramNode item = this.tree.getNode(group);
			boolean repeat;
			do {
				if (horiz) {
					List leaves = ((Subtree) this.leftSides.get(group)).nodes;
					int size = leaves.size();
					ShapeGeometry geom = getNodeInfo(document, item);
					double topExtent = geom.getTopExtent();
					// Example: a top band of 30 and a group top extent of 20 lower the first
					// leaf's before offset by 10.
					if (topExtent < top) {
						ShapeNode first = (ShapeNode) leaves.get(0);
						Geometry offsets = (Geometry) this.nodeOffsets.get(first);
						nodeOffsets.put(first, new Geometry(offsets.band, offsets.before - top + topExtent, offsets.after));
					}

					// the bands after the group's own cells
					ListCell cell = bands.first();
					// Skips band 0 and the size leaf bands, so that only the bands after the last
					// leaf are summed.
					for (int i = 0; i < size + 1; i++) {
						cell = cell.next();
						if (stop) {
							continue groups;
						}
					}

					double bottom = 0.0D;
					while (cell != null) {
						bottom += ((RowBand) cell.value()).getThickness();
						cell = cell.next();
						if (stop) {
							continue groups;
						}
					}

					double bottomExtent = geom.getBottomExtent();
					// In the same way, the last leaf's after offset shrinks by bottom minus the
					// group's bottom extent.
					if (bottomExtent < bottom) {
						ShapeNode last = (ShapeNode) leaves.get(size - 1);
						Geometry offsets = (Geometry) this.nodeOffsets.get(last);
						nodeOffsets.put(last, new Geometry(offsets.band, offsets.before, offsets.after - bottom + bottomExtent));
					}
				} else {
					List leaves = ((Subtree) this.rightSides.get(group)).nodes;
					int size = leaves.size();
					ShapeGeometry geom = getNodeInfo(document, item);
					double leftExtent = geom.getLeftExtent();
					if (leftExtent < top) {
						ShapeEdge first = (ShapeEdge) leaves.get(0);
						Geometry offsets = (Geometry) this.nodeOffsets.get(first);
						nodeOffsets.put(first, new Geometry(offsets.band, offsets.before - top + leftExtent, offsets.after));
					}

					ListCell cell = bands.first();
					for (int i = 0; i < size + 1; i++) {
						cell = cell.next();
						if (stop) {
							continue groups;
						}
					}

					double bottom = 0.0D;
					while (cell != null) {
						bottom += ((ColumnBand) cell.value()).getThickness();
						cell = cell.next();
						if (stop) {
							continue groups;
						}
					}

					double rightExtent = geom.getRightExtent();
					if (rightExtent < bottom) {
						ShapeEdge last = (ShapeEdge) leaves.get(size - 1);
						Geometry offsets = (Geometry) this.nodeOffsets.get(last);
						nodeOffsets.put(last, new Geometry(offsets.band, offsets.before, offsets.after - bottom + rightExtent));
					}
				}

				// Positions are set only after this group's offsets are final.
				for (Iterator nodeIter = group.getNodes().iterator(); nodeIter.hasNext(); ) {
					this.positionNode((ShapeNode) nodeIter.next());
					if (stop) {
						break;
					}
				}

				repeat = false;
				for (Iterator edgeIter = group.getEdges().iterator(); edgeIter.hasNext(); ) {
					this.positionEdge((ShapeEdge) edgeIter.next());
					if (stop) {
						repeat = true;
						break;
					}
				}
			} while (repeat);
		}

		// The snapshot property is removed before the saved value, if there is one, is put back.
		this.rightSides = null;
		this.leftSides = null;
		document.removeProperty(LayoutGrid.GRID_KEY);
		if (this.savedGrid != null) {
			document.setProperty(LayoutGrid.GRID_KEY, this.savedGrid);
			this.savedGrid = null;
		}

		document.removeProperty(LayoutGrid.EDGE_KEY);
		// The filled edge layout goes back to the document and the field is cleared, so the next
		// run starts again from document.getEdgeLayout().
		document.setEdgeLayout(edgeLayout);
		edgeLayout = null;
		if (this.savedRoutes != null) {
			document.setProperty(LayoutGrid.EDGE_KEY, this.savedRoutes);
			this.savedRoutes = null;
		}
	}

	/**
	 * A level 0 node takes its row band's thickness minus both outer offsets; any other node takes
	 * the sum of its children's getSize values between its top and bottom margins. Example: a band
	 * of 50 with offsets 4 and 6 gives 40; children of size 40 and 30 with margins 5 and 5 give
	 * 80.
	 */
	private void positionNode(ShapeNode node) {
		boolean stop = ShapeGeometry.stop;
		if (node.getLevel() == 0) {
			Geometry offsets = (Geometry) this.nodeOffsets.get(node);
			node.setPosition(((RowBand) offsets.band).getThickness() - offsets.before - offsets.after);
			if (!stop) {
				return;
			}
		}

		double width = 0.0D;
		Iterator childIter = node.getChildren().iterator();
		while (childIter.hasNext()) {
			ShapeNode child = (ShapeNode) childIter.next();
			positionNode(child);
			width += child.getSize();
			if (stop) {
				break;
			}
		}

		node.setPosition(node.getMargin().top + width + node.getMargin().bottom);
	}

	/**
	 * Mirrors positionNode for edges, using column bands and left and right margins.
	 */
	private void positionEdge(ShapeEdge edge) {
		boolean stop = ShapeGeometry.stop;
		if (edge.getLevel() == 0) {
			Geometry offsets = (Geometry) nodeOffsets.get(edge);
			edge.setPosition(((ColumnBand) offsets.band).getThickness() - offsets.before - offsets.after);
			if (!stop) {
				return;
			}
		}

		double width = 0.0D;
		Iterator childIter = edge.getChildren().iterator();
		while (childIter.hasNext()) {
			ShapeEdge child = (ShapeEdge) childIter.next();
			this.positionEdge(child);
			width += child.getSize();
			if (stop) {
				break;
			}
		}

		edge.setPosition(edge.getMargin().left + width + edge.getMargin().right);
	}

	/**
	 * Casts the found view to ShapeGeometry, so group nodes are expected to have that view type.
	 */
	private static ShapeGeometry getNodeInfo(DiagramModel document, DiagramNode node) {
		return (ShapeGeometry) findView(document, node);
	}

	private static GraphView findView(DiagramModel document, DiagramNode node) {
		return ViewLookup.find(document, node);
	}

	/**
	 * Package-level read access to the left-side measurements; null before placeNodes runs and
	 * after applyOffsets.
	 */
	static Map leftSidesOf(TreeLayout layout) {
		return layout.leftSides;
	}

	/**
	 * Same as leftSidesOf for the right-side measurements.
	 */
	static Map rightSidesOf(TreeLayout layout) {
		return layout.rightSides;
	}

	static GraphView viewOf(DiagramModel document, DiagramNode node) {
		return findView(document, node);
	}
}
