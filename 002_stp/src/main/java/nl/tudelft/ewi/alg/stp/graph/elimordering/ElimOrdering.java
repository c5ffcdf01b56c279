/*
 * Base class for elimination orderings over graph g. Subclasses supply the vertex iterator and the
 * int comparison, and toString prints the labels in iteration order.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntComparator;
import it.unimi.dsi.fastutil.ints.IntIterable;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

public abstract class ElimOrdering<G extends GraphInterface> implements IntIterable,IntComparator{

	protected final G g;

	public ElimOrdering(G g) {
		this.g = g;
	}

	/**
	 * Boxed comparisons delegate to the int overload, so both forms agree.
	 */
	public final int compare(Integer o1, Integer o2) { return compare(o1.intValue(),o2.intValue()); }

	@Override
	public abstract IntBidirectionalIterator iterator();

	@Override
	public String toString() {
		// When the iterator eliminates as it goes, as in MinDegree, printing runs the whole
		// elimination.
		IntBidirectionalIterator it = iterator();
		StringBuffer sb = new StringBuffer("elim: [");
		while (it.hasNext()) {
			sb.append(' ');
			sb.append(g.getLabel(it.nextInt()));
		}
		sb.append(" ]");
		return sb.toString();
	}

}
