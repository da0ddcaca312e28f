/*
 * Measures a table's columns along the x axis, from the left to the right of its bounds: a
 * margin's left and right lie along the axis, its top and bottom lie across it, and each node
 * starts at its view's x.
 */
package app.layout.tree;

import app.geom.Margin;
import app.graph.DiagramNode;
import app.table.DiagramModel;

import java.awt.geom.Rectangle2D;

/**
 * Measures a table's columns, along the x axis; their headers lie at their top.
 */
class RightSideMeasurer extends Measurer {
	RightSideMeasurer(Rectangle2D bounds, Subtree subtree) {
		super(bounds, subtree);
	}

	double getStart() {
		return bounds.getX();
	}

	double getEnd() {
		return bounds.getMaxX();
	}

	double startMargin(Margin margin) {
		return margin.left;
	}

	double endMargin(Margin margin) {
		return margin.right;
	}

	double spanStart(Margin margin) {
		return margin.top;
	}

	double spanEnd(Margin margin) {
		return margin.bottom;
	}

	/**
	 * For example, getSpan(10, 5) gives left 10 and right 5, with top and bottom 0.
	 */
	Margin getSpan(double x, double y) {
		return new Margin(0.0D, x, 0.0D, y);
	}

	double getNodeStart(DiagramModel document, DiagramNode node) {
		return TreeLayout.viewOf(document, node).getX();
	}
}
