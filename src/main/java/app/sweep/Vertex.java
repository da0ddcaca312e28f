/*
 * Mutable vertex holding a coordinate and a level, plus a node and a selected flag that the
 * constructor leaves at null and false. toString prints the vertex as c=coord/l=level.
 */
package app.sweep;

import app.graph.DiagramNode;
import app.table.BitLattice;

class Vertex
{
    Vertex(double coord,
           double level)
    {
        this.coord = coord;
        this.level = level;
    }

    public String toString()
    {
        long key = decryptKey ^ 0xdd028631f7fL;
        return "c=" + this.coord + "/l=" + this.level;
    }

    public double coord;
    public double level;

    public DiagramNode node;
    public boolean selected;

    private static final long decryptKey = BitLattice.createRange(-2672401257192702105L, 8374406134296388864L, null).mix(228947386364651L);
}
