package app.table;

/**
 * A factory that creates realizer instances.
 */
class RealizerFactory extends RealizerFactoryBase {
  private final RealizerBase defaultFactory;
  
  RealizerFactory() {
    // This factory passes no parent to its base.
    super(null);
    // Created once per factory. getDefaultFactory returns this same instance every time.
    defaultFactory = new DefaultRealizerStore();
  }

  /**
   * Each call builds a new realizer around the given segment.
   */
  RealizerBase newNodeRealizer(final EdgeSegment aImpl) {
    return new SegmentRealizer(aImpl);
  }

  RealizerBase newEdgeRealizer(final EdgeSegment aCopyRealizer, final EdgeSegment aChangeMainSupport) {
    return new SegmentPairRealizer(aCopyRealizer, aChangeMainSupport);
  }

  RealizerBase newLabelRealizer(final GraphView aView) {
    return new Scan(aView);
  }

  RealizerBase getDefaultFactory() {
    return defaultFactory;
  }
}
