/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.ngraph.ListVertex, written for this project from its
 * callers; not the library's code.
 */
package nl.uu.cs.treewidth.ngraph;

/** The vertex type of a {@link ListGraph}. */
public class ListVertex<D> extends NVertex<D> {

	public ListVertex(D data) {
		super(data);
	}
}
