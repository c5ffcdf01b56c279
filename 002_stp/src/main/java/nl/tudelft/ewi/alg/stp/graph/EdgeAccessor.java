package nl.tudelft.ewi.alg.stp.graph;

/** Interface for graph-local edge functions.
 *  <p>
 *  The weight-setting methods are part of this interface, too.
 *
 * @see Edge
 */
public interface EdgeAccessor {
	/** @return the weight of this edge from i to j */
	public int getWeight(int i, int j);
	/** @return true if the weight from i to j is UNCONNECTED or INF */
	public boolean isInfinite(int i, int j);

	/**
	 * Sets only the direction from i to j.
	 */
	public void setWeight(int i, int j, int wt);
	public void setInfinite(int i, int j);
}
