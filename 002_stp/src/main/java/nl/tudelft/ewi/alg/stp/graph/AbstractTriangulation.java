/*
 * Base for triangulating a graph under an elimination ordering; it holds the graph, the ordering
 * and a per-vertex edge array mAdj sized by the largest ID plus one, whose rows are left null here
 * for triangulate() to fill.
 */
package nl.tudelft.ewi.alg.stp.graph;

import java.util.List;

import nl.tudelft.ewi.alg.stp.graph.elimordering.ElimOrdering;

/**
 * Generates a triangulation given an STP.
 * @see GraphInterface
 * @see CliqueTree
 * <p/>   
 * <a href="http://en.wikipedia.org/wiki/Triangulation_(graph_theory)">http://en.wikipedia.org/wiki/Triangulation_(graph_theory)</a>
 */
public abstract class AbstractTriangulation {
	
	protected final AdjacencyList stp;
	public final ElimOrdering<?> elim;
	protected final int N;
	protected final Edge[][] mAdj;
	
	public AbstractTriangulation( AdjacencyList stp, ElimOrdering<?> elim ) {
		this.stp = stp;
		this.elim = elim;
		
		N = stp.maxID()+1;
		mAdj = new Edge[ N ][];
	}
		
	public abstract int getInducedWidth();
	
	public abstract boolean isTriangulated();
	
	public abstract List<Edge> mAdj( int n );
	
	public abstract void triangulate();
}
