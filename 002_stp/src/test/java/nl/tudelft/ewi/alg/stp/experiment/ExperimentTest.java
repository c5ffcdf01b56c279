/*
 * Runs Experiment end to end and checks its printed results. copyInputs copies the shared input
 * files to a temporary directory once, then uses Floyd-Warshall on stp12.gr to build fw12, the
 * reference that the other solvers are checked against. Each run starts a child JVM in a working
 * directory and returns its exit code and merged output. The helpers line, matrix and edges then
 * pull values out of that output, each keyed by vertex labels "u v". assertAgreeWithFW reads fw12,
 * so copyInputs has to finish before any test can use it.
 */
package nl.tudelft.ewi.alg.stp.experiment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

/**
 * Runs Experiment as a user does, in a child JVM (it ends with System.exit), and reads its output.
 */
public class ExperimentTest {

    /**
     * Matches lines of the form "w( u , v ) = x"; the groups are the two labels and the weight,
     * which may be "inf".
     */
    private static final Pattern EDGE = Pattern.compile("w\\( (\\S+) , (\\S+) \\) = (\\S+)");
    /**
     * Matches "d(v) = x" lines: a vertex label and its distance from the source.
     */
    private static final Pattern DISTANCE = Pattern.compile("d\\((\\S+)\\) = (\\S+)");

    /**
     * Each test gets a fresh folder that run uses as the child's working directory, so relative
     * names such as "cycle.gr" or "htn.gr" resolve there.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Copied once and shared by all tests; only their absolute paths are passed.
     */
    private static File small, stp12;

    /** Distances that Floyd-Warshall prints for stp12.gr, keyed "u v". */
    private static Map<String, String> fw12;

    @BeforeClass
    public static void copyInputs() throws Exception {
        // The rule's folder is per test and unavailable in a static @BeforeClass, so the class
        // makes its own directory. Files marked deleteOnExit are deleted in reverse order, so the
        // files registered later go before this directory.
        File dir = Files.createTempDirectory("experiment").toFile();
        dir.deleteOnExit();
        small = resource(dir, "small.gr");
        stp12 = resource(dir, "stp12.gr");
        Result fw = run(dir, "-f", stp12.getPath(), "-s", "FW", "--seed", "1", "-pr");
        fw12 = matrix(fw.out);
        // 12 vertices give 12 × 12 = 144 entries, diagonal included.
        assertEquals(144, fw12.size());
    }

