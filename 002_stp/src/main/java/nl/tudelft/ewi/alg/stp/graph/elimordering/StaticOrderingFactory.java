/*
 * Creates a StaticElimOrdering for a given graph, so callers can pick an ordering strategy by
 * passing a factory.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import nl.tudelft.ewi.alg.stp.graph.GraphInterface;

public interface StaticOrderingFactory<G extends GraphInterface> {
    public StaticElimOrdering<?> newInstance(G g);
}
