/*
 * One-method hook for preparation work that may throw any checked exception.
 */
package nl.tudelft.ewi.alg.stp.util;

public interface Setup {
	void setup() throws Exception;
}
