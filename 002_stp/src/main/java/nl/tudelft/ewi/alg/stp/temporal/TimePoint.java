package nl.tudelft.ewi.alg.stp.temporal;

/**
 * A named time point; DTP.stringToTimePoint interns one per name.
 */
public class TimePoint {

	/**
	 * Equality is identity, as equals is not overridden; one instance per name keeps that
	 * consistent.
	 */
	private final String name;

	public TimePoint(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
