/*
 * Serializes graphs into the DIMACS shortest-path text format, using "inf" as an extra weight
 * token. Every write path first calls writeHeader, which emits the explanatory comment block,
 * optional labels and an optional ordering, and returns a map from internal vertex ids to
 * consecutive 1-based output ids. writeProblemLine then emits the "p sp" line with the arc count,
 * and the arc lines that follow use the same map. The matrix variant writes one arc for each
 * ordered pair of distinct vertices. The list and master-graph variants write each edge as two
 * opposite arcs, and the master-graph variant also inserts "c vo" ownership lines before the
 * problem line.
 */
package nl.tudelft.ewi.alg.stp.output;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.ParseException;
import java.util.Collection;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.AdjacencyMatrix;
import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.GraphInterface;
import nl.tudelft.ewi.alg.stp.graph.multiagent.MasterGraph;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

/**
 * This class writes a graph or a {@link MasterGraph} object to the
 * DIMACS textual representation of the equivalent shortest paths problem.
 * <p>
 * NOTE: this extends DIMACS by allowing arcs of infinite weight to be specified
 * by the string "inf".
 */
public class DIMACSWriter {
	public static final String INF = "inf";

	/**
	 * Round-trips a fixed input path through the parser and a Digraph copy into a fixed output
	 * path; any exception is printed rather than rethrown.
	 */
	public static void main(String... args) throws IOException, ParseException {
		try (FileReader in = new FileReader("/tmp/sf-output1.gr")) {
			DIMACSParser p = new DIMACSParser(in);
			System.out.println("reading");
			Digraph g = p.parse();
			Digraph g2 = new Digraph(g);
			System.out.println("writing");
			try (FileWriter out = new FileWriter("/tmp/sf-output2.gr")) {
				write(g2, out);
			}
			System.out.println("done");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void write(AdjacencyMatrix g, Writer wr) throws IOException {
		write(g, null, wr, false);
	}

	public static void write(AdjacencyList g, Writer wr) throws IOException {
		write(g, null, wr, false);
	}

	public static void write(AdjacencyMatrix g, IntIterator ordering,
			Writer wr, boolean labels) throws IOException {
		final int[] idmap = writeHeader(g, ordering, wr, labels);
		// The arc count n*(n-1) matches the nested loop, which writes every ordered pair with i !=
		// j; for 4 vertices that is 12 arcs.
		writeProblemLine(g, wr, g.vertexCount() * (g.vertexCount() - 1));
		// Materialising the vertices gives both loops the same indexable sequence, so i and j
		// refer to the same ordering.
		IntArrayList list = new IntArrayList(g.iterator());
		for (int i = 0; i < list.size(); i++) {
			final int u = list.getInt(i);
			final int uId = idmap[u];
			for (int j = 0; j < list.size(); j++) if (i != j) {
				final int v = list.getInt(j);
				final int vId = idmap[v];
				wr.write(String.format("a %d %d ", uId, vId));
				if (g.isInfinite(u, v)) {
					wr.write(INF);
				} else {
					wr.write(Integer.toString(g.getWeight(u, v)));
				}
				wr.write('\n');
			}
		}
	}

	public static void write(AdjacencyList g, IntIterator ordering, Writer wr,
			boolean labels) throws IOException {
		final Collection<Edge> edges = g.getEdges();
		final int[] idmap = writeHeader(g, ordering, wr, labels);
		// Doubled because writeEdges writes two arcs for every edge, one in each direction.
		writeProblemLine(g, wr, edges.size() * 2);
		writeEdges(wr, edges, idmap);
		wr.flush();
	}

	public static void write(MasterGraph mastp, Writer wr) throws IOException {
		write(mastp, null, wr);
	}

	public static void write(MasterGraph masterGraph, IntIterator order, Writer wr)
			throws IOException {
		// The idmap and the ownership loop index this Digraph's vertex ids, so owners are looked
		// up by label in writeOwnership.
		final Digraph g = masterGraph.toDigraph(MasterGraph.EQUAL);
		final Collection<Edge> edges = g.getEdges();
		final int[] idmap = writeHeader(g, order, wr, true /* always show labels */);

		// Write Ownership Info
		writeOwnership(masterGraph, wr, g, idmap);

		writeProblemLine(g, wr, edges.size() * 2);
		writeEdges(wr, edges, idmap);

		wr.flush();
	}

	private static void writeOwnership(final MasterGraph mastp, Writer wr,
			final Digraph g, final int[] idmap) throws IOException {
		IntIterator verts = g.iterator();
		wr.write("c following is multiagent data.\n");
		wr.write("c #agents:\n");
		wr.write(String.format("c na %d\n", mastp.numAgents));
		wr.write(String
				.format("c vertex ownership data form: \"c vo A B\" where A is vertex id, B is agent id (0-based, %d indicates shared vertex)\n",
						-1));
		while (verts.hasNext()) {
			int verto = verts.nextInt();
			// Each vertex is mapped back to its master-graph vertex through its label, and that
			// vertex's agent is written; -1 marks a shared vertex.
			int owner = mastp.getVertex(g.getLabel(verto)).agent;
			wr.write(String.format("c vo %d %d\n", idmap[verto], owner));
		}
		writeDashes(wr);
	}

	private static void writeEdges(Writer wr, Collection<Edge> edges, int[] idmap)
			throws IOException {
		for (Edge e : edges) {
			// Output ids start at 1, so a zero entry would mean writeHeader never assigned an id
			// to this endpoint.
			assert (idmap[e.v] > 0);
			assert (idmap[e.w] > 0);
			int v = idmap[e.v];
			int w = idmap[e.w];
			wr.write(String.format("a %d %d ", v, w));
			// Each direction is checked for infinity on its own, so one edge can yield one finite
			// and one "inf" arc.
			if (e.infV2W()) {
				wr.write(INF);
			} else {
				wr.write(Integer.toString(e.getV2W()));
			}
			wr.write('\n');
			wr.write(String.format("a %d %d ", w, v));
			if (e.infW2V()) {
				wr.write(INF);
			} else {
				wr.write(Integer.toString(e.getW2V()));
			}
			wr.write('\n');
		}
	}

	private static int[] writeHeader(GraphInterface g, IntIterator ordering, Writer wr,
			boolean labels)
			throws IOException {
		writeHeaderComment(wr);

		if (labels) {
			wr.write(String.format("c %d vertex labels follow:\n", g.vertexCount()));
		}

		// Ids are handed out as 1..n in the iteration order of getVertices, with the array indexed
		// by internal id; for vertices 3 and 7, idmap[3]=1 and idmap[7]=2, and all other entries
		// stay 0.
		int maxid = 0;
		int[] idmap = new int[g.maxID() + 1];
		for (IntIterator it = g.getVertices().iterator(); it.hasNext(); ) {
			int v = it.nextInt();
			++maxid;
			idmap[v] = maxid;
			if (labels) {
				wr.write(String.format("c id %5d label %s\n", idmap[v], g.getLabel(v)));
			}
		}

		if (labels) {
			writeDashes(wr);
		}

		// Ordering values are written as given, in internal ids, and are not passed through idmap.
		if (ordering != null) {
			wr.write("c suggested vertex ordering:\n");
			while (ordering.hasNext()) {
				wr.write(String.format("c vo %5d\n", ordering.nextInt()));
			}

			writeDashes(wr);
		}

		return idmap;
	}

	private static void writeProblemLine(GraphInterface g, Writer wr, int edgeCount)
			throws IOException {
		wr.write(String.format("c END OF HEADER; problem line and arc data follow\n",
				g.vertexCount(),
				edgeCount));
		// The problem line states the vertex count and the arc count the caller computed for the
		// arc lines that follow.
		wr.write(String.format("p sp %d %d\n",
				g.vertexCount(),
				edgeCount));
	}

	private static void writeDashes(Writer wr) throws IOException {
		wr.write("c --------------------------\n");
	}

	private static void writeHeaderComment(Writer wr) throws IOException {
		wr.write("c In this file, the DIMACS format is extended by allowing arcs of infinite weight.\n");
		wr.write("c These are specified by \"a U V " + INF + "\", where U and V are vertex IDs.\n");
	}
}
