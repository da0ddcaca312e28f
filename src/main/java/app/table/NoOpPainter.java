package app.table;

import java.awt.Graphics2D;

/**
 * A painter which does not paint anything at all.
 */
class NoOpPainter implements PathPainter {
  /**
   * Leaves the graphics untouched. Used where a PathPainter is required but nothing should be
   * drawn.
   */
  public void paint(final GraphView aView, final Graphics2D aGraphics) {
  }
}
