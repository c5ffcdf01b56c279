package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.tudelft.ewi.alg.stp.graph.elimordering.ElimOrdering;

/**
 * base implementation of a triangulation. a triangulation is really just a subclass overriding doTriangulate(), getNeighbours(), and
 * possibly getComparator(), and addEdge()
 */
public class Triangulation extends AbstractTriangulation {
    private boolean triangulated;
    private int inducedWidth;
	
	public Triangulation(AdjacencyList stp, ElimOrdering<?> elim) {
		super(stp, elim);
	}

	/**
	 * Note: this class makes sure that the triangulation is done only once, if at all.
	 */
	@Override
    public final void triangulate() {
	    // A repeated call is ignored, keeping mAdj and the fill-in from being built twice.
	    if (!triangulated) {
	        doTriangulate();
            triangulated = true;
        }
	}

    public final List<Edge> mAdj(int v1) {
        if (!triangulated)
            throw new IllegalStateException("triangulate() must be called first");
        return Collections.unmodifiableList(Arrays.asList(mAdj[v1]));
    }

    public final boolean isTriangulated() {return triangulated;}

    public final int getInducedWidth() {return inducedWidth;}

    /**
	 * Does the actual triangulation.
	 */
	protected void doTriangulate() {
        IntBidirectionalIterator it = elim.iterator();
        Edge[] temp = new Edge[N];
        int idx;
        assert !it.hasPrevious();
		while (it.hasNext()) {
			int v1 = it.next();
			// Each vertex is eliminated once, so its set is built only once.
			assert mAdj[v1] == null;
            idx = 0;
			for (Edge e : getNeighbours(v1)) {
				// A neighbour with mAdj set is already eliminated and does not belong to v1's
				// remaining neighbours.
				if (mAdj[e.getNeighbour(v1)] != null)
				    continue;
                else temp[idx++] = e;
            }
			mAdj[v1] = Arrays.copyOf(temp, idx);
			// The induced width is the largest number of remaining neighbours at elimination time.
			if (idx > inducedWidth)
			    inducedWidth = idx;
			Comparator<Edge> cmp = getComparator(v1);
			if (cmp != null)
			    Arrays.sort(mAdj[v1], cmp);
			// Connecting every pair of remaining neighbours makes them a clique, which is the
			// fill-in step.
			for (int i = 0; i < mAdj[v1].length-1; i++) {
			    int v2 = mAdj[v1][i].getNeighbour(v1);
			    for (int j = i+1; j < mAdj[v1].length; j++) {
			        int v3 = mAdj[v1][j].getNeighbour(v1);
                    addEdge(v2, v3);
                }
            }
		}
	}
    
    /**
     * Enumerates the neighbours of v1 in the stp.
     */
    protected Iterable<Edge> getNeighbours(int v1) {return stp.getNeighbours(v1);}
    
    /**
     * Order in which the remaining neighbours of v1 are sorted, or null to leave them unsorted.
     */
    protected Comparator<Edge> getComparator(int v1) {return null;}

    /**
     * Adds a fill-in edge between v1 and v2 if they are not yet connected
     */
    protected void addEdge(int v1, int v2) {
        if (!stp.isConnected(v1, v2))
            stp.setInfinite(v1, v2);
    }

    public void loadData(int[][] data, boolean[][] computed) {
        IntIterator it = elim.iterator();
        while (it.hasNext()) {
            int u = it.next();
            for (Edge e : mAdj[u]) {
                int v = e.getNeighbour(u);
                // Each pair lies in the mAdj of its earlier-eliminated endpoint only, so it is
                // copied once.
                assert computed == null || (!computed[u][v] && !computed[v][u]);
                if (!e.isInfinite(u, v))
                    data[u][v] = e.getWeight(u, v);
                if (!e.isInfinite(v, u))
                    data[v][u] = e.getWeight(v, u);
                if (computed != null)
                    computed[u][v] = computed[v][u] = true;
            }
        }
    }
}
