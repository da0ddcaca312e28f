package app.table;

/**
 * A label realizer for a node's view.
 */
class Scan extends RealizerBase {
  final GraphView view;

  Scan(final GraphView aView) {
    view = aView;
  }
}
