/*
 * Computes all-pairs shortest paths on a triangulated graph. It first runs the inherited DPC pass
 * and gives up if that reports inconsistency. It then copies the triangulation's edge weights into
 * an N by N matrix and makes two sweeps along the elimination order. The forward sweep extends
 * paths from earlier vertices onto later neighbours, and the backward sweep extends paths from all
 * sources back onto earlier vertices. MAX_VALUE-1 serves as infinity throughout, and every inner
 * relaxation step increments updateCount.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntIterators;

import java.io.FileReader;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class ChleqAPSP extends DPC implements APSP {

	/**
	 * data[s][t] holds the distance from s to t; it starts at MAX_VALUE-1 except for a zero
	 * diagonal.
	 */
	final int[][] data;
	final int[] vertices;

	public static void main(String... args) {
		try (FileReader in = new FileReader(args[0])) {
			DIMACSParser p = new DIMACSParser(in);
			ListMatrix g = new ListMatrix(p.parse());
			ChleqAPSP solver = new ChleqAPSP(g, new Triangulation(g,
					new MinDegree(g)));
			solver.solve();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ChleqAPSP(AdjacencyList stp, Triangulation tri) {
		super(stp, tri);
		data = new int[N][N];
		for (int i = 0; i < N; ++i) {
			Arrays.fill(data[i], Integer.MAX_VALUE - 1);
			data[i][i] = 0;
		}
		// Every vertex id of the graph, used as the source set in the backward sweep.
		vertices = IntIterators.unwrap(stp.iterator());
	}

	@Override
	protected boolean doSolve() {
		if (!super.doSolve()) {
			return false;
		}
		loadDPCdata();
		IntBidirectionalIterator it = tri.elim.iterator();
		// pred collects the vertices reached so far in elimination order, including v itself;
		// because data[v][v] is 0, the min leaves data[v][u] unchanged for s == v.
		int[] pred = new int[stp.vertexCount()];
		int s, u, v;
		int idx = 0;
		assert (!it.hasPrevious());
		while (it.hasNext()) {
			v = it.nextInt();
			pred[idx++] = v;
			for (Edge e : tri.mAdj(v)) {
				u = e.getNeighbour(v);
				// Skips neighbours with no finite arc v->u, since no path can be extended through
				// it.
				if (data[v][u] >= Integer.MAX_VALUE - 1) {
					continue;
				}
				for (int i = 0; i < idx; ++i) {
					s = pred[i];
					if (data[s][v] < Integer.MAX_VALUE - 1) {
						data[s][u] = Math.min(data[s][u], data[s][v]
								+ data[v][u]);
					}
					++updateCount;
				}
			}
		}
		assert (!it.hasNext());
		// The iterator is at the end after the forward sweep, so this walks the order in reverse,
		// relaxing every source's distance to v via a later neighbour u.
		while (it.hasPrevious()) {
			v = it.previousInt();
			for (Edge e : tri.mAdj(v)) {
				u = e.getNeighbour(v);
				if (data[u][v] >= Integer.MAX_VALUE - 1) {
					continue;
				}
				for (idx = 0; idx < vertices.length; ++idx) {
					s = vertices[idx];
					if (data[s][u] < Integer.MAX_VALUE - 1) {
						data[s][v] = Math.min(data[s][v], data[s][u]
								+ data[u][v]);
					}
					++updateCount;
				}
			}
		}
		return true;
	}

	/**
	 * Loads both directions of every triangulated edge after DPC has run; infinite directions keep
	 * the sentinel.
	 */
	private void loadDPCdata() {
		IntIterator it = tri.elim.iterator();
		while (it.hasNext()) {
			int u = it.nextInt();
			for (Edge e : tri.mAdj(u)) {
				int v = e.getNeighbour(u);
				if (!e.isInfinite(u, v)) {
					data[u][v] = e.getWeight(u, v);
				}
				if (!e.isInfinite(v, u)) {
					data[v][u] = e.getWeight(v, u);
				}
			}
		}
	}

	@Override
	public int getWeight(int i, int j) {
		return data[i][j];
	}

	@Override
	public boolean isInfinite(int i, int j) {
		// Anything at or above the MAX_VALUE-1 sentinel counts as unreachable.
		if (data[i][j] >= Integer.MAX_VALUE - 1) {
			return true;
		}
		return false;
	}
}
