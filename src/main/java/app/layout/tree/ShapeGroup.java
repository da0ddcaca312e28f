package app.layout.tree;

import app.geom.Margin;

import java.util.ArrayList;
import java.util.List;

/**
 * A table's model: its top rows and top columns, each the root of a tree, and its margin.
 */
public class ShapeGroup {
	private final List nodes = new ArrayList();
	private final List edges = new ArrayList();
	private final Margin margin;

	ShapeGroup(Margin margin) {
		this.margin = margin;
	}

	/**
	 * The top rows, top to bottom.
	 */
	public List getShapeNodes() {
		return nodes;
	}

	/**
	 * The top columns, left to right.
	 */
	public List getShapeEdges() {
		return edges;
	}

	List getNodes() {
		return getShapeNodes();
	}

	List getEdges() {
		return getShapeEdges();
	}

	Margin getMargin() {
		return margin;
	}
}
