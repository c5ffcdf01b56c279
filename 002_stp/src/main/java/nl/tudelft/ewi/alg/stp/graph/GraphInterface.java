/*
 * Declares the operations shared by the graph classes: vertex IDs with optional string labels,
 * iteration over IDs, and one weight per direction between two vertices, kept on a shared Edge.
 */
package nl.tudelft.ewi.alg.stp.graph;

import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntIterable;
import it.unimi.dsi.fastutil.ints.IntIterator;

/** Basic graph methods */
public interface GraphInterface extends IntIterable {

	public static final int UNCONNECTED = Integer.MAX_VALUE;
	/**
	 * INF sits one below UNCONNECTED, so a test of weight >= INF treats both a missing edge and an
	 * infinite one as infinite.
	 */
	public static final int INF = UNCONNECTED - 1;
	public static final int DUMMY_ID = -1;

	// Basic properties

	public int vertexCount();
	public int edgeCount();
	public int maxID();

	public boolean isValidID(int ID);

	// Mutation

	IntIterator iterator();
	public int addVertex(String name);
	public int getVertex(String name);
	public IntCollection getVertices();
	public String getLabel(int id);
	public void removeVertex(int i);

	public void setWeight(int i, int j, int w);
	public int getWeight(int v, int w);
	/** Get the edge that connects two vertices (as shared Edge instance) */
	public Edge getEdge(int v, int w);
	public boolean isInfinite(int i, int j);
	public void setInfinite(int i, int j);

	public boolean isConnected(int i, int j);

	public void removeEdge(int i, int j);

	public Edge newEdge(int i, int j);

}
