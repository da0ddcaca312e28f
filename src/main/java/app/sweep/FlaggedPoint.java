/*
 * Double-precision point with a horizontal flag, which the two-argument constructor sets to true.
 */
package app.sweep;

import java.awt.geom.Point2D;

class FlaggedPoint
    extends Point2D.Double
{
    FlaggedPoint(double x, double y)
    {
        this(x, y, true);
    }

    FlaggedPoint(double x, double y, boolean horizontal)
    {
        super(x, y);
        this.horizontal = horizontal;
    }

    boolean horizontal;
}
