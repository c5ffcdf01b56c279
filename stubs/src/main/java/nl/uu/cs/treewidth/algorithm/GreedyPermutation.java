/*
 * Part of the stand-in for LibTW (nl.uu.cs.treewidth), written for this project; not the
 * library's code.
 */
package nl.uu.cs.treewidth.algorithm;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import nl.uu.cs.treewidth.ngraph.NGraph;
import nl.uu.cs.treewidth.ngraph.NVertexOrder;

/**
 * Greedy elimination: repeatedly eliminates a vertex of least cost in the current graph (the
 * lowest-numbered one on ties), making its remaining neighbours a clique.
 */
abstract class GreedyPermutation<D> implements Permutation<D> {
	/** Orders {cost, vertex} pairs by cost, then by vertex. */
	static final Comparator<int[]> BY_COST = (a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0])
			: Integer.compare(a[1], b[1]);

	private NGraph<D> graph;
	private NVertexOrder<D> permutation;
	private int upperBound = -1;

	/** The cost of eliminating v next. */
	abstract int cost(WorkGraph<D> g, int v);

	/** The vertices whose cost may change when the vertex with these neighbours is eliminated. */
	Set<Integer> affected(WorkGraph<D> g, Set<Integer> neighbours) {
		return neighbours;
	}

	@Override
	public void setInput(NGraph<D> g) {
		graph = g;
	}

	@Override
	public void run() {
		WorkGraph<D> g = new WorkGraph<>(graph);
		int[] cost = new int[g.size()];
		TreeSet<int[]> queue = new TreeSet<>(BY_COST);
		for (int v = 0; v < g.size(); v++) {
			cost[v] = cost(g, v);
			queue.add(new int[] { cost[v], v });
		}
		permutation = new NVertexOrder<>();
		upperBound = 0;
		while (!queue.isEmpty()) {
			int v = queue.pollFirst()[1];
			permutation.order.add(g.vertices.get(v));
			Set<Integer> neighbours = g.eliminate(v);
			upperBound = Math.max(upperBound, neighbours.size());
			for (int u : affected(g, neighbours)) {
				queue.remove(new int[] { cost[u], u });
				cost[u] = cost(g, u);
				queue.add(new int[] { cost[u], u });
			}
		}
	}

	@Override
	public NVertexOrder<D> getPermutation() {
		return permutation;
	}

	/** The width of the ordering found: the most neighbours a vertex had when eliminated. */
	public int getUpperBound() {
		return upperBound;
	}
}
