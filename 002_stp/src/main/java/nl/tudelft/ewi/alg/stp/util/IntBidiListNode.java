/*
 * Node of a doubly linked list of int pairs: key may be rewritten in place while value stays
 * fixed, and linking is done by assigning next and prev directly.
 */
package nl.tudelft.ewi.alg.stp.util;

public class IntBidiListNode {
        public IntBidiListNode next = null;
        public IntBidiListNode prev = null;

        public int key;
        public final int value;

        public IntBidiListNode(int key, int value) {
                this.key = key;
                this.value = value;
        }

        public IntBidiListNode(IntBidiListNode next, IntBidiListNode prev, int key, int value) {
                this(key, value);
                this.next = next;
                this.prev = prev;
        }
}
