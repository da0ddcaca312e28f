package app.table;

/**
 * A node realizer around an edge segment.
 */
class SegmentRealizer extends RealizerBase {
  final EdgeSegment segment;

  SegmentRealizer(final EdgeSegment aSegment) {
    segment = aSegment;
  }
}
