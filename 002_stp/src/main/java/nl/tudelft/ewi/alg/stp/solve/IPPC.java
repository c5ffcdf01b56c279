/*
 * Incrementally tightens arc weights in place when arc a to b is lowered to wt. Starting from a
 * and b, it tags one vertex at a time, taking whichever vertex data.max() returns, and stops once
 * that vertex's count of pushing neighbours is below two. Tagging a vertex uses the edges buffered
 * from tagged neighbours to lower both arc directions through the new arc. If anything changed,
 * the vertex then pushes its edges and distance estimates to its untagged neighbours.
 */
package nl.tudelft.ewi.alg.stp.solve;

import java.util.ArrayList;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.MCSData;
import nl.tudelft.ewi.alg.stp.util.FixedArrayList;

public class IPPC extends IncrementalSTPSolver {
	final AdjacencyList stp;
	
	final MCSData data;
	
	/**
	 * distToA[x] is the best distance found from x to a, and distFromB[x] the best from b to x,
	 * both built only along edges pushed by tagged vertices.
	 */
	int[] distToA;
	int[] distFromB;
	
	/**
	 * buf[v] holds the edges pushed to v by tagged neighbours; bufCleared marks which buffers were
	 * emptied in this call, so old lists are reused and cleared lazily.
	 */
	FixedArrayList<ArrayList<Edge>> buf;
	boolean[] bufCleared;
	
	// vertices already tagged during the current addArc()
	boolean[] tagged;
	
	int maxID;
	
	public IPPC(AdjacencyList stp) {
		this.stp = stp;
		data = new MCSData(stp.maxID());
		
		distToA = new int[maxID+1];
		distFromB = new int[maxID+1];
		buf = new FixedArrayList<ArrayList<Edge>>(maxID+1);
		bufCleared = new boolean[maxID+1];
		
		tagged = new boolean[maxID+1];
	}
	
	private void resize() {
		maxID = stp.maxID();
		
		distToA = Arrays.copyOf(distToA, maxID+1);
		distFromB = Arrays.copyOf(distFromB, maxID+1);
		buf = new FixedArrayList<ArrayList<Edge>>(buf, maxID+1);
		bufCleared = Arrays.copyOf(bufCleared, maxID+1);
		tagged = Arrays.copyOf(tagged, maxID+1);
		
		data.resize(maxID);
	}
	
	private void reset() {
		Arrays.fill(distToA, Integer.MAX_VALUE);
		Arrays.fill(distFromB, Integer.MAX_VALUE);
		Arrays.fill(tagged, false);
		Arrays.fill(bufCleared, false);

		data.reset();
	}
	
	@Override
	public boolean addArc(int a, int b, int wt) {
		Edge e = stp.getEdge(a, b);
		if(e==null) throw new IllegalArgumentException("adding a new edge not (yet) supported");
		
		// If the current weight is already lower, nothing tightens; an equal weight still
		// propagates.
		if(e.getWeight(a, b)<wt)
			return true;
		
		// The reverse arc plus the new one would form a negative cycle: wt=-4 against a b-to-a
		// weight of 3 gives 3 < 4.
		if(!e.isInfinite(b, a) && e.getWeight(b, a)<-wt)
			return false;
		
		if(stp.maxID()!=maxID)
			resize();
		
		reset();

		
		distToA[a] = 0;
		distFromB[b] = 0;
		
		/*
		 * Init node a.
		 */
		if(buf.get(a)==null) buf.set(a, new ArrayList<Edge>());
		else buf.get(a).clear();
		bufCleared[a] = true;
		// a is tagged with changed=true so that its edges are always pushed, even though its
		// buffer is empty.
		tag(a, wt, true);
		
		/*
		 * Init node b.
		 */
		tag(b, wt, false);
		
		// The loop ends once data.max() gives a negative id or a vertex that fewer than two tagged
		// neighbours pushed to.
		for(int u=data.max(); u>=0 && data.getCount(u)>=2; u=data.max()) {
			tag(u, wt, false);
		}
		
		// The a-to-b arc is written while tagging b: b's buffer holds the a-b edge, and 0 + wt + 0
		// = wt.
		assert(stp.getWeight(a, b)==wt);
		
		return true;
	}
	
	/**
	 * Tag node v.
	 */
	private void tag(int v, int wt, boolean changed) {
		assert(bufCleared[v]);
		
		tagged[v] = true;
		
		data.remove(v);
		
		if(buf.get(v)!=null)
		for(Edge e : buf.get(v)) {
			int u = e.getNeighbour(v);
			
			assert(tagged[u]);
			
			// A path from u to a, then the new arc, then b to v bounds the u-to-v arc; the next
			// block does the same for v to u.
			if(distToA[u]<Integer.MAX_VALUE && distFromB[v]<Integer.MAX_VALUE) {
				int wt2 = distToA[u]+wt+distFromB[v];
				if(e.getWeight(u, v)>wt2) {
					e.setWeight(u, v, wt2);
					changed = true;
					count_changes++;
				}
			}
			
			if(distToA[v]<Integer.MAX_VALUE && distFromB[u]<Integer.MAX_VALUE) {
				int wt2 = distToA[v]+wt+distFromB[u];
				if(e.getWeight(v, u)>wt2) {
					e.setWeight(v, u, wt2);
					changed = true;
					count_changes++;
				}
			}
		}
		
		int degree=0;
		
		// Without a change, v pushes nothing, so its neighbours gain no count from it.
		if(changed)
		for(Edge e : stp.getNeighbours(v)) {
			degree++;
			
			int u = e.getNeighbour(v);
			
			if(tagged[u]) continue;
			
			if(!bufCleared[u]) {
				if(buf.get(u)==null)
					buf.set(u, new ArrayList<Edge>());
				else buf.get(u).clear();
				bufCleared[u]=true;
			}
			buf.get(u).add(e);
			
			if(!e.isInfinite(u, v) && distToA[v]<Integer.MAX_VALUE)
				distToA[u] = Math.min(distToA[u], e.getWeight(u, v)+distToA[v]);
			
			if(!e.isInfinite(v, u) && distFromB[v]<Integer.MAX_VALUE)
				distFromB[u] = Math.min(distFromB[u], distFromB[v]+e.getWeight(v, u));
			
			data.increment(u);
		}
		
		if(degree>count_degree) count_degree = degree;
	}
}
