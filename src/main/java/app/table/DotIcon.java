/*
 * Paints a 16-by-16 icon: a white 14-pixel square inset one pixel, with a black antialiased
 * 12-pixel dot drawn on top.
 */
package app.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/** Simple Icon implementation for a filled circle. */
class DotIcon implements Icon {
    private final IconHost owner;
    
    DotIcon(final IconHost host) {
      owner = host;
    }
    
    /**
     * Paints a black dot on a white area.
     * {@inheritDoc}
     */
    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        // Drawing on a copy keeps the color and antialiasing changes out of the caller's graphics;
        // the copy is disposed at the end.
        final Graphics g2d = g.create();
        g2d.setColor(Color.white);
        g2d.fillRect(x + 1, y + 1, 14, 14);
        g2d.setColor(Color.black);
        ((Graphics2D)g2d).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Insetting one pixel more than the square leaves a white ring: at x=0 the square covers 1
        // to 14, the dot 2 to 13.
        g2d.fillOval(x + 2, y + 2, 12, 12);

        g2d.dispose();
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
