package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.AbstractIntComparator;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntHeapPriorityQueue;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntPriorityQueue;

import java.io.FileReader;
import java.util.Arrays;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.CliqueTree;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

/** Implementation of the ``Snowball'' algorithm for efficiently computing minimal networks, partially decomposable via Triangulation/CliqueTree. */
public class Snowball2 extends P3C implements APSP {
	final int[][] data;		/** Store inter-vertex distances */
	final int[] scratch;	/** Temporary vertex-set, set in handleVertex(), used by various loops there */
	/** Track which pairs of vertices have already been computed */
	boolean[][] computed;
	final boolean[] seen;	/** Set of vertices currently contributing to the partial solution (simultaneously used as a set of indices) */
	final CliqueTree ct;

	Assertions as;

	public Snowball2(AdjacencyList stp, Triangulation tri) {
		super(stp,tri);
		this.data = new int[N][N];
		this.computed = new boolean[N][N];
		for(int i=0; i<N; i++) {
			Arrays.fill(data[i], INF);
			data[i][i] = 0;
			computed[i][i] = true;
		}
		scratch = new int[N];
		ct = new CliqueTree(stp,tri);
		seen = new boolean[N];
		// as is only created when assertions are enabled, so every use of it sits inside an
		// assert.
		assert (as = new Assertions())!=null;
	}

	class Assertions {
		final long[] counters;

		Assertions() {
			counters = new long[N];
		}

		private boolean checkComputed(IntArrayList list) {
			for(int i=0; i<list.size(); i++) {
				int u = list.getInt(i);
				assert seen[u];
				for(int j=i+1; j<list.size(); j++) {
					int v = list.getInt(j);
					assert computed[u][v];
					assert computed[v][u];
				}
			}
			return true;
		}

		private boolean checkElim(IntArrayList vlist, int u) {
			for(int u2 : vlist)
				assert tri.elim.compare(u,u2) > 0;
			return true;
		}

		private boolean haveComputed(int u1, IntArrayList pred, IntArrayList sep) {
			for(int u3 : pred)
				assert computed[u1][u3] && computed[u3][u1] : String.format("Sep size: %d", sep.size());
			return true;
		}

		private boolean seenAll(IntArrayList vlist) {
			for(int u : vlist)
				assert seen[u];
			return true;
		}

		/* Convenience overloads taking a raw array and its size */
		public boolean checkComputed(int[] pred, int psize) { return checkComputed(IntArrayList.wrap(pred, psize)); }
		public boolean checkElim(int[] vlist, int vsize, int u) { return checkElim(IntArrayList.wrap(vlist,vsize), u); }
		public boolean seenAll(int[] vlist, int vsize) { return seenAll(IntArrayList.wrap(vlist, vsize)); }
		public boolean haveComputed(int u1, int[] pred, int psize, int[] sep, int ssize) {
			return haveComputed(u1, IntArrayList.wrap(pred, psize), IntArrayList.wrap(sep, ssize));
		}
	}

	@Override
	protected boolean doSolve() {
		if(!super.doSolve())
			return false;
		tri.loadData(data, computed);
		int[] pred = new int[stp.vertexCount()];	/** set of already-processed predecessors */
		int[] sep = new int[stp.vertexCount()];		/** set of already-seen separators */
		int[] vlist = new int[stp.vertexCount()];	/** list of not-yet-seen vertices in this clique-tree node */
		IntPriorityQueue pq = new IntHeapPriorityQueue(stp.vertexCount(), new AbstractIntComparator() {
			@Override
			public int compare(int cid1, int cid2) {
				// Max-heap on separator size: nodes with larger separators come out first.
				return ct.getSepSize(cid2) - ct.getSepSize(cid1);
			}
		});
		for(IntIterator it = ct.getRoots().listIterator(); it.hasNext(); ) {
			int root = it.nextInt();
			assert pq.isEmpty();
			// Each root has no parent and an empty separator, so its first vertex has no seen
			// neighbours.
			assert ct.getParent(root)==-1 && ct.getSepSize(root)==0;
			pq.enqueue(root);
			/* Note: reset for each tree in the forest */
			int psize = 0;
			while(!pq.isEmpty()) {
				int cid = pq.dequeueInt();
				int ssize = 0;
				int vsize = 0;

				assert !seen[cid];
				assert ct.getParent(cid)==-1 || seen[ct.getParent(cid)];
				assert ct.getParent(cid)==-1 || IntArrayList.wrap(pred,psize).contains(ct.getParent(cid));

				// SeparatorSet := cid.sep
				// VertexList := []
				// for v \in cid.vertices \ SeparatorSet:
				//		VertexList.append(v)
				vlist[vsize++] = cid;
				assert as.checkComputed(pred,psize);
				for(Edge e : tri.mAdj(cid)) {
					int u=e.getNeighbour(cid);
					assert as.checkElim(vlist, vsize, u);
					// Seen triangulation neighbours form the separator; unseen ones join this
					// node.
					if (!seen[u]) vlist[vsize++] = u;
					else sep[ssize++] = u;
				}
				assert ssize == ct.getSepSize(cid);

				// foreach v1 in VertexList:
				//		foreach v2 in SeparatorSet:
				//			if d(v1,v2) < INF:
				//				foreach v3 in VisitedSet:
				//					d(v1,v3) := min(d(v1,v2)+d(v2,v3), d(v1,v3))
				//			if d(v2,v1) < INF:
				//				foreach v3 in VisitedSet:
				//					d(v3,v1) := min(d(v3,v2)+d(v2,v1), d(v3,v1))
				//		VisitedSet := VisitedSet \cup VertexList
				for(int vidx=vsize-1; vidx>=0; vidx--) {
					handleVertex(vlist[vidx], sep, ssize, pred, psize);
				}
				assert as.seenAll(vlist, vsize);
				// pred receives vertices only after the whole node is handled, so handleVertex
				// does not relax vertices of the same node against each other.
				for(int vidx=0; vidx<vsize; vidx++)
					pred[psize++] = vlist[vidx];
				/** Enqueue children, operate top-down */
				for(IntIterator it1 = ct.getChildren(cid).listIterator(); it1.hasNext(); )
					pq.enqueue(it1.nextInt());
			}	// while(!pq.isEmpty())
		}	// for roots
		return true;
	}

