package app.layout.tree;

/**
 * A leaf row's or column's band and the margins of its parents that the band takes before and
 * after it.
 */
class Geometry {
	final Object band;
	final double before;
	final double after;

	Geometry(Object band, double before, double after) {
		this.band = band;
		this.before = before;
		this.after = after;
	}
}
