/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.ngraph.ListGraph, written for this project from its
 * callers; not the library's code.
 */
package nl.uu.cs.treewidth.ngraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** An {@link NGraph} kept as a list of vertices with a neighbour set per vertex. */
public class ListGraph<D> implements NGraph<D> {
	private final List<NVertex<D>> vertices = new ArrayList<>();
	private final Map<NVertex<D>, Set<NVertex<D>>> neighbours = new IdentityHashMap<>();

	public ListGraph() {
	}

	@Override
	public void addVertex(NVertex<D> v) {
		vertices.add(v);
		neighbours.put(v, new LinkedHashSet<>());
	}

	@Override
	public void ensureEdge(NVertex<D> v, NVertex<D> w) {
		neighbours.get(v).add(w);
		neighbours.get(w).add(v);
	}

	@Override
	public List<NVertex<D>> getVertices() {
		return Collections.unmodifiableList(vertices);
	}

	@Override
	public Set<NVertex<D>> getNeighbours(NVertex<D> v) {
		return Collections.unmodifiableSet(neighbours.get(v));
	}
}
