/*
 * Tests how an EdgeCrossing piece weighs against a slot at one sweep position, and what event it
 * creates. With the Scan built from 2 and 5, a sloped piece that crosses the slot weighs 2, a
 * vertical piece that overlaps it weighs 5, and anything else weighs 0.
 */
package app.sweep;

import static org.junit.Assert.*;

import org.junit.Test;

public class CrossingTest
{
    Scan scan = new Scan(2, 5);

    @Test
    public void aSlopedPieceWeighsWhereItsLineCrossesTheSlot()
    {
        // The line from (0,0) to (10,20) has slope 2, so at position 5 it is at y 10: slot 10 to
        // 15 contains it, slot 11 to 15 starts just past it, and slot 21 to 30 lies above the
        // whole piece.
        Crossing piece = new EdgeCrossing(0, 0, 10, 20);
        // y at position 5 is 10
        assertEquals(2, piece.measure(null, 5, 10, 15, scan), 0);
        assertEquals(0, piece.measure(null, 5, 11, 15, scan), 0);
        assertEquals(0, piece.measure(null, 5, 21, 30, scan), 0);
    }

    @Test
    public void aVerticalPieceWeighsWhereItOverlapsTheSlot()
    {
        // Overlap counts at a touching end and in either point order: 0..10 meets 10..20 at 10,
        // the reversed 10..0 meets -5..0 at 0, and a single point at 3 meets the slot 3..3, while
        // 11..20 misses.
        assertEquals(5, new EdgeCrossing(5, 0, 5, 10).measure(null, 5, 10, 20, scan), 0);
        assertEquals(5, new EdgeCrossing(5, 10, 5, 0).measure(null, 5, -5, 0, scan), 0);
        assertEquals(5, new EdgeCrossing(5, 3, 5, 3).measure(null, 5, 3, 3, scan), 0);
        assertEquals(0, new EdgeCrossing(5, 10, 5, 0).measure(null, 5, 11, 20, scan), 0);
    }

    @Test
    public void anEventSpansThePiecesYExtent()
    {
        // Points (0,8) and (4,2) give low 2 and high 8 whatever their order; the start flag and
        // position pass through unchanged.
        CrossingEvent event = new EdgeCrossing(0, 8, 4, 2).createEvent(true, 3);
        assertTrue(event.start);
        assertEquals(3, event.position, 0);
        assertEquals(2, event.low, 0);
        assertEquals(8, event.high, 0);
    }
}
