package nl.tudelft.ewi.alg.stp.graph;

/**
 * <pre>
 * <a href="http://en.wikipedia.org/wiki/Adjacency_matrix">http://en.wikipedia.org/wiki/Adjacency_matrix</a>
 * </pre>
 */
public interface AdjacencyMatrix extends GraphInterface, EdgeAccessor {
	
}
