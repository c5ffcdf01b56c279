/*
 * Builds random chordal graphs by gluing cliques of tw+1 vertices: a first clique is created, then
 * each later clique reuses a random subset of an earlier clique's vertices and fills the rest with
 * fresh vertices until enough vertices exist. Vertices get sequential zero-padded names from
 * format. main checks largeSep output by building a clique tree over an MCS ordering and testing
 * its shape, width and largest separator.
 */
package nl.tudelft.ewi.alg.stp.generator;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import nl.tudelft.ewi.alg.stp.graph.ChordalTriangulation;
import nl.tudelft.ewi.alg.stp.graph.CliqueTree;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;

/**
 * Generate random chordal graphs built from cliques of a specified size.
 */
public class TWGenerator {
	
	/**
	 * After format fills in the digit count, the escaped %% becomes a width pattern: for d=3 it
	 * yields "TWGenerator@%03d", so vertex 7 is named "TWGenerator@007".
	 */
	private static final String FMT = "TWGenerator@%%0%dd";
	private static String format( final int n ) {
		int d = 1, nn = n;
		// Counts the decimal digits of n, e.g. 500 → 50 → 5 gives d=3, so every name has the same
		// width.
		while( nn >= 10 ) { nn = nn / 10; ++d; }
		return String.format( FMT, d );
	}

	/**
	 * Generates a graph of cliques of size tw+1, where neighbouring cliques share tw vertices.
	 */
	public static Digraph generate( final int n, final int tw, Random rnd ) {
		return generate( n, tw, tw, rnd );
	}
	
	/**
	 * Generates a graph of cliques of size tw+1, where each new clique shares sep vertices
	 * with a randomly chosen earlier clique.
	 */
	public static Digraph generate( final int n, final int tw, final int sep, Random rnd ) {
		if( tw >= n ) { throw new IllegalArgumentException( "tw >= n" ); }
		if( sep > tw ) { throw new IllegalArgumentException( "sep > tw" ); }
		if( sep < 1 ) { throw new IllegalArgumentException( "sep < 1" ); }
		assert sep >= 1 && tw >= 1 && n >= 2;
		final String format = format( n ); int count = 0;
		final Digraph result = new Digraph();		
		
		final List<int[]> cliques = new ArrayList<int[]>(); 
		
		// Each vertex is linked to all vertices made before it, so the first tw+1 vertices form a
		// complete clique.
		int clique[] = new int[tw+1];
		for( int i = 0; i <= tw; ++i ) {
			clique[i] = result.addVertex( String.format( format, ++count ) );
			for( int j = 0; j < i; ++j ) {
				result.setInfinite( clique[j], clique[i] );
			}
		}
		cliques.add( clique );
		
		while( result.vertexCount() < n ) {
			// A copy is taken because the sampling below overwrites entries, which would otherwise
			// corrupt the stored clique.
			int parent[] = Arrays.copyOf( cliques.get( rnd.nextInt( cliques.size() ) ), tw+1 );
			assert parent.length == tw+1;
			int newclq[] = null, 
			    toAdd = (tw+1-sep); 
			
			// The last clique is trimmed so the count ends exactly at n; with n=9, tw=3, sep=2 the
			// counts go 4, 6, 8, then toAdd drops from 2 to 1, giving 9.
			if( result.vertexCount() + toAdd > n ) {
				toAdd = n - result.vertexCount(); 
			}
			assert toAdd > 0;
			newclq = new int[sep + toAdd];
			
			// Draws sep distinct parent vertices by moving each pick's slot to the end of the live
			// range and shrinking size.
			for( int i = 0, size = parent.length; i < sep; ++i ) {
				assert size > 0;
				int idx = rnd.nextInt( size );
				newclq[i] = parent[idx];
				parent[idx] = parent[size - 1];
				size--;
			}				
			// Fresh vertices are joined to every earlier entry of newclq, shared ones included, so
			// newclq is a clique.
			for( int i = sep; i < newclq.length ; ++i ) {
				newclq[i] = result.addVertex( String.format( format, ++count ) );				
				for( int j = 0; j < i; ++j ) {
					result.setInfinite( newclq[j], newclq[i] );
				}
			}
			cliques.add( newclq );			
		}
		
		return result;
	}
	
