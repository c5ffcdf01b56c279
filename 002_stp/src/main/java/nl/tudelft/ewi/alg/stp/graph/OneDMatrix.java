/*
 * Stores directed integer weights for every ordered pair of distinct vertices in one flat array,
 * with labels mapped to sequential IDs 0..maxID. MAX_VALUE marks a missing pair and MAX_VALUE-1 an
 * infinite one. idx() places all pairs among IDs below c in the first c*c-c slots, so growing
 * capacity only appends slots. edgeCount counts ordered pairs holding a finite weight.
 */
package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.AbstractIntIterator;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntCollections;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * An adjacency matrix stored in a single array, leaving out the diagonal.
 */
public class OneDMatrix implements AdjacencyMatrix {
	private static final double GROWTH_FACTOR = 1.4;
	/** extra space for new vertices */
	private static final int GRACE = 2;
	
	int[] data;
	final ArrayList<String> labels;
	final HashMap<String,Integer> map;
	final IntArrayList vertices;
	private int maxID = -1, capacity, vertexCount = 0, edgeCount = 0;
	
	public OneDMatrix(int initialCapacity) {
		capacity = initialCapacity;
		labels = new ArrayList<String>(initialCapacity);
		map = new HashMap<String, Integer>(initialCapacity);
		vertices = new IntArrayList(initialCapacity);
		init();
	}
	
	/**
	 * Deep copy constructor
	 */
	public OneDMatrix(AdjacencyList g) {
		this(g.vertexCount()+GRACE);
		IntIterator it = g.iterator();
		// g's IDs may be sparse, so this array translates them to the IDs handed out here;
		// directions infinite in g are not written and stay missing.
		int[] map = new int[g.maxID()+1];
		while (it.hasNext()) {
			int v = it.nextInt();
			map[v] = addVertex(g.getLabel(v)); 
		}
		for (Edge e : g.getEdges()) {
			if (!e.infV2W()) setWeight(map[e.v], map[e.w], e.getV2W());
			if (!e.infW2V()) setWeight(map[e.w], map[e.v], e.getW2V());
		}
	}
	
	private void init() {
		data = new int[capacity*capacity-capacity];
		Arrays.fill(data, Integer.MAX_VALUE);
	}

	/**
	 * Pair (k,m) with k<m goes to m(m-1)+2k and (m,k) to m(m-1)+2k+1. For example, idx(0,2)=2,
	 * idx(2,0)=3, idx(1,2)=4 and idx(2,1)=5, so the 2m slots for m follow those of all smaller
	 * IDs.
	 */
	private int idx(int i, int j) {
		if (i<0 || i>maxID || j<0 || j>maxID)
			throw new IllegalArgumentException("invalid vertex ID");
		else if (i == j)
			throw new IllegalArgumentException("self-loops not allowed");
		else if (i>j)
			return (i*i-i)+2*j+1;
		else
			return (j*(j-1))+2*i;
	}
	
	public int addVertex(String label) {
		labels.add(label);
		// A repeated label gets a fresh ID, and the map then points to the newer one.
		map.put(label, ++maxID);
		vertices.add(maxID);
		assert maxID <= capacity;
		// IDs must stay below capacity; e.g. capacity 5 and new ID 5 grows it to ceil(1.4*6)=9.
		if (maxID == capacity)
			setCapacity((int) Math.ceil(GROWTH_FACTOR*(maxID+1)));
		vertexCount++;
		return maxID;
	}
	
	public void setCapacity(int newCap) {
		data = Arrays.copyOf(data, newCap*newCap-newCap);
		// copyOf pads with zeros, which would read as weight 0, so the new slots are reset to
		// missing.
		if (newCap > capacity)
			Arrays.fill(data, capacity*capacity-capacity, newCap*newCap-newCap, Integer.MAX_VALUE);
		capacity = newCap;
	}

	public int getWeight(int i, int j) {
		return data[idx(i,j)];
	}
	
	public String getLabel(int id) {return labels.get(id);}
	
	/**
	 * Unboxing throws NullPointerException for an unknown label.
	 */
	public int getVertex(String label) {return map.get(label);}

	public boolean isConnected(int i, int j) {
		if (data[idx(i,j)] < Integer.MAX_VALUE)
			return true;
		else return false;
	}

	public boolean isInfinite(int i, int j) {
		if (data[idx(i,j)] >= Integer.MAX_VALUE-1)
			return true;
		else return false;
	}

	public boolean isValidID(int i) {
		if (i < 0 || i > maxID)
			return false;
		else return true;
	}

	public int maxID() {return maxID;}

	public void removeEdge(int i, int j) {
		if (!isInfinite(i,j)) edgeCount--;
		data[idx(i,j)] = Integer.MAX_VALUE;
	}

	public void removeVertex(int i) {throw new RuntimeException("not yet implemented");}
	
	public void setWeight(int i, int j, int wt) {
		if (wt >= Integer.MAX_VALUE-1) throw new IllegalArgumentException("use setInfinite instead");
		// isInfinite is also true for missing pairs, so a change from either marker to a finite
		// weight counts one edge.
		if (isInfinite(i,j)) edgeCount++;
		data[idx(i,j)] = wt;
	}

	public void setInfinite(int i, int j) {
		if (!isInfinite(i,j))
			edgeCount--;
		data[idx(i,j)] = Integer.MAX_VALUE-1;
	}

	public int edgeCount() {return edgeCount;}

	public int vertexCount() {return vertexCount;}
	
	public IntIterator iterator() {
		return new AbstractIntIterator() {int n = maxID, i = 0; public boolean hasNext() {return i <= n ? true : false;} public int nextInt() {return i++;}};
	}
	
	public IntCollection getVertices() {return IntCollections.unmodifiable(vertices);}

	public Edge getEdge(int i, int j) {
		return newEdge(i,j);
	}

	public Edge newEdge(int i, int j) {
		if (j < i) {
			int tmp = j;
			j = i;
			i = tmp;
		}
		return new Edge(i,j) {
			public int getV2W() {return OneDMatrix.this.getWeight(v,w);}
			public int getW2V() {return OneDMatrix.this.getWeight(w,v);}
			public void setV2W(int wt) {OneDMatrix.this.setWeight(v,w,wt);}
			public void setW2V(int wt) {OneDMatrix.this.setWeight(w,v,wt);}
		};
	}
}
