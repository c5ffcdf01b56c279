/*
 * Stores a graph as per-vertex lists of Edge objects, where each Edge holds one weight per
 * direction between a lower and a higher vertex ID, so both opposite arcs between two vertices
 * live on one shared edge object. Every edge sits in the lists of both its endpoints, and each
 * list is kept sorted so binarySearch with Edge.compareTo finds it; setWeight, removeEdge and
 * merge update both lists together. Vertex IDs are dense from 0, labels map to IDs through
 * str2int, and IDs of deleted vertices wait in deleted for reuse by addVertex. Iteration, validity
 * checks and counts all rely on these shared fields staying consistent.
 */
package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.AbstractIntCollection;
import it.unimi.dsi.fastutil.ints.AbstractIntIterator;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class Digraph implements AdjacencyList {

	/**
	 * Orders Integers from largest to smallest, matching the descending order of the deleted list
	 * so isValidID can binary-search it.
	 */
	static final Comparator<Integer> REVERSE_CMP = new Comparator<Integer>() {
		@Override
		public int compare(Integer i, Integer j) {
			return j - i;
		}
	};

	/** Edge type for Digraph graphs. */
	public static class E extends Edge {
		/**
		 * Weight of the arc from v to w; like w2v it starts at INF, so a freshly created edge is
		 * infinite in both directions until a weight is set.
		 */
		int v2w;
		int w2v = GraphInterface.INF;

		public E(int v, int w) {
			super(v, w);
			v2w = GraphInterface.INF;
		}
		@Override
		public int getV2W() {return v2w;}
		@Override
		public int getW2V() {return w2v;}
		@Override
		public void setV2W(int wt) {this.v2w = wt;}
		@Override
		public void setW2V(int wt) {this.w2v = wt;}

		@Override
		public String toString() {
			// Prints both directions with their raw numbers, so an unset direction shows the
			// numeric INF value rather than a word.
			return String.format("{%d -> %d (%d), %d -> %d (%d)}", v, w, v2w, w, v, w2v);
		}
	}

	/** Interface for observers informed when updates happen */
	public interface Observer {
		/** List of (pairs of) vertices affected by updates. */
		void inform(List<int[]> updates);
	}

	///////////////////////////////////////////////////////////////////////////
	// Graph invariants:
	//   data.size() == max-ID + 1
	//   data.get(i) == null iff i is deleted
	//   min-ID == 0
	//   vertex-count = #(non-deleted vertices)
	//
	//   The list of deleted vertices is maintained in reverse order (largest ID first),
	//   but this shouldn't matter.
	///////////////////////////////////////////////////////////////////////////

	final ArrayList<ArrayList<Edge>> data;
	/**
	 * Kept in descending ID order, so its last element is the smallest deleted ID, which addVertex
	 * takes first.
	 */
	final ArrayList<Integer> deleted; // List of deleted vertices (for re-use)
	final ArrayList<String> labels; // Names (strings) of vertices
	/**
	 * Only non-null labels are entered, so a vertex added with a null label cannot be found
	 * through getVertex.
	 */
	final HashMap<String,Integer> str2int; // Indices of names (vertex labels)
	final ArrayList<Observer> observers;
	/**
	 * Starts at -1 for an empty graph, so the first addVertex that grows the graph yields ID 0.
	 */
	int maxID = -1;
	int vertexCount = 0;
	int edgeCount = 0;

	public Digraph() {
		data = new ArrayList<ArrayList<Edge>>();
		deleted = new ArrayList<Integer>();
		labels = new ArrayList<String>();
		str2int = new HashMap<String,Integer>();
		observers = new ArrayList<Observer>();
	}

	public Digraph(int size) {
		data = new ArrayList<ArrayList<Edge>>(size);
		deleted = new ArrayList<Integer>(size);
		labels = new ArrayList<String>(size);
		// Capacity size*4/3+1 lets size labels fit under HashMap's default load factor of 0.75
		// without rehashing; e.g. size 30 gives 41.
		str2int = new HashMap<String,Integer>(size*4/3+1);
		observers = new ArrayList<Observer>();
	}

	/** copy constructor */
	public Digraph(Digraph old) {
		this(old, false);
	}

	/** copy constructor */
	public Digraph(Digraph old, boolean copyImmutables) {
		// With copyImmutables every deleted ID, label and map entry is created anew; otherwise the
		// new lists and map hold the same String and Integer objects as old.
		if (copyImmutables) {
			this.deleted = new ArrayList<Integer>(old.deleted.size());
			for (Integer i : old.deleted) deleted.add(new Integer(i));
			this.labels = new ArrayList<String>(old.labels.size());
			for (String s : old.labels) labels.add(new String(s));
			this.str2int = new HashMap<String,Integer>(old.str2int.size());
			for (Map.Entry<String,Integer> e : old.str2int.entrySet())
				str2int.put(new String(e.getKey()), new Integer(e.getValue()));
		} else {
			this.deleted = new ArrayList<Integer>(old.deleted);
			this.labels = new ArrayList<String>(old.labels);
			this.str2int = new HashMap<String,Integer>(old.str2int);
		}
		// Observers are not carried over; the copy starts with none.
		this.observers = new ArrayList<Observer>();

		this.maxID = old.maxID;
		this.vertexCount = old.vertexCount;
		this.edgeCount = old.edgeCount;

		// Lists are rebuilt in vertex ID order. An edge is created afresh when met in the list of
		// its lower endpoint v; when met again in the list of w, which is higher and so comes
		// later, its copy is looked up in the already rebuilt list of v, so both lists of the copy
		// share one edge object as in old.
		this.data = new ArrayList<ArrayList<Edge>>(old.data.size());
		for (ArrayList<Edge> l : old.data) {
			if (l==null) {
				data.add(null);
				continue;
			}

			ArrayList<Edge> l2 = new ArrayList<Edge>(l.size());
			for (Edge e : l) {
				Edge e2;
				if (e == null) {
					e2 = null;
				} else if (e.v == data.size()) {
					e2 = new E(e.v, e.w);
					// Only finite weights need copying, since a new E already holds INF in both
					// directions.
					if (!e.infV2W()) e2.setV2W(e.getV2W());
					if (!e.infW2V()) e2.setW2V(e.getW2V());
				} else { // e.w == data.size()
					assert e.w == data.size();
					int idx = Collections.binarySearch(data.get(e.v), e);
					assert idx >= 0;
					e2 = data.get(e.v).get(idx);
				}
				l2.add(e2);
			}
			data.add(l2);
		}
	}

	/** conversion constructor; e.g., from different backend to Digraph */
	public Digraph(AdjacencyList ori) {
		System.err.println("Warning: Digraph(AdjacencyList) constructor is untested");
		int n = ori.vertexCount();
		data = new ArrayList<ArrayList<Edge>>(n);
		deleted = new ArrayList<Integer>();
		labels = new ArrayList<String>(n);
		str2int = new HashMap<String,Integer>(n*4/3+1);
		observers = new ArrayList<Observer>();

		// Maps each ID of ori to the ID addVertex hands out here; as this graph starts empty, new
		// IDs run 0, 1, 2, ... in the iteration order of ori, closing any gaps.
		int[] map = new int[ori.maxID()+1];
		// add all vertices (create ID map)
		for (IntIterator it = ori.iterator(); it.hasNext(); ) {
			int id = it.nextInt();
			map[id] = addVertex(ori.getLabel(id));
		}
		// Each direction is copied separately, so both weights, infinite or not, end up on the
		// single new edge between the mapped endpoints.
		for (Edge e : ori.getEdges()) {
			if (e.infV2W()) setInfinite(map[e.v], map[e.w]);
			else setWeight(map[e.v], map[e.w], e.getV2W());
			if (e.infW2V()) setInfinite(map[e.w], map[e.v]);
			else setWeight(map[e.w], map[e.v], e.getW2V());
		}
	}

	///////////////////////////////////////////////////////////////////////////
	//                      Basic properties
	///////////////////////////////////////////////////////////////////////////

	@Override
	public int vertexCount() {return vertexCount;}

	@Override
	public int edgeCount() {return edgeCount;}

	@Override
	public int maxID() {return maxID;}

	/**
	 * Checks the size invariants above; the deleted test relies on the last element being the
	 * smallest deleted ID, which must lie below maxID.
	 */
	boolean invariant() {
		if (data.size() != maxID()+1) return false;
		if (labels.size() != maxID()+1) return false;
		if (maxID()+1 < vertexCount()) return false;
		if (!deleted.isEmpty()) {
			if (deleted.get(deleted.size()-1) >= maxID()) return false;
		}
		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	//                          Modification
	///////////////////////////////////////////////////////////////////////////

	@Override
	public void removeEdge(int i, int j) {
		checkRange(i);
		checkRange(j);
		// newEdge puts the lower ID first, so (i,j) and (j,i) find the same edge; the search runs
		// in the list of the lower endpoint.
		E n = newEdge(i,j);
		ArrayList<Edge> l = data.get(n.v);

		int idx = Collections.binarySearch(l, n);
		if (idx>=0) {
			// Removing the edge drops both directions at once, not just the arc from i to j.
			l.remove(idx);
			// the edge is also stored in the list of its other endpoint
			l = data.get(n.w);
			idx = Collections.binarySearch(l, n);
			if (idx >= 0) l.remove(idx);
			edgeCount--;
		} else
			throw new IllegalArgumentException("nonexistent edge");
	}

	@Override
	public Edge getEdge(int i, int j) {
		checkRange(i);
		checkRange(j);
		E n = newEdge(i,j);
		ArrayList<Edge> l = data.get(n.v);
		int idx = Collections.binarySearch(l, n);
		if (idx>=0) {
			return l.get(idx);
		} else {
			return null;
		}
	}

	@Override
	public int getWeight(int i, int j) {
		Edge e = getEdge(i, j);
		// A missing edge reads as UNCONNECTED, while an existing edge whose i-to-j direction was
		// never set reads as INF; isInfinite treats both as infinite.
		if (e == null) return GraphInterface.UNCONNECTED;
		return e.getWeight(i, j);
	}

	@Override
	public Collection<Edge> getEdges() {
		Collection<Edge> result = new ArrayList<Edge>(edgeCount);
		// Each edge sits in the lists of both endpoints, so it is taken only from the list of its
		// lower endpoint v to report it once.
		for (int i = 0; i < data.size(); i++) {
			for (Edge e : data.get(i)) {
				assert e.v == i || e.w == i;
				if (e.v == i) result.add(e);
			}
		}
		return result;
	}

	@Override
	public E newEdge(int i, int j) {
		return i<=j ? new E(i,j) : new E(j,i);
	}

	@Override
	public void setWeight(int i, int j, int wt) {
		checkRange(i);
		checkRange(j);
		Edge e = newEdge(i,j);
		ArrayList<Edge> l = data.get(e.v);
		// Each endpoint list is ordered by Edge.compareTo, which at one vertex x equals ordering
		// by the other endpoint, since edges (u,x) with u<x sort before (x,w) with w>x; inserting
		// at -idx-1 keeps that order in both lists.
		int idx = Collections.binarySearch(l, e);
		if (idx >= 0) {
			e = l.get(idx);
		} else {
			l.add(-idx-1, e);
			l = data.get(e.w);
			idx = Collections.binarySearch(l, e);
			assert idx < 0;
			l.add(-idx-1, e);
			edgeCount++;
		}
		// Sets only the i-to-j direction; e.g. setWeight(5,2,7) on an absent pair creates E(2,5),
		// inserts it into the lists of 2 and 5, and sets w2v to 7 while v2w stays INF.
		e.setWeight(i, j, wt);
	}

	@Override
	public boolean isInfinite(int i, int j) {
		if (getWeight(i, j) >= GraphInterface.INF) return true;
		return false;
	}

	@Override
	public void setInfinite(int i, int j) {
		setWeight(i, j, GraphInterface.INF);
	}

	public List<Edge> getNeighbours(int i) {
		checkRange(i);
		// Returns a read-only view backed by the list currently stored for i.
		return Collections.unmodifiableList(data.get(i));
	}

	/** adds edges NOT incident to a vertex potentially in the graph already. */
	public void addEdges(Edge[][] toAdd) {
		@SuppressWarnings("unchecked")
		List<Edge>[] toAdd2 = new List[maxID()+1];
		// The first pass merges each valid vertex's given edges into its own list and collects
		// every newly added edge under its other endpoint in toAdd2; the second pass merges those
		// collected lists without collecting again, so each new edge lands in both lists and
		// edgeCount rises once per edge.
		for (int v=0; v<toAdd.length; v++) {
			if (isValidID(v))
				merge(v, Arrays.asList(toAdd[v]), toAdd2);
		}
		for (int v=0; v<=maxID(); v++) {
			if (isValidID(v) && toAdd2[v] != null)
				merge(v, toAdd2[v], null);
		}
	}

	/**
	 * @param v vertex ID to merge to
	 * @param added edges to add
	 * @param toAdd per-vertex lists collecting the added edges for the other endpoints, or null
	 * @return number of edges added to the list of v
	 */
	private int merge(int v, List<Edge> added, List<Edge>[] toAdd) {
		// Precondition: added is sorted by the other endpoint of v, like the existing list, or the
		// merge breaks the sorted order checked below.
		if (added.isEmpty()) return 0;
		List<Edge> existing = data.get(v);
		ArrayList<Edge> l3 = new ArrayList<Edge>(existing.size()+added.size());
		int oldEdgeCount = edgeCount;
		int oldCount = existing.size();
		Iterator<Edge> it1 = added.iterator();
		Iterator<Edge> it2 = existing.iterator();

		Edge e1 = it1.next();
		while (it2.hasNext()) {
			Edge e2 = it2.next();
			int w = e2.getNeighbour(v);
			// Two-way merge by neighbour ID; an added edge whose neighbour matches an existing
			// edge is dropped and the existing edge kept. Example: existing neighbours [1,5] and
			// added [2,5,7] give [1,2,5,7] and a return value of 2.
			while (e1 != null && (e1.getNeighbour(v)) <= w) {
				if (e1.getNeighbour(v) < w) {
					l3.add(e1);
					if (toAdd != null) {
						if (toAdd[e1.getNeighbour(v)] == null)
							toAdd[e1.getNeighbour(v)] = new LinkedList<Edge>();
						toAdd[e1.getNeighbour(v)].add(e1);
						// Counted only in the collecting pass, so the second pass in addEdges does
						// not count the same edge again.
						edgeCount++;
					}
				}
				if (it1.hasNext()) e1 = it1.next(); else e1 = null;
			}
			l3.add(e2);
		}
		while (e1 != null) {
			l3.add(e1);
			if (toAdd != null) {
				if (toAdd[e1.getNeighbour(v)] == null)
					toAdd[e1.getNeighbour(v)] = new LinkedList<Edge>();
				toAdd[e1.getNeighbour(v)].add(e1);
				edgeCount++;
			}
			if (it1.hasNext()) e1 = it1.next(); else e1 = null;
		}
		l3.trimToSize();
		data.set(v, l3);
		assert sorted(l3, v);

		return l3.size()-oldCount;
	}

	private boolean sorted(List<Edge> l, int v) {
		Iterator<Edge> it = l.iterator();
		// Starts at -1, below any valid ID; the >= test also rejects two edges to the same
		// neighbour.
		int u1 = -1;
		while (it.hasNext()) {
			Edge e = it.next();
			int u2 = e.getNeighbour(v);
			if (u1 >= u2) return false;
			u1 = u2;
		}
		return true;
	}

	@Override
	public boolean isConnected(int i, int j) {
		checkRange(i);
		checkRange(j);
		E n = newEdge(i,j);
		ArrayList<Edge> l = data.get(n.v);

		int idx = Collections.binarySearch(l, n);
		if (idx>=0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int addVertex(String label) {
		// Null labels skip the duplicate check, so any number of unlabeled vertices may be added.
		if (label != null && str2int.containsKey(label))
			throw new IllegalArgumentException("duplicate label");

		int id;
		// Reuses the smallest deleted ID before growing maxID.
		if (!deleted.isEmpty()) {
			int idx = deleted.remove(deleted.size()-1);
			assert(labels.get(idx) == null);
			if (label != null) {
				labels.set(idx, label);
				str2int.put(label, idx);
			}
			id = idx;
		} else {
			this.maxID++;
			data.add(new ArrayList<Edge>());
			labels.add(label);
			if (label != null)
				str2int.put(label, maxID);
			id = maxID;
		}
		this.vertexCount++;

		assert(invariant());
		return id;
	}

	@Override
	public void removeVertex(int i) {throw new RuntimeException("untested");}

	///////////////////////////////////////////////////////////////////////////
	//                          Meta information
	///////////////////////////////////////////////////////////////////////////

	@Override
	public int getVertex(String label) {
		// Unknown labels give DUMMY_ID rather than an exception.
		if (!str2int.containsKey(label)) return GraphInterface.DUMMY_ID;
		return str2int.get(label);
	}

	@Override
	public String getLabel(int id) {
		checkRange(id);
		return labels.get(id);
	}

	@Override
	public IntIterator iterator() {
		// Walks IDs upward from 0, skipping deleted ones by scanning deleted from its end,
		// smallest first, and stops after vertexCount IDs. Example: IDs 0 to 4 with deleted [4,1]
		// and vertexCount 3 yield 0, 2, 3.
		return new AbstractIntIterator() {
			int c = 0;
			int i = 0;
			int j = deleted.size()-1;
			@Override
	        public boolean hasNext() {
				if (c < vertexCount)
					return true;
				else
					return false;
	        }

			@Override
	        public int nextInt() {
				if (c >= vertexCount)
					throw new NoSuchElementException();

				while (j >= 0 && i == (deleted.get(j))) {
					i++; j--;
				}
				c++;
				return i++;
	        }
		};
	}

	public List<int[]> pack() {throw new RuntimeException("not yet implemented");}

	///////////////////////////////////////////////////////////////////////////
	//                          Misc. checks
	///////////////////////////////////////////////////////////////////////////

	void checkRange(int i) {
		if (!isValidID(i))
			throw new IllegalArgumentException("unknown vertex " + i);
	}

	@Override
	public boolean isValidID(int i) {
		// IDs outside 0..maxID are invalid; inside that range, a null adjacency list marks a
		// deleted vertex.
		if (i < 0) return false; if (i > maxID()) return false;
		if (data.get(i) == null) {
			assert (Collections.binarySearch(deleted, i, REVERSE_CMP) >= 0);
			return false;
		}
		return true;
	}

	@Override
	public IntCollection getVertices() {
		final Digraph outer = this;
		return new AbstractIntCollection() {

			@Override
			public int size() {
				// Reports vertexCount, the number of non-deleted vertices.
				return vertexCount;
			}

			@Override
			public boolean contains(int key) {
				if (isValidID(key) && !deleted.contains(key))
					return true;
				return false;
			}

			@Override
			public IntIterator iterator() {
				return outer.iterator();
			}

		};
	}

	public int edgeCountCheck() {
		// Sums the sizes of all adjacency lists, so an edge stored in both endpoint lists counts
		// twice.
		int count = 0;
		for (List<?> l : data)
			count += l.size();
		return count;
	}

	public AdjacencyList getInducedGraph(IntCollection vertices) {
		// Returns a view restricted to the given vertices; its reads and weight changes go through
		// to this graph.
		return new InducedAdjacencyList(this, vertices);
	}

	///////////////////////////////////////////////////////////////////////////
	//                          Miscellaneous
	///////////////////////////////////////////////////////////////////////////

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		// Writes two lines per edge, "v w weight" then "w v weight", printing "inf" for a
		// direction at INF or above.
		for (Edge e : getEdges()) {
			result.append(e.v).append(" ").append(e.w).append(" ");
			result.append(e.isInfinite(e.v, e.w)?"inf":e.getV2W());
			result.append("\n");
			result.append(e.w).append(" ").append(e.v).append(" ");
			result.append(e.isInfinite(e.w, e.v)?"inf":e.getW2V());
			result.append("\n");
		}
		return result.toString();
	}

}