	/** Relax shortest distances between u1 and the processed vertices not yet computed, via the separator vertices */
	private void handleVertex(int u1, int[] sep, int ssize, int[] pred, int psize) {
		assert !seen[u1];
		// Collect into scratch the vertices of pred for which (u1,vert) has not been computed yet
		int p2size = 0;
		for(int pidx=0; pidx<psize; pidx++) {
			int u3 = pred[pidx];
			assert seen[u3];
			// Pairs already computed are triangulation edges inside the separator, which loadData
			// and the P3C pass made final.
			if (!computed[u1][u3]) {
				scratch[p2size++] = u3;
				assert !IntArrayList.wrap(sep,ssize).contains(u3);
			} else {
				assert stp.isConnected(u1,u3);
				assert IntArrayList.wrap(sep,ssize).contains(u3);
			}
		}
		// Any path from u1 to an earlier vertex passes through the separator, so going through
		// each u2 in it is enough.
		for(int sidx=0; sidx<ssize; sidx++) {
			int u2 = sep[sidx];
			assert seen[u2];
			assert computed[u1][u2];
			if(data[u1][u2] < INF) {
				for(int pidx=0; pidx<p2size; pidx++) {
					int u3 = scratch[pidx];
					assert seen[u3];
					assert !computed[u1][u3];
					assert computed[u2][u3] : String.format("computed: (%d,%d) = (%s,%s)",
							u2,u3, stp.getLabel(u2), stp.getLabel(u3));
					updateCount++;
					// Both parts are final here because of the computed assertions, so a single
					// pass gives the exact minimum.
					if(data[u2][u3] < INF && data[u1][u3] > data[u1][u2] + data[u2][u3])
						data[u1][u3] = data[u1][u2] + data[u2][u3];
				}
			}

			if(data[u2][u1] < INF) {
				for(int pidx=0; pidx<p2size; pidx++) {
					int u3 = scratch[pidx];
					assert seen[u3];
					assert !computed[u1][u3];
					assert computed[u2][u3] : String.format("computed: (%d,%d) = (%s,%s)",
							u2,u3, stp.getLabel(u2), stp.getLabel(u3));
					updateCount++;
					if(data[u3][u2] < INF && data[u3][u1] > data[u3][u2] + data[u2][u1])
						data[u3][u1] = data[u3][u2] + data[u2][u1];
				}
			}
		}

		// Mark the pairs (u1,u3) and (u3,u1) as computed
		for(int pidx=0; pidx<p2size; pidx++) {
			int u3 = scratch[pidx];
			computed[u3][u1] = true;
			computed[u1][u3] = true;
			// Counts the pairs finished per separator size; it only runs when assertions are
			// enabled.
			assert (++as.counters[ssize]) > 0;
		}
		assert as.haveComputed(u1, pred, psize, sep, ssize);

		// Set last, so u1 never shows up as its own u3 in the loops above.
		seen[u1] = true;
	}

	@Override
	public int getWeight(int i, int j) {
		return data[i][j];
	}

	@Override
	public boolean isInfinite(int i, int j) {
		if (data[i][j] >= INF)
			return true;
		return false;
	}

	public static void main(String[] args) {
		try (FileReader in = new FileReader(args[0])) {
			DIMACSParser p = new DIMACSParser(in);
			ListMatrix g = new ListMatrix(p.parse());
			Snowball2 solver = new Snowball2(g, new Triangulation(g, new MinDegree(g)));
			solver.solve();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
