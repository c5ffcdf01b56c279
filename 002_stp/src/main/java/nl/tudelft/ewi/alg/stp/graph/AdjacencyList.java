/*
 * Graph access by per-vertex edge collections: a vertex's neighbours, all edges, bulk insertion
 * from edge rows, and the subgraph induced by a vertex set.
 */
package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.IntCollection;

import java.util.Collection;

/**
 * <pre>
 * <a href="http://en.wikipedia.org/wiki/Adjacency_list">http://en.wikipedia.org/wiki/Adjacency_list</a>
 * </pre>
 */
public interface AdjacencyList extends GraphInterface {
	
	Collection<Edge> getNeighbours( int v );
	
	Collection<Edge> getEdges();

	void addEdges( Edge[][] adjList );
	
	//TODO maybe move to GraphInterface?
	AdjacencyList getInducedGraph( IntCollection vertices );
}
