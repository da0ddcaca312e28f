package app.table;

/**
 * An edge realizer around two edge segments.
 */
class SegmentPairRealizer extends RealizerBase {
  final EdgeSegment first;
  final EdgeSegment second;

  SegmentPairRealizer(final EdgeSegment aFirst, final EdgeSegment aSecond) {
    first = aFirst;
    second = aSecond;
  }
}
