/*
 * Runs the base elimination but collects fill-in edges per vertex in toAdd instead of setting them
 * in the stp, then passes them all to stp.addEdges once elimination ends. addEdge merges each new
 * edge into the current vertex's array through buf, and wrapUp stores a finished merge.
 * getNeighbours combines buffered and existing edges through NeighbourIterator.
 */
package nl.tudelft.ewi.alg.stp.graph;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import nl.tudelft.ewi.alg.stp.graph.elimordering.StaticElimOrdering;

/**A triangulation that buffers the fill-in edges of each vertex
 * and adds them to the stp in one batch at the end
 */
public class TiptoeTriangulation extends Triangulation {
	Edge[][] toAdd;
	Edge[] buf;
	int last, idx, idx2;
	
	public TiptoeTriangulation(AdjacencyList stp, StaticElimOrdering<?> elim) {
		super(stp, elim);
	}

	@Override protected void doTriangulate() {
	    toAdd = new Edge[N][]; buf = new Edge[N]; last = -1;
	    super.doTriangulate();
		assert last == -1 : "need to do wrapUp(-1)";
		stp.addEdges(toAdd); toAdd = null; buf = null;
	}
	
	@Override
    protected void addEdge(int v1, int v2) {
        wrapUp(v1);
        while (idx2 < toAdd[v1].length) {
            int v3 = toAdd[v1][idx2].getNeighbour(v1);
            // Buffered entries ordered before v2 are carried over; an equal one means the edge is
            // already buffered, so no new edge is made.
            if (elim.compare(v3,v2) < 0)
                buf[idx++] = toAdd[v1][idx2++];
            else if (elim.compare(v3,v2) == 0) {
                assert v2 == v3;
                buf[idx++] = toAdd[v1][idx2++];
                return;
            } else break;
        }
        buf[idx++] = stp.newEdge(v1, v2);
    }
	
	private void wrapUp(int v1) {
		if (last != v1) {
			if (last > -1) {
				assert stp.isValidID(last);
				// Appends the unmerged tail of the previous vertex's array and trims the result to
				// idx entries.
				System.arraycopy(toAdd[last], idx2, buf, idx, toAdd[last].length - idx2);
				idx += toAdd[last].length - idx2;
				toAdd[last] = Arrays.copyOf(buf, idx);
			}
			if (v1 > -1 && toAdd[v1] == null)
			    toAdd[v1] = new Edge[0];
			idx = 0; idx2 = 0;
			last = v1;
		}
	}

    @Override protected Iterable<Edge> getNeighbours(final int v1) {
		wrapUp(-1);
        Iterator<Edge> it = stp.getNeighbours(v1).iterator();
		if (toAdd[v1] == null)
		    toAdd[v1] = new Edge[0];
	    Arrays.sort(toAdd[v1], new Comparator<Edge>() {
	        public int compare(Edge e1, Edge e2) {
	            // Sorted by neighbour ID for NeighbourIterator; IDs are non-negative, so the
	            // subtraction cannot overflow.
	            return e1.getNeighbour(v1) - e2.getNeighbour(v1);}});
	    return new NeighbourIterable(this, it, v1);
	}

	@Override protected Comparator<Edge> getComparator(final int v1) {
		return new Comparator<Edge>() {
			public int compare(Edge e1, Edge e2) {
				return elim.compare(e1.getNeighbour(v1), e2.getNeighbour(v1));
			}
		};
	}
}
