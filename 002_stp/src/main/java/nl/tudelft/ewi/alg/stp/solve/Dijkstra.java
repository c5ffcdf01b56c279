package nl.tudelft.ewi.alg.stp.solve;

import fiboheap.IntFibonacciHeap;

import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;

/** Dijkstra's shortest path algorithm. */
public class Dijkstra {

	/** Returns a map of distances from the given source vertex. */
	public static int[] d(AdjacencyList g, int v) {
		return d(g, v, g.vertexCount(), null);
	}

	/** Returns a map of distances from the given source vertex, stopping once {@code N} vertices have been seen. */
	public static int[] d(AdjacencyList g, int v, int N, boolean[] seen) {
		int n = 0;
		int d, w;
		int[] dist = new int[g.maxID() + 1];
		IntFibonacciHeap.Node[] nodes = new IntFibonacciHeap.Node[g.maxID() + 1];
		IntFibonacciHeap pq = new IntFibonacciHeap();
		// -1 marks vertices not yet discovered, so it is only safe for the nonnegative weights
		// enforced below.
		Arrays.fill(dist, -1);
		dist[v] = 0;
		nodes[v] = pq.insert(v, 0);
		while (!pq.isEmpty()) {
			v = pq.removeMin();
			d = dist[v];
			// Only the vertices flagged in seen count towards N, and each is cleared once counted.
			// The caller's array is changed.
			if (seen == null || seen[v]) {
				if (seen != null) {
					seen[v] = false;
				}
				if (++n >= N) {
					return dist;
				}
			}
			for (Edge e : g.getNeighbours(v)) {
				w = e.getNeighbour(v);
				if (e.isInfinite(v, w)) {
					continue;
				}
				// Negative weights break Dijkstra's correctness, so they cause an exception
				// instead.
				if (e.getWeight(v, w) < 0) {
					throw new IllegalArgumentException(String.format("negative arc weight found: %s --> %s: %d",
							g.getLabel(v),
							g.getLabel(w),
							e.getWeight(v, w)));
				}
				if (dist[w] < 0) {
					assert (nodes[w] == null);
					dist[w] = d + e.getWeight(v, w);
					nodes[w] = pq.insert(w, dist[w]);
				} else {
					assert (nodes[w] != null);
					if (dist[w] > d + e.getWeight(v, w)) {
						dist[w] = d + e.getWeight(v, w);
						pq.decreaseKey(nodes[w], dist[w]);
					}
				}
			}
		}
		return dist;
	}
}
