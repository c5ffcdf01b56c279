/*
 * Loads the 12-vertex STP from the stp12.gr resource and uses FloydWarshall, run on a copy, as the
 * reference for the incremental solvers. IAPSP and IFPC start from the bare vertex set and are fed
 * every finite arc through addArc, after which every ordered pair must match the reference
 * distance. IPPC instead starts from the triangulated edge set with every bound unbounded, and
 * must tighten both bounds of each edge to the reference distances. Every solver must accept all
 * arcs, keep a looser arc from changing anything, and refuse an arc that closes a negative cycle.
 */
package nl.tudelft.ewi.alg.stp.solve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class IncrementalSolverTest {

    private static Digraph stp12() throws Exception {
        // The leading slash looks the resource up from the classpath root rather than this class's
        // package.
        return new DIMACSParser(new InputStreamReader(
                IncrementalSolverTest.class.getResourceAsStream("/stp12.gr"))).parse();
    }

    /** The arcs of g as {u, v, weight}, finite ones only. */
    private static List<int[]> arcs(Digraph g) {
        List<int[]> result = new ArrayList<>();
        for (Edge e : g.getEdges()) {
            // Each Edge holds both directions; only its finite ones become arcs, so an edge
            // bounded on one side yields one arc.
            if (!e.infV2W())
                result.add(new int[] { e.v, e.w, e.getV2W() });
            if (!e.infW2V())
                result.add(new int[] { e.w, e.v, e.getW2V() });
        }
        return result;
    }

    /** A graph with the vertices of g and no edges. */
    private static Digraph vertices(Digraph g) {
        Digraph result = new Digraph();
        // Labels are added in id order from 0 to maxID, so arcs taken from g can be replayed on
        // the result by index.
        for (int v = 0; v <= g.maxID(); v++)
            result.addVertex(g.getLabel(v));
        return result;
    }

    /** Arcs that close a negative cycle with the shortest path back. */
    private static int[] closingArc(FloydWarshall fw) {
        // If the shortest path from 7 to 3 weighs d, an arc from 3 to 7 of -d - 1 makes a cycle of
        // weight -1; with d = 4 the arc weighs -5.
        return new int[] { 3, 7, -fw.getWeight(7, 3) - 1 };
    }

    @Test
    public void allPairsSolversReachFloydWarshallArcByArc() throws Exception {
        Digraph g = stp12();
        // FloydWarshall gets a copy, so g stays as loaded for the solvers that follow.
        FloydWarshall fw = new FloydWarshall(new Digraph(g));
        assertTrue(fw.solve());
        List<Function<Digraph, IncrementalSTPSolver>> solvers = List.of(IAPSP::new, IFPC::new);
        for (Function<Digraph, IncrementalSTPSolver> make : solvers) {
            // Each solver starts from its own edgeless graph, so one solver's arcs never reach the
            // next.
            IncrementalSTPSolver solver = make.apply(vertices(g));
            String name = solver.getClass().getSimpleName();
            for (int[] a : arcs(g))
                assertTrue(name, solver.addArc(a[0], a[1], a[2]));
            // Both solvers are used as APSP here, which gives pairwise distances to compare.
            APSP apsp = (APSP) solver;
            for (int u = 0; u < 12; u++)
                for (int v = 0; v < 12; v++)
                    if (u != v)
                        assertEquals(name + " " + u + " " + v, fw.getWeight(u, v), apsp.getWeight(u, v));
            // A looser arc changes nothing, one that closes a negative cycle is refused.
            assertTrue(name, solver.addArc(0, 1, fw.getWeight(0, 1) + 5));
            assertEquals(name, fw.getWeight(0, 1), apsp.getWeight(0, 1));
            int[] bad = closingArc(fw);
            assertFalse(name, solver.addArc(bad[0], bad[1], bad[2]));
        }
    }

    @Test
    public void partialPathConsistencyOnTheTriangulatedGraph() throws Exception {
        Digraph g = stp12();
        FloydWarshall fw = new FloydWarshall(new Digraph(g));
        assertTrue(fw.solve());
        Digraph chordal = new Digraph(g);
        // The triangulation adds its fill edges to chordal itself.
        new Triangulation(chordal, new MCSOrdering(chordal)).triangulate();

        // The same edges, all unbounded, tightened arc by arc.
        Digraph h = vertices(g);
        // h already has its final shape, fill edges included, so IPPC only tightens bounds and
        // never has to add edges.
        for (Edge e : chordal.getEdges())
            h.setInfinite(e.v, e.w);
        IPPC ippc = new IPPC(h);
        for (int[] a : arcs(g))
            assertTrue(ippc.addArc(a[0], a[1], a[2]));
        for (Edge e : h.getEdges()) {
            assertEquals(e.toString(), fw.getWeight(e.v, e.w), e.getV2W());
            assertEquals(e.toString(), fw.getWeight(e.w, e.v), e.getW2V());
        }
        // Equal counts show that addArc added no edges to h.
        assertEquals(chordal.edgeCount(), h.edgeCount());

        Edge e = h.getEdges().iterator().next();
        // With w-to-v bound b, an arc from v to w weighing -b - 1 closes the two-arc cycle at -1.
        assertFalse(ippc.addArc(e.v, e.w, -e.getW2V() - 1));
    }
}
