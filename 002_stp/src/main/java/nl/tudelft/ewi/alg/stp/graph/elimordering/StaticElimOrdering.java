package nl.tudelft.ewi.alg.stp.graph.elimordering;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

/**
 * Orderings fixed at construction; the constructor note says which graph changes keep them valid.
 */
public abstract class StaticElimOrdering<G extends GraphInterface> extends
		ElimOrdering<G> {

	/**A StaticElimOrdering will not be notified of changes to vertices and edges.
	 * This means any changes to the graph, like adding or removing edges and 
	 * vertices will make the result nonsense or throw an error, unless no vertex
	 * already in the graph will lose adjacent edges.
	 * @param g The graph for which this ordering is used
	 */
	public StaticElimOrdering(G g) {
		super(g);
	}

}
