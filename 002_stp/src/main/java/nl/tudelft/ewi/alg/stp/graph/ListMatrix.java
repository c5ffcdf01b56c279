/*
 * Pairs the weight matrix inherited from TwoDMatrix with one neighbour-ID list per vertex, so
 * edges can be listed without scanning the matrix. The copy constructor, and any setWeight or
 * setInfinite that links a pair not connected before, append that pair to both endpoints' lists
 * and raise edgeCount. getNeighbours and getEdges wrap those lists in Edge views that read and
 * write the inherited matrix. newEdge, removeEdge and addEdges throw.
 */
package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntCollection;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A hybrid of AdjacencyList & AdjacencyMatrix, useful for partially triangulated STP's.
 */
public class ListMatrix extends TwoDMatrix implements AdjacencyList {
    /**
     * Counts unordered pairs in the lists; a first write in either direction adds one.
     */
    int edgeCount;
	final ArrayList<IntArrayList> neighbours;
	
    /**
     * Constructor that makes a copy of the input for this data structure.
     */
	public ListMatrix(AdjacencyList g) {
		super(g);
		neighbours = init();
		for (Edge e : g.getEdges()) {
			// Vertices are matched by label, since IDs in g need not equal the IDs this copy
			// assigned.
			int v = getVertex(g.getLabel(e.v)), w = getVertex(g.getLabel(e.w));
			neighbours.get(v).add(w);
			neighbours.get(w).add(v);
		}
		edgeCount = g.edgeCount();
	}

	public ListMatrix(int initialCapacity) {
		super(initialCapacity);
		neighbours = init();
	}
	
	private ArrayList<IntArrayList> init() {
		ArrayList<IntArrayList> result = new ArrayList<IntArrayList>(getCapacity());
		for (int i = 0; i <= maxID(); i++)
			result.add(new IntArrayList());
		return result;
	}
	
	public void addEdges(Edge[][] toAdd) {
		throw new RuntimeException("not implemented");
	}
	
	public Collection<Edge> getEdges() {
		ArrayList<Edge> result = new ArrayList<Edge>(edgeCount);
		// getNeighbours always puts the smaller endpoint in e.v, so keeping only e.v == i emits
		// each pair once, from its lower endpoint.
		for (int i = 0; i < neighbours.size(); i++)
			for (Edge e : getNeighbours(i))
				if (e.v == i) result.add(e);
		return result;
	}
	
	public Collection<Edge> getNeighbours(final int i) {
		return new AbstractCollection<Edge>() {
			IntArrayList l;
			{ l = neighbours.get(i); } //instance init block
			
			public Iterator<Edge> iterator() {
				return new Iterator<Edge>() {
					int k = 0;

					public boolean hasNext() {
						return k < l.size() ? true : false;
					}

					public Edge next() {
						int j = l.getInt(k++), v, w;
						assert i != j;
						if (i < j) { v = i; w = j; }
						else { v = j; w = i; }
						return new Edge(v,w) {
							// These call the inherited matrix methods rather than this class's
							// overrides, so writing through an Edge never appends to the lists or
							// changes edgeCount.
							public void setV2W(int wt) {ListMatrix.super.setWeight(v,w,wt);}
							public void setW2V(int wt) {ListMatrix.super.setWeight(w,v,wt);}
							public int getV2W() {return ListMatrix.super.getWeight(v,w);}
							public int getW2V() {return ListMatrix.super.getWeight(w,v);}
						};
					}

					public void remove() {throw new UnsupportedOperationException();}
				};
			}
			
			public int size() {return l.size();}
		};
	}
	
	public int addVertex(String label) {
		int v = super.addVertex(label);
		// neighbours is still null while the superclass constructor runs; init() then sizes it
		// from maxID().
		if (neighbours != null) {
			while (v >= neighbours.size())
				neighbours.add(new IntArrayList());
			return v; }
		else return v;
	}
	
	public int edgeCount() {return edgeCount;}

	public Edge newEdge(int i, int j) {throw new RuntimeException("not implemented");}

	public void removeEdge(int i, int j) {throw new RuntimeException("not implemented");}

	public void setInfinite(int i, int j) {
		// Read before the write, because only a pair unconnected beforehand is appended to both
		// lists and counted.
		boolean conn = isConnected(i,j);
		super.setInfinite(i,j);
		if (!conn) {
			neighbours.get(i).add(j);
			neighbours.get(j).add(i);
			edgeCount++;
		}
	}

	public void setWeight(int i, int j, int wt) {
		boolean conn = isConnected(i,j);
		super.setWeight(i,j,wt);
		if (!conn) {
			neighbours.get(i).add(j);
			neighbours.get(j).add(i);
			edgeCount++;
		}
	}

    @Override
    public AdjacencyList getInducedGraph(IntCollection vertices) {
        return new InducedAdjacencyList(this, vertices);
    }

}
