/*
 * Singly linked node of an int key and value; IntRadixSort chains these per bucket and shrinks key
 * digit by digit.
 */
package nl.tudelft.ewi.alg.stp.util;

public class IntListNode {
	public IntListNode next = null;
	public int key;
	public final int value;

	public IntListNode(int key, int value) {
		this.key = key;
		this.value = value;
	}

	public IntListNode(IntListNode next, int key, int value) {
		this(key, value);
		this.next = next;
	}
}
