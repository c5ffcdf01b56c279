/*
 * Produces a minimum-degree elimination ordering lazily. Each iterator call past the vertices
 * already eliminated picks a vertex of lowest current degree, records it in order and eliminates
 * it. Vertices sit in doubly linked lists per degree (degrees), and the non-empty degrees form a
 * second ascending list of bucket nodes (heads) starting at head, where key is the bucket size and
 * value the degree. Eliminating a vertex moves each remaining neighbour between buckets as its
 * degree changes. getStatic returns the recorded order only once every vertex is eliminated.
 */
package nl.tudelft.ewi.alg.stp.graph.elimordering;

import it.unimi.dsi.fastutil.ints.AbstractIntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.NoSuchElementException;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.util.IntBidiListNode;

public class MinDegree extends DynamicElimOrdering<AdjacencyList>  {

	final SimpleOrdering order;
	final IntBidiListNode degrees[]; //degree -> list of nodes
	/**
	 * Set to null once a vertex is eliminated; eliminate uses this to skip removed neighbours.
	 */
	final IntBidiListNode id2node[]; //vertex -> bidi node
	/**
	 * Scratch list of the remaining neighbours of the vertex being eliminated, reused on every
	 * call.
	 */
	final int nbs[];
	/**
	 * The degree change for each vertex, computed in eliminate; only the entries of the current
	 * neighbours are meaningful.
	 */
	final int difference[];
	/**
	 * One bucket node per degree, created on first use and kept with key 0 while empty so that add
	 * can relink it.
	 */
	final IntBidiListNode heads[];
	IntBidiListNode head = null;
	/**
	 * Iterator positions below this count replay from order instead of eliminating again;
	 * iterators share it.
	 */
	private int elimCount = 0;

	public MinDegree(ListMatrix g) {
		super(g);
		degrees = new IntBidiListNode[g.vertexCount()];
		id2node = new IntBidiListNode[g.maxID()+1];
		nbs  = new int[g.vertexCount()];
		difference  = new int[g.vertexCount()];
		heads  = new IntBidiListNode[g.vertexCount()];
		init();
		order = new SimpleOrdering(g);
	}

	private void init() {
		IntIterator it = StaticMinDegree.getOrdering(g);
		int last = -1; IntBidiListNode cur = null;
		while (it.hasNext()) {
			int v = it.nextInt(); int d = g.getNeighbours(v).size();
			// Pushes the vertex onto the front of its degree list; a vertex node's key is its
			// degree and its value is the vertex.
			degrees[d] = id2node[v] = new IntBidiListNode(degrees[d],null,d,v);
			if (degrees[d].next!=null) degrees[d].next.prev = degrees[d];
			// A bucket node is appended only when d rises, so init expects getOrdering to yield
			// degrees in non-decreasing order, as the assert on d==last checks.
			if (d>last) {
				last = d;
				cur = new IntBidiListNode(null,cur,1,d);
				if (cur.prev==null) {
					assert this.head==null;
					this.head = cur;
				} else {
					cur.prev.next=cur;
				}
				heads[d]=cur;
			} else {
				assert d==last;
				assert heads[d]!=null;
				cur.key++;
			}
		}
		assert sanityCheck();
	}

	public IntBidirectionalIterator iterator() {
		return new AbstractIntBidirectionalIterator() {
			int i = 0;
			public boolean hasPrevious() { if (i>0) return true; else return false; }
			public boolean hasNext() { if (i<g.vertexCount()) return true; else return false; }
			// Moves back over recorded positions only; it never undoes an elimination.
			@Override
			public int previousInt() { return order.idx2id[--i]; }
			@Override
			public int nextInt() {
				if (i<elimCount) return order.idx2id[i++];
				if (i<g.vertexCount()) {
					assert i==elimCount;
					assert head.key>0;
					// Takes the first vertex of the lowest non-empty bucket, which is the vertex
					// inserted there most recently.
					int d = head.value;
					int v = degrees[d].value;
					order.id2idx[v]=i;
					order.idx2id[i]=v;
					i++;
					eliminate(v);
					return v;
				} else {
					throw new NoSuchElementException();
				}
			}
		};
	}

	public int compare(int k1, int k2) { return order.compare(k1, k2); }

	@Override
	void eliminate(int u) {
		// Each remaining neighbour starts at -1 for losing u and gains one for every other
		// remaining neighbour it is not adjacent to in g. With neighbours a, b and c where only
		// a-b is adjacent, a and b end at 0 and stay put, while c ends at +1.
		int idx = 0;
		for (Edge e : g.getNeighbours(u)) {
			int v = e.getNeighbour(u);
			if (id2node[v]!=null) {
				difference[v] = -1;
				nbs[idx++]=v;
			}
		}
		for (int i=1;i<idx;i++) {
			int v=nbs[i];
			for (int j=0;j<i;j++) {
				int w=nbs[j];
				if (!g.isConnected(v, w)) {
					difference[v]++;
					difference[w]++;
				}
			}
		}
		for (int i=0;i<idx;i++) {
			int v =nbs[i];
			changeDegree(v, difference[v]);
		}
		// Neighbours are moved before u leaves its bucket, so that bucket stays non-empty during
		// the moves and head is not null inside add.
		remove(id2node[u]);
		id2node[u] = null;
		elimCount++;
		assert sanityCheck();
	}

