package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;

/**
 * <p>
 * A PPC solver that triangulates the graph first and then propagates over its triangles instead of its edges.
 * </p>
 * 
 */
public class TriSTP extends PPC {
	private final boolean shuffle;
	private int iterations;
	private int triangleCount;
	// For random seed, -1 denotes random
	private final int seed;

	// Triangles hold tight references to edges exactly how the algorithm needs them.
	// Each triangle is inserted into the three lists of its edges.
	class Triangle {
		/**
		 * Vertices of one triangle; uv, vw and uw are the shared per-edge lists this triangle sits
		 * in, and euv, evw, euw the matching edges.
		 */
		final int u, v, w;
		final LinkedList<Triangle> uv, vw, uw;
		final Edge euv, evw, euw;
		/**
		 * Starts true because every triangle is placed in the initial queue, so enqueue must not
		 * add it a second time.
		 */
		boolean queued = true;

		public Triangle(int u, int v, int w, LinkedList<Triangle> uv, LinkedList<Triangle> vw, LinkedList<Triangle> uw,
				Edge euv, Edge evw, Edge euw) {
			this.u = u;
			this.v = v;
			this.w = w;
			this.uv = uv;
			this.vw = vw;
			this.uw = uw;
			this.euv = euv;
			this.evw = evw;
			this.euw = euw;
		}
	}

	/**
	 * <p>
	 * Creates a new PPC solver with the given STP and Triangulation.
	 * </p>
	 * 
	 * @param stp
	 *            the STP graph
	 * @param tri
	 *            a triangulation of the STP graph
	 * @param shuffle
	 *            true to shuffle the triangles randomly before running the algorithm
	 * */
	public TriSTP(AdjacencyList stp, Triangulation tri, boolean shuffle) {
		super(stp, tri);
		this.shuffle = shuffle;
		this.seed = -1;
	}

	/**
	 * <p>
	 * Creates a new PPC solver with the given STP and Triangulation.
	 * </p>
	 * 
	 * @param stp
	 *            the STP graph
	 * @param tri
	 *            a triangulation of the STP graph
	 * @param shuffle
	 *            true to shuffle the triangles randomly before running the algorithm
	 * @param seed
	 *            the seed for shuffling, -1 for an unseeded shuffle
	 * */
	public TriSTP(AdjacencyList stp, Triangulation tri, boolean shuffle, int seed) {
		super(stp, tri);
		this.shuffle = shuffle;
		this.seed = seed;
	}

	/** @return the number of triangles found */
	public int getTriangleCount() {
		return this.triangleCount;
	}

	/** @return the number of triangles removed from the queue */
	public int getIterations() {
		return this.iterations;
	}

	@Override
	protected boolean doSolve() {
		// The triangle lists below are built from the triangulation's mAdj, so it must be
		// triangulated before getTriangles runs.
		this.tri.triangulate();

		Deque<Triangle> q = this.getTriangles();
		this.iterations = 0;

		while (!q.isEmpty()) {
			this.iterations++;
			Triangle t = q.poll();

			boolean ch_uv, ch_vw, ch_uw;

			// Each edge is tightened in both directions through the third vertex; a change in
			// either direction marks the edge as changed.
			ch_uv = this.update(t.euv, t.u, t.w, t.v, t.euw, t.evw);
			ch_uv |= this.update(t.euv, t.v, t.w, t.u, t.evw, t.euw);
			// A negative cycle over this edge, weight u to v plus weight v to u below zero, e.g. 3
			// and -5, means the STP is inconsistent.
			if (t.euv.getV2W() < -t.euv.getW2V())
				return false;

			ch_uw = this.update(t.euw, t.u, t.v, t.w, t.euv, t.evw);
			ch_uw |= this.update(t.euw, t.w, t.v, t.u, t.evw, t.euv);
			if (t.euw.getV2W() < -t.euw.getW2V())
				return false;

			ch_vw = this.update(t.evw, t.v, t.u, t.w, t.euv, t.euw);
			ch_vw |= this.update(t.evw, t.w, t.u, t.v, t.euw, t.euv);
			if (t.evw.getV2W() < -t.evw.getW2V())
				return false;

			// Only triangles sharing a changed edge can tighten further, so just those are
			// requeued.
			if (ch_uv)
				this.enqueue(q, t.uv);
			if (ch_uw)
				this.enqueue(q, t.uw);
			if (ch_vw)
				this.enqueue(q, t.vw);

			// Cleared after processing, so a triangle requeued through its own edges in this pass
			// is skipped; later changes may queue it again.
			t.queued = false;
		}

		return true;
	}

