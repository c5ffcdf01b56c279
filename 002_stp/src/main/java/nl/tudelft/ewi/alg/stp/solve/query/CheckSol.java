package nl.tudelft.ewi.alg.stp.solve.query;

import it.unimi.dsi.fastutil.ints.IntIterator;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyMatrix;
import nl.tudelft.ewi.alg.stp.graph.Edge;

/**
 * Contains methods for evaluating the validity of solutions for STP instances.
 * 
 * 
 */
public class CheckSol {
	/** This is set to a log message if the solution does not validate. */
	public static String log = null;

	/**
	 * <p>
	 * Checks whether or not the given solution assignment satisfies all edges in the given graph.
	 * </p>
	 * 
	 * @param stp
	 *            the graph
	 * @param sol
	 *            the assignments - sol[i] should be the assignment for the vertex with ID i
	 * @return true if all edge constraints are satisfied
	 * */
	public static boolean query(final AdjacencyList stp, final int[] sol) {
		// An array too short to hold every vertex ID counts as an invalid solution.
		if (sol.length < stp.maxID() + 1)
			return false;

		for (Edge e : stp.getEdges()) {
			// Edge constraint: sol[w] - sol[v] must not exceed the v-to-w weight; e.g. weight 5
			// allows sol[v]=2, sol[w]=7 but not sol[w]=8.
			if (sol[e.w] - sol[e.v] > e.getV2W()) {
				// Only the first violation is recorded in log; log is never reset on success.
				log = String.format("Invalid assignment (%d,%d) to (%s,%s): <= %d required", sol[e.v], sol[e.w],
						stp.getLabel(e.v), stp.getLabel(e.w), e.getV2W());
				return false;
			}

			// Same check in the reverse direction using the w-to-v weight.
			if (sol[e.v] - sol[e.w] > e.getW2V()) {
				log = String.format("Invalid assignment (%d,%d) to (%s,%s): <= %d required", sol[e.w], sol[e.v],
						stp.getLabel(e.w), stp.getLabel(e.v), e.getW2V());
				return false;
			}
		}

		return true;
	}

	/**
	 * <p>
	 * Checks whether or not the given solution assignment satisfies all edges in the given graph.
	 * </p>
	 * 
	 * @param stp
	 *            the graph
	 * @param sol
	 *            the assignments - sol[i] should be the assignment for the vertex with ID i
	 * @return true if all edge constraints are satisfied
	 * */
	public static boolean query(final AdjacencyMatrix stp, final int[] sol) {
		if (sol.length < stp.maxID() + 1)
			return false;

		IntIterator it1 = stp.iterator();
		while (it1.hasNext()) {
			int u = it1.nextInt();
			IntIterator it2 = stp.iterator();
			while (it2.hasNext()) {
				int v = it2.nextInt();
				// Checks every ordered pair, including u with itself, against the matrix weight.
				if (sol[v] - sol[u] > stp.getWeight(u, v))
					return false;
			}
		}

		return true;
	}
}
