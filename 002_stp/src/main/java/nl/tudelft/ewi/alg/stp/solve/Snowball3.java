/*
 * Computes all-pairs shortest path lengths for a graph, starting from the partial path consistency
 * that P3C computes over a triangulation. Once the superclass succeeds, the triangulated edge
 * weights are copied into a dense N by N matrix. The clique tree is then walked depth-first from
 * each root. Each clique's vertices that its parent lacks are joined to every clique already
 * handled, by relaxing distances through the smallest separator on the tree path between them.
 * TreeNode and TreeEdge record the handled part of the tree, and the Assertions helper, built only
 * when assertions are on, tracks which distances are final.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntList;

import java.io.FileReader;
import java.util.Arrays;
import java.util.Iterator;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.CliqueTree;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.tudelft.ewi.alg.stp.graph.ListMatrix;
import nl.tudelft.ewi.alg.stp.graph.Triangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MinDegree;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class Snowball3 extends P3C implements APSP {

    /**
     * Distance matrix indexed by vertex, where Integer.MAX_VALUE-1 and above means no path and the
     * diagonal is zero.
     */
    final int[][] data;
    final CliqueTree ct;
    /**
     * When true, the TreeNodes of each root are unlinked once that root is finished.
     */
    final boolean cleanUp;

    /**
     * Stays null unless assertions are enabled, so every use sits inside an assert statement.
     */
    Assertions assertions; // deliberately non-final, for assertions

    /**
     * Invariant bookkeeping: computed[u][v] marks pairs whose distance is final, seen marks
     * vertices of handled cliques, and counters totals relaxation work per separator size.
     */
    class Assertions {
        private Assertions() {
            computed = new boolean[N][N];
            for (int i = 0; i < N; i++) {
                computed[i][i] = true;
            }
            seen = new boolean[N];
            counters = new long[N];
            prev = new IntArrayList();
        }
        final boolean[][] computed;
        final boolean[] seen;
        final long[] counters;
        int iterationsSaved = 0;
        final IntArrayList prev;
        
        /**
         * Walks the clique tree breadth-first by appending children to the list while iterating it
         * and checks every clique. It then requires each original edge to be marked computed, and
         * it returns true so it can sit inside an assert.
         */
        private boolean checkP3C() {
            IntArrayList list = new IntArrayList(ct.getRoots());
            for (int i = 0; i < list.size(); i++) {
                list.addAll(ct.getChildren(list.getInt(i)));
                checkP3CClique(list.getInt(i));
            }
            for (IntIterator iterator = stp.getVertices().iterator(); iterator.hasNext();) {
                int u = iterator.nextInt();
                for (Iterator<Edge> it = stp.getNeighbours(u).iterator(); it.hasNext();) {
                    Edge e = it.next();
                    int v = e.getNeighbour(u);
                    assert computed[u][v];
                    assert computed[v][u];
                }
            }
            return true;
        }

        /**
         * Treats u plus its mAdj neighbours as one clique and requires every pair to be connected
         * both ways. For each triple whose first pair has a finite weight in either direction, it
         * checks the triangle inequality in all six orders.
         */
        private void checkP3CClique(int u) {
            IntArrayList vertices = new IntArrayList();
            vertices.add(u);
            for (Edge e : tri.mAdj(u)) {
                vertices.add(e.getNeighbour(u));
            }
            for (int i = 0; i < vertices.size(); i++) {
                for (int j = i+1; j < vertices.size(); j++) {
                    checkConnected(vertices.getInt(i), vertices.getInt(j));
                }
            }
            for (int i = 0; i < vertices.size(); i++) {
                int v1 = vertices.getInt(i);
                for (int j = i+1; j < vertices.size(); j++) {
                    int v2 = vertices.getInt(j);
                    if (!stp.isInfinite(v1, v2) || !stp.isInfinite(v2, v1)) {
                        for (int k = j+1; k < vertices.size(); k++) {
                            int v3 = vertices.getInt(k);
                            assert checkWeight(v1, v2, v3);
                            assert checkWeight(v1, v3, v2);
                            assert checkWeight(v2, v1, v3);
                            assert checkWeight(v2, v3, v1);
                            assert checkWeight(v3, v1, v2);
                            assert checkWeight(v3, v2, v1);
                        }
                    }
                }
            }
        }

        private void checkConnected(int i, int j) {
            if (!stp.isConnected(i, j) || !stp.isConnected(j, i)) {
                // Adds a note when exactly one of the two directions is connected.
                String huh = (stp.isConnected(i, j) || stp.isConnected(j, i)
                                 ? "; also: HUH?"
                                 : "");
                System.out.println(String.format("invalid clique: %s and %s are unconnected%s",
                                                stp.getLabel(i), stp.getLabel(j), huh));
                assert false;
            }
        }

        private boolean checkWeight(int i, int j, int k) {
            // A triangle with an infinite leg puts no bound on i to k, so it passes. With i to j
            // of 2 and j to k of 3, i to k must be at most 5.
            if (stp.isInfinite(i, j) || stp.isInfinite(j, k)) {
                return true;
            }
            int wt1 = stp.getWeight(i, k);
            int wt2 = stp.getWeight(i, j);
            int wt3 = stp.getWeight(j, k);
            assert wt1 <= wt2 + wt3 : String.format("(%s,%s,%s): %d > %d + %d", stp.getLabel(i), stp.getLabel(j), stp.getLabel(k), wt1, wt2, wt3);
            return true;
        }

        private boolean setSeenAll(IntList clique) {
            for (IntIterator it = clique.iterator(); it.hasNext(); ) {
                seen[it.nextInt()] = true;
            }
            return true;
        }

        /**
         * True when no element of add occurs in del; an empty add gives true.
         */
        private boolean containsNone(IntList add, IntList del) {
            for (IntIterator it = add.iterator(); it.hasNext(); ) {
                if (del.contains(it.nextInt())) {
                    return false;
                }
            }
            return true;
        }
        
    }

    public static void main(String[] args) {
        // Expects a DIMACS file path as the first argument; any failure, including a missing
        // argument, is printed rather than thrown.
        try (FileReader in = new FileReader(args[0])) {
            DIMACSParser p = new DIMACSParser(in);
            ListMatrix g = new ListMatrix(p.parse());
            Snowball3 solver = new Snowball3(g, new Triangulation(g, new MinDegree(g)));
            solver.solve();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A handled clique: kids has one slot per child clique, count says how many slots are filled,
     * and traversal reads only the first count slots.
     */
    static class TreeNode {
        final TreeEdge[] kids;
        int count;
        TreeNode(int size) {
            kids = new TreeEdge[size];
            count = 0;
        }
    }

    /**
     * A step across the tree into node, where sep is the separator crossed and add holds the
     * far-side vertices outside sep.
     */
    static class TreeEdge {
        final IntList sep;
        final IntList add;
        final TreeNode node;
        public TreeEdge(IntList sep, IntList add, TreeNode node) {
            this.sep = sep;
            this.add = add;
            this.node = node;
        }
    }

    public Snowball3(AdjacencyList stp, Triangulation tri) {
        this(stp, tri, false);
    }

    public Snowball3(AdjacencyList stp, Triangulation tri, boolean cleanUp) {
        super(stp, tri);
        // Every pair starts as unreachable, except a vertex paired with itself.
        data = new int[N][N];
        for (int i = 0; i < N; i++) {
            Arrays.fill(data[i], Integer.MAX_VALUE-1);
            data[i][i] = 0;
        }
        ct = new CliqueTree(stp, tri);
        this.cleanUp = cleanUp;
        // The assignment happens inside the assert, so the helper is built only when assertions
        // are enabled.
        assert (assertions = new Assertions()) != null;
    }

    protected boolean doSolve() {
        if(!super.doSolve()) {
            return false;
        }
        // Copying must follow a successful P3C run, since the relaxation below starts from those
        // path-consistent weights.
        loadP3Cdata();
        assert assertions.checkP3C();
        for (IntIterator it = ct.getRoots().iterator(); it.hasNext(); ) {
            handleRoot(it.nextInt());
        }
        return true;
    }

    private void loadP3Cdata() {
        // Visits each vertex with its mAdj edges and copies every finite direction into data;
        // infinite directions keep the initial unreachable value.
        for (IntIterator it = tri.elim.iterator(); it.hasNext(); ) {
            int u = it.nextInt();
            for (Iterator<Edge> it2 = tri.mAdj(u).iterator(); it2.hasNext(); ) {
                Edge e = it2.next();
                int v = e.getNeighbour(u);
                // we assume that u has not been the endpoint of an edge before; i.e., no duplicate edges
                assert !assertions.computed[u][v] && !assertions.computed[v][u];
                if (!e.isInfinite(u, v)) {
                    data[u][v] = e.getWeight(u, v);
                }
                if (!e.isInfinite(v, u)) {
                    data[v][u] = e.getWeight(v, u);
                }
                assert assertions.computed[u][v] = true;
                assert assertions.computed[v][u] = true;
            }
        }
    }

    /**
     * Returns cid first, then its mAdj neighbours in their stored order. The merge in handleClique
     * needs this list to be ordered by tri.elim.
     */
    private IntList getCliqueContents(int cid) {
        IntArrayList result = new IntArrayList(tri.mAdj(cid).size() + 1);
        result.add(cid);
        for (Edge e : tri.mAdj(cid)) {
            result.add(e.getNeighbour(cid));
        }
        assert result.size() == tri.mAdj(cid).size() + 1;
        return result;
    }

    /**
     * A root has no parent, so its node gets no upward edge. Each child is handled against the
     * root's vertex list, and its returned edge is stored in turn so that later children can reach
     * earlier ones.
     */
    private void handleRoot(int cid) {
        TreeNode node = new TreeNode(ct.getChildren(cid).size());
        IntList clique = getCliqueContents(cid);
        assert assertions.setSeenAll(clique);
        assert assertions.containsNone(assertions.prev, clique);
        for (IntIterator it = ct.getChildren(cid).iterator(); it.hasNext(); ) {
            TreeEdge edge = handleClique(it.nextInt(), clique, node);
            assert node.kids[node.count] == null;
            node.kids[node.count++] = edge;
        }
        assert node.count == node.kids.length;
        // no further work on this root:
        if (cleanUp) {
            delete(node);
        }
    }
        
    /**
     * Recursively clears every kid slot below node so the finished tree can be released.
     */
    private void delete(TreeNode node) {
        for (int i = 0; i < node.kids.length; i++) {
            assert node.kids[i] != null;
            delete(node.kids[i].node);
            node.kids[i] = null;
        }
    }

    /**
     * Splits the child clique against its parent and relaxes the child's new vertices against
     * every handled clique. It then recurses into its own children and returns the edge leading
     * from the parent down to this clique.
     */
    private TreeEdge handleClique(int cid, IntList parent, TreeNode tree) {
        TreeNode node = new TreeNode(ct.getChildren(cid).size());
        IntList clique = getCliqueContents(cid);
        IntList add = new IntArrayList(clique.size() - 1);
        IntList del = new IntArrayList(parent.size() - 1);
        IntList sep = new IntArrayList(Math.min(clique.size(), parent.size()) - 1);
        assert !parent.contains(cid);
        int i = 0;
        int j = 0;
        // Merges the two lists ordered by tri.elim: equal heads go to sep, a smaller clique head
        // goes to add, and a smaller parent head goes to del. With a<b<c<d, clique [a,b,c] and
        // parent [b,c,d] give add [a], sep [b,c] and del [d].
        while (i < clique.size() && j < parent.size()) {
            int u = clique.getInt(i);
            int v = parent.getInt(j);
            if (u == v) {
                sep.add(u);
                i++;
                j++;
            } else if (tri.elim.compare(u, v) < 0) {
                add.add(u);
                i++;
            } else {
                assert tri.elim.compare(u, v) > 0;
                del.add(v);
                j++;
            }
        }
        while (i < clique.size()) {
            assert j == parent.size();
            add.add(clique.getInt(i++));
        }
        while (j < parent.size()) {
            assert i == clique.size();
            del.add(parent.getInt(j++));
        }
        assert add.contains(cid);
        assert add.size() + sep.size() == clique.size();
        assert del.size() + sep.size() == parent.size();
        assert sep.size() > 0 && sep.size() < Math.min(clique.size(), parent.size());
        assert clique.containsAll(sep) && parent.containsAll(sep);
        assert clique.containsAll(add) && parent.containsAll(del);
        assert assertions.containsNone(add, del);
        // Temporary upward edge into the parent's node, whose far side is the parent's vertices
        // missing here.
        TreeEdge edge = new TreeEdge(sep, del, tree);
        // Reaches everything already handled through the parent node, so the new vertices get
        // final distances before any child relies on them.
        compute(add, edge, null);
        assert assertions.setSeenAll(add); // used in recursive calls
        // Before each child is handled, the newest slot holds the upward edge or the previous
        // child's edge, so while child k runs the node exposes the way up plus children 1 to k-1.
        // With children c1, c2, c3, that gives kids[0] as up, kids[1] as c1's edge and kids[2] as
        // c2's edge.
        for (IntIterator it = ct.getChildren(cid).iterator(); it.hasNext(); ) {
            assert node.kids[node.count] == null;
            node.kids[node.count++] = edge;
            edge = handleClique(it.nextInt(), clique, node);
        }
        assert node.count == node.kids.length;
        // The last child's edge replaces the upward edge, so a finished node keeps only downward
        // edges and later traversals through it cannot climb back.
        if (node.count > 0) {
            assert node.kids[0].sep == sep && node.kids[0].add == del && node.kids[0].node == tree;
            node.kids[0] = edge;
        }
        return new TreeEdge(sep, add, node);
    }

    private void compute(IntList vertices, TreeEdge edge, IntList minSep) {
        // Keeps the smallest separator met so far on the tree path; every path from vertices to
        // edge.add crosses it, and a smaller set means fewer middle vertices.
        if (minSep == null || edge.sep.size() < minSep.size()) {
            minSep = edge.sep;
        }
        compute(vertices, minSep, edge.add);
        // Goes only into the first count kids of the far node, which are exactly the parts already
        // handled.
        for (int i = 0; i < edge.node.count; i++) {
            compute(vertices, edge.node.kids[i], minSep);
        }
    }

    private void compute(IntList vertices, IntList minSep, IntList add) {
        for (IntIterator it0 = vertices.iterator(); it0.hasNext(); ) {
            int u1 = it0.nextInt();
            assert !assertions.prev.contains(u1);
            assert !assertions.seen[u1];
            for (IntIterator it1 = minSep.iterator(); it1.hasNext(); ) {
                int u2 = it1.nextInt();
                assert assertions.seen[u2] && assertions.computed[u1][u2];
                // With no path either way between u1 and u2, no relaxation through u2 can succeed,
                // so the inner loop is skipped.
                if (isInfinite(u1, u2) && isInfinite(u2, u1)) {
                    assert (assertions.iterationsSaved += add.size()) > 0;
                    continue;
                }
                for (IntIterator it2 = add.iterator(); it2.hasNext(); ) {
                    int u3 = it2.nextInt();
                    assert assertions.seen[u3] && assertions.computed[u2][u3];
                    // Relaxes u1 to u3 through u2 only when both legs are finite, so an
                    // unreachable value is never summed. For example, legs of 3 and 4 lower a
                    // stored 10 to 7.
                    if (!isInfinite(u1, u2) && !isInfinite(u2, u3) && data[u1][u3] > data[u1][u2] + data[u2][u3]) {
                        data[u1][u3] = data[u1][u2] + data[u2][u3];
                    }
                    updateCount++;
                    // The same relaxation in the reverse direction, from u3 to u1.
                    if (!isInfinite(u3, u2) && !isInfinite(u2, u1) && data[u3][u1] > data[u3][u2] + data[u2][u1]) {
                        data[u3][u1] = data[u3][u2] + data[u2][u1];
                    }
                    updateCount++;
                    assert assertions.computed[u1][u3] = true;
                    assert assertions.computed[u3][u1] = true;
                }
            }
        }
        assert (assertions.counters[minSep.size()] +=
                (long)(vertices.size() * add.size())) > 0;
    }

    /**
     * Gets the length of the shortest path from i to j.
     *
     * @return A value less than <code>Integer.MAX_VALUE-1</code> if there is a path, otherwise a value of at least <code>Integer.MAX_VALUE-1</code>.
     */
    public int getWeight(int i, int j) {
        return data[i][j];
    }

    /**
     * Gets whether there is no path from i to j.
     */
    public boolean isInfinite(int i, int j) {
        return data[i][j] >= Integer.MAX_VALUE-1;
    }

}
