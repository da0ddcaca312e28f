package app.layout.tree;

import app.geom.Margin;
import app.graph.DiagramNode;
import app.table.DiagramModel;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Reads one side of a table, its rows or its columns, along that side's axis: a start margin
 * before a node and an end margin after it on the axis, and a span start and end across it, where
 * the headers lie. bounds are the table's, subtree what measuring the side gave.
 */
abstract class Measurer {
	final Rectangle2D bounds;
	final Subtree subtree;

	Measurer(Rectangle2D bounds, Subtree subtree) {
		this.bounds = bounds;
		this.subtree = subtree;
	}

	abstract double getStart();

	abstract double getEnd();

	Margin getMargin(Object node) {
		return ((ShapeBand) node).getMargin();
	}

	List getChildren(Object node) {
		return ((ShapeBand) node).getChildren();
	}

	abstract double startMargin(Margin margin);

	abstract double endMargin(Margin margin);

	abstract double spanStart(Margin margin);

	abstract double spanEnd(Margin margin);

	/**
	 * The outer margin of a leaf whose parents give it start margin x and end margin y.
	 */
	abstract Margin getSpan(double x, double y);

	/**
	 * The node's size along the axis.
	 */
	double getBreadth(Object node) {
		return ((ShapeBand) node).getSize();
	}

	/**
	 * Where a node in the table starts along the axis.
	 */
	abstract double getNodeStart(DiagramModel document, DiagramNode node);

	/**
	 * The size the node asks for, which is its size: the same as its breadth for these tables.
	 */
	double getHeight(Object node) {
		return getBreadth(node);
	}

	int getChildCount(Object node) {
		return getChildren(node).size();
	}

	List getSiblings() {
		return subtree.nodes;
	}

	Margin getOuterMargin(Object node) {
		return (Margin) subtree.offsets.get(node);
	}
}
