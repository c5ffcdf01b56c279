package nl.tudelft.ewi.alg.stp.generator;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;

import java.util.Arrays;
import java.util.Random;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.util.IntGenerator;

/**
 * Class for generating subgraphs of a given digraph using some form of BFS.
 */
public class SubgraphGenerator {
	
	private final static int MAX_TRIES = 1000;

	/**
	 * Random subgraph generation using Maximum Cardinality Search. The input graph
	 * must be connected.
	 * 
	 * @param input
	 * @param output
	 * @param size
	 */
	public static void generate(final AdjacencyList input, final AdjacencyList output, final int size) 
	{
		generate(input, output, IntGenerator.RND.newInstance(), size);
	}

	public static void generate(final AdjacencyList input, final AdjacencyList output, final Random rnd, final int size) 
	{
		generate(input, output, IntGenerator.RND.newInstance(rnd), size);
	}
	
	/**
	 * Random subgraph generation using Maximum Cardinality Search. The input graph
	 * must be connected.
	 * 
	 * @param input
	 * @param output
	 * @param gen
	 * @param size
	 */
	public static void generate(final AdjacencyList input, final AdjacencyList output, final IntGenerator gen, final int size) 
	{
		if(output.vertexCount() != 0) {
			throw new IllegalArgumentException("output must be an empty graph");
		}

		// trans maps input IDs to output IDs; -1 means the vertex is not yet in the subgraph.
		int[] trans = new int[input.maxID()+1];
		Arrays.fill(trans, -1);
		
		// Vertices are taken in MCS order, so each new one tends to neighbour many already taken;
		// if size exceeds the vertex count the iterator runs out.
		IntBidirectionalIterator it1 = MCSOrdering.getOrdering(input, gen);
		while(output.vertexCount() < size) {
			int u = it1.nextInt();
			assert input.isValidID(u);
			trans[u] = output.addVertex(input.getLabel(u));
			
			for(Edge e : input.getNeighbours(u)) {
				int v = e.getNeighbour(u);
				// Only edges to already-added vertices are copied, so each edge is added once,
				// when its second endpoint arrives.
				if(trans[v] < 0) continue;
				
				add(output, e, trans, u, v);
				add(output, e, trans, v, u);
			}
		}
	}
	
	public static void bfs(final AdjacencyList input, final AdjacencyList output, final int size) 
	{
		bfs(input, output, IntGenerator.RND.newInstance(), size);
	}

	public static void bfs(final AdjacencyList input, final AdjacencyList output, final Random rnd, final int size) 
	{
		bfs(input, output, IntGenerator.RND.newInstance(rnd), size);
	}
	
	/**
	 * Creates a subgraph by randomly selecting a starting vertex and expanding the
	 * graph in a BFS manner.
	 * When all neighbours of the created subgraph are in it, a new valid random
	 * vertex is selected; if none is found in MAX_TRIES tries, an exception is thrown.
	 * @param input
	 * @param output
	 * @param gen
	 * @param size
	 */
	public static void bfs(final AdjacencyList input, final AdjacencyList output, final IntGenerator gen, final int size) 
	{
		if(output.vertexCount() != 0) {
			throw new IllegalArgumentException("output must be an empty graph");
		}

		int[] trans = new int[input.maxID()+1];
		Arrays.fill(trans, -1);
		int[] queue = new int[input.maxID()+1];
		int count = 0, cur = 0;
		// Keeps going after size is reached to drain the queue and copy edges among already-chosen
		// vertices.
		while(count < size || cur < count) {
			assert cur <= count;
			// The queue is empty but size is not reached, so the current component is exhausted
			// and a fresh random start is needed.
			if(cur == count) { // pick new random vertex
				int tries = 0, v;
				do {
					v = gen.next(input.maxID()+1);
				} while((!input.isValidID(v) || trans[v] >= 0)
						&& ++tries < MAX_TRIES);
				
				if(!input.isValidID(v) || trans[v] >= 0)
					throw new RuntimeException(String.format("unable to find valid vertex in %d tries", MAX_TRIES));
				
				trans[v] = output.addVertex(input.getLabel(v));
				queue[count++] = v;
			}
			assert cur < count;
			
			int v = queue[cur++];
			assert trans[v] >= 0;
			
			for(Edge e : input.getNeighbours(v)) {
				int u = e.getNeighbour(v);
				if(trans[u] < 0) {
					// Once size vertices are in, unseen neighbours are skipped but edges to chosen
					// ones are still copied.
					if(count >= size) continue;
					trans[u] = output.addVertex(input.getLabel(u));
					queue[count++] = u;
				}
				assert trans[u] >= 0;
				
				// An edge may be reached from both ends; add sets rather than appends, so
				// repeating it writes the same values.
				add(output, e, trans, u, v);
				add(output, e, trans, v, u);
			}
		}
		assert cur == count;
		assert count == size;
	}
	
	/**
	 * For cleaner subgraph code. Adds an edge to the output graph. 
	 * Assumes vertices i and j to be in the subgraph and uses trans
	 * to find their new ID's.
	 * @param output	The output graph.
	 * @param e		The original edge.
	 * @param trans		The translation vector for VID's.
	 * @param i			The original ID of the starting vertex.
	 * @param j			The original ID of the target vertex.
	 */
	private static void add(final AdjacencyList output, final Edge e, 
							final int[] trans, int i, int j) 
	{
		// Each direction is copied separately since an edge may be infinite one way and weighted
		// the other.
		if(e.isInfinite(i, j)) {
			output.setInfinite(trans[i], trans[j]);
		} else {
			output.setWeight(trans[i], trans[j], e.getWeight(i, j));
		}
	}
}
