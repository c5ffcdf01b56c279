/*
 * Pairs a destination with an int weight; paths compare by weight difference, so lighter paths
 * order first.
 */
package nl.tudelft.ewi.alg.stp.util;

public class Path<V> implements Comparable<Path<?>> {
    public final int weight;
    public final V dest;

    public Path(V dest, int weight) {
        this.weight = weight;
        this.dest = dest;
    }

    @Override
    public int compareTo(Path<?> o) {
        return weight - o.weight;
    }
}
