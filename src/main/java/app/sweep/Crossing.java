/*
 * Abstract crossing that builds a sweep event for a position and measures how an edge meets a slot
 * between low and high.
 */
package app.sweep;

import app.graph.Edge;

abstract class Crossing
{
    abstract CrossingEvent createEvent(boolean start, double middle);

    abstract double measure(Edge edge, double middle, double low, double high, Scan scan);

    int kind;
}
