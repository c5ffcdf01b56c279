package nl.tudelft.ewi.alg.stp.solve.query;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;

import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.solve.BellmanFord;
import nl.tudelft.ewi.alg.stp.solve.DPC;
import nl.tudelft.ewi.alg.stp.solve.FPC;
import nl.tudelft.ewi.alg.stp.solve.STPSolver;

/**
 * Contains methods for constructing solutions to Simple Temporal Problems using different algorithms.
 * 
 * 
 */
public class OneSol {
	/**
	 * <p>
	 * Returns a solution constructed by setting variables to their minimum or maximum value in backward order, given a
	 * DPC solver.
	 * </p>
	 * 
	 * @param solver
	 *            a DPC solver that has been run
	 * @return an assignment for each variable, or null if the STP is inconsistent
	 * */
	public static int[] query(DPC solver) {
		if (solver.getStatus() == STPSolver.Status.UNKNOWN)
			throw new RuntimeException("solver has not yet been run");
		else if (solver.getStatus() == STPSolver.Status.INCONSISTENT)
			return null;

		GraphInterface stp = solver.getSTP();
		Triangulation tri = solver.getTriangulation();
		IntBidirectionalIterator it1 = tri.elim.iterator();
		// Moves to the end of the elimination order so that vertices are assigned in reverse.
		it1.skip(stp.vertexCount());
		assert (!it1.hasNext());

		int[] sol = new int[stp.maxID() + 1];
		
		while (it1.hasPrevious()) {
			int u = it1.previousInt();
			
			// Sentinels one inside the int range stand for unbounded; MIN_VAL is the exact
			// negation of the upper sentinel.
			final int MIN_VAL = - (Integer.MAX_VALUE - 1);
			int min = MIN_VAL, max = Integer.MAX_VALUE - 1;
			
			for (Edge e : tri.mAdj(u)) {
				int v = e.getNeighbour(u);
				
				// Set the minimum or maximum to the minimum or maximum allowed based on this incident edge
				// A max of infinite or min of negative infinite is undefined (max < MAX_VAL or min > -MAX_VAL) though
				if (!e.isInfinite(v, u)) {
					int wt = e.getWeight(v, u);
					// Overflow-safe form of sol[v] + wt < max: subtract when wt is positive, add
					// when negative, so no sum exceeds the int range.
					if ((wt >= 0 && max - wt > sol[v]) || (wt < 0 && max > sol[v] + wt)) {
						max = sol[v] + wt;
					}
				}
				
				if (!e.isInfinite(u, v)) {
					int wt = e.getWeight(u, v);
					// Overflow-safe form of sol[v] - wt > min, split by the sign of wt for the
					// same reason.
					if ((wt >= 0 && min + wt < sol[v]) || (wt < 0 && min < sol[v] - wt)) {
						min = sol[v] - wt;
					}
				}
			}
			
			// The latest possible value is preferred; the earliest is used only when no upper
			// bound exists, and 0 when neither does.
			if (max < Integer.MAX_VALUE - 1){
				sol[u] = max;
			} else if (min > MIN_VAL) {
				sol[u] = min;
			} else { //wasn't touched before
				sol[u] = 0;
			}
		}
		
		return sol;
	}

	/**
	 * <p>
	 * Not yet implemented; always throws.
	 * </p>
	 * 
	 * @param solver
	 *            an FPC solver
	 * @return never returns normally
	 */
	public static int[] query(FPC<?> solver) {
		// Always throws; callers must use the DPC or Bellman-Ford variant.
		throw new RuntimeException("not yet finished");
	}

	/**
	 * <p>
	 * Returns the distances to nodes from a source node in the given graph.
	 * </p>
	 * 
	 * @param solver
	 *            a Bellman-Ford solver that has been run
	 * @return the distance of each vertex from the source, or null if the STP is inconsistent
	 */
	public static int[] query(BellmanFord solver) {
		if (solver.getStatus() == STPSolver.Status.UNKNOWN)
			throw new RuntimeException("solver has not yet been run");
		else if (solver.getStatus() == STPSolver.Status.INCONSISTENT)
			return null;

		GraphInterface stp = solver.getSTP();
		int[] sol = new int[stp.maxID() + 1];
		// Vertex IDs missing from the graph keep 0 in the returned array.
		IntIterator it1 = stp.getVertices().iterator();
		while (it1.hasNext()) {
			int v = it1.nextInt();
			sol[v] = solver.distanceFromSource(v);
		}
		return sol;
	}
}
