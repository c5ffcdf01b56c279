/*
 * Computes single-source distances on the triangulated graph after the inherited DPC pass
 * succeeds. A forward sweep along the elimination order, starting at the source, pushes each
 * vertex's distance onto its later neighbours. A backward sweep then lets each vertex take the
 * minimum over arcs from its later neighbours. Distances use MAX_VALUE-1 as infinity.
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

/**
 * Computes single-source shortest paths (SSSP) on the triangulated graph.
 */
public class ChleqSSSP extends DPC implements SSSP {

	final int[] data;
	final int source;

	public ChleqSSSP(AdjacencyList stp, Triangulation tri, int source) {
		super(stp, tri);
		this.source = source;
		this.data = new int[N];
		Arrays.fill(data, Integer.MAX_VALUE - 1);
		data[source] = 0;
	}

	@Override
	protected boolean doSolve() {
		if (!super.doSolve()) {
			return false;
		}

		IntBidirectionalIterator it = tri.elim.iterator();
		assert (!it.hasPrevious());
		int v, u, wt;
		while (it.hasNext()) {
			v = it.nextInt();
			// Vertices eliminated before the source can only receive updates from earlier
			// vertices, which are all still infinite, so skipping them changes nothing.
			if (tri.elim.compare(v, source) < 0) {
				continue;
			}
			for (Edge e : tri.mAdj(v)) {
				u = e.getNeighbour(v);
				// Pushes v's distance along the arc v->u only when both the arc and data[v] are
				// finite.
				if (e.isInfinite(v, u) || data[v] >= Integer.MAX_VALUE - 1) {
					continue;
				}
				wt = data[v] + e.getWeight(v, u);
				if (data[u] > wt) {
					data[u] = wt;
				}
			}
		}
		assert (!it.hasNext());
		while (it.hasPrevious()) {
			v = it.previousInt();
			for (Edge e : tri.mAdj(v)) {
				u = e.getNeighbour(v);
				// The backward sweep uses the arc u->v from a later neighbour u, pulling its
				// distance into the earlier vertex v.
				if (e.isInfinite(u, v) || data[u] >= Integer.MAX_VALUE - 1) {
					continue;
				}
				wt = data[u] + e.getWeight(u, v);
				if (data[v] > wt) {
					data[v] = wt;
				}
			}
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
