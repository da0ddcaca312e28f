package app.layout.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What measuring one side of a table gives: its leaves in depth-first order with their outer
 * margins, and its depth at the start (width) and at the end (height). x and y hold the start and
 * end margins gathered down the current chain while measuring.
 */
class Subtree {
	final List nodes = new ArrayList();
	final Map offsets = new HashMap();
	double width;
	double height;
	double x;
	double y;
}
