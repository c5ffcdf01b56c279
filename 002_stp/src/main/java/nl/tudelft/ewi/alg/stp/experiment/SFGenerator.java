package nl.tudelft.ewi.alg.stp.experiment;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.Random;

import nl.tudelft.ewi.alg.stp.generator.STPGenerator;
import nl.tudelft.ewi.alg.stp.graph.Digraph;

/** Convenience class for generating a scalefree STP from the command line */
public class SFGenerator {
	
	/**
	 * Holds the parsed arguments; toString prints them as n, m, seed.
	 */
	public static class Setup {
		int		 seed;
		int      n;
		int      m;
		public Setup() {
		}
		@Override
		public String toString() {
			return String.format("SF[ %d %d %d ]", n, m, seed);
		}
	}
	
	/**
	 * Takes "n,m,seed", e.g. "50,2,1". Too few fields throw ArrayIndexOutOfBoundsException,
	 * non-numbers NumberFormatException; extra fields are ignored.
	 */
	public static Setup parseArgs( String s ) {
		return parseArgs( s.split(",") );
	}
	
	/**
	 * Expects n, m and seed: the number of vertices, the number of earlier vertices each new one
	 * joins, and the seed.
	 */
	private static Setup parseArgs( String[] args ) {
		Setup result = new Setup();
		int i = 0;
		result.n = Integer.parseInt( args[i++].trim() );
		result.m = Integer.parseInt( args[i++].trim() );
		result.seed = Integer.parseInt( args[i++].trim() );
		return result;
	}	
	
	/**
	 * Builds a scalefree graph by preferential attachment: each new vertex joins m distinct
	 * earlier vertices (all of them while there are at most m), each picked with probability
	 * proportional to its degree. Structure and weights share one seeded Random.
	 */
	public static Digraph getSTN( Setup params ) {
		Random rnd = new Random( params.seed );
		System.out.println( params );
		// d is the number of digits of n, so labels are zero-padded to one width: n = 50 gives
		// "SFGenerator@%02d", i.e. SFGenerator@01 to SFGenerator@50.
		int d = 1;
		for( int nn = params.n; nn >= 10; nn /= 10 ) { ++d; }
		final String format = String.format( "SFGenerator@%%0%dd", d );
		final Digraph g = new Digraph();
		// Every edge adds both endpoints, so a uniform pick from this list is proportional to
		// degree.
		final IntArrayList ends = new IntArrayList();
		for( int i = 0; i < params.n; ++i ) {
			int v = g.addVertex( String.format( format, i + 1 ) );
			IntArrayList targets = new IntArrayList();
			// Vertex i joins all i earlier ones while i <= m. For n = 50 and m = 2 that is 0 + 1 +
			// 2 edges, then 47 × 2 = 94, so 97 in all.
			if( i <= params.m ) {
				for( int j = 0; j < i; ++j ) { targets.add( j ); }
			} else {
				// Here i > m, so ends already holds at least m + 1 distinct vertices and the
				// rejection loop can always finish.
				while( targets.size() < params.m ) {
					int t = ends.getInt( rnd.nextInt( ends.size() ) );
					if( !targets.contains( t ) ) { targets.add( t ); }
				}
			}
			for( int t : targets ) {
				// The edge is added without a bound; STPGenerator below gives it weights.
				g.setInfinite( t, v );
				ends.add( t );
				ends.add( v );
			}
		}
		// Drawn from the same rnd after the structure, so the seed fixes the weights too.
		new STPGenerator( -1000, 1000, rnd ).generate( g );
		return g;
	}

}
