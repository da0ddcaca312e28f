/*
 * Mutable sweep event record holding an id, a start and end span, a current key with its first
 * value kept in initialKey, and a weight.
 */
package app.sweep;

class Event
{
    public Event(int id, double start, double end, double key, double weight)
    {
        this.id = id;
        this.start = start;
        this.end = end;

        this.key = key;
        this.initialKey = key;
        this.weight = weight;
        // low and high are not set here and stay 0.0, while index starts at -1 until a caller
        // assigns it.
        this.index = -1;
    }

    public int id;
    public double start;
    public double end;

    public double key;
    public double initialKey;
    public double weight;

    public double low;
    public double high;

    public int index;
}
