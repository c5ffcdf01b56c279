/*
 * After the inherited DPC pass succeeds, takes the last vertex of the elimination order as the
 * source and walks the order backward. Each vertex takes the minimum distance over finite arcs
 * from its later neighbours. The data array is allocated only inside doSolve.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;

import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;

public class DPC_SSSP extends DPC implements SSSP {

	int[] data;
	int source;

	public DPC_SSSP(AdjacencyList stp, Triangulation tri) {
		super(stp, tri);
	}

	@Override
	protected boolean doSolve() {
		if (!super.doSolve()) {
			return false;
		}
		data = new int[N];
		Arrays.fill(data, Integer.MAX_VALUE - 1);
		IntBidirectionalIterator it = tri.elim.iterator();
		// Moves the iterator to the end so that previousInt yields the last eliminated vertex
		// first.
		it.skip(stp.vertexCount());
		assert (!it.hasNext());
		// The loop body runs once because of the break at its end; it only picks the source and
		// does the backward pass.
		for (int u, v, wt; it.hasPrevious();) {
			u = it.previousInt();
			{
				data[u] = 0;
				source = u;
				// The last eliminated vertex has no later neighbours, which the assert checks.
				assert (tri.mAdj(u).isEmpty());
			}
			while (it.hasPrevious()) {
				u = it.previousInt();
				for (Edge e : tri.mAdj(u)) {
					v = e.getNeighbour(u);
					if (data[v] >= Integer.MAX_VALUE - 1
							|| e.isInfinite(v, u)) {
						continue;
					}
					wt = data[v] + e.getWeight(v, u);
					if (wt < data[u]) {
						data[u] = wt;
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	public int distanceFromSource(int v) {
		return data[v];
	}

	@Override
	public int getSource() {
		return source;
	}

	@Override
	public IntList distancesFromSource() {
		return IntLists.unmodifiable(IntArrayList.wrap(data));
	}
}
