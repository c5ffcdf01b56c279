/*
 * Solves an STP by copying the graph's arcs into a dense distance matrix and relaxing it in place
 * through every pivot, Floyd-Warshall style. It returns false as soon as some pair forms a
 * negative cycle. The main method parses the DIMACS file named by the first argument and solves
 * it; afterwards getWeight and isInfinite read the matrix.
 */
package nl.tudelft.ewi.alg.stp.solve;

import java.io.FileReader;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyMatrix;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class FloydWarshall extends STPSolver<GraphInterface> implements APSP {
	public static void main(String[] args) {
		try (FileReader in = new FileReader(args[0])) {
			DIMACSParser parser = new DIMACSParser(in);
			STPSolver<?> solver = new FloydWarshall(parser.parse());
			solver.solve();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The loop counters are fields, so after doSolve returns, including on an early false, they
	 * show which pivot and pair it stopped at.
	 */
	public int k, j, i; //can be read out afterwards
	final int[][] data;
	
	public FloydWarshall(AdjacencyList stp) {
		super(stp);
		data = new int[stp.maxID()+1][stp.maxID()+1];
		
		for(int i=0; i<= stp.maxID(); i++) {
			// Integer.MAX_VALUE-1 marks no arc, and every test treats values at or above it as
			// infinite.
			Arrays.fill(data[i], Integer.MAX_VALUE-1);
			data[i][i] = 0;
		}
		
		for(Edge e : stp.getEdges()) {
			// Only finite directions are copied; if two edges join the same pair, the later one
			// overwrites.
			if(!e.infV2W()) data[e.v][e.w] = e.getV2W();
			if(!e.infW2V()) data[e.w][e.v] = e.getW2V();
		}
	}
	
	@Deprecated
	public FloydWarshall(AdjacencyMatrix stp) {
		super(stp);
		data = new int[stp.maxID()+1][stp.maxID()+1];
		
		for(int i=0; i<=stp.maxID(); i++) {
			Arrays.fill(data[i], Integer.MAX_VALUE-1);
			data[i][i] = 0;
			if(stp.isValidID(i)) {
				for(int j=0; j<=stp.maxID(); j++) {
					if(i==j || !stp.isValidID(j)) continue;
					data[i][j] = stp.getWeight(i, j);
				}
			}
		}
	}

	@Override
	protected boolean doSolve() {
		for(k=0; k<N; k++) {
			for(j=0; j<N; j++) {
				if(j==k) continue;
				if(data[j][k]>=Integer.MAX_VALUE-1 && data[k][j]>=Integer.MAX_VALUE-1) continue;
				// A negative j-k-j cycle makes the STP unsolvable: data[j][k]=-3 and data[k][j]=2
				// gives -3 < -2.
				if(data[j][k]<-data[k][j]) return false;
				
				for(i=0; i<N; i++) {
					if(i==k || i==j) continue;

					updateCount++;
					// Both terms must be finite so their sum cannot overflow; each pass relaxes i
					// to j and j to i through k.
					if(data[i][k]<Integer.MAX_VALUE-1 && data[k][j]<Integer.MAX_VALUE-1)
						if(data[i][j]>data[i][k]+data[k][j])
							data[i][j] = data[i][k]+data[k][j];
					
					updateCount++;
					if(data[j][k]<Integer.MAX_VALUE-1 && data[k][i]<Integer.MAX_VALUE-1)
						if(data[j][i]>data[j][k]+data[k][i])
							data[j][i] = data[j][k]+data[k][i];
					
					// After both updates, a negative i-j-i cycle also means no solution.
					if(data[i][j]<-data[j][i]) return false;
				}
			}
		}

		return true;
	}

	@Override
	public int getWeight(int i, int j) {
		if(status==Status.UNKNOWN) throw new IllegalStateException("not yet solved");
		return data[i][j];
	}

	@Override
	public boolean isInfinite(int i, int j) {
		if(status==Status.UNKNOWN) throw new IllegalStateException("not yet solved");
		if(data[i][j]>=Integer.MAX_VALUE-1) return true;
		return false;
	}

}
