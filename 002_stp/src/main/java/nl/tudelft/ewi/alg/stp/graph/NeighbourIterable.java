/*
 * Hands out NeighbourIterators that merge a stored iterator over v1's stp edges with the
 * triangulation's buffered fill-in edges for v1.
 */
package nl.tudelft.ewi.alg.stp.graph;

import java.util.Iterator;

class NeighbourIterable implements Iterable<Edge> {
    final TiptoeTriangulation triangulation;
    private final Iterator it;
    private final int v1;

    NeighbourIterable(TiptoeTriangulation triangulation, Iterator iterator, int v1) {
        this.triangulation = triangulation; this.it = iterator; this.v1 = v1;
    }
    
    public Iterator<Edge> iterator() {
        return new NeighbourIterator(this, it, v1);
    }
}
