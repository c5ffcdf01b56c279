package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.PriorityQueue;
import it.unimi.dsi.fastutil.objects.ObjectHeapPriorityQueue;

import java.util.Arrays;
import java.util.Comparator;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;

/**
 * Lazy-deletion Dijkstra: a node may sit in the queue several times, and only its first dequeue,
 * at its smallest distance, settles it.
 */
public class DijkstraOld {

	/**
	 * Calculates the shortest distance from the source node to all other nodes in the graph.
	 * It is assumed that all nodes are reachable from the source node.
	 * 
	 * @param source the source node.
	 */
	public static int[] d(AdjacencyList graph, int source) {
		return d(graph, source, graph.vertexCount(), null);
	}

	/**
	 * Calculates the shortest distance from the source node to nodes in the
	 * graph (Dijkstra's algorithm). All nodes in the graph must be reachable
	 * from the source node.
	 * 
	 * @param source
	 *            the source node.
	 * @param limit
	 *            the limit determines how many nodes should be investigated
	 *            before the algorithm stops. if limit==graph.vertexCount() then
	 *            all nodes will be settled.
	 * @param seen
	 *            only used if non-null; seen[i]==true means that if node i
	 *            is settled, it counts towards the limit.
	 * 
	 * @return an array of distances to nodes
	 */
	public static int[] d(AdjacencyList graph, int source, int limit, boolean[] seen) {
		int settled = 0; // the number of nodes settled so far
		// Indexed by vertex id up to maxID. A value of -1 means not settled, so every real
		// distance must be non-negative.
		int[] dist = new int[graph.maxID() + 1];
		Arrays.fill(dist, -1);

		// priority queue, keeps track of which nodes to visit next; natural
		// order is distance
		PriorityQueue<int[]> pq = new ObjectHeapPriorityQueue<int[]>(new Comparator<int[]>() {
			public int compare(int[] o1, int[] o2) {
				// Queue entries are {vertex, distance}, ordered by distance.
				return o1[1] - o2[1];
			}
		});

		// offer the source node with distance 0
		pq.enqueue(new int[] { source, 0 });

		while (!pq.isEmpty()) {
			int[] curr = pq.dequeue();
			int v = curr[0];
			int distance = curr[1];

			// if we dequeued an already settled node, we don't continue
			if (dist[curr[0]] >= 0)
				continue;

			// set the distance
			dist[v] = distance;

			// Without seen, every settled node counts toward the limit. With seen, only flagged
			// nodes count, and their flag is cleared, so the caller's array is modified.
			if (seen == null || seen[v]) {
				if (seen != null)
					seen[v] = false;
				// increase the number of nodes settled
				settled++;

				// if the maximum number of settled nodes is reached, break the
				// loop
				if (settled >= limit)
					return dist;
			}

			// enqueue all unsettled neighbours
			for (Edge e : graph.getNeighbours(v)) {
				int w = e.getNeighbour(v);

				if (e.isInfinite(v, w))
					continue;

				// A negative arc would break the rule that a node's first dequeue is final.
				if (e.getWeight(v, w) < 0)
					throw new IllegalArgumentException("negative arc weight found");
				if (dist[w] < 0)
					pq.enqueue(new int[] { w, distance + e.getWeight(v, w) });
			}
		}

		return dist;
	}

}
