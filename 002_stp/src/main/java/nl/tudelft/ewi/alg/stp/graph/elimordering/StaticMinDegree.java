/*
 * Orders vertices by their degree in the graph as it is at construction time, using a bucket sort
 * keyed by neighbour count. Vertices with equal degree keep the graph's iteration order. The order
 * is computed once and never updated as the graph changes.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntIterators;

import java.util.LinkedList;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.util.FixedArrayList;

public class StaticMinDegree extends SimpleOrdering {

    public final static StaticOrderingFactory<AdjacencyList> FACTORY = new StaticOrderingFactory<AdjacencyList>() {

        @Override
        public StaticElimOrdering<?> newInstance(AdjacencyList g) {
            return new StaticMinDegree(g);
        }
    };

    public StaticMinDegree(AdjacencyList g) {
        super(g, getOrdering(g));
    }
    
    public static IntBidirectionalIterator getOrdering(AdjacencyList g) {
        // One bucket per degree from 0 to maxID. A bucket stays null until a vertex with that
        // degree is found.
        FixedArrayList<LinkedList<Integer>> pigeonHoles = new FixedArrayList<>(g.maxID() + 1);

        int[] order = new int[g.vertexCount()];
        IntIterator iter = g.iterator();
        while (iter.hasNext()) {
            int v = iter.nextInt();
            int degree = g.getNeighbours(v).size();
            LinkedList<Integer> l = pigeonHoles.get(degree);
            if (l == null) {
                l = new LinkedList<>();
                pigeonHoles.set(degree, l);
            }
            // Appending keeps vertices of equal degree in iteration order, which makes the sort
            // stable.
            l.add(v);
        }
        int i = 0;
        // Buckets are read in increasing degree and null ones are skipped. For example, degrees
        // a=2, b=0, c=2 give the order b, a, c.
        for (LinkedList<Integer> l : pigeonHoles) {
            if (l != null) {
                for (int v : l) {
                    order[i++] = v;
                }
            }
        }
        return IntIterators.wrap(order);
    }
}
//vim: set ts=4 sw=4 et:
