package app.table;

import java.awt.event.MouseWheelEvent;

/**
 * Takes the wheel events that a WheelForwarder hands on.
 */
interface WheelHost {
  void mouseWheelMoved(MouseWheelEvent e);
}
