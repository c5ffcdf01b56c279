/*
 * Small checks of the graph stores. ListMatrix must count edges added after it was copied from a
 * Digraph, and OneDMatrix must record an infinite weight as a connection in one direction only.
 * The clique tree of a triangle must have a single clique and no separator.
 */
package nl.tudelft.ewi.alg.stp.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;

public class GraphTest {

    @Test
    public void listMatrixCountsEdgesAddedAfterCopying() {
        Digraph path = new Digraph();
        for (String v : new String[] { "a", "b", "c", "d" })
            path.addVertex(v);
        path.setWeight(0, 1, 4);
        path.setWeight(1, 2, 4);
        ListMatrix m = new ListMatrix(path);
        // The copy starts with the path's two edges.
        assertEquals(2, m.edgeCount());

        m.setWeight(2, 3, 1);
        m.setInfinite(0, 3);
        m.setWeight(1, 0, 2);
        // 2–3 and 0–3 are new edges, while 1→0 falls on the existing 0–1 edge, so the count
        // reaches 4 and not 5.
        assertEquals(4, m.edgeCount());
        assertEquals(4, m.getEdges().size());
    }

    @Test
    public void oneDMatrixStoresAnInfiniteEdgeWhereThereWasNone() {
        OneDMatrix m = new OneDMatrix(3);
        for (String v : new String[] { "a", "b", "c" })
            m.addVertex(v);
        m.setWeight(0, 1, 5);
        m.setInfinite(0, 2);
        assertTrue(m.isConnected(0, 2));
        // The infinite entry connects 0 to 2 but not 2 to 0, and edgeCount stays 1, counting only
        // the finite 0→1 weight.
        assertTrue(m.isInfinite(0, 2));
        assertFalse(m.isConnected(2, 0));
        assertEquals(1, m.edgeCount());
    }

    @Test
    public void cliqueTreeOfOneCliqueHasAnEmptyLargestSeparator() {
        Digraph triangle = new Digraph();
        for (String v : new String[] { "a", "b", "c" })
            triangle.addVertex(v);
        triangle.setWeight(0, 1, 1);
        triangle.setWeight(1, 2, 1);
        triangle.setWeight(2, 0, 1);
        // A triangle is one clique, so the tree has one root and no separators, which leaves a
        // largest separator of 0.
        CliqueTree ct = new CliqueTree(triangle, new Triangulation(triangle, new MCSOrdering(triangle)));
        assertEquals(1, ct.getRoots().size());
        assertEquals(0, ct.largestMinimalSeparator());
        assertEquals(0, ct.getStats().max());
    }
}
