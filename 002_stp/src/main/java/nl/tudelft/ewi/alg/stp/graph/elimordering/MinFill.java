/*
 * eliminate marks a vertex and gathers its uneliminated neighbours into clique, giving each a
 * number in idx in the order met. It then builds, for each clique member, the list of that
 * member's uneliminated neighbours outside the clique. Matrix is a square int table kept in one
 * flat array.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.ArrayList;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;

public class MinFill extends ElimOrdering<AdjacencyList> {

	boolean eliminated[];
	int idx[];
	IntSet clique = null;
	private ArrayList<IntArrayList> cliqueNeighbours;

	public MinFill(AdjacencyList g) {
		super(g);
		throw new RuntimeException("not implemented");
	}

	public void eliminate(int v) {
		eliminated[v] = true;
		// clique and cliqueNeighbours are reused across calls, so they are cleared first.
		clique.clear();
		int clique_size=0;
		for (Edge e : g.getNeighbours(v)) {
			int u = e.getNeighbour(v);
			if (eliminated[u]) continue;
			clique.add(u);
			idx[u] = clique_size++;
		}
		cliqueNeighbours.clear();
		IntIterator it = clique.iterator();
		while (it.hasNext()) {
			int u = it.nextInt();
			IntArrayList nb = new IntArrayList();
			for (Edge e : g.getNeighbours(u)) {
				int w = e.getNeighbour(u);
				// Skipping eliminated vertices and clique members leaves only neighbours outside
				// the new clique.
				if (eliminated[w] || clique.contains(w)) continue;
				nb.add(w);
			}
			cliqueNeighbours.add(nb);
		}
		assert cliqueNeighbours.size()==clique_size;
		for (int i=1;i<clique.size();i++) {
			for (int j=0;j<i;j++) {
			}
		}
	}

	class Matrix {
		int data[];
		int size;
		/**
		 * Column-major indexing: with size 3, (1,2) maps to 1 + 2*3 = 7.
		 */
		int idx(int i, int j) { return i+j*size; }
		int get(int i, int j) { return data[idx(i, j)]; }
		void set(int i, int j, int value) { data[idx(i,j)] = value;}
		void resize(int newSize) {
			// Only grows; a smaller or equal size leaves the array and size unchanged.
			if (newSize>size) {
				data = Arrays.copyOf(data, newSize*newSize);
				size = newSize;
			}
		}
		void shrinkToSize() {
			throw new RuntimeException("not implemented");
		}
	}

	/**
	 * Uses the same flat index as Matrix.idx, with the size passed in explicitly.
	 */
	int idx(int i, int j, int size) { return i+j*size; }

	@Override
	public IntBidirectionalIterator iterator() {
		return null;
	}

	@Override
	public int compare(int k1, int k2) {
		return 0;
	}

}
