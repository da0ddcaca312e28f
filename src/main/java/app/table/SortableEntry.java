package app.table;

import app.util.SweepNode;

/**
 * Where the spacing sweep opens a guide (ref null) or closes it (ref: the opening entry). value
 * is the guide's place across the sweep, position the guide's own point along it; node is the
 * entry's place in the sweep's tree while the guide is open.
 */
class SortableEntry extends SweepItem {
    final GuideSegment guide;
    final double value;
    final double position;
    final SortableEntry ref;
    SweepNode node;

    SortableEntry(GuideSegment guide, double key, double value, double position, SortableEntry ref) {
        super(key);
        this.guide = guide;
        this.value = value;
        this.position = position;
        this.ref = ref;
    }
}
