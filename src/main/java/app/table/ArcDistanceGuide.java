package app.table;

/**
 * The hit that keeps a drag on the vertical line through its origin: it sets x to the origin's.
 */
class ArcDistanceGuide extends SnapResult {
    ArcDistanceGuide(SnapStrategy owner, double score, SnapHint hint) {
        super(score, hint, true, owner.getOrigin().x, -1);
    }
}