    private static File resource(File dir, String name) throws IOException {
        File f = new File(dir, name);
        // Copied to a real file because Experiment takes a file path, not a classpath resource.
        try (InputStream in = ExperimentTest.class.getResourceAsStream("/" + name)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        f.deleteOnExit();
        return f;
    }

    static class Result {
        final int exit;
        final String out;

        Result(int exit, String out) {
            this.exit = exit;
            this.out = out;
        }

        /**
         * The exact "Solved!\n" line is needed, so "Solved! Incompatible arguments." does not
         * count as solved.
         */
        boolean solved() {
            return exit == 0 && out.contains("Solved!\n");
        }

        /**
         * Returns the text after the prefix on the first line that starts with it; if there is
         * none, the test fails and shows the whole output.
         */
        String line(String prefix) {
            for (String l : out.split("\n"))
                if (l.startsWith(prefix))
                    return l.substring(prefix.length());
            throw new AssertionError("no line " + prefix + " in:\n" + out);
        }
    }

    static Result run(File dir, String... args) throws Exception {
        // Uses the test's own java binary and classpath, so the child finds Experiment and its
        // inputs, and its System.exit ends only the child.
        List<String> cmd = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                Experiment.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout so usage and error text lands in out. Reading the stream to
        // its end before waitFor keeps the child from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Result(p.waitFor(), out);
    }

    private Result run(String... args) throws Exception {
        return run(tmp.getRoot(), args);
    }

    /** The distance matrix that -pr prints for all-pairs solvers, keyed "u v". */
    static Map<String, String> matrix(String out) {
        Map<String, String> result = new HashMap<>();
        String[] lines = out.split("\n");
        // The line after the heading holds the column labels from cell 1 on. In each row, cell 0
        // is the row label, so a row "node1" with "10" under "node2" gives key "node1 node2".
        int i = Arrays.asList(lines).indexOf("distance matrix:");
        assertTrue(out, i >= 0);
        String[] header = lines[i + 1].split("\t");
        for (int r = i + 2; r < lines.length; r++) {
            String[] row = lines[r].split("\t");
            // The first line with a different number of fields ends the matrix.
            if (row.length != header.length)
                break;
            for (int c = 1; c < row.length; c++)
                result.put(row[0] + " " + header[c], row[c]);
        }
        return result;
    }

    /** The edge weights that -pr prints for triangulation solvers, keyed "u v". */
    static Map<String, String> edges(String out) {
        Map<String, String> result = new HashMap<>();
        Matcher m = EDGE.matcher(out);
        // Every match in the output is kept; a repeated pair keeps its last weight.
        while (m.find())
            result.put(m.group(1) + " " + m.group(2), m.group(3));
        return result;
    }

    /**
     * Pairs that name a label containing "Source@" are skipped, so only pairs of the input's
     * vertices are compared.
     */
    private static void assertAgreeWithFW(String what, Map<String, String> found) {
        assertFalse(what, found.isEmpty());
        for (Map.Entry<String, String> e : found.entrySet())
            if (!e.getKey().contains("Source@"))
                assertEquals(what + " " + e.getKey(), fw12.get(e.getKey()), e.getValue());
    }

    @Test
    public void p3cPrintsTheMinimalNetworkOfAFile() throws Exception {
        // small.gr is a 4-cycle, so P3C must add one chord and tighten every weight to the
        // shortest path.
        Result r = run("-f", small.getPath(), "-o", "MCS", "-s", "P3C", "--seed", "1", "-pr");
        assertTrue(r.out, r.solved());
        assertEquals("4", r.line("Vertices: "));
        assertEquals("4", r.line("Edges: "));
        Map<String, String> w = edges(r.out);
        assertEquals("10", w.get("node1 node2"));
        assertEquals("-5", w.get("node2 node1"));
        assertEquals("8", w.get("node2 node3"));
        assertEquals("-3", w.get("node3 node2"));
        assertEquals("7", w.get("node3 node4"));
        assertEquals("-2", w.get("node4 node3"));
        assertEquals("25", w.get("node1 node4"));
        // The chords follow from the cycle's weights. node1→node3 is min(10 + 8, 25 − 2) = 18 and
        // node3→node1 is min(−3 − 5, 7 − 20) = −13. Likewise node2→node4 is 15 and node4→node2 is
        // −10. With both directions of 4 edges plus 1 chord, that makes 10 entries.
        assertEquals("-20", w.get("node4 node1"));
        // MCS starts at a random vertex, so either chord of the 4-cycle is added.
        assertTrue(w.toString(), w.size() == 10
                && ("18".equals(w.get("node1 node3")) && "-13".equals(w.get("node3 node1"))
                        || "15".equals(w.get("node2 node4")) && "-10".equals(w.get("node4 node2"))));
    }

    @Test
    public void everySolverAgreesWithFloydWarshall() throws Exception {
        // Floyd-Warshall on small.gr gives the same 25 and −3 that the P3C test found.
        Map<String, String> fwFromSmall = matrix(run("-f", small.getPath(), "-s", "FW", "-pr").out);
        assertEquals("25", fwFromSmall.get("node1 node4"));
        assertEquals("-3", fwFromSmall.get("node3 node2"));

        for (String s : new String[] { "Johnson", "Johnson2", "JohnsonSparse" }) {
            Result r = run("-f", stp12.getPath(), "-s", s, "--seed", "1", "-pr");
            assertTrue(s + r.out, r.solved());
            // JohnsonSparse prints its result as edge weights; the other two print a full matrix.
            assertAgreeWithFW(s, s.equals("JohnsonSparse") ? edges(r.out) : matrix(r.out));
        }
        // These solvers take an elimination ordering, so MCS is given.
        for (String s : new String[] { "ChleqAPSP", "Snowball", "Snowball2", "Snowball3" }) {
            Result r = run("-f", stp12.getPath(), "-o", "MCS", "-s", s, "--seed", "1", "-pr");
            assertTrue(s + r.out, r.solved());
            assertAgreeWithFW(s, matrix(r.out));
        }
        for (String s : new String[] { "P3C", "TriSTP", "TriSTPshuffle" }) {
            Result r = run("-f", stp12.getPath(), "-o", "MCS", "-s", s, "--seed", "1", "-pr");
            assertTrue(s + r.out, r.solved());
            assertAgreeWithFW(s, edges(r.out));
        }
        for (String s : new String[] { "DPC_SSSP", "ChleqSSSP" }) {
            Result r = run("-f", stp12.getPath(), "-o", "MCS", "-s", s, "--seed", "1", "-pr");
            assertTrue(s + r.out, r.solved());
            // The source label follows this prefix with a trailing colon. Each of the 12 d(v)
            // lines must equal fw12 at "source v".
            String source = r.line("result of SSSP computations from source ").replace(":", "");
            Matcher m = DISTANCE.matcher(r.out);
            int n = 0;
            for (; m.find(); n++)
                assertEquals(s, fw12.get(source + " " + m.group(1)), m.group(2));
            assertEquals(12, n);
        }
        // DPC tightens towards the end of the ordering only: its weights are bounds, never below
        // the distances.
        Result dpc = run("-f", stp12.getPath(), "-o", "MCS", "-s", "DPC", "--seed", "1", "-pr");
        assertTrue(dpc.out, dpc.solved());
        for (Map.Entry<String, String> e : edges(dpc.out).entrySet())
            assertTrue(e.getKey(), e.getValue().equals("inf")
                    || Integer.parseInt(e.getValue()) >= Integer.parseInt(fw12.get(e.getKey())));
        // Bellman-Ford runs from an added source with a zero arc to every vertex.
        Result bf = run("-f", stp12.getPath(), "-s", "BF", "--seed", "1", "-pr");
        assertTrue(bf.out, bf.solved());
        Matcher m = DISTANCE.matcher(bf.out);
        while (m.find()) {
            if (m.group(1).startsWith("BFSource"))
                continue;
            int least = 0;
            for (Map.Entry<String, String> e : fw12.entrySet())
                if (e.getKey().endsWith(" " + m.group(1)))
                    least = Math.min(least, Integer.parseInt(e.getValue()));
            assertEquals(m.group(1), least, Integer.parseInt(m.group(2)));
        }
    }

    @Test
    public void everyOrderingAndTriangulationGivesTheMinimalNetwork() throws Exception {
        // Every ordering is run with both triangulation modes; each must print 21 edges and
        // weights that agree with Floyd-Warshall.
        for (String o : new String[] { "simple", "random", "staticMinDegree", "staticMinFill", "MCS",
                "dynamicMinDegree", "dynamicMinFill", "dynamicMinDegreeNew" }) {
            for (String t : new String[] { "tiptoe", "default" }) {
                Result r = run("-f", stp12.getPath(), "-o", o, "-t", t, "-s", "P3C", "--seed", "1", "-pr");
                assertTrue(o + " " + t + r.out, r.solved());
                assertEquals(o, "21", r.line("Edges: "));
                assertAgreeWithFW(o + " " + t, edges(r.out));
            }
        }
    }

    @Test
    public void treewidthBoundsAreExactOnACycleAndAClique() throws Exception {
        // A 7-cycle with both arcs between neighbours (i % 7 + 1 turns 7 back to 1) has treewidth
        // 2; a 5-clique has treewidth 4.
        StringBuilder cycle = new StringBuilder("p sp 7 14\n");
        for (int i = 1; i <= 7; i++)
            cycle.append(String.format("a %d %d 5\na %d %d 5\n", i, i % 7 + 1, i % 7 + 1, i));
        StringBuilder clique = new StringBuilder("p sp 5 20\n");
        for (int i = 1; i <= 5; i++)
            for (int j = 1; j <= 5; j++)
                if (i != j)
                    clique.append(String.format("a %d %d 3\n", i, j));
        Files.writeString(tmp.getRoot().toPath().resolve("cycle.gr"), cycle);
        Files.writeString(tmp.getRoot().toPath().resolve("clique.gr"), clique);

        for (String o : new String[] { "MCS", "dynamicMinDegree" }) {
            Result r = run("-f", "cycle.gr", "-o", o, "-s", "P3C", "--seed", "1");
            assertTrue(r.out, r.solved());
            // The Treewidth line holds three numbers; here all three must equal the exact width.
            assertEquals("2 2 2", r.line("Treewidth: "));
            r = run("-f", "clique.gr", "-o", o, "-s", "P3C", "--seed", "1");
            assertTrue(r.out, r.solved());
            assertEquals("4 4 4", r.line("Treewidth: "));
        }
        Result r = run("-f", stp12.getPath(), "-o", "MCS", "-T", "--seed", "1");
        String[] bounds = r.line("Treewidth: ").split(" ");
        // On stp12 the three numbers only have to be non-decreasing.
        assertTrue(r.out, Integer.parseInt(bounds[0]) <= Integer.parseInt(bounds[1]));
        assertTrue(r.out, Integer.parseInt(bounds[1]) <= Integer.parseInt(bounds[2]));
    }

    @Test
    public void refusesMissingInputsAndIncompatibleArguments() throws Exception {
        // With no input, or with both -f and -p, Experiment prints usage and exits 1.
        Result r = run("-s", "P3C");
        assertEquals(1, r.exit);
        assertTrue(r.out, r.out.contains("Usage:") && r.out.contains("snowball.jar"));
        r = run("-f", small.getPath(), "-p", "8");
        assertEquals(1, r.exit);
        assertTrue(r.out, r.out.contains("Usage:"));

        // Each of these combinations prints "Solved! Incompatible arguments." and exits 1 without
        // the "Solved!" line.
        for (String[] args : new String[][] { { "-p", "8", "-o", "MCS" },
                { "-f", small.getPath(), "-s", "BF", "-o", "MCS" },
                { "-f", small.getPath(), "-s", "Johnson", "-t", "chordal" } }) {
            r = run(args);
            assertEquals(r.out, 1, r.exit);
            assertTrue(r.out, r.out.contains("Solved! Incompatible arguments."));
            assertFalse(r.out, r.out.contains("Solved!\n"));
        }
        // With a file input, the "default" ordering is refused for P3C.
        r = run("-f", small.getPath(), "-o", "default", "-s", "P3C");
        assertEquals(1, r.exit);
        assertTrue(r.out, r.out.contains("Default ordering not supported"));
    }

    @Test
    public void writesDimacsThatReadsBackAsTheSameGraph() throws Exception {
        // Each written file is parsed again and compared with stp12.gr by vertex index over all
        // ordered pairs. So under either ordering the written file has to keep the input's vertex
        // numbering.
        for (String o : new String[] { "default", "dynamicMinDegreeNew" }) {
            File out = new File(tmp.getRoot(), o + ".gr");
            Result r = run("-f", stp12.getPath(), "-o", o, "-d", out.getPath(), "--seed", "1");
            assertEquals(r.out, 0, r.exit);
            Digraph before = new DIMACSParser(new FileReader(stp12)).parse();
            Digraph after = new DIMACSParser(new FileReader(out)).parse();
            assertEquals(o, before.vertexCount(), after.vertexCount());
            assertEquals(o, before.edgeCount(), after.edgeCount());
            for (int u = 0; u < 12; u++)
                for (int v = 0; v < 12; v++)
                    if (u != v)
                        assertEquals(o, before.getWeight(u, v), after.getWeight(u, v));
        }
    }

    @Test
    public void pathologicalInstancesAgreeWithFloydWarshall() throws Exception {
        // Each -p value is used as given. P3C edge weights are compared with a Floyd-Warshall
        // matrix of the same instance.
        for (String n : new String[] { "5", "8", "-7" }) {
            Map<String, String> fw = matrix(run("-p", n, "-s", "FW", "-pr").out);
            Result r = run("-p", n, "-o", "default", "-s", "P3C", "--seed", "1", "-pr");
            assertTrue(r.out, r.solved());
            Map<String, String> w = edges(r.out);
            assertFalse(w.isEmpty());
            for (Map.Entry<String, String> e : w.entrySet())
                assertEquals(n + " " + e.getKey(), fw.get(e.getKey()), e.getValue());
        }
        assertEquals("7 7 7", run("-p", "8", "-o", "default", "-T").line("Treewidth: "));
    }

    @Test
    public void generatorsOfFixedTreewidth() throws Exception {
        // Each row holds an option, its argument and the expected width, which is the second value
        // of the argument list.
        String[][] runs = { { "--tw", "100,4,1", "4" }, { "--twsep", "100,6,3,1", "6" },
                { "--twsep-large", "100,8,2,1", "8" } };
        for (String[] a : runs) {
            Result r = run(a[0], a[1], "-o", "MCS", "-t", "chordal", "-s", "Snowball", "--seed", "1");
            assertTrue(r.out, r.solved());
            assertEquals(a[0], a[2] + " " + a[2] + " " + a[2], r.line("Treewidth: "));
        }
    }

    @Test
    public void scaleFreeInstance() throws Exception {
        Result r = run("--sf", "50,2,1", "-o", "MCS", "-s", "P3C", "--seed", "1");
        assertTrue(r.out, r.solved());
        assertEquals("50", r.line("Vertices: "));
        // The first vertex joins none, the second one, every later one two.
        assertEquals("97", r.line("Edges: "));
        // The Degree line is the same whether the run solves or only triangulates with -T.
        assertEquals(r.line("Degree: "),
                run("--sf", "50,2,1", "-o", "MCS", "-T", "--seed", "1").line("Degree: "));
    }

    @Test
    public void htnInstanceWithItsSeparatorTriangulation() throws Exception {
        // The same argument list and seed must give the same instance both times it is generated.
        String htn = "100,2,3,2,3,0.1,0.5";
        Result r = run("--htn", htn, "-o", "simple", "-t", "htnseparator", "-s", "P3C", "--seed", "2");
        assertTrue(r.out, r.solved());
        // Written with its ordering, the same instance is solved from the file.
        assertEquals(0, run("--htn", htn, "-d", "htn.gr", "--seed", "2").exit);
        // The instance is read back from the file under another seed and must give the same
        // Treewidth line as the generated run.
        Result f = run("-f", "htn.gr", "-o", "simple", "-t", "htnseparator", "-s", "P3C", "--seed", "1");
        assertTrue(f.out, f.solved());
        assertEquals(r.line("Treewidth: "), f.line("Treewidth: "));
        // The htnseparator triangulation is refused with the MCS ordering.
        assertEquals(1, run("--htn", htn, "-o", "MCS", "-t", "htnseparator").exit);
    }

    @Test
    public void newYorkSubgraphFromTheWorkingDirectory() throws Exception {
        // --ny reads USA-road-d.NY.gr from the working directory; while the file is absent the run
        // exits 1.
        Result r = run("--ny", "30,1", "-o", "MCS", "-s", "P3C", "--seed", "1");
        assertEquals(1, r.exit);
        assertTrue(r.out, r.out.contains("Cannot open file"));

        // An 8 × 8 grid: 56 horizontal neighbour pairs of weight 10 (v % 8 < 7) and 56 vertical
        // pairs of weight 20 (v < 56). Each pair gets both arcs, which gives the 224 in the
        // header.
        StringBuilder grid = new StringBuilder("p sp 64 224\n");
        for (int v = 0; v < 64; v++) {
            if (v % 8 < 7)
                grid.append(String.format("a %d %d 10\na %d %d 10\n", v + 1, v + 2, v + 2, v + 1));
            if (v < 56)
                grid.append(String.format("a %d %d 20\na %d %d 20\n", v + 1, v + 9, v + 9, v + 1));
        }
        Files.writeString(tmp.getRoot().toPath().resolve("USA-road-d.NY.gr"), grid);
        r = run("--ny", "30,1", "-o", "MCS", "-s", "P3C", "--seed", "1");
        assertTrue(r.out, r.solved());
        assertEquals("30", r.line("Vertices: "));
    }

    @Test
    public void onlyTriangulateAndMeasureMemory() throws Exception {
        // With -T the run only triangulates and never prints any "Solved!" text.
        Result r = run("-f", stp12.getPath(), "-o", "MCS", "-T", "--seed", "1");
        assertEquals(0, r.exit);
        assertTrue(r.out, r.out.contains("Skipped solving step."));
        assertFalse(r.out.contains("Solved!"));

        // With -m the run prints a positive Memory value and a Measurements line next to the
        // solve.
        r = run("-f", stp12.getPath(), "-o", "MCS", "-s", "P3C", "-m", "20", "--seed", "1");
        assertTrue(r.out, r.solved());
        assertTrue(r.out, Long.parseLong(r.line("Memory: ")) > 0);
        assertTrue(r.out, r.out.contains("Measurements: "));
    }
}
