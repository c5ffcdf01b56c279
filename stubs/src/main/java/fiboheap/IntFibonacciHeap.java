/*
 * Stand-in for the fiboheap library's IntFibonacciHeap, written for this project from its caller
 * (solve.Dijkstra); not the library's code. It is a binary heap with decrease-key, which does the
 * same work with the same results.
 */
package fiboheap;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/** A min-priority queue of int values with int keys. */
public class IntFibonacciHeap {

	/** The handle of an inserted value, for {@link IntFibonacciHeap#decreaseKey(Node, int)}. */
	public static class Node {
		final int value;
		int key;
		int position;

		Node(int value, int key) {
			this.value = value;
			this.key = key;
		}
	}

	private final ArrayList<Node> heap = new ArrayList<>();

	public Node insert(int value, int key) {
		Node node = new Node(value, key);
		node.position = heap.size();
		heap.add(node);
		siftUp(node.position);
		return node;
	}

	/** Removes and returns the value whose key is least. */
	public int removeMin() {
		if (heap.isEmpty())
			throw new NoSuchElementException();
		Node min = heap.get(0);
		Node last = heap.remove(heap.size() - 1);
		if (last != min) {
			place(last, 0);
			siftDown(0);
		}
		return min.value;
	}

	/** Lowers the key of a node that is still in the heap. */
	public void decreaseKey(Node node, int key) {
		node.key = key;
		siftUp(node.position);
	}

	public boolean isEmpty() {
		return heap.isEmpty();
	}

	private void siftUp(int i) {
		Node node = heap.get(i);
		while (i > 0) {
			Node parent = heap.get((i - 1) / 2);
			if (parent.key <= node.key)
				break;
			place(parent, i);
			i = (i - 1) / 2;
		}
		place(node, i);
	}

	private void siftDown(int i) {
		Node node = heap.get(i);
		int n = heap.size();
		while (2 * i + 1 < n) {
			int c = 2 * i + 1;
			if (c + 1 < n && heap.get(c + 1).key < heap.get(c).key)
				c++;
			if (heap.get(c).key >= node.key)
				break;
			place(heap.get(c), i);
			i = c;
		}
		place(node, i);
	}

	private void place(Node node, int i) {
		heap.set(i, node);
		node.position = i;
	}
}
