/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.algorithm.MaximumMinimumDegreePlusLeastC, written for
 * this project from its callers; not the library's code.
 */
package nl.uu.cs.treewidth.algorithm;

import java.util.TreeSet;

import nl.uu.cs.treewidth.ngraph.NGraph;

/**
 * The MMD+ treewidth lower bound with the least-c rule: repeatedly takes a vertex of least degree,
 * notes its degree, and contracts it into the neighbour with which it shares the fewest
 * neighbours. The bound is the largest degree noted.
 */
public class MaximumMinimumDegreePlusLeastC<D> {
	private NGraph<D> graph;
	private int lowerBound = -1;

	public void setInput(NGraph<D> g) {
		graph = g;
	}

	public void run() {
		WorkGraph<D> g = new WorkGraph<>(graph);
		int[] degree = new int[g.size()];
		TreeSet<int[]> queue = new TreeSet<>(GreedyPermutation.BY_COST);
		for (int v = 0; v < g.size(); v++) {
			degree[v] = g.degree(v);
			queue.add(new int[] { degree[v], v });
		}
		lowerBound = 0;
		while (!queue.isEmpty()) {
			int v = queue.pollFirst()[1];
			lowerBound = Math.max(lowerBound, degree[v]);
			if (degree[v] == 0)
				continue;
			int u = -1, common = Integer.MAX_VALUE;
			for (int w : g.adj.get(v)) {
				int c = 0;
				for (int x : g.adj.get(w))
					if (g.adj.get(v).contains(x))
						c++;
				if (c < common || (c == common && w < u)) {
					common = c;
					u = w;
				}
			}
			Integer[] touched = g.adj.get(v).toArray(new Integer[0]);
			g.contract(v, u);
			for (int w : touched) {
				queue.remove(new int[] { degree[w], w });
				degree[w] = g.degree(w);
				queue.add(new int[] { degree[w], w });
			}
		}
	}

	public int getLowerBound() {
		return lowerBound;
	}
}
