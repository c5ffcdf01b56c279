/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.algorithm.GreedyFillIn, written for this project from
 * its callers; not the library's code.
 */
package nl.uu.cs.treewidth.algorithm;

import java.util.HashSet;
import java.util.Set;

/**
 * The minimum fill-in heuristic: eliminates the vertex whose elimination adds the fewest edges.
 * {@link #getUpperBound()} is the width of its ordering, an upper bound on the treewidth.
 */
public class GreedyFillIn<D> extends GreedyPermutation<D> {

	@Override
	int cost(WorkGraph<D> g, int v) {
		return g.fill(v);
	}

	/** New edges join neighbours of the eliminated vertex, so their neighbours' fill changes too. */
	@Override
	Set<Integer> affected(WorkGraph<D> g, Set<Integer> neighbours) {
		Set<Integer> result = new HashSet<>(neighbours);
		for (int u : neighbours)
			result.addAll(g.adj.get(u));
		return result;
	}
}
