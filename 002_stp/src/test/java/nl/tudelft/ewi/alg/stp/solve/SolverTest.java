/*
 * Runs every solver in SOLVERS on a four-vertex instance given as DIMACS text, once consistent and
 * once with a negative cycle, and checks what solve and getStatus report. It also checks Snowball
 * over a ListMatrix against Johnson pair by pair. Finally it checks that OneSol gives assignments
 * that CheckSol accepts for DPC and BellmanFord, that CheckSol refuses a broken one, and that an
 * inconsistent DPC gives no assignment.
 */
package nl.tudelft.ewi.alg.stp.solve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;
import nl.tudelft.ewi.alg.stp.solve.query.CheckSol;
import nl.tudelft.ewi.alg.stp.solve.query.OneSol;

public class SolverTest {

    /** The STP of small.gr, with a negative cycle when {@code inconsistent}. */
    private static Digraph small(boolean inconsistent) {
        try {
            // The cycle 1-2-3-4-1 weighs 10 + 8 + 7 plus the last arc: -26 gives -1, a negative
            // cycle, while -20 gives 5; arc 3 to 2 is unbounded, so no other cycle runs through
            // it.
            return new DIMACSParser(new StringReader("p sp 4 8\na 1 2 10\na 2 1 -5\na 2 3 8\n"
                    + "a 3 2 inf\na 3 4 7\na 4 3 0\na 1 4 30\na 4 1 " + (inconsistent ? "-26" : "-20") + "\n"))
                    .parse();
        } catch (Exception e) {
            // Rethrowing unchecked lets the solver lambdas and test methods call this without
            // declaring checked exceptions.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Triangulates g itself, so the solver built next gets the graph with its fill edges together
     * with the Triangulation.
     */
    private static Triangulation triangulate(Digraph g) {
        Triangulation t = new Triangulation(g, new MCSOrdering(g));
        t.triangulate();
        return t;
    }

    /**
     * Each factory builds its solver on the graph it is handed, and every run passes a fresh
     * small(...), so a solver that changes its graph cannot affect the others.
     */
    private static final List<Function<Digraph, STPSolver<?>>> SOLVERS = List.of(
        g -> new FloydWarshall(g),
        g -> new Johnson(g, true),
        g -> new Johnson(g, false),
        g -> new JohnsonSparse(g),
        g -> new JohnsonSparse(g, false),
        g -> new BellmanFord(g),
        g -> new DPC(g, triangulate(g)),
        g -> new P3C(g, triangulate(g)),
        g -> new TriSTP(g, triangulate(g), false),
        g -> new TriSTP(g, triangulate(g), true, 3),
        g -> new ChleqAPSP(g, triangulate(g)),
        g -> new ChleqSSSP(g, triangulate(g), 0),
        g -> new DPC_SSSP(g, triangulate(g)),
        g -> new Snowball(g, triangulate(g)),
        g -> new Snowball2(g, triangulate(g)),
        g -> new Snowball3(g, triangulate(g)));

    @Test
    public void everySolverFindsANegativeCycleInconsistent() {
        for (Function<Digraph, STPSolver<?>> make : SOLVERS) {
            // The class name labels the failure, so a failing solver can be told apart.
            STPSolver<?> solver = make.apply(small(true));
            assertFalse(solver.getClass().getSimpleName(), solver.solve());
            assertEquals(STPSolver.Status.INCONSISTENT, solver.getStatus());

            solver = make.apply(small(false));
            assertTrue(solver.getClass().getSimpleName(), solver.solve());
        }
    }

    @Test
    public void snowballOnAListMatrixAgreesWithJohnson() {
        // This graph comes from MinDegree rather than the MCSOrdering used everywhere else here.
        ListMatrix g = new ListMatrix(small(false));
        Triangulation t = new Triangulation(g, new MinDegree(g));
        t.triangulate();
        Snowball snowball = new Snowball(g, t);
        assertTrue(snowball.solve());
        Johnson johnson = new Johnson(small(false));
        assertTrue(johnson.solve());
        // Only off-diagonal pairs are compared.
        for (int u = 0; u < 4; u++)
            for (int v = 0; v < 4; v++)
                if (u != v)
                    assertEquals(johnson.getWeight(u, v), snowball.getWeight(u, v));
    }

    @Test
    public void oneSolutionSatisfiesEveryConstraint() {
        Digraph g = small(false);
        DPC dpc = new DPC(g, triangulate(g));
        assertTrue(dpc.solve());
        int[] sol = OneSol.query(dpc);
        // CheckSol.log is the failure message, so a refused assignment shows its log.
        assertTrue(CheckSol.log, CheckSol.query(small(false), sol));

        BellmanFord bf = new BellmanFord(small(false));
        assertTrue(bf.solve());
        assertTrue(CheckSol.query(small(false), OneSol.query(bf)));

        // A solution that breaks x2 - x1 <= 10 is refused.
        sol[1] = sol[0] + 11;
        // sol is the array DPC's assignment came in, changed in place.
        assertFalse(CheckSol.query(small(false), sol));
        // A refusal leaves an explanation in CheckSol.log.
        assertNotNull(CheckSol.log);

        Digraph bad = small(true);
        DPC inconsistent = new DPC(bad, triangulate(bad));
        assertFalse(inconsistent.solve());
        // No assignment exists for the inconsistent instance, so OneSol returns null.
        assertNull(OneSol.query(inconsistent));
    }
}
