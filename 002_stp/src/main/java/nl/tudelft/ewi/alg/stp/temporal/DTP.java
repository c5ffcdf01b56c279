/*
 * Gathers clauses and a registry of named TimePoint objects, then builds a Digraph from them.
 * stringToTimePoint gives out one shared TimePoint per name, and toSTP2 relies on this to add one
 * vertex per name and map literal endpoints to those vertices.
 */
package nl.tudelft.ewi.alg.stp.temporal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.util.IntGenerator;

public class DTP implements Iterable<Clause>{

	private ArrayList<Clause> clauses;
	private HashMap<String, TimePoint> timePoints;
	
	public DTP(ArrayList<Clause> clauses) {
		this.clauses = clauses;
		this.timePoints = new HashMap<String, TimePoint>();
	}
	
	public DTP() {
		this(new ArrayList<Clause>());
	}

	public void addClause(Clause c) {
		clauses.add(c);
	}
	
	/**
	 * Equal names always get the same TimePoint, which is created and registered on first use;
	 * only points made here reach getTimePoints and toSTP2.
	 */
	public TimePoint stringToTimePoint(String s) {
		TimePoint t = timePoints.get(s);
		if (t == null) {
			t = new TimePoint(s);
			timePoints.put(s, t);
		}
		
		return t;
	}
	
	public Collection<TimePoint> getTimePoints() {
		return Collections.unmodifiableCollection(timePoints.values());
	}
	
	/**
	 * Built over an unmodifiable view, so remove or set through it throws.
	 */
	public ListIterator<Clause> iterator() {
		return Collections.unmodifiableList(clauses).listIterator();
	}
	
	public String toString() {
		String result = "DTP<";
		
		boolean first = true;
		for (Clause c : clauses) {
			if (!first) {
				result += ',';
			}
			else {
				first = false;
			}
			
			result += c;
		}
		
		result += '>';
		return result;
	}

	public List<Clause> getClauses() {
		return Collections.unmodifiableList(clauses);
	}
	
	public Digraph toSTP(int m, IntGenerator gen) {
		throw new RuntimeException("not implemented");
	}
	
	public Digraph toSTP2(int m, IntGenerator gen) {
		Digraph g = new Digraph();
		int count = 0;
		
		for (TimePoint t : timePoints.values()) {
			g.addVertex(t.getName());
		}
		
		for (Clause c : clauses) {
			// Compares before incrementing, so exactly min(m, clause count) clauses are used; for
			// m of 0 or less, no edges are set.
			if (count++ >= m)
				break;

			List<Literal> l = c.getLiterals();
			Literal lit = l.get(gen.next(l.size()));
			int v1 = g.getVertex(lit.t1.getName());
			int v2 = g.getVertex(lit.t2.getName());
			
			assert(g.isValidID(v1) && g.isValidID(v2));
			
			// Only ever lowers a weight, so the tightest chosen literal between an ordered pair
			// wins.
			if (g.getWeight(v1,v2) > lit.weight) {	
				g.setWeight(v1, v2, lit.weight);
			}
		}
		
		return g;
	}
}
