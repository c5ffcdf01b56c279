package nl.tudelft.ewi.alg.stp.solve;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.util.FixedArrayList;

/**
 * Keeps all-pairs distances under arc tightenings. addArc first improves paths from i that enter
 * j's shortest-path tree through the new arc. tws then spreads this to vertices that reach i.
 */
public class IAPSP extends IncrementalSTPSolver implements APSP {
	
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
	
	/**
	 * An array keeping track of which nodes have been visited during a propagation.
	 * During propagation, the mark[i] is set to true iff i is currently visited.
	 * 
	 * The array is reset before each propagation.
	 */
	private final boolean[] mark;
	
	/**
	 * Per vertex, the shortest-path tree edges found during the current propagation.
	 */
	private final ArrayList<List<Edge>> tree;
	
	public IAPSP(AdjacencyList stp) {
		this.stp = stp;
		this.maxID = stp.maxID();
		// Flattened column-major matrix with idx(i,j)=i+j*(maxID+1); e.g. maxID 3 gives
		// idx(1,2)=9. MAX_VALUE means no path.
		apsp = new int[(maxID+1)*(maxID+1)];
		Arrays.fill(apsp, Integer.MAX_VALUE);
		
		mark = new boolean[maxID+1];
		tree = new ArrayList<List<Edge>>(maxID+1);
		for(int i=0; i<=maxID; i++) tree.add(null);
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
	public boolean addArc(int i, int j, int wt) {
		if(i<0 || j<0 || i>maxID || j>maxID || !stp.isValidID(i) || !stp.isValidID(j))
			throw new IllegalArgumentException("invalid id");
		
		// A path from j to i shorter than -wt would close a negative cycle with the new arc.
		if(apsp[idx(j,i)]<-wt)
			return false;
		
		if(stp.getWeight(i, j)<=wt)
			return true;
		
		stp.setWeight(i, j, wt);
		
		// The arc is stored, but an existing i to j path is already as short, so no distance
		// changes.
		if(apsp[idx(i,j)]<=wt)
			return true;
		
		apsp[idx(i,j)] = wt;
		count_changes ++;
		
		// mark and tree are per-call state and must be cleared before each propagation.
		Arrays.fill(mark, false);

		Queue<Integer> queue = new LinkedList<Integer>();
		
		Collections.fill(tree, null);
		
		// mark the current vertex as visited
		mark[j] = true;
		queue.add(j);
		
		while(!queue.isEmpty()) {
			int u = queue.poll();
			
			int degree=0;
			
			for(Edge e : stp.getNeighbours(u)) {
				degree ++;
				
				int v = e.getNeighbour(u);
				assert(u!=v);
				// i is skipped because the distance from i to itself stays 0.
				if(mark[v] || v==i) continue;
				
				// during the process, we do not consider distances >= Integer.MAX_VALUE
				if(j!=u && apsp[idx(j,u)]>=Integer.MAX_VALUE) continue;
				if(e.isInfinite(u, v)) continue;
				if(j!=v && apsp[idx(j,v)]>=Integer.MAX_VALUE) continue;
				
				// the distance from j to u; 0 if u is j.
				int w1 = j==u ? 0 : apsp[idx(j,u)];
				
				// the weight of the arc from u to v
				int w2 = e.getWeight(u, v);
				
				// the distance from j to v; 0 if v is j.
				int w3 = j==v ? 0 : apsp[idx(j,v)];
				
				// u to v lies on a shortest path from j, so i, then the new arc, then j to v may
				// improve. Only such v are explored.
				if(w1 + w2 == w3) {
					// mark the current vertex as visited
					mark[v] = true;
					
					// new weight
					int w = wt + w3;
					
					// check whether distance can be improved
					if(apsp[idx(i,v)]>w) {
						apsp[idx(i,v)] = w;
						count_changes++;
						queue.add(v);
						
						// Tree edges are recorded so tws walks only the part of j's tree that
						// improved for i.
						List<Edge> l = tree.get(u);
						if(l==null) {
							l = new LinkedList<Edge>();
							tree.set(u, l);
						}
						l.add(e);
						
					}
				}
			}
			
			if(degree>count_degree) count_degree = degree;
		}
			
		/*
		 * now to tws (recursive decrease in weights on minimum paths)
		 */
		Arrays.fill(mark, false);
		
		// Only predecessors u whose arc to i is itself a shortest path to i are tried.
		mark[i] = true;
		
		for(Edge e : stp.getNeighbours(i)) {
			int u = e.getNeighbour(i);
			
			if(mark[u]) continue;
			if(e.isInfinite(u, i)) continue;
			
			if(e.getWeight(u, i)<=apsp[idx(u,i)])
				tws(i, j, u, wt);
		}
		
		return true;
	}
	
	/**
	 * Improves u's distances through the new arc i to j of weight a. First it walks the recorded
	 * tree from j, then it recurses into predecessors of u on shortest paths to i.
	 */
	private void tws(int i, int j, int u, int a) {
		assert(!mark[u]);
		assert(u!=i);
		
		if(u==j) return;
		
		// Set before the early returns, so each u is handled at most once per addArc.
		mark[u] = true;
		
		if(apsp[idx(u,i)]==Integer.MAX_VALUE)
			return;
		
		int wt = apsp[idx(u,i)] + a;
		
		// If u to j does not improve, the tree walk below j is skipped.
		if(apsp[idx(u,j)]<=wt)
			return;
		
		apsp[idx(u,j)] = wt;
		
		Queue<Integer> queue = new LinkedList<Integer>();
		queue.add(j);
		
		FixedArrayList<ArrayList<Edge>> removed = new FixedArrayList<ArrayList<Edge>>(maxID+1);
		LinkedList<Integer> removedKeys = new LinkedList<Integer>();
		
		while(!queue.isEmpty()) {
			int w = queue.poll();
			
			List<Edge> list = tree.get(w);
			
			if(list==null) continue;
			
			ListIterator<Edge> it = list.listIterator();
			
			while(it.hasNext()) {
				Edge e = it.next();
				
				int v = e.getNeighbour(w);
				
				if(v==u) continue;
				
				int b = apsp[idx(u,v)];
				int c = apsp[idx(u,w)];
				assert(c<Integer.MAX_VALUE);
				if(c>=Integer.MAX_VALUE) continue;
				int d = e.getWeight(w, v);
				assert(d<Integer.MAX_VALUE);
				if(d>=Integer.MAX_VALUE) continue;
				
				wt = c+d;
			
				if(b>wt) {
					apsp[idx(u,v)] = wt;
					count_changes++;
					queue.add(v);
				} else {
					// Non-improving tree edges are taken out while the recursion below runs, so
					// deeper calls skip them. They are put back at the end.
					it.remove();
					ArrayList<Edge> l = removed.get(w);
					if(l==null) {
						l = new ArrayList<Edge>();
						removed.set(w, l);
						removedKeys.add(w);
					}
					l.add(e);
				}
			}
		}
		
		for(Edge e : stp.getNeighbours(u)) {
			int x = e.getNeighbour(u);
			if(x==i || mark[x]) continue;
			
			int b = apsp[idx(x,i)];
			
			if(b>=Integer.MAX_VALUE) continue;
			if(e.isInfinite(x, u)) continue;
			
			int c = e.getWeight(x,u);
			int d = apsp[idx(u,i)];
			
			if(d>=Integer.MAX_VALUE) continue;
			
			// x reaches i through u on a shortest path, so x may also gain through the new arc.
			if(b==c+d)
				tws(i, j, x, a);
		}
		
		for(Integer v : removedKeys) {
			tree.get(v).addAll(removed.get(v));
		}
		
	}
}
