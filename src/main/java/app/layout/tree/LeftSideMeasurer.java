/*
 * Measures a table's rows down the y axis, from the top to the bottom of its bounds: a margin's
 * top and bottom lie along the axis, its left and right lie across it, and each node starts at its
 * view's y.
 */
package app.layout.tree;

import app.geom.Margin;
import app.graph.DiagramNode;
import app.table.DiagramModel;

import java.awt.geom.Rectangle2D;

/**
 * Measures a table's rows, down the y axis; their headers lie at their left.
 */
class LeftSideMeasurer extends Measurer {
	LeftSideMeasurer(Rectangle2D bounds, Subtree subtree) {
		super(bounds, subtree);
	}

	double getStart() {
		return bounds.getY();
	}

	double getEnd() {
		return bounds.getMaxY();
	}

	double startMargin(Margin margin) {
		return margin.top;
	}

	double endMargin(Margin margin) {
		return margin.bottom;
	}

	double spanStart(Margin margin) {
		return margin.left;
	}

	double spanEnd(Margin margin) {
		return margin.right;
	}

	/**
	 * For example, getSpan(10, 5) gives top 10 and bottom 5, with left and right 0.
	 */
	Margin getSpan(double x, double y) {
		return new Margin(x, 0.0D, y, 0.0D);
	}

	double getNodeStart(DiagramModel document, DiagramNode node) {
		return TreeLayout.viewOf(document, node).getY();
	}
}
