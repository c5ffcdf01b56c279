package nl.tudelft.ewi.alg.stp.graph;

import nl.tudelft.ewi.alg.stp.graph.elimordering.ElimOrdering;

/**
 * Triangulation of a graph that is already chordal under the given ordering:
 * every edge the triangulation asks for must already exist, so nothing is added.
 */
public class ChordalTriangulation extends Triangulation {

	/**
	 * Use only with an ordering under which the graph needs no fill-in, such as MCS on a chordal
	 * graph.
	 */
	public ChordalTriangulation( AdjacencyList stp, ElimOrdering<?> elim ) {
		super( stp, elim );
	}

	@Override
	protected void addEdge( int v1, int v2 ) {
		// Fill-in is checked but never added; with assertions off a missing edge goes unnoticed.
		assert( stp.isConnected( v1, v2 ) );
	}
}
