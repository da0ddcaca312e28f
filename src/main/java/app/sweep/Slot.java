/*
 * Plain record of a slot's position, count and slotIndex, all mutable package fields.
 */
package app.sweep;

class Slot
{
    Slot(double position, int count, int slotIndex)
    {
        this.position = position;
        this.count = count;
        this.slotIndex = slotIndex;
    }

    double position;
    int count;
    int slotIndex;
}
