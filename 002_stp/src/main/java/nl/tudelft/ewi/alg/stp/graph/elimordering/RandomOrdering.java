/*
 * Orders a graph's vertices at random by shuffling a list of its vertex ids and passing the
 * shuffled iterator to SimpleOrdering. FACTORY gives each new ordering its own unseeded Random.
 * getFactory shares one caller-supplied Random across every ordering it creates.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.Collections;
import java.util.Random;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

public class RandomOrdering extends SimpleOrdering {

    public static final StaticOrderingFactory<GraphInterface> FACTORY = new StaticOrderingFactory<GraphInterface>() {

        @Override
        public StaticElimOrdering<?> newInstance(GraphInterface g) {
            return new RandomOrdering(g);
        }
    };

    /**
     * Every ordering made by this factory draws from the same rnd, so a seeded Random gives a
     * repeatable sequence of different orderings.
     */
    public static StaticOrderingFactory<GraphInterface> getFactory(final Random rnd) {
        return new StaticOrderingFactory<GraphInterface>() {

            @Override
            public StaticElimOrdering<?> newInstance(GraphInterface g) {
                return new RandomOrdering(g, rnd);
            }
        };
    }

    /**
     * Collections.shuffle permutes the list in place, so callers pass the fresh IntArrayList built
     * in the constructor, not the graph's own vertex collection.
     */
    private static IntIterator shuffle(IntArrayList list, Random rnd) {
        Collections.shuffle(list, rnd);
        return list.iterator();
    }
    
    public RandomOrdering(GraphInterface g, Random rnd) {
        super(g, shuffle(new IntArrayList(g.getVertices()), rnd));
    }
    
    /**
     * Given the same seed and the same vertex iteration order, the resulting ordering is
     * identical.
     */
    public RandomOrdering(GraphInterface g, long seed) {
        this(g, new Random(seed));
    }

    public RandomOrdering(GraphInterface g) {
        this(g, new Random());
    }
}
//vim: set ts=4 sw=4 et:
