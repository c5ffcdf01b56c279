/*
 * Reads n, tw and an optional sep, then a seed, from a comma-separated string. getSTN passes them
 * to the same-named generator in the generator package and then gives the graph weights between
 * -1000 and 1000. Structure and weights draw from one Random seeded by seed. A sep below zero
 * selects the generator form without a separator argument. parseArgs always leaves
 * variableSeparators false.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import java.util.Random;

import nl.tudelft.ewi.alg.stp.generator.STPGenerator;
import nl.tudelft.ewi.alg.stp.graph.Digraph;

public class TWGenerator {
	
	public static class Setup {
		boolean  variableSeparators;
		int		 seed;
		int      n;
		int		 tw;
		int		 sep;
		public Setup() {
		}
		@Override
		public String toString() {			
			// The label tells the three generator forms apart; sep below zero marks the plain
			// form.
			if ( variableSeparators )
				return String.format("TWSepLarge[ %d %d %d %d ]", n, tw, sep, seed );
			else if ( sep < 0 )
				return String.format("TW[ %d %d %d ]", n, tw, seed);
			else
				return String.format("TWSep[ %d %d %d %d ]", n, tw, sep, seed );
		}
	}
	
	public static Setup parseArgs( String s ) {
		return parseArgs( s.split(",") );
	}
	
	private static Setup parseArgs( String[] args ) {
		Setup result = new Setup();
		int i = 0;
		result.variableSeparators = false;
		result.n = Integer.parseInt( args[i++] );
		result.tw = Integer.parseInt( args[i++] );
		// Three fields mean "n,tw,seed", e.g. "50,3,7" gives sep -1; four fields mean
		// "n,tw,sep,seed".
		if ( args.length==3 ) {
			result.sep = -1;
			result.seed = Integer.parseInt( args[i++] );
		} else {			
			result.sep = Integer.parseInt( args[i++] );
			result.seed = Integer.parseInt( args[i++] );
		}
		return result;
	}	
	
	public static Digraph getSTN( Setup params ) {
		Random rnd = new Random( params.seed );
		Digraph g;
		// Prints the Setup label on every call.
		System.out.println( params );
		if ( params.variableSeparators ) {
			// The generator class is written out in full because this class has the same simple
			// name.
			g = nl.tudelft.ewi.alg.stp.generator.TWGenerator.largeSep( params.n, params.tw, params.sep, rnd );
		} else {
			if ( params.sep < 0 )
				g = nl.tudelft.ewi.alg.stp.generator.TWGenerator.generate(params.n, params.tw, rnd );
			else
				g = nl.tudelft.ewi.alg.stp.generator.TWGenerator.generate(params.n, params.tw, params.sep, rnd );
		}
		// Shares rnd with the structure step, so the weights depend on how many draws that step
		// used.
		STPGenerator gen = new STPGenerator( -1000, 1000, rnd );
		gen.generate(g);
		return g;
	}

}
