/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.ngraph.NVertexOrder, written for this project from its
 * callers; not the library's code.
 */
package nl.uu.cs.treewidth.ngraph;

import java.util.ArrayList;
import java.util.List;

/** An elimination ordering: every vertex of a graph once, first eliminated first. */
public class NVertexOrder<D> {
	public List<NVertex<D>> order = new ArrayList<>();
}
