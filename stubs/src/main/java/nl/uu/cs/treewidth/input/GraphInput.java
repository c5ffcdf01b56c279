/*
 * Stand-in for LibTW's nl.uu.cs.treewidth.input.GraphInput, written for this project from its
 * callers (only its vertex data type is used); not the library's code.
 */
package nl.uu.cs.treewidth.input;

public interface GraphInput {

	/** The data of a vertex read from some input: an id and a name. */
	class InputData {
		public int id;
		public String name;

		public InputData(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}
}
