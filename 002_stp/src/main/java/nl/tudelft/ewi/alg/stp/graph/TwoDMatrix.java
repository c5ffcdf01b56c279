/*
 * Stores a directed weighted graph as a square int array indexed by vertex id. Integer.MAX_VALUE
 * marks a missing entry, the diagonal holds 0, and INF marks an infinite weight. addVertex hands
 * out consecutive ids from 0, records each label in both directions, and grows the array by
 * GROWTH_FACTOR when a new id falls outside it. edgeCount counts each direction separately, so a
 * new pair set through setWeight or setInfinite adds two. Edge views from newEdge read and write
 * the live array.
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

/** an adjacency matrix implemented as a 2d int array */
public class TwoDMatrix implements AdjacencyMatrix {
	// Integer.MAX_VALUE marks a missing edge, INF an infinite weight.
	private static final double GROWTH_FACTOR = 1.4;
	/**
	 * Spare slots added to the vertex count when copying an AdjacencyList, so two more vertices
	 * fit before the array must grow.
	 */
	private static final int GRACE=2;
	/**
	 * The row is the source id and the column the target id, so data[i][j] is the weight from i to
	 * j.
	 */
	int[][] data;

	final ArrayList<String> labels;
	/**
	 * A repeated label overwrites its entry, so getVertex returns the newest id for that label.
	 */
	final HashMap<String,Integer> map;
	final IntArrayList vertices;
	/**
	 * Starts at -1 so the first addVertex returns id 0.
	 */
	private int maxID = -1;
	private int capacity;
	private int vertexCount = 0;
	private int edgeCount = 0;

	public TwoDMatrix(int initialCapacity) {
		capacity = initialCapacity;
		labels = new ArrayList<String>(initialCapacity);
		map = new HashMap<String, Integer>(initialCapacity);
		vertices = new IntArrayList(initialCapacity);
		init();
	}

	public TwoDMatrix(AdjacencyList g) {
		this(g.vertexCount()+GRACE);
		IntIterator it = g.iterator();
		// Source ids may have gaps, so this table maps each source id to the dense id assigned
		// here.
		int[] map = new int[g.maxID() + 1];
		while (it.hasNext()) {
			int v = it.nextInt();
			map[v] = addVertex(g.getLabel(v));
		}
		for (Edge e : g.getEdges()) {
			assert data[map[e.v]][map[e.w]] == Integer.MAX_VALUE && data[map[e.w]][map[e.v]] == Integer.MAX_VALUE;
			// Both directions are set to INF first and then overwritten by any finite weight, so a
			// direction the Edge reports as infinite stays INF.
			data[map[e.v]][map[e.w]] = INF;
			data[map[e.w]][map[e.v]] = INF;
			if (!e.infV2W()) data[map[e.v]][map[e.w]] = e.getV2W();
			if (!e.infW2V()) data[map[e.w]][map[e.v]] = e.getW2V();
			// Counts the two directed entries of the edge.
			edgeCount+=2;
		}

	}

	private void init() {
		data = new int[capacity][capacity];
		for (int i=0;i<capacity;i++) {
			Arrays.fill(data[i], Integer.MAX_VALUE);
			// The zero diagonal makes isConnected(i, i) true for every vertex.
			data[i][i] = 0;
		}
	}

	public int addVertex(String label) {
		labels.add(label);
		map.put(label, ++maxID);
		vertices.add(maxID);
		assert maxID<=capacity;
		// Ids 0 to capacity-1 fit in the array. Adding id 10 with capacity 10 grows it to ceil(1.4
		// * 11) = 16.
		if (maxID == capacity) {
			setCapacity((int) Math.ceil(GROWTH_FACTOR * (maxID+1)));
		}
		vertexCount++;
		return maxID;
	}

	public int getCapacity() { return capacity; }

