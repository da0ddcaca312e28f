package app.layout.tree;

import app.geom.Margin;
import app.graph.DiagramNode;
import app.table.DiagramModel;

import java.awt.geom.Rectangle2D;
import java.util.List;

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

	Margin getMargin(Object node) {
		return ((ShapeEdge) node).getMargin();
	}

	List getChildren(Object node) {
		return ((ShapeEdge) node).getChildren();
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

	Margin getSpan(double x, double y) {
		return new Margin(0.0D, x, 0.0D, y);
	}

	double getBreadth(Object node) {
		return ((ShapeEdge) node).getSize();
	}

	double getNodeStart(DiagramModel document, DiagramNode node) {
		return TreeLayout.viewOf(document, node).getX();
	}
}