	/**
	 * Generates a chain of cliques of size tw+1, alternating separators of size (tw+1)/2 and sep.
	 */
	public static Digraph largeSep( final int n, final int tw, final int sep, Random rnd ) {
		if( tw >= n ) { throw new IllegalArgumentException( "tw >= n" ); }
		// For tw=40 this is 20; the check below keeps sep strictly smaller.
		final int largeSep = (tw+1)/2;
		if( sep >= largeSep ) { throw new IllegalArgumentException( "sep >= (tw+1)/2" ); }
		if( sep < 1 ) { throw new IllegalArgumentException( "sep < 1" ); }
		assert sep >= 1 && largeSep > sep && tw >= largeSep && n > 2 && sep + largeSep <= tw;
		
		// With tw=40, sep=6: largeOverlap=35 and smallOverlap=21, the number of slots that may be
		// drawn from in each step.
		final int largeOverlap = (tw+1-sep), smallOverlap = (tw+1-largeSep);
		assert largeOverlap >= largeSep;
		assert smallOverlap >= sep;
		final String format = format( n ); int count = 0;
		final Digraph result = new Digraph();
		
		int clique[] = new int[tw+1];
		for( int i = 0; i < clique.length; ++i ) {
			clique[i] = result.addVertex( String.format( format, ++count ) );
			for( int j = 0; j < i; ++j ) {
				result.setInfinite( clique[j], clique[i] );
			}
		}
		
		// Each pass adds two cliques, one sharing largeSep vertices with the previous clique, then
		// one sharing sep. n is tested only before a pass and neither clique is trimmed.
		while( result.vertexCount() < n ) {
			int[] last = Arrays.copyOf( clique, clique.length );
			
			for( int i = 0, size = last.length; i < largeSep; ++i ) {
				assert sep + largeOverlap - i <= size;				
				// Picks come only from positions sep onward, so the vertices of the previous small
				// separator are not reused.
				int idx = sep + rnd.nextInt( largeOverlap - i );
				clique[i] = last[idx];
				last[idx] = last[size - 1];
				size--;
			}				
			for( int i = largeSep; i < clique.length ; ++i ) {
				clique[i] = result.addVertex( String.format( format, ++count ) );				
				for( int j = 0; j < i; ++j ) {
					result.setInfinite( clique[j], clique[i] );
				}
			}
			
			last = Arrays.copyOf( clique, clique.length );
			// i starts at 1, so clique[0] stays as a shared vertex and the other sep-1 come from
			// the fresh vertices at positions largeSep onward.
			for( int i = 1, size = last.length; i < sep; ++i ) {
				assert largeSep + smallOverlap - i <= size;
				int idx = largeSep + rnd.nextInt( smallOverlap - i );
				clique[i] = last[idx];
				last[idx] = last[size - 1];
				size--;
			}				
			for( int i = sep; i < clique.length ; ++i ) {
				clique[i] = result.addVertex( String.format( format, ++count ) );				
				for( int j = 0; j < i; ++j ) {
					result.setInfinite( clique[j], clique[i] );
				}
			}
		}
		
		return result;
	}

	/**
	 * For 100 seeds with n=500, tw=40, sep=6, expects one root with at most two children, every
	 * other clique with at most one child, width 40 and largest separator 20.
	 */
	public static void main( String[] args ) {
		for( int seed = 0; seed < 100; ++seed ) {
			int tw = 40;
			Digraph g = TWGenerator.largeSep( 500, tw, 6, new Random(seed) );
			CliqueTree ct = new CliqueTree( g, new ChordalTriangulation( g, new MCSOrdering( g ) ) );
			
			int cid, nkids;
			boolean ok = true;
			System.out.print( String.format( "seed %d: ", seed ) );
			
			if( ct.getRoots().size() == 1 ) {
				cid = ct.getRoots().get( 0 );
				nkids = ct.getChildren( cid ).size(); 
				if( nkids > 2 ) {					
					System.out.print( String.format( "rootkids %d ", nkids ) );
					ok = false;
				}
				
				// queue grows while being walked by index, giving a breadth-first pass.
				IntArrayList queue = new IntArrayList( ct.getChildren( cid ) );
				for( int i = 0; i < queue.size(); ++i ) {
					cid = queue.getInt( i );
					nkids = ct.getChildren( cid ).size(); 
					if( nkids > 1 ) {					
						System.out.print( String.format( "clique-%d-kids %d ", cid, nkids ) );
						ok = false;
					}					
					queue.addAll( ct.getChildren( cid ) );
				}
			} else {
				System.out.print( String.format( "rootcount %d ", ct.getRoots().size() ) );
				ok = false;
			}
			
			if( ct.tri.getInducedWidth() != tw ) {
				System.out.print( String.format( "width %d, should be %d", ct.tri.getInducedWidth(), tw ) );
				ok = false;
			}
			
			if( ct.largestMinimalSeparator() != (tw+1)/2 ) {
				System.out.print( String.format( "sep %d, should be %d", ct.largestMinimalSeparator(),  (tw+1)/2 ) );
				ok = false;
			}
			
			if( ok ) { System.out.println( "OK" ); }
			else { System.out.println(); }
		}
	}
}
