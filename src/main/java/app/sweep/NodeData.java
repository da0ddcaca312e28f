/*
 * Holds one y coordinate, fixed once the object is made.
 */
package app.sweep;

class NodeData
{
    NodeData(double y)
    {
        this.y = y;
    }

    final double y;
}
