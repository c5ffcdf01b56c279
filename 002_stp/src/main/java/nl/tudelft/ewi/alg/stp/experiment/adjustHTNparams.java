/*
 * Reads an HTN parameter string and randomly lowers minDepth or minBranch until a full tree with
 * those values fits in maxNodes. It then prints the adjusted string.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import java.util.Random;

public class adjustHTNparams {
	
	public static void main( String args[] )
	{
		if ( args.length == 0 || args[0] == null || args[0].isEmpty() ) {
			System.err.println( "Usage: <htn params>" );
			return;
		}
		
		parseArgs( args[0].split(",") );
		
	}
	
	
	private static void parseArgs( String[] args ) {
		int i = 0;
		
		Random r = new Random();

		int maxNodes = Integer.parseInt( args[i++] );
		int minDepth = Integer.parseInt( args[i++] );
		int maxDepth = Integer.parseInt( args[i++] );
		int minBranch = Integer.parseInt( args[i++] );
		int maxBranch = Integer.parseInt( args[i++] );
		
		// Shrink depth or branching until a full tree fits in maxNodes
		while ( maxNodes < ( ( Math.pow( minBranch, minDepth + 1 )-1)/(minBranch-1 ) ) ) {
			
			if ( r.nextInt( 2 ) == 0 ) {
				if ( minDepth > 1 )
					minDepth--;
			}
			else {
				if ( minBranch > 3 )
					minBranch--;
			}
		}

		// The last two fields are copied through unchanged, and maxDepth and maxBranch are left as
		// given.
		System.out.println( "" + maxNodes + "," + minDepth + "," + maxDepth + "," + minBranch + "," + maxBranch + "," + args[i++] + "," + args[i++] );
		

	}

}
