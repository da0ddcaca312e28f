package app.table;

/**
 * A factory that creates realizer instances.
 */
class RealizerFactory extends RealizerFactoryBase {
  private final RealizerBase defaultRealizer;
  
  RealizerFactory() {
    // This factory passes no parent to its base.
    super(null);
    // Created once per factory. getDefaultRealizer returns this same instance every time.
    defaultRealizer = new DefaultRealizerStore();
  }

  /**
   * Each call builds a new realizer around the given segment.
   */
  RealizerBase newNodeRealizer(final EdgeSegment aSegment) {
    return new SegmentRealizer(aSegment);
  }

  RealizerBase newEdgeRealizer(final EdgeSegment aFirst, final EdgeSegment aSecond) {
    return new SegmentPairRealizer(aFirst, aSecond);
  }

  RealizerBase newLabelRealizer(final GraphView aView) {
    return new Scan(aView);
  }

  RealizerBase getDefaultRealizer() {
    return defaultRealizer;
  }
}
