/*
 * Builds a synthetic STP instance into a graph the caller supplies. The instance is a directed
 * cycle of n zero-weight arcs, triangulated by a zig-zag of chords and optionally padded with two
 * cliques. For adjacency-list graphs it also builds a matching elimination ordering and chordal
 * triangulation. getSTP and getTriangulation both run generate lazily, and generate runs at most
 * once.
 */
package nl.tudelft.ewi.alg.stp.generator;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyMatrix;
import nl.tudelft.ewi.alg.stp.graph.ChordalTriangulation;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.TwoDMatrix;
import nl.tudelft.ewi.alg.stp.graph.elimordering.SimpleOrdering;
import nl.tudelft.ewi.alg.stp.solve.TriSTP;

public class Cycle<G extends GraphInterface> {

	public static final boolean DEFAULT_CLIQUES = true;

	/**
	 * When true, generate adds two cliques of n - 2 vertices each, so the graph ends up with
	 * size(n, true) vertices.
	 */
	final boolean cliques;

	final int n;

	G stp;
	Triangulation tri = null;
	boolean generated = false;

	/**
	 * Created only when the constructor is asked to build it, and it stays null otherwise; tri is
	 * then never set, so getTriangulation returns null.
	 */
	private IntArrayList elim = null;

	public static void main(String args[]) {
		AdjacencyList stp = new Digraph();
		int n = Integer.parseInt(args[0]);
		Cycle<AdjacencyList> c = new Cycle<AdjacencyList>(n, stp);
		c.generate();

		TriSTP solver = new TriSTP(stp, c.getTriangulation(), false);
		solver.solve();
	}

	public static Cycle<AdjacencyList> newAdjacencyList(int n) {
		return newAdjacencyList(n, DEFAULT_CLIQUES);
	}

	public static Cycle<AdjacencyList> newAdjacencyList(int n, boolean cliques) {
		return new Cycle<AdjacencyList>(n, cliques, new Digraph(), true);
	}

	public static Cycle<AdjacencyMatrix> newAdjacencyMatrix(int n) {
		return newAdjacencyMatrix(n, DEFAULT_CLIQUES);
	}

	public static Cycle<AdjacencyMatrix> newAdjacencyMatrix(int n, boolean cliques) {
		return new Cycle<AdjacencyMatrix>(n, cliques, new TwoDMatrix(size(n, cliques)), false);
	}

	public static int size(int n, boolean cliques) {
		// Each clique adds n - 2 vertices to the n cycle vertices; for example, n = 5 gives 5 + 3
		// + 3 = 11.
		return cliques ? 3 * n - 4 : n;
	}

	public Cycle(int n, G stp) {
		this(n, DEFAULT_CLIQUES, stp);
	}

	public Cycle(int n, boolean cliques, G stp) {
		// The ordering, and so the triangulation, is built only for adjacency-list graphs.
		this(n, cliques, stp, stp instanceof AdjacencyList);
	}

	public Cycle(int n, boolean cliques, G stp, boolean constructElim) {
		if (n <= 2) {
			throw new IllegalArgumentException("n <= 2");
		}

		this.n = n;
		this.cliques = cliques;

		if (stp == null) {
			throw new IllegalArgumentException("stp is null");
		}

		this.stp = stp;

		if (constructElim) {
			elim = new IntArrayList(size(n, cliques));
		}
	}

	public G getSTP() {
		if (!generated) {
			generate();
		}
		assert stp != null;
		return stp;
	}

	public Triangulation getTriangulation() {
		if (!generated) {
			generate();
		}
		return tri;
	}

	private void generate() {
		// Set before building, so a later getter call never adds a second copy of the vertices.
		generated = true;

		String label = String.format("cycle%d#", n);

		IntArrayList cycle = new IntArrayList();
		for (int i = 0; i < n; i++) {
			int v = stp.addVertex(String.format("%s%03d", label, i));
			cycle.add(v);
		}

		// Arcs run from vertex i to i + 1, and the last one closes from n - 1 back to 0.
		for (int i = 0; i < n; i++) {
			int v = cycle.get(i);
			int w = cycle.get((i + 1) % n);

			stp.setWeight(v, w, 0);
		}

		int j = 0;
		int k = n - 2;

		int w1 = n - 2;
		int w2 = 0;

		// zig-zag chords across the cycle, alternately advancing either end
		while (j < k - 1) {
			int v = cycle.get(j);
			int w = cycle.get(k);

			// The loop adds n - 3 chords, with forward weights counting down from n - 3 and
			// backward weights up from 1. For n = 5 the chords are (0,3) with weights 2 and 1,
			// then (1,3) with 1 and 2, and the loop ends at j = 1, k = 2.
			stp.setWeight(v, w, --w1);
			stp.setWeight(w, v, ++w2);

			// Advancing j when j + k has the parity of n, and k otherwise, alternates which end
			// moves, starting with j, so chords zig-zag as the elimination order below expects.
			if ((j + k) % 2 == n % 2) {
				j++;
			} else {
				k--;
			}
		}
		// The first clique hangs between cycle ends 0 and n - 1, the second between the last
		// chord's ends k and j. Clique vertices enter elim before any cycle vertex.
		if (cliques) {
			int u = cycle.get(0);
			int v = cycle.get(n - 1);

			if (elim != null) {
				elim.addAll(appendClique(1, u, v));
			}

			u = cycle.get(k);
			v = cycle.get(j);

			if (elim != null) {
				elim.addAll(appendClique(2, u, v));
			}
		}

		// The cycle order then runs n - 1, 0, n - 2, 1, and so on, taking the middle vertex alone
		// when n is odd; n = 5 gives 4, 0, 3, 1, 2.
		j = 0;
		k = n - 1;

		if (elim != null) {
			assert stp instanceof AdjacencyList;
			// eliminate cycle vertices alternately from both ends
			while (j < k) {
				elim.add(k);
				elim.add(j);
				j++;
				k--;
			}

			if (j == k) {
				elim.add(j);
			}

			// The ordering must cover every vertex, so the supplied graph is expected to start
			// empty.
			assert elim.size() == stp.vertexCount();
			tri = new ChordalTriangulation((AdjacencyList) stp, new SimpleOrdering(stp, elim.iterator()));
		}
	}

	private IntArrayList appendClique(int k, int u, int v) {
		IntArrayList clique = new IntArrayList(n - 2);
		for (int i = 0; i < n - 2; i++) {
			int w = stp.addVertex(String.format("clique%d#%d#%d", n, k, i));
			clique.add(w);
			// Zero arcs run from the clique vertex to u and from v to the clique vertex.
			stp.setWeight(w, u, 0);
			stp.setWeight(v, w, 0);
		}

		// Each unordered pair is handled once, from the lower to the higher list index.
		for (int i = 0; i < clique.size(); i++) {
			for (int j = i + 1; j < clique.size(); j++) {
				v = clique.get(i);
				int w = clique.get(j);

				stp.setInfinite(v, w);
			}
		}

		return clique;
	}
}