	/**
	 * Returns true when tightening weight u to w through v changed it; the super call is expected
	 * to return the new weight.
	 */
	private boolean update(Edge uw, int u, int v, int w, Edge uv, Edge vw) {
		if (uw.getWeight(u, w) != super.update(uw, u, w, uv.getWeight(u, v), vw.getWeight(v, w)))
			return true;
		return false;
	}

	private void enqueue(Deque<Triangle> q, LinkedList<Triangle> l) {
		// Every edge passed in belongs to at least the triangle being processed, so its list
		// cannot be empty.
		assert (l != null && !l.isEmpty());
		for (Triangle t : l) {
			if (!t.queued) {
				q.add(t);
				t.queued = true;
			}
		}
	}

	/**
	 * Lists each triangle once: walking the elimination order, for every vertex u it joins pairs
	 * of u's mAdj neighbours v and w that are themselves linked in v's mAdj.
	 */
	private Deque<Triangle> getTriangles() {
		IntBidirectionalIterator it1 = this.tri.elim.iterator();
		LinkedList<Triangle> result = new LinkedList<Triangle>();
		this.triangleCount = 0;

		// Triangle lists per edge, indexed by vertex ID and position of the edge in mAdj of that vertex
		@SuppressWarnings("unchecked")
		LinkedList<Triangle>[][] triangles = new LinkedList[this.stp.maxID() + 1][];
		// flag[v] == u marks v as an mAdj neighbour of the current u; filling with -1 keeps vertex
		// 0 from matching before it is visited.
		int[] flag = new int[this.stp.maxID() + 1]; // is u connected to v?
		int[] indexOf = new int[this.stp.maxID() + 1]; // if yes, at which index of mAdj(u)?
		Arrays.fill(flag, -1);

		while (it1.hasNext()) {
			int u = it1.nextInt();
			List<Edge> mAdj_u = this.tri.mAdj(u);

			// Rows are created lazily and sized to mAdj of that vertex, so the column index is the
			// edge's position in that list.
			if (triangles[u] == null)
				triangles[u] = new LinkedList[mAdj_u.size()];

			// Which vertex is connected to u?
			for (int i = 0; i < mAdj_u.size(); i++) {
				int v = mAdj_u.get(i).getNeighbour(u);
				flag[v] = u;
				indexOf[v] = i;
			}

			// Find triangles with 2 neighbours of u
			for (int i = 0; i < mAdj_u.size(); i++) {
				Edge uv = mAdj_u.get(i);
				int v = uv.getNeighbour(u);
				assert (flag[v] == u && indexOf[v] == i);

				// Assemble all data structures for a Triangle
				LinkedList<Triangle> tri_uv = this.getTriangleList(triangles, u, i);

				List<Edge> mAdj_v = this.tri.mAdj(v);
				if (triangles[v] == null)
					triangles[v] = new LinkedList[mAdj_v.size()];

				for (int j = 0; j < mAdj_v.size(); j++) {
					Edge vw = mAdj_v.get(j);
					int w = vw.getNeighbour(v);

					// Only w adjacent to both u and v closes a triangle; w's index in mAdj(u) was
					// noted in indexOf.
					if (flag[w] == u) {
						assert (this.stp.isConnected(v, w));
						LinkedList<Triangle> tri_vw = this.getTriangleList(triangles, v, j);

						int k = indexOf[w];
						Edge uw = mAdj_u.get(k);
						assert (uw.v == w || uw.w == w);

						LinkedList<Triangle> tri_uw = this.getTriangleList(triangles, u, k);

						Triangle t = new Triangle(u, v, w, tri_uv, tri_vw, tri_uw, uv, vw, uw);
						tri_uv.add(t);
						tri_vw.add(t);
						tri_uw.add(t);
						result.add(t);

						this.triangleCount++;
					}
				}
			}
		}
		assert (this.triangleCount == result.size());

		if (this.shuffle) {
			// -1 selects an unseeded shuffle; any other value gives a repeatable order.
			if (this.seed == -1)
				Collections.shuffle(result);
			else
				Collections.shuffle(result, new Random(this.seed));
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	private LinkedList<Triangle> getTriangleList(LinkedList<?>[][] triangles, int u, int i) {
		LinkedList<Triangle> result = (LinkedList<Triangle>) triangles[u][i];
		if (result == null)
			triangles[u][i] = result = new LinkedList<Triangle>();
		return result;
	}
}
