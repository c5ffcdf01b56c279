/*
 * Checks the generators through their results. TWGenerator graphs must have the requested width,
 * measured by an MCS chordal triangulation, and STPGenerator must leave every edge finite in both
 * directions and the STP consistent. A BFS subgraph must match its input's weights, and
 * SR_STNGenerator must refuse sizes that cannot hold its task tree. assertRefused expects
 * IllegalArgumentException wherever arguments are rejected.
 */
package nl.tudelft.ewi.alg.stp.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Random;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.ChordalTriangulation;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.solve.FloydWarshall;

public class GeneratorTest {

    /**
     * Triangulates the graph with an MCS ordering and returns its induced width.
     */
    private static int width(Digraph g) {
        Triangulation t = new ChordalTriangulation(g, new MCSOrdering(g));
        t.triangulate();
        return t.getInducedWidth();
    }

    /**
     * Fails if the call completes; any exception other than IllegalArgumentException propagates
     * and fails the test as well.
     */
    private static void assertRefused(Runnable r) {
        try {
            r.run();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void treewidthGeneratorsGiveTheirWidth() {
        Digraph g = TWGenerator.generate(80, 5, new Random(1));
        assertEquals(80, g.vertexCount());
        assertEquals(5, width(g));
        assertEquals(7, width(TWGenerator.generate(80, 7, 2, new Random(2))));
        assertEquals(8, width(TWGenerator.largeSep(80, 8, 2, new Random(3))));

        // A width as large as the vertex count is refused, and for 20 vertices of width 4 the
        // third argument is refused at 5 and at 0.
        assertRefused(() -> TWGenerator.generate(5, 5, new Random(1)));
        assertRefused(() -> TWGenerator.generate(20, 4, 5, new Random(1)));
        assertRefused(() -> TWGenerator.generate(20, 4, 0, new Random(1)));
        assertRefused(() -> TWGenerator.largeSep(20, 8, 4, new Random(1)));
    }

    @Test
    public void stpGeneratorGivesAConsistentSTP() {
        Digraph g = TWGenerator.generate(40, 3, new Random(4));
        new STPGenerator(-100, 100, new Random(5)).generate(g);
        // No edge may keep an infinite direction once the weights are generated.
        for (Edge e : g.getEdges())
            assertFalse(e.infV2W() || e.infW2V());
        assertTrue(new FloydWarshall(g).solve());
        assertRefused(() -> new STPGenerator(10, 9));
    }

    @Test
    public void bfsSubgraphHasTheSizeAskedAndTheInputsEdges() {
        Digraph input = TWGenerator.generate(60, 3, new Random(6));
        new STPGenerator(-100, 100, new Random(7)).generate(input);
        Digraph sub = new Digraph();
        // The subgraph is grown into sub with 25 vertices and must keep at least 24 edges, one
        // fewer than its vertex count.
        SubgraphGenerator.bfs(input, sub, new Random(8), 25);
        assertEquals(25, sub.vertexCount());
        assertTrue(sub.edgeCount() >= 24);
        for (Edge e : sub.getEdges()) {
            // Each subgraph edge is mapped back by label to the input, and both directions must
            // carry the input's weights.
            int v = input.getVertex(sub.getLabel(e.v)), w = input.getVertex(sub.getLabel(e.w));
            assertEquals(input.getWeight(v, w), e.getV2W());
            assertEquals(input.getWeight(w, v), e.getW2V());
        }
        assertRefused(() -> SubgraphGenerator.bfs(input, sub, new Random(8), 5));
    }

    @Test
    public void htnGeneratorRefusesParametersThatCannotFit() {
        // A full tree of branching 2 and depth 3 has 15 tasks.
        assertRefused(() -> new SR_STNGenerator(new SR_STNGenerator.Parameters(14, 3, 4, 2, 3, 0.1, 0.5), new Random(1)));
        // The first refusal asks for 14 tasks, one fewer than the 15 of the full tree. The check
        // below shows that exactly 15 is accepted and yields a consistent STP.
        assertRefused(() -> new SR_STNGenerator(new SR_STNGenerator.Parameters(100, 2, 4, 1, 3, 0.1, 0.5), new Random(1)));
        SR_STNGenerator ok = new SR_STNGenerator(new SR_STNGenerator.Parameters(15, 3, 4, 2, 3, 0.1, 0.5), new Random(1));
        assertTrue(new FloydWarshall(ok.generate()).solve());
    }
}
