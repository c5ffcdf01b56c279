/*
 * Merges two neighbour sequences of v1 by neighbour ID. One is the buffered fill-in edges in
 * toAdd[v1], sorted ascending by TiptoeTriangulation.getNeighbours. The other is the stp edges
 * from it, held one ahead in f.
 */
package nl.tudelft.ewi.alg.stp.graph;

import java.util.Iterator;

/**
 * combines two iterators, one of which comes from the underlying stp, and the other comes from
 * toAdd
 */
class NeighbourIterator implements Iterator<Edge> {
    int i;
    Edge f;
    final NeighbourIterable owner;
    private final int v1;
    private final Iterator it;
    
    NeighbourIterator(NeighbourIterable owner, Iterator iterator, int v1) {
        this.owner = owner; this.it = iterator; this.v1 = v1;
        i = 0; f = iterator.hasNext() ? (Edge) iterator.next() : null;
    }
    
    public boolean hasNext() {if (i >= owner.triangulation.toAdd[v1].length && f == null) return false; else return true;}
    
    public Edge next() {
        Edge result;
        assert hasNext();
        // The buffered edge wins when its neighbour is smaller or the stp side is exhausted.
        if (f == null || 
                (i < owner.triangulation.toAdd[v1].length && owner.triangulation.toAdd[v1][i].getNeighbour(v1) < f.getNeighbour(v1)))
            //take from toAdd
            result = owner.triangulation.toAdd[v1][i++];
        else {
            // On equal neighbours the buffered duplicate is skipped and the stp edge returned, so
            // that neighbour appears once.
            if (i < owner.triangulation.toAdd[v1].length && owner.triangulation.toAdd[v1][i].getNeighbour(v1) == f.getNeighbour(v1))
                i++;
            result = f;
            f = it.hasNext() ? (Edge) it.next() : null;
        }
        return result;
    }
    
    public void remove() {throw new UnsupportedOperationException();}
}
