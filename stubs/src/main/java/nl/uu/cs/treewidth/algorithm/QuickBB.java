/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.algorithm.QuickBB, written for this project from its
 * callers (graph.elimordering.OptimalOrdering); not the library's code.
 */
package nl.uu.cs.treewidth.algorithm;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import nl.uu.cs.treewidth.ngraph.NGraph;
import nl.uu.cs.treewidth.ngraph.NVertexOrder;

/**
 * An elimination ordering of least possible width, found by branch and bound over elimination
 * orderings. It starts from the minimum fill-in ordering; a branch is cut once its width reaches
 * the best width found so far, or when the same set of vertices was already eliminated at no
 * larger width (the remaining graph depends only on that set).
 */
public class QuickBB<D> implements Permutation<D> {
	private NGraph<D> graph;
	private NVertexOrder<D> permutation;
	private int bestWidth;
	private int[] bestOrder;
	private Map<BitSet, Integer> seen;

	@Override
	public void setInput(NGraph<D> g) {
		graph = g;
	}

	@Override
	public void run() {
		GreedyFillIn<D> greedy = new GreedyFillIn<>();
		greedy.setInput(graph);
		greedy.run();
		permutation = greedy.getPermutation();
		bestWidth = greedy.getUpperBound();
		bestOrder = null;
		seen = new HashMap<>();

		WorkGraph<D> work = new WorkGraph<>(graph);
		int n = work.size();
		BitSet[] adj = new BitSet[n];
		BitSet remaining = new BitSet(n);
		remaining.set(0, n);
		for (int v = 0; v < n; v++) {
			adj[v] = new BitSet(n);
			for (int w : work.adj.get(v))
				adj[v].set(w);
		}
		search(adj, remaining, 0, new int[n], 0);

		if (bestOrder != null) {
			permutation = new NVertexOrder<>();
			for (int v : bestOrder)
				permutation.order.add(work.vertices.get(v));
		}
	}

	private void search(BitSet[] adj, BitSet remaining, int width, int[] prefix, int depth) {
		if (width >= bestWidth)
			return;
		int left = remaining.cardinality();
		if (left - 1 <= width) {
			// Any order of the rest keeps the width, so this branch improves on the best.
			bestWidth = width;
			bestOrder = prefix.clone();
			int i = depth;
			for (int v = remaining.nextSetBit(0); v >= 0; v = remaining.nextSetBit(v + 1))
				bestOrder[i++] = v;
			return;
		}
		Integer before = seen.get(remaining);
		if (before != null && before <= width)
			return;
		seen.put((BitSet) remaining.clone(), width);

		for (int v = remaining.nextSetBit(0); v >= 0; v = remaining.nextSetBit(v + 1)) {
			int w = Math.max(width, adj[v].cardinality());
			if (w >= bestWidth)
				continue;
			BitSet[] next = new BitSet[adj.length];
			for (int u = remaining.nextSetBit(0); u >= 0; u = remaining.nextSetBit(u + 1)) {
				next[u] = (BitSet) adj[u].clone();
				next[u].clear(v);
				if (adj[v].get(u)) {
					next[u].or(adj[v]);
					next[u].clear(u);
				}
			}
			BitSet rest = (BitSet) remaining.clone();
			rest.clear(v);
			prefix[depth] = v;
			search(next, rest, w, prefix, depth + 1);
		}
	}

	@Override
	public NVertexOrder<D> getPermutation() {
		return permutation;
	}
}
