/*
 * Builds an elimination ordering for an AdjacencyList by converting it to the treewidth library's
 * NGraph and running that library's algorithms on it. A lower bound comes from
 * MaximumMinimumDegreePlusLeastC, and an upper bound with its permutation comes from GreedyFillIn.
 * When the two bounds are equal, the greedy permutation is used. Otherwise QuickBB is run and its
 * permutation is used. The chosen permutation is turned back into vertex ids through an iterator
 * adapter and handed to SimpleOrdering, which fixes the order.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.AbstractIntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;

import java.util.ListIterator;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.frontend.NGraphConvertor;
import nl.uu.cs.treewidth.algorithm.GreedyFillIn;
import nl.uu.cs.treewidth.algorithm.MaximumMinimumDegreePlusLeastC;
import nl.uu.cs.treewidth.algorithm.QuickBB;
import nl.uu.cs.treewidth.input.GraphInput.InputData;
import nl.uu.cs.treewidth.ngraph.NGraph;
import nl.uu.cs.treewidth.ngraph.NVertex;
import nl.uu.cs.treewidth.ngraph.NVertexOrder;

public class OptimalOrdering extends SimpleOrdering {
    
    public OptimalOrdering(AdjacencyList g) {
        super(g, getOrdering(g));
    }
    
    public static IntBidirectionalIterator getOrdering(AdjacencyList g) {
        NGraph<InputData> ngraph = NGraphConvertor.toNGraph(g);
        
        MaximumMinimumDegreePlusLeastC<InputData> lbAlgo = new MaximumMinimumDegreePlusLeastC<>();
        lbAlgo.setInput(ngraph);
        lbAlgo.run();
        int lowerbound = lbAlgo.getLowerBound();
        
        GreedyFillIn<InputData> ubAlgo = new GreedyFillIn<>();
        ubAlgo.setInput(ngraph);
        ubAlgo.run();
        int upperbound = ubAlgo.getUpperBound();
        
        NVertexOrder<InputData> permutation;
        // Equal bounds mean the greedy permutation already reaches the lower bound, so no
        // branch-and-bound search can do better and QuickBB is skipped.
        if (lowerbound == upperbound) {
            permutation = ubAlgo.getPermutation();
        } else {
            QuickBB<InputData> qbbAlgo = new QuickBB<>();
            qbbAlgo.setInput(ngraph);
            qbbAlgo.run();
            permutation = qbbAlgo.getPermutation();
        }
        return perm2it(permutation);
    }
    
    /**
     * Adapts the library's vertex list to fastutil, yielding each vertex's data.id, the
     * AdjacencyList id that NGraphConvertor stored in its InputData. The cursor starts before the
     * first element of perm.order.
     */
    public static IntBidirectionalIterator perm2it(NVertexOrder<InputData> perm) {
        return new AbstractIntBidirectionalIterator() {

            final ListIterator<NVertex<InputData>> it = perm.order.listIterator();
            
            @Override
            public boolean hasPrevious() {
                return it.hasPrevious();
            }

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public int previousInt() {
                return it.previous().data.id;
            }

            @Override
            public int nextInt() {
                return it.next().data.id;
            }
        };
    }
}
//vim: set ts=4 sw=4 et:
