package nl.tudelft.ewi.alg.stp.solve;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;

/**
 * Extends PPC, implementing the Path-3-Consistency (P3C) algorithm.
 */
public class P3C extends PPC {
    public P3C(AdjacencyList stp, Triangulation tri) {
	super(stp,tri);
    }

    @Override
    protected boolean doSolve() {
	if(!super.doSolve())
	    return false;

	// Walk the elimination ordering backwards; for each triangle (v1,v2,v3)
	// with v2 and v3 later in the ordering than v1, tighten the two edges
	// incident to v1 via the path through the third vertex.
	// NOTE Each constraint corresponds to 2 edges!
	//
	// update(e13, v1,v3)  w12 + w23
	// update(e13, v3,v1)  w32 + w21
	// update(e12, v1,v2)  w13 + w32
	// update(e12, v2,v1)  w23 + w31
	Edge[] buf = new Edge[N];
	// Zero-filled, so flag[x] never equals v1+1 (at least 1) before the first vertex stamps it,
	// and stale stamps from earlier vertices never match.
	int[] flag = new int[N];
	assert !elim_iterator.hasNext();
	// Relies on the iterator being left at its end by the DPC pass in super.doSolve().
	while(elim_iterator.hasPrevious()) {
	    int v1 = elim_iterator.previousInt();
	    // index the edges of v1 by neighbour
	    for (Edge e : tri.mAdj(v1)) {
		// buf and flag are overwritten per v1 rather than cleared, and the flag stamp is what
		// makes the buf entry valid.
		buf[e.getNeighbour(v1)] = e;
		// NOTE make sure always (flag[x] != v+1) for all x initially!
		flag[e.getNeighbour(v1)] = v1 + 1;
	    }
	    for (Edge e12 : tri.mAdj(v1)) {
		int v2 = e12.getNeighbour(v1);	
		int w12 = e12.getWeight(v1, v2);
		int w21 = e12.getWeight(v2, v1);
		assert tri.elim.compare(v2,v1)>0;
		for (Edge e23 : tri.mAdj(v2)) {
		    int v3 = e23.getNeighbour(v2);
		    assert tri.elim.compare(v3,v2)>0;
		    // Only neighbours v3 of v2 that are also neighbours of v1 close a triangle.
		    if (flag[v3] != v1+1)	// verify this edge exists!
			continue;
		    Edge e13 = buf[v3];
		    int w13 = e13.getWeight(v1, v3);
		    int w31 = e13.getWeight(v3, v1);
		    int w23 = e23.getWeight(v2, v3);
		    int w32 = e23.getWeight(v3, v2);
		    // All four updates use weights read before any of them, so each tightening depends
		    // only on the values at the start of this triangle.
		    update(e13, v1,v3, w12,w23);
		    update(e13, v3,v1, w32,w21);
		    update(e12, v1,v2, w13,w32);
		    update(e12, v2,v1, w23,w31);
		}
	    }
	}
	return true;
    }
}
