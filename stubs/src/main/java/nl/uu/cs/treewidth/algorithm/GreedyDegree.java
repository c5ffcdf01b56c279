/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.algorithm.GreedyDegree, written for this project from
 * its callers; not the library's code.
 */
package nl.uu.cs.treewidth.algorithm;

/** The minimum degree heuristic: eliminates a vertex of least degree in the current graph. */
public class GreedyDegree<D> extends GreedyPermutation<D> {

	@Override
	int cost(WorkGraph<D> g, int v) {
		return g.degree(v);
	}
}
