/*
 * Computes single-source shortest distances with a round-based queue form of Bellman-Ford. Each
 * round relaxes the outgoing finite arcs of only those vertices improved in the previous round,
 * and a vertex is queued at most once per round. The number of rounds is capped at the vertex
 * count. If vertices are still improving at that cap, doSolve reports false, which signals a
 * negative cycle. The source-less constructor adds a vertex with zero-weight arcs to every other
 * vertex, changing the supplied graph.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;

import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.util.RangedIntSet;

/**
 * Single-source shortest paths computed by standard Bellman-Ford-Moore
 * algorithm. Negative cycle detection is free.
 */
public class BellmanFord extends STPSolver<AdjacencyList> implements SSSP {

    public final int source;
    protected final int[] distances;

    public BellmanFord(AdjacencyList stp, int source) {
        super(stp);
        this.source = source;
        this.distances = new int[stp.maxID() + 1];
    }

    public BellmanFord(AdjacencyList stp) {
        super(stp);
        // The new vertex gets a zero arc to every existing vertex, so all vertices are reachable
        // from it; the distance array is sized afterwards so that it covers the new id.
        this.source = stp.addVertex("BFSource@" + hashCode());
        for (IntIterator it = stp.iterator(); it.hasNext();) {
            int v = it.nextInt();
            if (v == source) {
                continue;
            }
            stp.setWeight(source, v, 0);
        }
        this.distances = new int[stp.maxID() + 1];
    }

    @Override
    public int distanceFromSource(int v) {
        return distances[v];
    }

    @Override
    protected boolean doSolve() {
        // MAX_VALUE marks unreached vertices; only reached vertices are ever queued, which process
        // asserts.
        Arrays.fill(distances, Integer.MAX_VALUE);
        distances[source] = 0;
        IntArrayList queue_cur = new IntArrayList();
        IntArrayList queue_new = new IntArrayList();
        RangedIntSet queued = new RangedIntSet(stp.maxID() + 1);
        queue_new.add(source);
        // Swapping the two lists reuses their storage, and queued is cleared each round so a
        // vertex improved again is re-queued in the next round.
        for (int i = 1; i <= stp.vertexCount(); ++i) {
            assert (queue_new.size() <= stp.vertexCount());
            if (queue_new.isEmpty()) {
                break;
            }
            {
                IntArrayList temp = queue_cur;
                queue_cur = queue_new;
                queue_new = temp;
            }
            queue_new.clear();
            queued.clear();
            for (IntIterator it = queue_cur.iterator(); it.hasNext();) {
                int v = it.nextInt();
                process(v, queue_new, queued);
            }
        }
        // Returns true when the loop broke on an empty queue; vertices still pending after
        // vertexCount rounds mean distances never settled.
        return queue_new.isEmpty();
    }

    protected void process(int v, IntArrayList queue_new, RangedIntSet queued) {
        final int d = distances[v];
        assert (d < Integer.MAX_VALUE);
        for (Edge e : stp.getNeighbours(v)) {
            int w = e.getNeighbour(v);
            if (e.isInfinite(v, w)) {
                continue;
            }
            if (distances[w] > d + e.getWeight(v, w)) {
                distances[w] = d + e.getWeight(v, w);
                if (!queued.contains(w)) {
                    queue_new.add(w);
                    queued.add(w);
                }
            }
        }
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public IntList distancesFromSource() {
        // Wraps the live distance array without copying, so the view shows later solves.
        return IntLists.unmodifiable(IntArrayList.wrap(distances));
    }
}
