/*
 * Reads a node count and a seed from a comma-separated string. During that parse it also loads the
 * road graph in "USA-road-d.NY.gr" from the working directory into a static field, and the process
 * exits if the file cannot be opened or parsed. getSTN then grows an n-node subgraph from that
 * graph by BFS, using a Random built from the seed. parseArgs therefore has to be called before
 * getSTN.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import java.io.FileReader;
import java.util.Random;

import nl.tudelft.ewi.alg.stp.generator.SubgraphGenerator;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;
import nl.tudelft.ewi.alg.stp.util.IntGenerator;

public class NYGenerator {
	
	public static class Setup {
		int		 seed;
		int      n;
		public Setup() {
		}
		@Override
		public String toString() {
			return String.format("NY[ %d %d ]", n, seed);
		}
	}
	
	private static Digraph newyork = null;
	
	public static Setup parseArgs( String s ) {
		return parseArgs( s.split(",") );
	}
	
	private static Setup parseArgs( String[] args ) {
		Setup result = new Setup();
		int i = 0;
		// The order is n first, then seed, e.g. "500,3".
		result.n = Integer.parseInt( args[i++] );
		result.seed = Integer.parseInt( args[i++] );

		DIMACSParser p=null;
		try {
			p = new DIMACSParser( new FileReader( "USA-road-d.NY.gr" ) );
		} catch (Exception e) {
			System.err.println( "Cannot open file: " + e.getMessage() );
			System.exit( 1 );
		}
		// A failed open has already ended the process, so p is set when this block runs.
		try {
			newyork = p.parse();
		} catch (Exception e) {
			System.err.println( "Parse error: " + e.getMessage() );
			System.exit( 1 );
		}
		
		return result;
	}	
	
	public static Digraph getSTN( Setup params ) {
		Digraph stp = new Digraph();
		// A new Random is made from the seed on each call, so equal Setups start from the same
		// random sequence.
		SubgraphGenerator.bfs( newyork, stp, IntGenerator.RND.newInstance( new Random( params.seed ) ), params.n );					
		return stp;	
	}

}
