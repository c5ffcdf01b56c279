/*
 * Keeps an ordered list of Literal objects that grows by appending, can be iterated, is printed as
 * comma-separated text, and can be read through a read-only view.
 */
package nl.tudelft.ewi.alg.stp.temporal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class Clause implements Iterable<Literal>{

	private ArrayList<Literal> literals;
	
	/**
	 * Keeps the given list itself, so later changes the caller makes to it show up here.
	 */
	public Clause(ArrayList<Literal> literals) {
		this.literals = literals;
	}

	public Clause() {
		this(new ArrayList<Literal>());
	}

	public void addLiteral(Literal l) {
		literals.add(l);
	}
	
	/**
	 * Unlike getLiterals, this iterator edits the backing list directly.
	 */
	public ListIterator<Literal> iterator() {
		return literals.listIterator();
	}
	
	public String toString() {
		String result = "Clause<";

		boolean first = true;
		for (Literal l : literals) {
			if (!first) {
				result += ',';
			}
			else {
				first = false;
			}
			result += l;
		}
		
		result += '>';
		return result;
	}

	public List<Literal> getLiterals() {
		return Collections.unmodifiableList(literals);
	}
}
