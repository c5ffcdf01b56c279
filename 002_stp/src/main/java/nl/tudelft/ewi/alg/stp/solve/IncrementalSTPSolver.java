package nl.tudelft.ewi.alg.stp.solve;

/**
 * An abstract class representing incremental STP solvers.
 * 
 */
public abstract class IncrementalSTPSolver {
	/**
	 * count_changes counts weight or distance updates. count_degree keeps the largest neighbour
	 * count scanned in one step.
	 */
	public int count_changes = 0;
	public int count_degree = 0;
	
	/**
	 * Add one arc at a time.
	 * 
	 * @param source The source vertex.
	 * @param sink The sink vertex.
	 * @param wt The arc weight of the arc from source to sink.
	 * @return false iff STP is unsolvable.
	 */
	public abstract boolean addArc(int source, int sink, int wt);
}
