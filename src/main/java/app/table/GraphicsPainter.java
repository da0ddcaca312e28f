package app.table;

import java.awt.Graphics2D;

/**
 * A painter that paints on a Graphics2D.
 */
interface GraphicsPainter extends Painter {
  /**
   * Paints on the given graphics.
   * @param aGraphics the graphics to paint on
   */
  void paint(final Graphics2D aGraphics);
}
