package nl.tudelft.ewi.alg.stp.solve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Function;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.TestGraphs;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.solve.query.CheckSol;
import nl.tudelft.ewi.alg.stp.solve.query.OneSol;

public class SolverTest {

    private static Triangulation triangulate(Digraph g) {
        Triangulation t = new Triangulation(g, new MCSOrdering(g));
        t.triangulate();
        return t;
    }

    @SuppressWarnings("unchecked")
    private static final Function<Digraph, STPSolver<?>>[] SOLVERS = new Function[] {
        g -> new FloydWarshall((Digraph) g),
        g -> new Johnson((Digraph) g, true),
        g -> new Johnson((Digraph) g, false),
        g -> new JohnsonSparse((Digraph) g),
        g -> new JohnsonSparse((Digraph) g, false),
        g -> new BellmanFord((Digraph) g),
        g -> new DPC((Digraph) g, triangulate((Digraph) g)),
        g -> new P3C((Digraph) g, triangulate((Digraph) g)),
        g -> new TriSTP((Digraph) g, triangulate((Digraph) g), false),
        g -> new TriSTP((Digraph) g, triangulate((Digraph) g), true, 3),
        g -> new ChleqAPSP((Digraph) g, triangulate((Digraph) g)),
        g -> new ChleqSSSP((Digraph) g, triangulate((Digraph) g), 0),
        g -> new DPC_SSSP((Digraph) g, triangulate((Digraph) g)),
        g -> new Snowball((Digraph) g, triangulate((Digraph) g)),
        g -> new Snowball2((Digraph) g, triangulate((Digraph) g)),
        g -> new Snowball3((Digraph) g, triangulate((Digraph) g)),
    };

    @Test
    public void everySolverFindsANegativeCycleInconsistent() {
        for (Function<Digraph, STPSolver<?>> make : SOLVERS) {
            STPSolver<?> solver = make.apply(TestGraphs.small(true));
            assertFalse(solver.getClass().getSimpleName(), solver.solve());
            assertEquals(STPSolver.Status.INCONSISTENT, solver.getStatus());

            solver = make.apply(TestGraphs.small(false));
            assertTrue(solver.getClass().getSimpleName(), solver.solve());
        }
    }

    @Test
    public void snowballOnAListMatrixAgreesWithJohnson() {
        ListMatrix g = new ListMatrix(TestGraphs.small(false));
        Triangulation t = new Triangulation(g, new MinDegree(g));
        t.triangulate();
        Snowball snowball = new Snowball(g, t);
        assertTrue(snowball.solve());
        Johnson johnson = new Johnson(TestGraphs.small(false));
        assertTrue(johnson.solve());
        for (int u = 0; u < 4; u++)
            for (int v = 0; v < 4; v++)
                if (u != v)
                    assertEquals(johnson.getWeight(u, v), snowball.getWeight(u, v));
    }

    @Test
    public void oneSolutionSatisfiesEveryConstraint() {
        Digraph g = TestGraphs.small(false);
        DPC dpc = new DPC(g, triangulate(g));
        assertTrue(dpc.solve());
        int[] sol = OneSol.query(dpc);
        assertTrue(CheckSol.log, CheckSol.query(TestGraphs.small(false), sol));

        BellmanFord bf = new BellmanFord(TestGraphs.small(false));
        assertTrue(bf.solve());
        assertTrue(CheckSol.query(TestGraphs.small(false), OneSol.query(bf)));

        // A solution that breaks x2 - x1 <= 10 is refused.
        sol[1] = sol[0] + 11;
        assertFalse(CheckSol.query(TestGraphs.small(false), sol));
        assertNotNull(CheckSol.log);

        Digraph bad = TestGraphs.small(true);
        DPC inconsistent = new DPC(bad, triangulate(bad));
        assertFalse(inconsistent.solve());
        assertNull(OneSol.query(inconsistent));
    }
}
