/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.ngraph.NGraph, written for this project from its
 * callers (graph.frontend.NGraphConvertor and the stand-in algorithms); not the library's code.
 */
package nl.uu.cs.treewidth.ngraph;

import java.util.List;
import java.util.Set;

/** An undirected graph whose vertices carry data of type D. */
public interface NGraph<D> {

	void addVertex(NVertex<D> v);

	/** Adds the undirected edge between v and w unless it is there already. */
	void ensureEdge(NVertex<D> v, NVertex<D> w);

	/** The vertices in the order they were added. */
	List<NVertex<D>> getVertices();

	/** The vertices adjacent to v. */
	Set<NVertex<D>> getNeighbours(NVertex<D> v);
}
