/*
 * Tests that a PropertyTarget keeps exactly one listener on its current model while active, moving
 * it from the old model to the new one on setModel, and attaches none when inactive. The file also
 * checks that NoOpPainter draws nothing, that DotIcon draws a white square with a black dot and
 * restores the graphics colour, and that WheelForwarder passes each event on without consuming it.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.NodeMap;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JPanel;
import org.junit.Test;

public class ViewPartsTest {
    @Test
    public void modelListenerMovesToNewModelOnlyWhileActive() {
        DiagramModel first = new DiagramModel(), second = new DiagramModel(), third = new DiagramModel();
        // A one-element array lets the anonymous subclass change the count.
        int[] repaints = {0};
        PropertyTarget target = new PropertyTarget() {
            public void repaint() {
                repaints[0]++;
            }
        };
        target.active = true;
        target.setModel(first);
        assertEquals(1, first.listeners.size());
        // A property change on the current model causes exactly one repaint.
        first.setProperty("key", new NodeMap());
        assertEquals(1, repaints[0]);
        target.setModel(second);
        assertTrue(first.listeners.isEmpty());
        assertEquals(1, second.listeners.size());
        // Changes on the old model no longer reach the target.
        first.removeProperty("key");
        assertEquals(1, repaints[0]);
        // This listener removes itself while the model is notifying its listeners; the later
        // asserts show the target is still notified and stays registered.
        second.addListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                second.removeListener(this);
            }
        });
        second.removeProperty("key");
        assertEquals(2, repaints[0]);
        assertEquals(1, second.listeners.size());

        target.active = false;
        // An inactive target detaches from its old model but does not attach to the new one, so
        // its listener ends up null.
        target.setModel(third);
        assertTrue(second.listeners.isEmpty());
        assertTrue(third.listeners.isEmpty());
        assertNull(PropertyTarget.getModelListener(target));
    }

    @Test
    public void dotIconPaintsBlackDotOnWhiteSquareAndNoOpPainterNothing() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.gray);
        g.fillRect(0, 0, 20, 20);
        new NoOpPainter().paint(null, g);
        // The icon, drawn at (2, 2), leaves that corner pixel gray, paints (3, 3) white and (10,
        // 10) black.
        new DotIcon(null).paintIcon(null, g, 2, 2);
        // The graphics colour set before painting is unchanged afterwards.
        assertEquals(Color.gray, g.getColor());
        assertEquals(Color.gray.getRGB(), image.getRGB(2, 2));
        assertEquals(Color.white.getRGB(), image.getRGB(3, 3));
        assertEquals(Color.black.getRGB(), image.getRGB(10, 10));
    }

    @Test
    public void wheelForwarderHandsEveryEventOn() {
        List got = new ArrayList();
        // A wheel event with scroll amount 3 and rotation -1.
        MouseWheelEvent event = new MouseWheelEvent(new JPanel(), MouseEvent.MOUSE_WHEEL, 0, 0, 1, 1, 0, false,
            MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1);
        new WheelForwarder(got::add).mouseWheelMoved(event);
        assertEquals(Arrays.asList(event), got);
        assertFalse(event.isConsumed());
    }
}