	public void setCapacity(int newCap) {
		if (newCap == capacity) return;
		data = Arrays.copyOf(data, newCap);
		// Shrinking truncates the outer array and every row that is kept.
		if (newCap < capacity) {
			// in memory data = newCap^2
			for (int i=0;i<newCap;i++)
				data[i] = Arrays.copyOf(data[i], newCap);
		} else {
			// in memory data = newCap^2 - capacity^2
			assert newCap > capacity;
			for(int i=0; i < capacity;i++) {
				data[i] = Arrays.copyOf(data[i], newCap);
				// Arrays.copyOf pads with zeros, so the new columns must be reset to the
				// missing-entry marker.
				Arrays.fill(data[i], capacity,newCap, Integer.MAX_VALUE);
			}
			for(int i=capacity;i<newCap;i++) {
				data[i] = new int[newCap];
				Arrays.fill(data[i], Integer.MAX_VALUE);
				data[i][i] = 0;
			}
		}
		capacity = newCap;
	}

	@Override
	public int getWeight(int i, int j) {
		return data[i][j];
	}

	@Override
	public String getLabel(int id) {
		return labels.get(id);
	}

	@Override
	public int getVertex(String label) {
		Integer id = map.get(label);
		// Returns -1 for an unknown label.
		return (id!=null)?id:-1;
	}

	@Override
	public boolean isConnected(int i, int j) {
		if (data[i][j] < Integer.MAX_VALUE) return true;
		return false;
	}

	@Override
	public boolean isInfinite(int i, int j) {
		if (data[i][j] >= INF) return true;
		return false;
	}

	@Override
	public boolean isValidID(int i) {
		if (i>=0 && i<=maxID) return true;
		return false;
	}

	@Override
	public int maxID() {
		return maxID;
	}

	public void removeEdge(int i, int j) {
		if (isConnected(i, j)) edgeCount--;
		data[i][j] = Integer.MAX_VALUE;
		throw new RuntimeException("not implemented");
	}

	public void removeVertex(int i) {
		throw new RuntimeException("not yet implemented");
	}

	@Override
	public void setWeight(int i, int j, int wt) {
		// Weights at or above INF are rejected here and go through setInfinite instead.
		if (wt>=INF) throw new IllegalArgumentException("use setInfinite instead");
		if (!isConnected(i, j)) edgeCount++;
		data[i][j] = wt;
		// A missing reverse entry is filled with INF, so the pair exists in both directions
		// afterwards, and each newly filled entry adds one to edgeCount.
		if (!isConnected(j, i)) {
			edgeCount++;
			data[j][i] = INF;
		}
	}

	@Override
	public void setInfinite(int i, int j) {
		if (!isConnected(i, j)) edgeCount++;
		data[i][j] = INF;
		if (!isConnected(j, i)) {
			edgeCount++;
			data[j][i] = INF;
		}
	}

	@Override
	public int edgeCount() {
		return edgeCount;
	}

	@Override
	public int vertexCount() {
		return vertexCount;
	}

	@Override
	public IntIterator iterator() {
		return new AbstractIntIterator() {
			// Captures maxID at creation, so vertices added later are not visited; yields every id
			// from 0 to that value.
			int n = maxID; int i = 0;
			@Override
			public boolean hasNext() { if (i<=n) return true; else return false; }

			@Override
			public int nextInt() { return i++; }
		};
	}

	@Override
	public IntCollection getVertices() {
		return IntCollections.unmodifiable(vertices);
	}

	@Override
	public Edge getEdge(int i, int j) {
		return newEdge(i,j);
	}

	@Override
	public Edge newEdge(int i, int j) {
		// Orders the pair so that v is the smaller id, which makes getEdge(3,1) and getEdge(1,3)
		// equal views.
		if (j<i) { int tmp=j; j=i; i=tmp; }
		return new Edge(i, j) {
			@Override
			public int getV2W() { return TwoDMatrix.this.getWeight(v, w); }
			@Override
			public int getW2V() { return TwoDMatrix.this.getWeight(w, v); }
			// The setters go through setWeight, so a weight of INF or more throws
			// IllegalArgumentException.
			@Override
			public void setV2W(int wt) { TwoDMatrix.this.setWeight(v, w, wt); }
			@Override
			public void setW2V(int wt) { TwoDMatrix.this.setWeight(w, v, wt); }
		};
	}

}
