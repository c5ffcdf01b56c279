/*
 * Builds a three-clause DTP over time points a, b and c and checks how toSTP2 turns it into an
 * STP. toSTP2 takes one literal from each clause, up to the given number of clauses, and the
 * IntGenerator picks which: ZERO picks the first literal, while lim -> lim - 1 picks the last. It
 * also checks that DTPBootstrapper chains copies of the DTP into a ring of unbounded links.
 */
package nl.tudelft.ewi.alg.stp.temporal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.generator.DTPBootstrapper;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.solve.FloydWarshall;
import nl.tudelft.ewi.alg.stp.util.IntGenerator;

public class DTPTest {

    /** (b - a <= 10 or a - b <= -20), c - b <= 5, (a - c <= -1 or c - a <= 3). */
    private static DTP dtp() {
        DTP d = new DTP();
        TimePoint a = d.stringToTimePoint("a"), b = d.stringToTimePoint("b"), c = d.stringToTimePoint("c");
        Clause first = new Clause();
        // Literal(a, b, 10) becomes the arc a to b with weight 10, that is, b - a <= 10.
        first.addLiteral(new Literal(a, b, 10));
        first.addLiteral(new Literal(b, a, -20));
        d.addClause(first);
        Clause second = new Clause();
        second.addLiteral(new Literal(b, c, 5));
        d.addClause(second);
        Clause third = new Clause();
        third.addLiteral(new Literal(c, a, -1));
        third.addLiteral(new Literal(a, c, 3));
        d.addClause(third);
        return d;
    }

    @Test
    public void becomesAnSTPWithOneLiteralPerClause() {
        DTP d = dtp();
        // The same name gives the same TimePoint object, so all clauses share their time points.
        assertSame(d.stringToTimePoint("a"), d.stringToTimePoint("a"));
        assertEquals(3, d.getTimePoints().size());
        assertEquals("Clause<Literal<a,b,10>,Literal<b,a,-20>>", d.getClauses().get(0).toString());

        // Integer.MAX_VALUE sets no clause limit, and ZERO picks each first literal, giving arcs a
        // to b of 10, b to c of 5 and c to a of -1.
        Digraph g = d.toSTP2(Integer.MAX_VALUE, IntGenerator.ZERO);
        int a = g.getVertex("a"), b = g.getVertex("b"), c = g.getVertex("c");
        assertEquals(3, g.vertexCount());
        assertEquals(10, g.getWeight(a, b));
        assertEquals(5, g.getWeight(b, c));
        assertEquals(-1, g.getWeight(c, a));
        // No picked literal bounds b to a, so that direction is unbounded.
        assertTrue(g.isInfinite(b, a));
        FloydWarshall fw = new FloydWarshall(g);
        assertTrue(fw.solve());
        // The reference distance from a to c is 10 + 5 through b; the direct literal of 3 was not
        // picked.
        assertEquals(15, fw.getWeight(a, c));

        // The last literal of each clause: b - a >= 20, c - b <= 5, c - a <= 3.
        Digraph h = d.toSTP2(Integer.MAX_VALUE, lim -> lim - 1);
        // The picked arcs b to a of -20, b to c of 5 and a to c of 3 contain no cycle, since no
        // arc enters b, so solve succeeds.
        assertEquals(-20, h.getWeight(h.getVertex("b"), h.getVertex("a")));
        assertTrue(new FloydWarshall(h).solve());

        // Only the first clause.
        assertEquals(1, d.toSTP2(1, IntGenerator.ZERO).edgeCount());
    }

    @Test
    public void bootstrapsRepetitionsIntoARing() {
        // Each copy's points are named "rep", a three-digit copy index, "#", and the point's own
        // name.
        Digraph g = DTPBootstrapper.generate(dtp(), IntGenerator.ZERO, 3);
        // Three copies of three time points each.
        assertEquals(9, g.vertexCount());
        // Three edges per repetition, and three unbounded links closing the ring.
        assertEquals(12, g.edgeCount());
        int a0 = g.getVertex("rep000#a"), b0 = g.getVertex("rep000#b"), a1 = g.getVertex("rep001#a");
        // Each copy keeps its own a-to-b bound of 10.
        assertEquals(10, g.getWeight(a0, b0));
        assertEquals(10, g.getWeight(a1, g.getVertex("rep001#b")));
        assertTrue(new FloydWarshall(g).solve());
        int a2 = g.getVertex("rep002#a");
        // The links join the a points of consecutive copies and the last back to the first,
        // unbounded both ways, so they add no constraint.
        for (int[] link : new int[][] { { a0, a1 }, { a1, a2 }, { a2, a0 } })
            assertTrue(g.isConnected(link[0], link[1]) && g.isInfinite(link[0], link[1])
                    && g.isInfinite(link[1], link[0]));
        // With one copy the count is only its own three edges, with no ring link.
        assertEquals(3, DTPBootstrapper.generate(dtp(), IntGenerator.ZERO, 1).edgeCount());
    }
}