	@Override
	public SimpleOrdering getStatic() {
		// Throws until the iterator has eliminated every vertex.
		if (elimCount<g.vertexCount()) throw new IllegalStateException("elimination not yet complete");
		return order;
	}

	private void changeDegree(int v, int i) {
		// A zero change skips the relinking.
		if (i==0) return;
		IntBidiListNode ip = id2node[v];
		remove(ip);
		ip.key+=i;
		assert ip.key>=0;
		add(ip);
	}

	private void add(IntBidiListNode node) {
		int d = node.key;
		node.next = degrees[d]; node.prev = null; degrees[d] = node;
		if (node.next!=null) node.next.prev = node;
		if (heads[d]==null) heads[d] = new IntBidiListNode(0, d);
		// An empty bucket node must be linked into the bucket list at its sorted position.
		if (heads[d].key==0) { //inserting a new degree bucket
			// head always holds a non-empty bucket, so a degree at or above head.value has a
			// non-empty bucket below it to link after. A smaller degree becomes the new head.
			if (head.value<=d) {
				//find the preceding non-empty degree with a linear search
				int i = d;
				// Scans down from d-1, taking up to d - head.value steps, and links after the
				// first non-empty bucket it finds.
				while (--i>=head.value) {
					if (heads[i]!=null && heads[i].key>0) {
						assert heads[i].value == i;
						assert (heads[i].next==null || heads[i].next.value>d);
						heads[d].prev = heads[i]; heads[d].next = heads[i].next;
						heads[d].prev.next = heads[d];	if (heads[d].next != null) heads[d].next.prev = heads[d];
						break;
					}
				}
				assert i>=head.value: "head added";
			} else {
				heads[d].next = head; heads[d].prev = null; head.prev = heads[d]; head = heads[d];
			}
		} else {
			assert heads[d].key>0;
			assert head.value < d || head==heads[d];
		}
		heads[d].key++;
	}

	private void remove(IntBidiListNode node) {
		int d = node.key;
		if (node.prev!=null) node.prev.next = node.next;
		if (node.next!=null) node.next.prev = node.prev;
		if (degrees[d]==node) degrees[d] = node.next;
		// An emptied bucket is unlinked from the bucket list but stays in heads with key 0; add
		// overwrites its stale links when it relinks it.
		if (--heads[d].key == 0) { //degree bucket became empty
			if (heads[d].prev!=null) heads[d].prev.next = heads[d].next;
			if (heads[d].next!=null) heads[d].next.prev = heads[d].prev;
			if (heads[d]==head) {
				// When the lowest bucket empties, the next higher one becomes head.
				head = heads[d].next;
			}
		}
	}

	/**
	 * Checks only that each next node points back through prev, in the bucket list and in every
	 * degree list. It is called only inside assert statements here, so it runs only with
	 * assertions enabled.
	 */
	private boolean sanityCheck() {
		for(IntBidiListNode node = head; node!=null;node = node.next) {
			if (node.next!=null) { if (node.next.prev!=node) return false; }
		}
		for(int i = 0;i<degrees.length;i++) {
			for(IntBidiListNode node = degrees[i]; node!=null;node = node.next) {
				if (node.next!=null) { if (node.next.prev!=node) return false; }
			}
		}
		return true;
	}

	/**
	 * Debug dump that prints each bucket's size and then the labels listed for each degree. It
	 * reports to stderr any vertex whose neighbour count in g differs from its bucket degree, and
	 * any label seen twice.
	 */
	void print() {
		IntBidiListNode node;
		for(node = head; node!=null;node = node.next) {
			System.out.println(String.format("Degree %3d: %3d nodes",node.value,node.key));
		}
		System.out.println();
		ArrayList<String> l = new ArrayList<String>();
		HashSet<String> s = new HashSet<String>();
		for(int i = 0;i<g.vertexCount();i++) {
			if (degrees[i]==null) {
				System.out.println(String.format("Degree %3d: null",i));
			} else if (heads[i].key>0){
				l.clear();
				for(node = degrees[i]; node!=null;node = node.next) {
					assert g.getNeighbours(node.value).size()==i;
					if (g.getNeighbours(node.value).size()!=i) {
						System.err.println(String.format("Wrong label count for %s: %d (should be %d)",
								g.getLabel(node.value),i,g.getNeighbours(node.value).size()));
					}
					String str = g.getLabel(node.value);
					l.add(str);
					assert !s.contains(str);
					if (s.contains(str)) System.err.println("Duplicate node: "+str);
					s.add(str);
				}
				System.out.println(String.format("Degree %d: %s",i,l.toString()));
			}
		}
	}
}
