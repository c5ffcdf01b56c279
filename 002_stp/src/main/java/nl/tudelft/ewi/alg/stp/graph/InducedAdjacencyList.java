/*
 * Presents a subset of another adjacency list's vertices as a graph of its own, keeping the
 * underlying vertex IDs. Every edge query or weight change first checks that both endpoints are in
 * the subset, then forwards to the underlying list, while adding or removing vertices and bulk
 * edge addition throw. Neighbour lists and the full edge list are filtered from the underlying
 * graph on first request and cached; the cache is never rebuilt, so edges added or removed
 * afterwards, here or in the underlying graph, do not show in those lists.
 */
package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class InducedAdjacencyList implements AdjacencyList {

	private final AdjacencyList underlying;
	private final IntCollection inducedVertices;

	/**
	 * Indexed by underlying vertex ID and sized to the underlying maxID+1 at construction;
	 * isValidID reads membership from it.
	 */
	private final boolean[] isInducedVertex;

	private final int maxId;

	private final List<List<Edge>> neighbours;

	private List<Edge> allEdges;

	public InducedAdjacencyList(final AdjacencyList underlying, final IntCollection vertices) {
		this.underlying = underlying;
		this.isInducedVertex = new boolean[underlying.maxID()+1];
		this.inducedVertices = new IntArrayList(vertices);
		IntIterator it =  inducedVertices.iterator();
		// Starts at 0, so an empty subset reports maxID 0.
		int maxId = 0;
		while (it.hasNext()) {
			int u = it.nextInt();
			isInducedVertex[u] = true;
			maxId = Math.max(maxId, u);
		}
		this.maxId = maxId;

		// One slot per ID up to maxId, each null until getNeighbours fills it, so any vertex in
		// the subset has a slot.
		neighbours = new ArrayList<>(maxId+1);
		for (int i=0; i<maxId+1; i++) {
			neighbours.add(null);
		}
	}

	@Override
	public int vertexCount() {
		return inducedVertices.size();
	}

	@Override
	public int edgeCount() {
		// Counts through the cached edge list, so the first call pays for the full filtering.
		return getEdges().size();
	}

	@Override
	public int maxID() {
		return maxId;
	}

	@Override
	public boolean isValidID(int i) {
		if (i < 0 || i >= isInducedVertex.length)
			return false;

		if (isInducedVertex[i])
			return true;

		return false;
	}

	void checkRange(int i) {
		if (!isValidID(i))
			throw new IllegalArgumentException("unknown vertex");
	}

    @Override
    public IntIterator iterator() {
        return inducedVertices.iterator();
    }

	@Override
	public int addVertex(final String name) {
		throw new UnsupportedOperationException("Cannot add a vertex to an induced graph.");
	}

	@Override
	public int getVertex(final String name) {
		int u = underlying.getVertex(name);
		// Labels of vertices outside the subset resolve to DUMMY_ID, just as unknown labels do.
		if (!isValidID(u))
			u = GraphInterface.DUMMY_ID;
		return u;
	}

	@Override
	public IntCollection getVertices() {
		// Returns a fresh copy, so changes to it do not alter the subset.
		return new IntArrayList(inducedVertices);
	}

	@Override
	public String getLabel(final int id) {
		checkRange(id);
		return underlying.getLabel(id);
	}

	@Override
	public void removeVertex(final int i) {
		throw new UnsupportedOperationException("Cannot remove a vertex from an induced graph.");

	}

	@Override
	public void setWeight(final int i, final int j, final int w) {
		checkRange(i);
		checkRange(j);
		underlying.setWeight(i, j, w);

	}

	@Override
	public int getWeight(final int v, final int w) {
		checkRange(v);
		checkRange(w);
		return underlying.getWeight(v, w);
	}

	@Override
	public Edge getEdge(final int v, final int w) {
		checkRange(v);
        checkRange(w);
		return underlying.getEdge(v, w);
	}

	@Override
	public boolean isInfinite(final int i, final int j) {
		checkRange(i);
		checkRange(j);
		return underlying.isInfinite(i, j);
	}

	@Override
	public void setInfinite(final int i, final int j) {
		checkRange(i);
		checkRange(j);
		underlying.setInfinite(i, j);
	}

	@Override
	public boolean isConnected(final int i, final int j) {
		checkRange(i);
		checkRange(j);
		return underlying.isConnected(i, j);
	}

	@Override
	public void removeEdge(final int i, final int j) {
		checkRange(i);
		checkRange(j);
		underlying.removeEdge(i, j);

	}

	@Override
	public Edge newEdge(final int v, final int w) {
		checkRange(v);
		checkRange(w);
		return underlying.newEdge(v, w);
	}

	@Override
	public Collection<Edge> getNeighbours(final int i) {
		checkRange(i);

		if (neighbours.get(i) == null) {
			List<Edge> edges = new ArrayList<>();
			for (Edge e : underlying.getNeighbours(i)) {
				int other = e.getNeighbour(i);
				// Keeps only edges whose other endpoint is also in the subset.
				if (isValidID(other))
					edges.add(e);
			}
			neighbours.set(i, Collections.unmodifiableList(edges));
		}
		return neighbours.get(i);
	}

	@Override
	public Collection<Edge> getEdges() {
		if (allEdges == null) {
			List<Edge> edges = new ArrayList<>();
			for (Edge e : underlying.getEdges()) {
				// Keeps an edge only when both its endpoints are in the subset.
				if (isValidID(e.v) && isValidID(e.w))
					edges.add(e);
			}
			allEdges = Collections.unmodifiableList(edges);
		}
		return allEdges;
	}

	@Override
	public void addEdges(final Edge[][] toAdd) {
		throw new UnsupportedOperationException("Adding multiple edges to an induced graph is not supported. Repeatedly use setWeight() instead.");
	}

	@Override
	public AdjacencyList getInducedGraph(final IntCollection vertices) {
		return new InducedAdjacencyList(this, vertices);
	}

}
