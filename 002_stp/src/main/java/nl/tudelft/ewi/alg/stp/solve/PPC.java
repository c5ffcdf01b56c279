package nl.tudelft.ewi.alg.stp.solve;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;

/**
 * Extends DPC, base class for partial path consistency (PPC) algorithms.
 */
public abstract class PPC extends DPC {
	/**
	 * Adds no behaviour; it only groups PPC solvers under DPC.
	 */
	public PPC(AdjacencyList stp, Triangulation tri) {
		super(stp,tri);
	}
}
