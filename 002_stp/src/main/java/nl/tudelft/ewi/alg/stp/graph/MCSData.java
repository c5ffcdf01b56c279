package nl.tudelft.ewi.alg.stp.graph;

import java.util.Arrays;

/**
 * An updatable priority queue structure that tries to do increments in O(1) time. Operations are delete, increment,
 * and retrieval of the current priority.
 */
public class MCSData {

	/**
	 * Head of the list of nodes sharing one count; heads of non-empty lists are chained in
	 * increasing count order, starting at the head for zero.
	 */
	public class Head {
		Node data;
		Head prev, next;
		{ this.prev = this.next = null; }
	}
	
	public class Node {
		final int v;
		int count;
		Node prev, next;
		{ this.prev = this.next = null; }
		public Node(int v) { this.v = v; }
	}
	
	private int maxID = -1;
	private Node[] nodelist;
	private Head[] headlist;
	/**
	 * Head with the highest count in the chain; points at headlist[0] when no vertex has a
	 * positive count.
	 */
	private Head maxHead;
	
	public MCSData(int maxID) {
		resize(maxID);
	}
	
	public void resize(int maxID) {
		if (this.maxID != maxID) {
			this.maxID = maxID;
			nodelist = new Node[maxID+1];
			headlist = new Head[maxID+1];
		}
		reset();
	}

	public void reset() {
		Arrays.fill(nodelist, null);
		Arrays.fill(headlist, null);
		// The zero head is always present and is never unlinked, so extract and increment always
		// have a previous head.
		headlist[0] = maxHead = new Head();
	}

	public int getCount(int u) {
		if (u > maxID) throw new IllegalArgumentException("invalid ID");
		Node d = nodelist[u];
		if (d == null) return 0;
		return d.count;
	}

	/** @return a vertex with the current maximum count, or -1 if there is none */
	public int max() {
		assert maxHead != null;
		if (maxHead.data != null)
			return maxHead.data.v;
		else //maxHead is the head of the zero list
			return -1;
	}

	public void increment(int u) {
		if (u > maxID)
			throw new IllegalArgumentException("invalid ID");
		Node  n = nodelist[u];
		Head h;
		if (n == null) {
			n = nodelist[u] = new Node(u);
			h = headlist[0];
		}
		else h = extract(n);
		assert n.count >= 0;
		n.count++;
		// h is the head before n's new position, so the next chained head either already holds
		// n.count or has a larger one.
		Head h2 = h.next;
		if (h2 == null) { //no lists for values > n.count have been created
			assert maxHead == h;
			// Heads are reused across increments, so a stale prev or next is overwritten here.
			h2 = headlist[n.count];
			if (h2 == null) headlist[n.count] = h2 = new Head();
			h2.prev = h; h2.next = null;
			maxHead = h2;
		} else if (h2.data.count == n.count) { //list exists for n.count, and it is not empty
			assert h != maxHead; assert headlist[n.count] == h2; assert h2.prev == h; assert h2.data.prev == null;
			n.next = h2.data;
			n.next.prev = n;
		} else { //list for n.count is not linked in yet
			assert h != maxHead; assert h2 != headlist[n.count]; assert h2.data.count > n.count;
			h2 = headlist[n.count];
			if (h2 == null) headlist[n.count] = h2 = new Head();
			h2.prev = h; h2.next = h.next;
			if (h2.next != null) h2.next.prev = h2;
		}
		h2.data = n;
		assert h2.prev == h;
		h.next = h2;
		if (h2.next != null) h2.next.prev = h2;
	}

	public void remove(int u) {
		if (u > maxID) throw new IllegalArgumentException("invalid ID");
		Node n = nodelist[u];
		if (n != null) {
			extract(n);
			// A removed vertex starts again from count 1 if incremented later.
			n.count = 0;
			nodelist[u] = null;
		}
	}

	/** Removes n from the list for its count, unlinking that list's head if it becomes empty. Used by the
	 * public methods. Returns the head that precedes n's position. */
	private Head extract(Node n) {
	    Head result;
	    Head h = headlist[n.count];
		if (n.prev != null) {
			assert n != h.data;
            result = h;
			n.prev.next = n.next;
		} else {
			assert n == h.data : String.format("id: %d; count: %d", n.v, n.count);
			h.data = n.next;
			// An emptied head is unlinked unless it is the zero head, which has no prev.
			if (h.data == null && h.prev != null) {
				assert h != headlist[0];
				if (h == maxHead) { assert h.next == null; maxHead = h.prev; }
				else h.next.prev = h.prev;
				h.prev.next = h.next;
                result = h.prev;
			} else result = h;
		}
		if (n.next != null) n.next.prev = n.prev;
		n.next = n.prev = null;
		return result;
	}

}
