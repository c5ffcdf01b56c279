/*
 * Holds a fixed elimination ordering as two arrays that are inverses of each other. idx2id lists
 * the vertex ids by position, and id2idx gives each id its position. iterator walks idx2id in
 * position order, and compare ranks two ids by their positions.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntIterators;
import it.unimi.dsi.fastutil.ints.IntListIterator;

import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

public class SimpleOrdering extends StaticElimOrdering<GraphInterface> {

    final int[] id2idx;
    final int[] idx2id;

    /**
     * ids must yield each vertex once, with at most vertexCount ids, each between 0 and maxID, or
     * an array index goes out of bounds. If fewer ids are given, idx2id keeps trailing zeros.
     */
    public SimpleOrdering(GraphInterface g, IntIterator ids) {
        super(g);
        this.id2idx = new int[g.maxID() + 1];
        this.idx2id = new int[g.vertexCount()];
        int idx = 0;
        while (ids.hasNext()) {
            int id = ids.nextInt();
            idx2id[idx] = id;
            id2idx[id] = idx;
            idx++;
        }
    }

    /**
     * For subclasses that fill the arrays themselves; Integer.MAX_VALUE in id2idx marks an id that
     * has no position yet.
     */
    protected SimpleOrdering(GraphInterface g) {
        super(g);
        this.id2idx = new int[g.maxID() + 1];
        this.idx2id = new int[g.vertexCount()];
        Arrays.fill(id2idx, Integer.MAX_VALUE);
    }

    @Override
    public IntListIterator iterator() {
        return new IntIterators.UnmodifiableListIterator(
                IntIterators.wrap(idx2id));
    }

    @Override
    public int compare(int k1, int k2) {
        // The sign gives the order: positions 2 and 5 yield -3, so k1 is eliminated before k2.
        return id2idx[k1] - id2idx[k2];
    }
}
//vim: set ts=4 sw=4 et:
