/*
 * Computes all-pairs shortest distances by Johnson's method. The constructor changes the given
 * graph in place, adding an artificial source with zero-weight arcs to every vertex, and prepares
 * BellmanFord from that source. doSolve runs Bellman-Ford, returning false if it fails. It then
 * shifts each finite arc by the difference of potentials so weights become non-negative, runs
 * Dijkstra from each real vertex, restores the weights and converts the distances back.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntIterators;

import java.io.FileReader;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class Johnson extends FPC<AdjacencyList> {

	public static void main(String[] args) {
		try (FileReader in = new FileReader(args[0])) {
			DIMACSParser parser = new DIMACSParser(in);
			AdjacencyList g = parser.parse();
			// The second argument picks the Dijkstra variant: true uses Dijkstra, anything else
			// DijkstraOld.
			STPSolver<?> solver = new Johnson(g, Boolean.parseBoolean(args[1]));
			solver.solve();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final int[][] apsp;
	private final BellmanFord bf;
	public final int source;
	public final boolean fibonacci;
	public static final boolean DEFAULT_FIBONACCI = true;

	public Johnson(AdjacencyList stp) {
		this(stp, true);
	}

	public Johnson(AdjacencyList stp, boolean fibonacci) {
		super(stp);

		// add an artificial source node
		source = stp.addVertex("JohnsonSource@" + hashCode());

		// add arcs from this source to all vertices with weight 0
		for (int v : stp) {
			if (v==source)
				continue;
			stp.setWeight(source, v, 0);
		}

		bf = new BellmanFord(stp, source);

		assert (bf.source == source);

		// Rows and columns are vertex ids; Integer.MAX_VALUE-1 marks no path, and the diagonal
		// starts at 0.
		apsp = new int[N + 1][N + 1];
		for (int i = 0; i < N + 1; i++) {
			Arrays.fill(apsp[i], Integer.MAX_VALUE - 1);

			apsp[i][i] = 0;
		}

		this.fibonacci = fibonacci;
	}

	@Override
	protected boolean doSolve() {
		if (!bf.solve())
			return false;

		// reweigh the graph
		reweight(1);

		int[] vertices = IntIterators.unwrap(stp.iterator());

		for (int i = 0; i < vertices.length; i++) {
			int v = vertices[i];

			if (v == source)
				continue;

			int[] d;

			if (fibonacci)
				d = Dijkstra.d(stp, v);
			else
				d = DijkstraOld.d(stp, v);

			assert (d[v] == 0);
			// Asserts the artificial source is never reached, so its entries stay infinite.
			assert (d[source] == -1);

			for (IntIterator it2 = stp.iterator(); it2.hasNext();) {
				int w = it2.nextInt();

				// A negative entry means w is unreachable from v, so it keeps the infinite value.
				if (w == v || d[w] < 0)
					continue;
				assert (w != source);

				apsp[v][w] = d[w];
			}
		}

		// reweigh the graph using -f
		reweight(-1);

		for (int i = 0; i < vertices.length; i++) {
			int v = vertices[i];

			for (int j = 0; j < vertices.length; j++) {
				if (i == j)
					continue;

				int w = vertices[j];

				assert (w != v);
				if (w == source)
					continue;

				// This undoes the shift: with potentials h(v)=-2 and h(w)=-5, a reweighted
				// distance of 4 becomes 4 + (-5) - (-2) = 1. Infinite entries are skipped.
				if (apsp[v][w] < Integer.MAX_VALUE - 1)
					apsp[v][w] += bf.distanceFromSource(w) - bf.distanceFromSource(v);
			}
		}

		return true;
	}

	public int getWeight(int i, int j) {
		return apsp[i][j];
	}

	public boolean isInfinite(int i, int j) {
		if (apsp[i][j] >= Integer.MAX_VALUE - 1)
			return true;
		return false;
	}

	/**
	 * f=1 adds h(v)-h(w) to each finite arc from v to w, and f=-1 subtracts it again; arcs at the
	 * source keep their weight of 0.
	 */
	private void reweight(int f) {
		for (Edge e : stp.getEdges()) {
			if (e.v == source || e.w == source)
				continue;

			if (!e.infV2W()) {
				int w = e.getV2W();
				w += f * (bf.distanceFromSource(e.v)) - f * (bf.distanceFromSource(e.w));
				e.setV2W(w);
			}

			if (!e.infW2V()) {
				int w = e.getW2V();
				w += f * (bf.distanceFromSource(e.w)) - f * (bf.distanceFromSource(e.v));

				e.setW2V(w);
			}
		}
	}
}
