/*
 * Picks vertices one at a time and fills the order array from its last position down, so the first
 * vertex picked is eliminated last. Each pick comes from MCSData.max, and every unpicked neighbour
 * of a picked vertex has its count raised through increment. When max returns a negative value, a
 * random unpicked vertex is taken instead.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntIterators;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.MCSData;
import nl.tudelft.ewi.alg.stp.util.IntGenerator;

public class MCSOrdering extends SimpleOrdering {

	public static final StaticOrderingFactory<AdjacencyList> FACTORY = new StaticOrderingFactory<AdjacencyList>(){
		@Override
		public StaticElimOrdering<?> newInstance(AdjacencyList g) {
			return new MCSOrdering(g);
		}
	};

	public MCSOrdering(AdjacencyList g) {
		// The random generator makes the fallback picks differ from run to run.
		super(g,getOrdering(g,IntGenerator.RND.newInstance()));
	}

	public static IntBidirectionalIterator getOrdering(AdjacencyList g, IntGenerator gen) {
		// Positions 0 to i hold the unpicked vertices, and indexOf gives a vertex's position, or
		// -1 once it is picked.
		int[] order = new int[g.vertexCount()];
		int[] indexOf = new int[g.maxID()+1];
		IntIterator it = g.iterator();
		int size = 0;
		MCSData mcs = new MCSData(g.maxID());
		while (it.hasNext()) {
			int v = it.nextInt();
			order[size] = v;
			indexOf[v]=size;
			size++;
		}
		for (int i=g.vertexCount()-1;i>=0;i--) {
			int v = mcs.max();
			if (v<0) {
				int idx = gen.next(i+1);
				v=order[idx];
				assert indexOf[v]==idx;
				// Swap-remove: the vertex at position i moves into the slot of the picked one.
				// With i = 4 and v at 1, order[4] moves to 1, and v then lands at 4.
				order[idx]=order[i];
			} else {
				assert indexOf[v]>=0 && indexOf[v]<=i;
				order[indexOf[v]]=order[i];
			}
			// order[i] still holds the moved vertex here, so its index must be updated before v
			// overwrites that slot.
			indexOf[order[i]]=indexOf[v];
			order[i]=v;
			indexOf[v] = -1;
			mcs.remove(v);
			for (Edge e:g.getNeighbours(v)) {
				int u = e.getNeighbour(v);
				if (indexOf[u]>=0) mcs.increment(u);
			}
		}
		return IntIterators.wrap(order);
	}

}
