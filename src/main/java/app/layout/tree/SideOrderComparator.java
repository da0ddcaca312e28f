package app.layout.tree;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders tables by how many leaves they have on the side whose bands all tables share (rows when
 * horiz, else columns), most first: a table placed later then finds the shared bands after
 * its last leaf already sized and its last leaf's band asks only for what they leave.
 */
class SideOrderComparator implements Comparator {
	private final TreeLayout layout;
	private final boolean horiz;

	SideOrderComparator(TreeLayout layout, boolean horiz) {
		this.layout = layout;
		this.horiz = horiz;
	}

	public int compare(Object a, Object b) {
		Map sides = horiz ? TreeLayout.leftSidesOf(layout) : TreeLayout.rightSidesOf(layout);
		return Integer.compare(((Subtree) sides.get(b)).nodes.size(), ((Subtree) sides.get(a)).nodes.size());
	}
}
