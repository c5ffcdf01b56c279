/*
 * Abstract solver type that also implements APSP, passing its graph to STPSolver.
 */
package nl.tudelft.ewi.alg.stp.solve;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

public abstract class FPC<G extends GraphInterface> extends STPSolver<G> implements APSP {
	protected FPC(G stp) {
		super(stp);
	}
}
