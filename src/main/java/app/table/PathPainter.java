package app.table;

import java.awt.Graphics2D;

/**
 * Paints for a node's view.
 */
interface PathPainter {
  void paint(GraphView aView, Graphics2D aGraphics);
}
