package nl.tudelft.ewi.alg.stp.graph.multiagent;

import java.util.HashMap;

import nl.tudelft.ewi.alg.stp.graph.Digraph;

/**
 * A multi-agent STP: time points, each owned by one agent or shared between agents, and the
 * constraints between them.
 */
public class MasterGraph {

	/** toDigraph mode: the Digraph's vertex labels equal the labels of this graph. */
	public static final int EQUAL = 0;

	/** Agent id of a vertex that agents share. */
	public static final int SHARED = -1;

	/** A time point's owner: an agent (0-based), or SHARED. */
	public static class Vertex {
		public final int agent;

		Vertex(int agent) {
			this.agent = agent;
		}
	}

	public final int numAgents;
	private final Digraph constraints = new Digraph();
	/**
	 * Keyed by the same label as the Digraph vertex; adding a label again replaces its Vertex
	 * here.
	 */
	private final HashMap<String, Vertex> vertices = new HashMap<String, Vertex>();

	public MasterGraph(int numAgents) {
		this.numAgents = numAgents;
	}

	/**
	 * agent is stored as given: a 0-based agent id or SHARED.
	 */
	public Vertex addVertex(String label, int agent) {
		constraints.addVertex(label);
		Vertex v = new Vertex(agent);
		vertices.put(label, v);
		return v;
	}

	/** Sets the bound on the constraint from one time point to another. */
	public void setWeight(String from, String to, int weight) {
		// Both labels are looked up in the Digraph, so both must have been added first.
		constraints.setWeight(constraints.getVertex(from), constraints.getVertex(to), weight);
	}

	/** @return the vertex with this label, or null if there is none */
	public Vertex getVertex(String label) {
		return vertices.get(label);
	}

	/** Returns a copy of the constraints as a Digraph, labelled as given by mode. */
	public Digraph toDigraph(int mode) {
		// EQUAL is the only mode; any other value is refused before anything is copied.
		if (mode != EQUAL)
			throw new IllegalArgumentException("unknown mode " + mode);
		return new Digraph(constraints);
	}
}
