package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import nl.tudelft.ewi.alg.stp.util.IntListStats;

/**
 * Constructs a CliqueTree from a {@link Triangulation}.
 * <p/>
 * Each clique is identified by its first vertex in the elimination ordering;
 * {@link #getCliqueID(int)} gives the clique a vertex was assigned to.
 * A graph with several connected components yields a forest, see {@link #getRoots()}.
 * <p/>
 * <a href="http://en.wikipedia.org/wiki/Junction_tree_algorithm">http://en.wikipedia.org/wiki/Junction_tree_algorithm</a>
 */
public class CliqueTree {

	final AdjacencyList stp;
	public final Triangulation tri;
	final IntArrayList[] children;
	final int[] parent, cliqueID, depth, sepSizes;
	final IntArrayList roots;
	public static final int DUMMY = -1;
	
	private int maxMinSep = -1;
		
	public CliqueTree( final AdjacencyList stp, final Triangulation tri ) {
		this.stp = stp;
		this.tri = tri;
		
		// Indexed by vertex ID; only clique IDs get a children list, every other entry stays null.
		children = new IntArrayList[ stp.maxID()+1 ];

		parent = new int[ stp.maxID()+1 ];
		Arrays.fill( parent, DUMMY );

		cliqueID = new int[ stp.maxID()+1 ];
		Arrays.fill( cliqueID, DUMMY );
		
		depth = new int[ stp.maxID()+1 ];
		Arrays.fill( depth, DUMMY );
		
		roots = new IntArrayList();
		
		sepSizes = new int[ stp.maxID()+1 ];
		Arrays.fill( sepSizes, DUMMY );
		
		tri.triangulate();
		init();
	}
	
	void init() {
		//root: parent[u]==DUMMY
		//for the tiptoe graph, the tri is already here...
		if( !(tri instanceof TiptoeTriangulation) ){
			for( IntBidirectionalIterator it1 = tri.elim.iterator();
					 it1.hasNext(); ) {
			    final int u = it1.nextInt();
			    Arrays.sort( tri.mAdj[u], new Comparator<Edge>() { @Override public int compare( Edge e1, Edge e2 ) {
			    	return tri.elim.compare( e1.getNeighbour( u ), e2.getNeighbour( u ) );
			    } } );
			}
		}
		
		//assign each vertex to the clique of the first unassigned vertex that contains it
		IntBidirectionalIterator it1 = tri.elim.iterator();		 
		assert !it1.hasPrevious();
		while( it1.hasNext() ) {
			int v = it1.nextInt();
			assert parent[v]==DUMMY;
			
			if( cliqueID[v] == DUMMY ) {
				cliqueID[v] = v;
				children[v] = new IntArrayList();
				
				Edge mAdj[] = tri.mAdj[v];
				// A follower w joins the clique of v only if its higher-neighbour list is exactly
				// one shorter than the previous one, so the cliques stay nested.
				int size = mAdj.length-1;
				for( Edge e: mAdj ) {
					int w = e.getNeighbour( v );
					assert size >= 0;
					assert tri.elim.compare( v, w ) < 0;
					// The first neighbour with too many higher neighbours ends the clique; the
					// later ones keep their own assignment.
					if( tri.mAdj[w].length > size ) break;
					assert tri.mAdj[w].length == size;
					cliqueID[w] = v;
					size--;
				}
			} else {
				assert stp.isValidID( cliqueID[v] );
			}
		}
		assert !it1.hasNext();
		
		//get parents of the cliques, in reverse order
		//init children,sepSizes
		while( it1.hasPrevious() ) {
			int v = it1.previousInt();			
			assert stp.isValidID( cliqueID[v] );
			if( cliqueID[v] != v ) {
				assert children[v] == null;				
				assert parent[v] == DUMMY;
				continue;
			}
			
			// The parent is the clique of the first higher neighbour outside the clique of v; with
			// none, v is a root.
			for( Edge e: tri.mAdj[v] ) {
				int w = e.getNeighbour( v );
				if( cliqueID[w] == v ) continue;
				assert stp.isValidID( cliqueID[w] );
				parent[v]=cliqueID[w];
				break;
			}
			
			if( parent[v] == DUMMY ) {
				roots.add( v );
				sepSizes[v] = 0;
				// A root's empty separator counts too, so a single clique reports 0, as its stats do.
				if( maxMinSep < 0 ) { maxMinSep = 0; }
			} else {
				assert stp.isValidID( parent[v] );
				assert children[parent[v]] != null;
				children[parent[v]].add(v);				
				
				int sep = 0;
				int i = 0, j = 0; 
				List<Edge> mAdj1 = tri.mAdj(v);
				List<Edge> mAdj2 = tri.mAdj(parent[v]);
				// Sorted merge counting common entries; the parent ID itself counts as shared
				// although it does not appear in its own list.
				while( i < mAdj1.size() && j < mAdj2.size() ) {
					int u1 = mAdj1.get( i ).getNeighbour( v ),
							u2 = mAdj2.get( j ).getNeighbour( parent[v] );
					
					if( u1 == parent[v] ) { assert u1 != u2;						
						assert tri.elim.compare( u1, u2 )<0; 
						sep++; i++; 
					} else if( u1 == u2 ){
						sep++; i++; j++;
					} else if( tri.elim.compare( u1, u2 )<0 ) { 
						i++;
					} else { assert tri.elim.compare( u1, u2 )>0; 
						j++;
					}
				}
				sepSizes[v] = sep;
				if( sep > maxMinSep ) { maxMinSep = sep; }
			}
		}
		
		//first store the nodes-in-order, then generate depth from that...
		int[] bfs = new int[ stp.vertexCount() ];
		
		int t = 0, h = 0;
		// A breadth-first visit from all roots gives each clique a depth one more than its
		// parent's.
		while( t < roots.size() ) { bfs[t] = roots.getInt( t ); t++; }
		while( h < t ) {
			int u = bfs[h++];
			assert depth[u]==DUMMY;
			if( parent[u] == DUMMY ) {
				depth[u] = 0;				
			} else {
				assert depth[parent[u]] >= 0;
				depth[u] = depth[parent[u]]+1;
			}
			
			for( int i = 0; i < children[u].size(); ++i ) {
				bfs[t++] = children[u].getInt( i );
			}
		}
		
		assert maxMinSep >= 0 && maxMinSep <= tri.getInducedWidth();
		// A forest means the graph has several connected components; it is reported here but still
		// allowed.
		if( roots.size() > 1 ) { System.out.println( String.format( "this graph has %d connected components", roots.size() ) ); }
	}
	
