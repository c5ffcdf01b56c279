/*
 * Runs directional path consistency over the triangulation's elimination order and returns false
 * on the first negative cycle it detects. For each vertex v, it gathers v's later neighbours with
 * the weights into and out of v, checking each such edge for a negative two-arc cycle. For every
 * pair of those neighbours joined in the triangulation, update receives the edge and the two-hop
 * weights through v, and the results are checked the same way. Triangulation happens inside
 * doSolve, before any adjacency is read.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;

import java.util.Iterator;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;

/**
 * Performs a dynamic programming algorithm for STP consistency
 * according to the provided elimination ordering. Solving yields
 * false as soon as an inconsistency is found, true otherwise.
 */
public class DPC extends STPSolver<AdjacencyList> {

	protected final Triangulation tri;
	/**
	 * Created once in the constructor and consumed by doSolve, so the elimination loop runs only
	 * on the first solve of an instance.
	 */
	protected final IntBidirectionalIterator elim_iterator;

	public DPC(AdjacencyList stp, Triangulation tri) {
		super(stp);
		this.tri = tri;
		elim_iterator = tri.elim.iterator();
	}

	public Triangulation getTriangulation() {
		return tri;
	}

	@Override
	protected boolean doSolve() {
		tri.triangulate();

		int[] in = new int[N];
		int[] out = new int[N];
		int[] flag = new int[N];
		int[] list = new int[N];

		for (int v, u, x, y, w_in, w_out, inWeight, outWeight; elim_iterator.hasNext();) {
			v = elim_iterator.nextInt();
			int size = 0;
			for (Iterator<Edge> it = tri.mAdj(v).iterator(); it.hasNext();) {
				Edge edge = it.next();
				u = edge.getNeighbour(v);
				assert (tri.elim.compare(u, v) > 0);
				// Storing v+1 marks u as a neighbour of the current v without clearing the array
				// between vertices; the +1 keeps vertex 0 from matching the initial zeros.
				flag[u] = v + 1;
				in[u] = edge.getWeight(u, v);
				out[u] = edge.getWeight(v, u);
				list[size++] = u;
				// in + out < 0 means the cycle v->u->v is negative; for example, out=3 and in=-5
				// gives -5 < -3, which is inconsistent.
				if (in[u] < -out[u]) {
					return false;
				}
			}
			for (int i = 0; i < size; i++) {
				x = list[i];
				assert (flag[x] == v + 1);
				outWeight = out[x];
				inWeight = in[x];
				// A neighbour with both directions infinite offers no path through v, so it is
				// skipped.
				if (outWeight < Integer.MAX_VALUE - 1
						|| inWeight < Integer.MAX_VALUE - 1) {
					for (Edge e : tri.mAdj(x)) {
						y = e.getNeighbour(x);
						assert (tri.elim.compare(y, x) > 0);
						// Only pairs in which y is also a later neighbour of v, marked in the
						// first loop, are tightened.
						if (flag[y] != v + 1) {
							continue;
						}
						w_out = out[y];
						w_in = in[y];
						int newIn = update(e, x, y, inWeight, w_out);
						int newOut = update(e, y, x, w_in, outWeight);
						// The same negative two-cycle test as above, applied to the updated x-y
						// edge.
						if (newIn < -newOut) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}
}
