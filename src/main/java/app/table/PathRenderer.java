package app.table;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Implementers render the path of an edge.
 */
public interface PathRenderer {
  /**
   * Paints the path of the given edge segment.
   * @param  aSegment the edge segment
   * @param  info additional path information
   * @param  aPathBuffer the path buffer
   * @param  aGraphics the graphics context
   */
  void paintPath(final EdgeSegment aSegment, final PathInfo info, final GeneralPath aPathBuffer, final Graphics2D aGraphics);
}
