package app.table;

/**
 * The hit that keeps a drag on the horizontal line through its origin: it sets y to the origin's.
 */
class DistanceGuide extends SnapResult {
    DistanceGuide(SnapStrategy owner, double score, DistanceHint hint) {
        super(score, hint, false, owner.getOrigin().y, -1);
    }
}
