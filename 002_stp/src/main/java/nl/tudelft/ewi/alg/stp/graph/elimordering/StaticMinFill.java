/*
 * Orders vertices by their fill-in on the graph as it is at construction time. A vertex's fill-in
 * is the number of pairs of its neighbours that are not adjacent to each other. countFill computes
 * each vertex's count, and every call shares one flags array. IntRadixSort then arranges the
 * vertex ids keyed by those counts.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntIterators;

import java.util.Arrays;
import java.util.Collection;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.util.IntRadixSort;

public class StaticMinFill extends SimpleOrdering {

    public static final StaticOrderingFactory<AdjacencyList> FACTORY = new StaticOrderingFactory<AdjacencyList>() {

        @Override
        public StaticElimOrdering<?> newInstance(AdjacencyList g) {
            return new StaticMinFill(g);
        }
    };

    public StaticMinFill(AdjacencyList g) {
        super(g, getOrdering(g));
    }
    
    public static IntIterator getOrdering(AdjacencyList g) {
        IntIterator iter = g.iterator();
        // flags[u] == v marks u as a neighbour of the vertex v being counted
        int[] flags = new int[g.maxID()+1];
        // The value -1 matches no vertex id, so no vertex starts out marked. Because each mark is
        // tagged with the current v, the array never needs clearing between vertices.
        Arrays.fill(flags, -1);
        IntRadixSort sort = new IntRadixSort(g.vertexCount());
        while (iter.hasNext()) {
            int v = iter.nextInt();
            int f = countFill(g, v, flags);
            // The fill count is the sort key and v is the value carried along.
            sort.add(f, v);
        }
        return IntIterators.wrap(sort.sort());
    }

    public static int countFill(AdjacencyList g, int v, int[] flags) {
        Collection<Edge> nb = g.getNeighbours(v);
        // The count starts from all d(d-1)/2 neighbour pairs, and each edge found between two
        // neighbours is subtracted later.
        int fill = nb.size();
        assert fill >= 0;
        if (fill > 1) {
            fill = (fill * (fill - 1)) / 2;
            // A product that wraps past Integer.MAX_VALUE turns non-positive, which is what this
            // check catches.
            if (fill <= 0) {
                throw new RuntimeException("overflow: vertex degree > sqrt(MAX_INT)");
            }
        } else {
            fill = 0;
        }
        for(Edge e : nb) {
            int u = e.getNeighbour(v);
            // This marks every neighbour of v with v, so the next loop tests adjacency to v in
            // constant time.
            flags[u] = v;
        }
        for(Edge e : nb) {
            int u = e.getNeighbour(v);
            assert flags[u] == v;
            for (Edge e2 : g.getNeighbours(u)) {
                int w = e2.getNeighbour(u);
                // Each neighbour-neighbour edge is seen from both endpoints, so only the one from
                // the smaller id is counted. For example, with d=3 and one edge among the
                // neighbours, the result is 3 - 1 = 2.
                if (w > u) {
                    if (flags[w] == v) {
                        fill--;
                    }
                }
            }
        }
        return fill;
    }
}
//vim: set ts=4 sw=4 et:
