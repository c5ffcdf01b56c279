/*
 * Builds a static ordering in three steps. It converts an AdjacencyList to the treewidth library's
 * NGraph, runs the given Permutation on it, and turns the resulting permutation into an id
 * iterator through OptimalOrdering.perm2it. getFactory wraps this as a factory that creates a
 * SimpleOrdering for each graph.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntIterator;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.frontend.NGraphConvertor;
import nl.uu.cs.treewidth.algorithm.Permutation;
import nl.uu.cs.treewidth.input.GraphInput;
import nl.uu.cs.treewidth.ngraph.NGraph;

public class LibTWOrdering extends SimpleOrdering {

	public static StaticOrderingFactory<AdjacencyList> getFactory(final Permutation<GraphInput.InputData> p) {
		return new StaticOrderingFactory<AdjacencyList>() {
			@Override
			public StaticElimOrdering<GraphInterface> newInstance(AdjacencyList g) {
				return new SimpleOrdering(g,perm2it(p, g));
			}
		};
	}

	public LibTWOrdering(AdjacencyList g, Permutation<GraphInput.InputData> p) {
		super(g,perm2it(p, g));
	}

	private static IntIterator perm2it(Permutation<GraphInput.InputData> p, AdjacencyList g) {
		NGraph<GraphInput.InputData> g2 = NGraphConvertor.toNGraph(g);
		// The input must be set before run is called; the factory reuses this one Permutation
		// object for every graph.
		p.setInput(g2);
		p.run();
		return OptimalOrdering.perm2it(p.getPermutation());
	}

}
