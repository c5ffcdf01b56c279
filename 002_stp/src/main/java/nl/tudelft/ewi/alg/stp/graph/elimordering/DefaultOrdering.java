/*
 * Eliminates vertices in the order that g.getVertices() iterates them.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

public class DefaultOrdering extends SimpleOrdering {

	public DefaultOrdering(GraphInterface g) {
		super(g, g.getVertices().iterator());
	}

}
