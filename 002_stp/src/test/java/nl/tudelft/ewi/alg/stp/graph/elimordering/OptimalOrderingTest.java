/*
 * Checks, on 40 random 12-vertex graphs, that the width reached by an OptimalOrdering
 * triangulation equals a treewidth computed here by brute force over vertex subsets. It also
 * checks that the library's greedy minimum fill-in ordering is wider than that value on at least
 * one of those graphs. Each graph is built twice: as bitmask adjacency rows for the brute force,
 * and as a Digraph with unbounded edges for the two orderings.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.uu.cs.treewidth.algorithm.GreedyFillIn;

public class OptimalOrderingTest {

    /**
     * The ordering is built on g, while triangulation runs on a new Digraph made from g, so the
     * same g can be measured under both orderings in one round.
     */
    private static int width(Digraph g, ElimOrdering<?> o) {
        Triangulation t = new Triangulation(new Digraph(g), o);
        t.triangulate();
        return t.getInducedWidth();
    }

    /**
     * The treewidth, by dynamic programming over vertex sets: tw(S) is the least over v in S of
     * the larger of tw(S - v) and the degree of v once S - v is eliminated, which is the number of
     * vertices outside S that v reaches through S - v.
     */
    private static int treewidth(int[] adj) {
        int n = adj.length;
        // One entry per subset, indexed by its bitmask, so n = 12 needs 4096 entries; tw[0], the
        // empty set, stays 0 and is the base of the recurrence.
        int[] tw = new int[1 << n];
        for (int s = 1; s < 1 << n; s++) {
            // n is a safe starting bound: every candidate is at most n - 1, because a degree
            // counts vertices other than v.
            tw[s] = n;
            for (int v = 0; v < n; v++) {
                if ((s & 1 << v) == 0)
                    continue;
                // seen starts at v, and the search that follows may pass only through vertices of
                // rest, the part of S eliminated before v.
                int rest = s & ~(1 << v), seen = 1 << v, frontier = 1 << v;
                while (frontier != 0) {
                    int next = 0;
                    for (int u = 0; u < n; u++)
                        if ((frontier & 1 << u) != 0)
                            next |= adj[u];
                    // New neighbours are recorded in seen whether or not they lie in S, but only
                    // those in rest join the next frontier, so the search stops at vertices
                    // outside S.
                    next &= ~seen;
                    seen |= next;
                    frontier = next & rest;
                }
                // On the path 0-1-2 with S = {0,1} and v = 1, the search crosses 0 and stops at 2,
                // so degree is 1; with tw({0}) = 1 the entry is 1, and the full set then also
                // gives 1, the width of a path.
                int degree = Integer.bitCount(seen & ~s);
                tw[s] = Math.min(tw[s], Math.max(tw[rest], degree));
            }
        }
        return tw[(1 << n) - 1];
    }

    @Test
    public void givesAnOrderingOfLeastWidth() {
        // A fixed seed makes the 40 graphs the same on every run, so the closing claim that greedy
        // loses at least once does not change between runs.
        Random rnd = new Random(12);
        int greedyWorse = 0;
        for (int round = 0; round < 40; round++) {
            int n = 12;
            int[] adj = new int[n];
            Digraph g = new Digraph();
            for (int i = 0; i < n; i++)
                g.addVertex("v" + i);
            for (int i = 0; i < n; i++)
                for (int j = i + 1; j < n; j++)
                    if (rnd.nextInt(100) < 40) {
                        adj[i] |= 1 << j;
                        adj[j] |= 1 << i;
                        // The edge has no bound in either direction, because only the graph's
                        // shape affects the width.
                        g.setInfinite(i, j);
                    }
            int tw = treewidth(adj);
            assertEquals("round " + round, tw, width(g, new OptimalOrdering(g)));
            // Counts the rounds in which the greedy ordering is wider than the true treewidth.
            if (width(g, new LibTWOrdering(g, new GreedyFillIn<>())) > tw)
                greedyWorse++;
        }
        assertTrue("the minimum fill-in ordering is not always optimal", greedyWorse > 0);
    }
}
