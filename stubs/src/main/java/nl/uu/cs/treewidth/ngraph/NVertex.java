/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.ngraph.NVertex, written for this project from its
 * callers; not the library's code.
 */
package nl.uu.cs.treewidth.ngraph;

/** A vertex of an {@link NGraph}; vertices are compared by identity. */
public abstract class NVertex<D> {
	public D data;

	protected NVertex(D data) {
		this.data = data;
	}
}
