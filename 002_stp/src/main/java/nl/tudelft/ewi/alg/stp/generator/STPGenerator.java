/*
 * Sets random weights on both directions of every edge of a Digraph. generate first draws a value
 * in [min, max) per vertex, then gives each direction the difference of its endpoints' values plus
 * an offset in [0, max-min), so no weight is below that difference; generate2 draws each weight
 * independently from [min, max).
 */
package nl.tudelft.ewi.alg.stp.generator;

import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.Random;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.Edge;

/**
 * Class to convert a {@link Digraph} into a random STP instance.
 */
public class STPGenerator {

	/**
	 * Random offsets are drawn from [0, max-min), so max must be larger than min.
	 */
	private final int min, max;
	private final Random rnd;

	public STPGenerator(int min, int max) {
		this(min, max, null);
	}
	
	public STPGenerator(int min, int max, Random rnd) {
		if(min >= max) throw new IllegalArgumentException("min >= max");
		this.min = min;
		this.max = max;
		this.rnd = rnd != null ? rnd : new Random();
	}
	
	public void generate(Digraph g) {
		int[] sol = genSol(g);
		for(Edge e : g.getEdges()) {
			// With sol[v]=3 and sol[w]=7, v-to-w gets 4 plus the offset and w-to-v gets -4 plus
			// the offset.
			int d = sol[e.w] - sol[e.v];
			e.setV2W(d + rnd.nextInt(max - min));
			d = sol[e.v] - sol[e.w];
			e.setW2V(d + rnd.nextInt(max - min));
		}
	}
	
	public void generate2(Digraph g) {
		for(Edge e : g.getEdges()) {
			e.setV2W(rnd.nextInt(max - min) + min);
			e.setW2V(rnd.nextInt(max - min) + min);
		}
	}
	
	private int[] genSol(Digraph g) {
		// Sized by maxID()+1 so any vertex ID indexes it directly; entries for IDs not in the
		// graph stay 0.
		int[] sol = new int[g.maxID()+1];
		IntIterator it1 = g.iterator();
		while(it1.hasNext()) {
			int v = it1.nextInt();
			sol[v] = rnd.nextInt(max - min) + min;
		}
		return sol;
	}
}
