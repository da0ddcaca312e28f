package app.layout.tree;

/**
 * A leaf row's or column's band (node) and the margins of its parents that the band takes before
 * (left) and after (right) it.
 */
class Geometry {
	final Object node;
	final double left;
	final double right;

	Geometry(Object node, double left, double right) {
		this.node = node;
		this.left = left;
		this.right = right;
	}
}
