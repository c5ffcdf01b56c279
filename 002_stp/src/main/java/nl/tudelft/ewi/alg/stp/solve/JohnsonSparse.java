package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.Arrays;
import java.util.Collection;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;

/** Implementation of Johnson's algorithm for sparse graphs, using BellmanFord and repeated runs of Dijkstra. */
public class JohnsonSparse extends STPSolver<AdjacencyList> {
	private final BellmanFord bf;
	public final int source;
	public final boolean fibonacci;

	public JohnsonSparse(AdjacencyList stp) {
		this(stp, DEFAULT_FIBONACCI);
	}

	public JohnsonSparse(AdjacencyList stp, boolean fibonacci) {
		super(stp);
		// The added source gets a zero-weight edge to every other vertex, so Bellman-Ford reaches
		// all vertices and every distance from it is at most zero.
		source = stp.addVertex("JohnsonSource@"+hashCode());
		for(IntIterator it = stp.iterator(); it.hasNext(); ) {
			int v = it.nextInt();
			if(v == source) continue;
			stp.setWeight(source, v, 0);
		}
		// Bellman-Ford is built after the source edges exist, so it runs on the graph including
		// them.
		bf = new BellmanFord(stp, source);
		assert bf.source == source;
		this.fibonacci = fibonacci;
	}

	@Override
	protected boolean doSolve() {
		// Execute BellmanFord SSSP on the modified graph
		if(!bf.solve())
			return false;

		// Reweight all edges to bf.source
		reweight(+1);

		// Calculate APSP using repeated runs of Dijkstra's SSSP
		boolean[] nb = new boolean[stp.maxID()+1];
		for(IntIterator it = stp.iterator(); it.hasNext(); ) {
			int v = it.nextInt();
			if(v == source) continue;
			assert Arrays.equals(nb, new boolean[stp.maxID()+1]);
			Collection<Edge> nbs = stp.getNeighbours(v);
			int nbcount = nbs.size();
			for(Edge e : nbs)
				nb[e.getNeighbour(v)] = true;
			int[] d;
			if(fibonacci)
				d = Dijkstra.d(stp, v, nbcount, nb);
			else
				d = DijkstraOld.d(stp, v, nbcount, nb);
			// Dijkstra reports -1 for the source, so the reweighted source edges are never
			// overwritten with distances.
			assert d[v] == 0 && d[source] == -1;
			for(Edge e : stp.getNeighbours(v)) {
				int w = e.getNeighbour(v);
				// A non-negative distance marks a vertex that was not a neighbour; negative
				// entries are the neighbour flags, which are cleared here so nb is all false for
				// the next vertex.
				if(d[w] >= 0) {
					assert w != source;
					assert !nb[w];
					// Neighbour edges get their shortest-path weight, still in reweighted form
					// until reweight(-1) runs.
					e.setWeight(v, w, d[w]);
				} else {
					// reset nb value while we're visiting it
					assert nb[w];
					nb[w] = false;
				}
			}
		}

		// Undo edge reweighting above (we don't want to permanently modify the graph)
		reweight(-1);

		return true;
	}

	/**
	 * Reweight all edges using distances to bf.source.
	 * With f == +1, reweight forward, i.e. v->w = v->w + d(bf.source,v) - d(bf.source,w);
	 * with f == -1, reweight backward, i.e. v->w = v->w + d(bf.source,w) - d(bf.source,v).
	 * (Two reversing actions have no lasting effect.)
	 */
	private void reweight(int f) {
		for(Edge e : stp.getEdges()) {
			// Edges touching the added source are skipped, because their potentials would make
			// every edge weight zero and leave nothing to undo.
			if(e.v == source || e.w == source) continue;
			if(!e.infV2W()) {
				int w = e.getV2W();
				// For example, with d(v)=-3, d(w)=-5 and v->w=1, the new weight is 1-3+5=3, which
				// is non-negative as Dijkstra requires.
				w += f*bf.distanceFromSource(e.v) - f*bf.distanceFromSource(e.w);
				e.setV2W(w);
			}
			if(!e.infW2V()) {
				int w = e.getW2V();
				w += f*bf.distanceFromSource(e.w) - f*bf.distanceFromSource(e.v);
				e.setW2V(w);
			}
		}
	}

	public static final boolean DEFAULT_FIBONACCI = true;
}
