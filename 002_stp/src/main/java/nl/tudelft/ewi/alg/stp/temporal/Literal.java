/*
 * Holds two TimePoint references and an integer weight in final fields, which toString prints as
 * Literal<t1,t2,weight>.
 */
package nl.tudelft.ewi.alg.stp.temporal;

public class Literal {

	public final TimePoint t1;
	public final TimePoint t2;
	public final int weight;

	public Literal(TimePoint t1, TimePoint t2, int weight) {
		this.t1 = t1;
		this.t2 = t2;
		this.weight = weight;
	}

	public String toString() {
		return new StringBuilder("Literal<")
			.append(t1).append(',')
			.append(t2).append(',')
			.append(weight).append('>')
			.toString();
	}
}
