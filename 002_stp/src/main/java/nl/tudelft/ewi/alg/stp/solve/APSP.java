/*
 * Read access to all-pairs shortest-path results, with infinity reported apart from the weight.
 */
package nl.tudelft.ewi.alg.stp.solve;

public interface APSP {

    public int getWeight(int u, int v);

    public boolean isInfinite(int u, int v);
}
