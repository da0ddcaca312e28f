/*
 * Passes each mouse wheel event, unchanged and on the calling thread, to the WheelHost given at
 * construction.
 */
package app.table;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelForwarder implements MouseWheelListener {
	private final WheelHost owner;
	
	WheelForwarder(final WheelHost host) {
		super();
		owner = host;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseWheelListener#mouseWheelMoved(java.awt.event.MouseWheelEvent)
	 */
	public void mouseWheelMoved(final MouseWheelEvent e) {
		owner.mouseWheelMoved(e);
	}
}
