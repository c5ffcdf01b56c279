package nl.tudelft.ewi.alg.stp.graph.elimordering;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

/** An elimination ordering computed while vertices are eliminated. */
public abstract class DynamicElimOrdering<G extends GraphInterface> extends ElimOrdering<G> {

	public DynamicElimOrdering(G g) {
		super(g);
	}

	/**
	 * Called as each vertex is eliminated so later picks can react to the changed graph.
	 */
	abstract void eliminate(int v);
	public abstract SimpleOrdering getStatic();

}
