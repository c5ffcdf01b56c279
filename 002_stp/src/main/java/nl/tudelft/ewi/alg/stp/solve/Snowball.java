package nl.tudelft.ewi.alg.stp.solve;

import java.io.FileReader;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

/** Implementation of the ``Snowball'' algorithm for efficiently computing minimal networks, partially decomposable via DPC. */
public class Snowball extends DPC implements APSP {
	final int[][] data;	/** Store inter-vertex distances */

	public Snowball(AdjacencyList stp, Triangulation tri) {
		super(stp,tri);
		// This takes N*N ints of memory, for example 10000 vertices use about 400 MB.
		this.data = new int[N][N];
		for(int i=0; i<N; i++) {
			Arrays.fill(data[i], INF);
			data[i][i] = 0;
		}
	}

	@Override
	protected boolean doSolve() {
		if(!super.doSolve())
			return false;
		// Passing null means no computed matrix is filled.
		tri.loadData(data, null);
		// Sized by vertex count, since every vertex is added exactly once.
		int[] pred = new int[stp.vertexCount()];	/** set of already-processed predecessors */
		int idx = 0;					/** number of already-processed predecessors */
		assert !elim_iterator.hasNext();
		// Walking backwards, every vertex in pred comes later in the elimination order than v1, so
		// its distances to the rest of pred are already final.
		while(elim_iterator.hasPrevious()) {
			int v1 = elim_iterator.previousInt();
			//	1. for each (v1,v2) in M(v1) :
			//		for each v3 in pred:
			//			data[v1,v3] := min(data[v1,v3], data[v1,v2] + data[v2,v3])
			//			data[v3,v1] := min(data[v3,v1], data[v3,v2] + data[v2,v1])
			for(Edge e12 : tri.mAdj(v1)) {
				int v2 = e12.getNeighbour(v1);
				assert tri.elim.compare(v2,v1)>0;
				// The INF checks keep INF+x from overflowing into a negative value.
				if(data[v1][v2] < INF) {
					for(int i=0; i<idx; i++) {
						int v3 = pred[i];
						assert tri.elim.compare(v3,v1)>0;
						if(data[v2][v3] < INF && data[v1][v3] > data[v1][v2] + data[v2][v3])
							data[v1][v3] = data[v1][v2] + data[v2][v3];
						updateCount++;
					}
				}
				if(data[v2][v1] < INF) {
					for(int i=0; i<idx; i++) {
						int v3 = pred[i];
						assert tri.elim.compare(v3,v1)>0;
						if(data[v3][v2] < INF && data[v3][v1] > data[v3][v2] + data[v2][v1])
							data[v3][v1] = data[v3][v2] + data[v2][v1];
						updateCount++;
					}
				}
			}
			//	2. Add v1 to internal list of vertices processed so far
			pred[idx++] = v1;
		}
		return true;
	}

	@Override
	public int getWeight(int i, int j) {
		return data[i][j];
	}

	@Override
	public boolean isInfinite(int i, int j) {
		if (data[i][j] >= INF)
			return true;
		return false;
	}

	public static void main(String[] args) {
		try (FileReader in = new FileReader(args[0])) {
			DIMACSParser p = new DIMACSParser(in);
			ListMatrix g = new ListMatrix(p.parse());
			Snowball solver = new Snowball(g, new Triangulation(g, new MinDegree(g)));
			solver.solve();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
