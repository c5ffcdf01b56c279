/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.algorithm.Permutation, written for this project from its
 * callers (graph.elimordering.LibTWOrdering); not the library's code.
 */
package nl.uu.cs.treewidth.algorithm;

import nl.uu.cs.treewidth.ngraph.NGraph;
import nl.uu.cs.treewidth.ngraph.NVertexOrder;

/** An algorithm that computes an elimination ordering of a graph. */
public interface Permutation<D> {

	/** The graph to order; the algorithm does not change it. */
	void setInput(NGraph<D> g);

	void run();

	/** The ordering found by {@link #run()}: every vertex of the input once. */
	NVertexOrder<D> getPermutation();
}
