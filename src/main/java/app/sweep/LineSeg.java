/*
 * A plain Line2D.Double segment; Geometry builds rectangle sides from it.
 */
package app.sweep;

import java.awt.geom.Line2D;

class LineSeg
    extends Line2D.Double
{
    LineSeg(double x1, double y1, double x2, double y2)
    {
        super(x1, y1, x2, y2);
    }
}
