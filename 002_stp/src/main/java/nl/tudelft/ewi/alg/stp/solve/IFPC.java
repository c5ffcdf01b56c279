package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;

/**
 * Keeps the all-pairs matrix under arc tightenings by combining paths through the new arc a to b.
 */
public class IFPC extends IncrementalSTPSolver implements APSP {
	/**
	 * The stp graph.
	 */
	private final AdjacencyList stp;
	
	/**
	 * The apsp data (all pairs, shortest paths).
	 */
	private final int[] apsp;
	
	/**
	 * Cached value; returns the maxID of the stp graph.
	 */
	private final int maxID;
	
	/*
	 * Preserved/reusable arrays:
	 */
	
	/**
	 * Stores all H'(i) \ {j} at the beginning of a propagation of addArc(source,sink).
	 */
	private final int[] array_i;
	
	/**
	 * Stores all H''(i) \ {i} at the beginning of a propagation of addArc(source,sink).
	 */
	private final int[] array_j;

	
	public IFPC(AdjacencyList stp) {
		this.stp = stp;
		this.maxID = stp.maxID();
		apsp = new int[(maxID+1)*(maxID+1)];
		Arrays.fill(apsp, Integer.MAX_VALUE);
		
		array_i = new int[maxID+1];
		array_j = new int[maxID+1];
		
		count_degree = -1;
		count_changes = -1;
	}
	
	/**
	 * Helper method to calculate the index in an array for apsp for pair (i,j).
	 */
	int idx(int i, int j) {
		return i + j*(maxID+1);
	}

	@Override
	public int getWeight(int i, int j) {
		return apsp[idx(i,j)];
	}

	@Override
	public boolean isInfinite(int i, int j) {
		if(apsp[idx(i,j)]==Integer.MAX_VALUE) return true;
		return false;
	}

	@Override
	public boolean addArc(int a, int b, int wt) {
		if(wt>=stp.getWeight(a, b))
			return true;
		
		// A path from b to a shorter than -wt would close a negative cycle with the new arc.
		if(apsp[idx(b,a)]<-wt)
			return false;
		
		stp.setWeight(a, b, wt);
		
		// The stored constraint is tightened, but no distance improves.
		if(wt>=apsp[idx(a,b)])
			return true;
		
		apsp[idx(a,b)] = wt;
		
		// array_i gets each vertex whose distance to b improved, and array_j each vertex whose
		// distance from a improved. Each vertex is listed at most once, so maxID+1 slots suffice.
		int idx_i=0, idx_j=0;
		
		IntIterator it1 = stp.iterator();
		
		while(it1.hasNext()) {
			int i = it1.next();

			if(i==a || i==b) continue;
			
			int wt2 = apsp[idx(i,a)];
			
			if(wt2<Integer.MAX_VALUE) {
				wt2 += wt;
				if(apsp[idx(i,b)]>wt2) {
					apsp[idx(i,b)] = wt2;
					array_i[idx_i++] = i;
				}
			}

			wt2 = apsp[idx(b,i)];
			
			if(wt2<Integer.MAX_VALUE) {
				wt2 += wt;
				if(apsp[idx(a,i)]>wt2) {
					apsp[idx(a,i)] = wt2;
					array_j[idx_j++] = i;
				}
			}
		}	

		for(int i=0; i<idx_i; i++) {
			for(int j=0; j<idx_j; j++) {
				int c = array_i[i];
				int d = array_j[j];
				
				if(c==d) continue;

				// Both terms are finite because c and d were recorded only after a finite update.
				int wt2 = apsp[idx(c,b)] + apsp[idx(b,d)];
				if(wt2<apsp[idx(c,d)])
					apsp[idx(c,d)] = wt2;
			}
		}
		
		return true;
	}
}
