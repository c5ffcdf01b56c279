/*
 * Builds one large STP graph by sampling reps STPs from a DTP and copying each into a shared
 * Digraph under a per-repetition label prefix. merge copies the vertices and both arc weights of
 * every edge. A pluggable Connector links each new copy to the previous one, and, once there are
 * two or more copies, the last copy to the first, forming a ring.
 */
package nl.tudelft.ewi.alg.stp.generator;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.temporal.DTP;
import nl.tudelft.ewi.alg.stp.util.IntGenerator;

public class DTPBootstrapper {

	public static abstract class Connector {
		/**
		 * Called with a null l1 for the first copy, so implementations must accept null lists.
		 */
		abstract public void connect(Digraph g, IntArrayList l1, IntArrayList l2, IntGenerator gen);

		protected static int pick(IntArrayList list, IntGenerator gen) {
			// Uses gen.next(size) as an index into the list.
			return list.getInt(gen.next(list.size()));
		}
	}

	public static Connector DEFAULT_CONNECTOR = new Connector() {

		@Override
		public void connect(Digraph g, IntArrayList l1, IntArrayList l2, IntGenerator gen) {
			if ((l1 == null) || (l2 == null)) {
				return;
			}

			int v1 = pick(l1, gen);
			int v2 = pick(l2, gen);

			assert g.isValidID(v1) && g.isValidID(v2) && v1 != v2;

			// Links one randomly picked vertex from each copy, using setInfinite in both
			// directions.
			g.setInfinite(v1, v2);
			g.setInfinite(v2, v1);
		}
	};

	public static Digraph generate(DTP d, IntGenerator gen, int reps) {
		return generate(d, gen, reps, DEFAULT_CONNECTOR);
	}

	public static Digraph generate(DTP d, IntGenerator gen, int reps, Connector connector) {
		Digraph g = new Digraph();

		IntArrayList last = null;
		IntArrayList first = null;

		for (int i = 0; i < reps; i++) {
			String label = String.format("rep%03d#", i);
			Digraph g2 = d.toSTP2(Integer.MAX_VALUE, gen);

			IntArrayList current = merge(g, label, g2);

			// On the first pass last is null, and the default connector then does nothing.
			connector.connect(g, last, current, gen);

			last = current;

			if (first == null) {
				first = current;
			}
		}

		// Zero reps leave both lists null and one rep makes them the same list, so the ring closes
		// only for two or more copies.
		if (last != first) {
			connector.connect(g, last, first, gen);
		}

		return g;
	}

	private static IntArrayList merge(Digraph g, String label, Digraph g2) {
		IntIterator it1 = g2.iterator();

		// Sized by the highest ID so that g2 IDs index the array directly; map translates them to
		// IDs in g.
		int[] map = new int[g2.maxID() + 1];
		IntArrayList list = new IntArrayList(g2.vertexCount());

		while (it1.hasNext()) {
			int v1 = it1.nextInt();
			int v2 = g.addVertex(label + g2.getLabel(v1));

			map[v1] = v2;
			list.add(v2);
		}

		assert list.size() == g2.vertexCount();

		for (Edge e : g2.getEdges()) {
			int v = map[e.v];
			int w = map[e.w];

			// Each Edge carries one weight from v to w and another from w to v, so both are
			// copied.
			g.setWeight(v, w, e.getV2W());
			g.setWeight(w, v, e.getW2V());
		}

		return list;
	}
}