	/** If your graph has {@link #getRoots()} > 1; you've got a forest.
	 * @return {@link IntList} with the root-node for each tree in your forest. */
	public IntList getRoots() { return IntLists.unmodifiable( roots ); }
	
	public IntList getChildren( int u ) { return IntLists.unmodifiable( children[u] ); }
	
	public int getParent( int u ) { return parent[u]; }
	
	public int largestMinimalSeparator() { return maxMinSep; }
	
	/** @return {@link IntListStats} for quality assurance of {@link CliqueTree} construction. */
	public IntListStats getStats() {
		IntListStats result = new IntListStats( sepSizes );
		assert result.max() == maxMinSep;
		return result;
	}
	
	/**
	 * Breadth-First printing of the CT: for each clique "(separator)id(size):[children],",
	 * where the separator size is only printed for cliques that have a parent.
	 */
	@Override
	public String toString() {		
		IntArrayList queue = new IntArrayList();
		queue.addAll( roots );
		
		StringBuffer buf = new StringBuffer( "[" );
		for( int i = 0; i < queue.size(); ++i ) {
			int u = queue.getInt( i );
			
			if( stp.isValidID( parent[u] ) ) {
				// Recomputed here instead of read from sepSizes, as a cross-check for the
				// printout.
				buf.append( String.format( "(%d)", getSepSize( u, parent[u] ) ) );
			}
			
			if( children[u].isEmpty() ) {
				buf.append( String.format( "%d(%d):[],", u, tri.mAdj( u ).size()+1 ) );
			} else {
				buf.append( String.format( "%d(%d):%s,", u, tri.mAdj( u ).size()+1, children[u].toString() ) );
				queue.addAll( children[u] );
			}			
		}
		// Removes the trailing comma; with no roots it removes the opening bracket instead.
		buf.setLength( buf.length()-1 );
		buf.append( "]" );		
		
		return buf.toString();
	}
	
	/**
	 * Note: returned IntList is read-only.
	 * @param cid identifier for the clique (@see {@link #getCliqueID(int)}. 
	 * @return the vertices of the clique in a single list.
	 */
	public IntList getClique( int cid ) {
		// A clique is its ID vertex plus all of that vertex's higher neighbours.
		IntArrayList list = new IntArrayList( tri.mAdj( cid ).size() + 1 );
		list.add( cid );
		for( Edge e : tri.mAdj( cid ) ) { list.add( e.getNeighbour( cid ) ); }
		return IntLists.unmodifiable( list );
	}
	
	/**
	 * @param u identifier for variable, vertex, node.
	 * @return the identifier of the clique the node was assigned to.
	 */
	public int getCliqueID( final int u ) { return cliqueID[u]; }
	
	public int getDepth( final int cid ) { return depth[cid]; }
	
	/** private, silly implementation, don't expect it to be efficient(!) */
	private int getSepSize( final int c1, final int c2 ) {		
		IntList l1 = getClique( c1 );
		IntList l2 = getClique( c2 );
		IntIterator it1 = l1.iterator();
		int count = 0;
		while( it1.hasNext() ) {
			if( l2.contains( it1.nextInt() ) ) count++;
		}		
		return count;
	}
	
	public int getSepSize( final int cid ) { return sepSizes[cid]; }
		
	/**
	 * Iterative ascent from the cliques of u and v: first to equal depth,
	 * then both up until they meet in a common ancestor clique.
	 */
	public int findCommonClique( final int u, final int v ) {		
		int cidi = cliqueID[u], 
			cidj = cliqueID[v]; 
		assert( depth[cidi] >= 0 && depth[cidj] >= 0 );
				
		while( depth[cidi] > depth[cidj] ) { cidi = parent[cidi]; }
		while( depth[cidj] > depth[cidi] ) { cidj = parent[cidj]; }
		assert( depth[cidi] == depth[cidj] );
		
		// Both walks stay at equal depth, so they meet at the lowest common ancestor; in different
		// trees both reach DUMMY.
		while( cidi != cidj ) { cidi = parent[cidi]; cidj = parent[cidj]; }
		assert( cidi == cidj );
		
		assert( !stp.isValidID( cidi ) || getClique( cidi ).contains( u ) && getClique( cidj ).contains( v ) );
		return cidi;
	}
}
