package nl.tudelft.ewi.alg.stp.solve;

import nl.tudelft.ewi.alg.stp.graph.EdgeAccessor;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.util.UnderflowException;

/**
 * Abstract base class for Simple Temporal Problem solvers.
 */
public abstract class STPSolver<G extends GraphInterface> {
	protected final G stp;		/** directed Adjacency List or Matrix */
	/**
	 * Fixed at construction, so vertices added to the graph later are outside every array sized by
	 * N.
	 */
	protected final int N;		/** maximum number of vertices (= number returned by stp.maxID()+1) */

	/** Enum used in {@link STPSolver#status}, maintained by {@link STPSolver#solve()} */
	public enum Status {
		UNKNOWN,			/** set by constructor */
		CONSISTENT,
		INCONSISTENT
	}

	protected int updateCount = 0;	/** incremented by {@link STPSolver#update(EdgeAccessor,int,int,int,int)} */

	/** large integer value representing infinity */
	protected static final int INF = Integer.MAX_VALUE - 1;

	protected Status status = Status.UNKNOWN;

	protected STPSolver(G stp) {
		this.stp = stp;
		N = stp.maxID()+1;
	}

	protected abstract boolean doSolve();

	/** Don't implement this one in subclass, rather {@link #doSolve()} */
	public final boolean solve() {
		// The result is cached in status, so doSolve runs at most once per instance.
		if(status == Status.UNKNOWN) {
			boolean result = doSolve();
			status = result ? Status.CONSISTENT : Status.INCONSISTENT;
			return result;
		} else {
			System.err.println("Warning: calling solve() more than once on solver instance");
			if(status == Status.CONSISTENT)
				return true;
			else
				return false;
		}
	}

	public G getSTP() {
		return stp;
	}

	
	public int getUpdateCount() {
		return updateCount;
	}

	/**
	 * Triangulation update 
	 * I^{ij} \leftarrow I^{ij} \cap (I^{iu}\oplus I^{uj}) 		I_[i,j] &= I_[i,u] \oplus I_[u,j]
	 */
	protected int update(EdgeAccessor e13, int v1, int v3, int w12, int w23) {
		updateCount++;
		// An infinite part makes the path infinite, so the edge is left unchanged.
		if (w12 >= INF || w23 >= INF)
			return e13.getWeight(v1, v3);
		if (w12 > 0) {
			// If w12+w23 would exceed INF, the sum is treated as infinite and not applied.
			if (INF - w12 < w23)
				return e13.getWeight(v1, v3);
		} else if (Integer.MIN_VALUE - w12 > w23) {
			e13.setWeight(v1, v3, Integer.MIN_VALUE);
			underflow(v1, v3, w12, w23);
		}
		if (w12 + w23 < e13.getWeight(v1, v3))
			e13.setWeight(v1, v3, w12 + w23);
		return e13.getWeight(v1, v3);
	}

	private void underflow(int v1, int v3, int w12, int w23) {
		throw new UnderflowException(String.format(
				"underflow(%d,%d,%d,%d)", v1, v3, w12, w23));
	}

	public Status getStatus() {
		return status;
	}
}
