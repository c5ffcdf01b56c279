/*
 * Builds one JUnit 3 test per selected DIMACS benchmark file, checking Snowball against Johnson.
 * During setUp each test parses its file into an adjacency list plus list-matrix and 2D-matrix
 * copies. The test then triangulates the list matrix with a minimum-degree ordering and runs both
 * solvers. They must agree on whether solving succeeds, and on success every pair of vertices
 * present in both graphs, matched by label, must have equal distances or both be unreachable.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyMatrix;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.TwoDMatrix;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class SnowballTest extends TestCase {

    AdjacencyList stp3;
    AdjacencyMatrix stp1;
    ListMatrix stp2;

    final Setup su;

    /**
     * Defers reading the file until setUp, so building the suite does not parse every benchmark.
     */
    public static interface Setup {
        public void setup() throws Exception;
    }

    /**
     * The test is named after its file.
     */
    public SnowballTest(File file, final int seed) {
        super(file.getName());
        su = new Setup() {
            @Override
            public void setup() throws Exception {
                DIMACSParser p = new DIMACSParser(new FileReader(file));
                AdjacencyList g = p.parse();
                stp2 = new ListMatrix(g);
                stp1 = new TwoDMatrix(g);
                stp3 = g;
            }
        };
    }

    @Override
    protected void setUp() throws Exception {
        su.setup();
    }

    @Override
    protected void tearDown() throws Exception {
        stp2 = null;
    }

    public void runTest() throws Exception {
        Triangulation t = new Triangulation(stp2, new MinDegree(stp2));
        t.triangulate();
        STPSolver<?> solver = new Snowball(stp2, t);
        boolean result = solver.solve();
        Johnson solver2 = new Johnson(stp3);
        // When Johnson fails, Snowball must fail too; when Johnson succeeds, Snowball must succeed
        // and match every distance.
        if (solver2.solve()) {
            if (!result) {
                fail("false");
            }
            if (!compare(solver2, stp3, (APSP) solver, stp2)) {
                fail();
            }
        }
        else {
            if (result) {
                fail("true");
            }
        }
    }

    /**
     * Compares distances pair by pair, translating each vertex through its label because the two
     * graphs may number vertices differently, and skips labels that found2 lacks. Every mismatch
     * is printed before false is returned, rather than stopping at the first.
     */
    private boolean compare(APSP expected1, GraphInterface expected2,
            APSP found1, GraphInterface found2) {
        IntArrayList vertices = new IntArrayList(expected2.iterator());
        boolean result = true;
        for (int i = 0; i < vertices.size(); i++) {
            int v1 = vertices.getInt(i);
            String v_label = expected2.getLabel(v1);
            int v2 = found2.getVertex(v_label);
            if (v2 != -1) {
                for (int j = 0; j < vertices.size(); j++) {
                    int w1 = vertices.getInt(j);
                    String w_label = expected2.getLabel(w1);
                    int w2 = found2.getVertex(expected2.getLabel(w1));
                    if (w2 != -1) {
                        // Unreachable must match unreachable; otherwise the two finite weights
                        // must be equal.
                        if (expected1.isInfinite(v1, w1)) {
                            if (!found1.isInfinite(v2, w2)) {
                                System.out.println(String.format(
                                        "%s --> %s: expected inf, found %d",
                                        v_label, w_label, found1.getWeight(v2, w2)));
                                result = false;
                            }
                        }
                        else {
                            int wt1 = expected1.getWeight(v1, w1);
                            if (found1.isInfinite(v2, w2)) {
                                System.out.println(String.format(
                                        "%s --> %s: expected %d, found inf",
                                        v_label, w_label, wt1));
                                result = false;
                            }
                            else {
                                int wt2 = found1.getWeight(v2, w2);
                                if (wt1 != wt2) {
                                    System.out.println(String.format(
                                            "%s --> %s: expected %d, found %d",
                                            v_label, w_label, wt1, wt2));
                                    result = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for DPC_APSP2");
        String base = "/tmp/benchmarks/";
        File[] dirs = new File[] {
                new File(base + "diamonds"),
                new File(base + "ny")
        };
        FilenameFilter filt = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Names containing big are rejected first, even when they also match a pattern
                // below.
                if (name.indexOf("big") >= 0) {
                    return false;
                }
                if (name.indexOf("1.dimacs") >= 0 || name.indexOf("01.dimacs") >= 0 || name.indexOf("sf-fixedNodes") >= 0) {
                    return true;
                }
                return false;
            }
        };
        for (File dir : dirs) {
            for (File file : dir.listFiles(filt)) {
                // Adds exactly one test per accepted file, with seed 1.
                for (int i = 1; i < 2; i++) {
                    suite.addTest(new SnowballTest(file, i));
                }
            }
        }
        return suite;
    }

}
