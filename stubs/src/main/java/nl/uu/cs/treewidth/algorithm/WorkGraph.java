/*
 * Part of the stand-in for LibTW (nl.uu.cs.treewidth), written for this project; not the
 * library's code.
 */
package nl.uu.cs.treewidth.algorithm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.uu.cs.treewidth.ngraph.NGraph;
import nl.uu.cs.treewidth.ngraph.NVertex;

/**
 * A working copy of an {@link NGraph} with its vertices numbered 0..n-1 in the graph's order, so
 * that the algorithms can change it and leave their input alone.
 */
final class WorkGraph<D> {
	final List<NVertex<D>> vertices;
	final List<Set<Integer>> adj;

	WorkGraph(NGraph<D> g) {
		vertices = new ArrayList<>(g.getVertices());
		Map<NVertex<D>, Integer> index = new IdentityHashMap<>();
		for (int i = 0; i < vertices.size(); i++)
			index.put(vertices.get(i), i);
		adj = new ArrayList<>(vertices.size());
		for (NVertex<D> v : vertices) {
			Set<Integer> s = new HashSet<>();
			for (NVertex<D> w : g.getNeighbours(v))
				s.add(index.get(w));
			adj.add(s);
		}
	}

	int size() {
		return vertices.size();
	}

	int degree(int v) {
		return adj.get(v).size();
	}

	/** The number of edges that eliminating v would add between its neighbours. */
	int fill(int v) {
		List<Integer> n = new ArrayList<>(adj.get(v));
		int result = 0;
		for (int i = 0; i < n.size(); i++)
			for (int j = i + 1; j < n.size(); j++)
				if (!adj.get(n.get(i)).contains(n.get(j)))
					result++;
		return result;
	}

	/** Makes the neighbours of v a clique and removes v; returns the former neighbours. */
	Set<Integer> eliminate(int v) {
		Set<Integer> n = adj.get(v);
		for (int a : n) {
			Set<Integer> s = adj.get(a);
			s.remove(v);
			for (int b : n)
				if (b != a)
					s.add(b);
		}
		adj.set(v, new HashSet<>());
		return n;
	}

	/** Merges v into its neighbour u: u takes over the neighbours of v, and v is removed. */
	void contract(int v, int u) {
		Set<Integer> n = adj.get(v);
		for (int a : n) {
			adj.get(a).remove(v);
			if (a != u) {
				adj.get(a).add(u);
				adj.get(u).add(a);
			}
		}
		adj.set(v, new HashSet<>());
	}
}
