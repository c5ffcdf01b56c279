/*
 * Least-significant-digit radix sort of values by int keys: add files each pair under its lowest
 * digit and keeps the remaining digits, and sort redistributes bucket by bucket until no digits
 * remain, then reads values out in bucket order. Appending at bucket tails keeps equal digits in
 * insertion order, which makes each pass stable.
 */
package nl.tudelft.ewi.alg.stp.util;

import java.util.Arrays;

public class IntRadixSort {
	IntListNode[] heads;
	IntListNode[] tails;

	final int radix;
	int size = 0;

	public IntRadixSort(int radix) {
		this.radix = radix;
		reset();
	}

	public void reset() {
		heads = new IntListNode[radix];
		tails = new IntListNode[radix];
		size = 0;
	}

	public void add(int key, int value) {
		if (heads == null) {
			assert tails == null;
			reset();
		}

		assert heads != null && tails != null;

		// A negative key gives a negative bucket and the array access throws, so keys must be
		// non-negative.
		int i = key % radix;
		IntListNode n = new IntListNode(key / radix, value);
		append(i, n, heads, tails);

		++size;
	}

	public int[] sort() {
		return sort(true);
	}

	/**
	 * With destroy the lists are consumed and heads and tails are nulled, so the next add starts
	 * afresh through reset; without it the lists are copied first and stay usable.
	 */
	public int[] sort(boolean destroy) {
		IntListNode[] sorted = new IntListNode[radix];
		IntListNode[] unsorted;
		IntListNode[] tails;

		if (!destroy) {
			unsorted = new IntListNode[radix];
			tails = new IntListNode[radix];

			for (int i = 0; i < radix; ++i) {
				IntListNode node = heads[i];
				IntListNode prev = null;

				while (node != null) {
					IntListNode next = new IntListNode(node.key, node.value);

					if (prev != null) {
						prev.next = next;
					} else
						unsorted[i] = next;
					prev = next;
					node = node.next;
				}
			}
		} else {
			unsorted = heads;
			tails = this.tails;
			this.tails = null;
			heads = null;
		}

		boolean done = false;
		// Example, radix 10, keys 42 and 7: add files 42 under 2 with key 4 and 7 under 7 with key
		// 0; this pass moves 7 to bucket 0 and 42 to bucket 4, no key stays above 0, and the
		// result is 7's value then 42's.
		while (!done) {
			done = true;
			Arrays.fill(tails, null);

			for (IntListNode n : unsorted) {
				while (n != null) {
					IntListNode next = n.next;

					int i = n.key % radix;
					n.key /= radix;

					// The loop ends after a pass that leaves every key at 0, so the pass count
					// follows the longest key.
					if (n.key > 0)
						done = false;

					append(i, n, sorted, tails);
					n = next;
				}
			}

			if (!done) {
				// Swap so this pass's output becomes the next pass's input; the old input array is
				// emptied for reuse as output.
				IntListNode[] temp = unsorted;
				unsorted = sorted;
				sorted = temp;

				Arrays.fill(sorted, null);
			}
		}

		int[] result = new int[size];
		int i = 0;

		for (IntListNode n : sorted)
			while (n != null) {
				result[i++] = n.value;
				n = n.next;
			}

		assert i == size;
		return result;
	}

	private void append(int i, IntListNode n, IntListNode[] h, IntListNode[] t) {
		if (h[i] == null)
			h[i] = n;
		if (t[i] != null)
			t[i].next = n;
		t[i] = n;
		// Cutting the link stops the moved node from dragging its old successors into the new
		// bucket.
		n.next = null;
	}
}
