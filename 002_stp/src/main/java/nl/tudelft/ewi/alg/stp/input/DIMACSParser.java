/*
 * Reads a shortest-path graph in the DIMACS text format into a Digraph. The input has comment
 * lines 'c', one problem line 'p sp <vertices> <arcs>', and arc lines 'a <u> <v> <weight|inf>'.
 * The problem line must come before any arc line, because it creates every vertex and the id map
 * that each arc uses. After the whole input is read, the number of arcs must equal the declared
 * count. main parses a fixed road file, builds the elimination ordering named by its first
 * argument, triangulates with it, and prints timings, sizes and induced width.
 */
package nl.tudelft.ewi.alg.stp.input;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.TiptoeTriangulation;
import nl.tudelft.ewi.alg.stp.graph.elimordering.LibTWOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.MCSOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.SimpleOrdering;
import nl.tudelft.ewi.alg.stp.graph.elimordering.StaticMinDegree;
import nl.tudelft.ewi.alg.stp.graph.elimordering.StaticMinFill;
import nl.uu.cs.treewidth.algorithm.GreedyDegree;

public class DIMACSParser {
    /**
     * %% becomes a literal %, so String.format(BASE_FORMAT, 6) yields "node%06d", which pads
     * vertex numbers to six digits.
     */
    public static final String BASE_FORMAT = "node%%0%dd";
    private static final String INF = "inf";
    /**
     * Comment text with the leading "c " removed; a bare "c" line adds an empty string.
     */
    private ArrayList<String> comments;
    /**
     * Both stay -1 until a problem line is read. Without one, arcsFound 0 differs from -1 and
     * parse fails at the end.
     */
    private int vertices=-1, arcsSpecified=-1;
    private BufferedReader r;
    private int lineno;
    private int problemLine;
    private int arcsFound=0;

    /**
     * The file is looked for under /tmp first, then in the working directory. args[0] must be an
     * Ordering constant name, or valueOf throws IllegalArgumentException.
     */
    public static void main(String[] args) throws IOException, Exception {
        DIMACSParser p = null;
        try {
            p = new DIMACSParser(new FileReader("/tmp/usa/USA-road-d.NY.gr"));
        } catch (Exception e) {
            try {
                p = new DIMACSParser(new FileReader("USA-road-d.NY.gr"));
            } catch (Exception ex) {
                System.err.println("Cannot open file: " + ex.getMessage());
                System.exit(1);
            }
        }
        Digraph g = p.parse();
        Ordering o = Ordering.valueOf(args[0]);
        SimpleOrdering elim;
        // The timer is reset before each phase, so each printed time covers just that phase.
        long start = System.currentTimeMillis();
        System.out.println(String.format("constructing %s ordering", o.toString()));
        switch(o) {
        case SMF:
            elim = new StaticMinFill(g);
            break;
        case SMD:
            elim = new StaticMinDegree(g);
            break;
        case MCS:
            elim = new MCSOrdering(g);
            break;
        case DMF:
            // DMF ends the run without building an ordering or triangulating.
            System.out.println("better don't try");
            return;
        case DMD:
            elim = new LibTWOrdering(g, new GreedyDegree<>());
            break;
        default:
            return;
        }
        System.out.println(String.format("time: %d", System.currentTimeMillis() - start));
        start = System.currentTimeMillis();
        System.out.println(String.format("before: %6d, %6d", g.vertexCount(), g.edgeCount()));
        System.out.println("constructing triangulation");
        
        TiptoeTriangulation t = new TiptoeTriangulation(g, elim);
        System.out.println(String.format("time: %d", System.currentTimeMillis() - start));
        start = System.currentTimeMillis();
        System.out.println("triangulating");
        t.triangulate();
        System.out.println(String.format("after:  %6d, %6d", g.vertexCount(), g.edgeCount()));
        System.out.println(String.format("width:  %6d", t.getInducedWidth()));
    }
    public DIMACSParser(Reader r) {
        this.r = new BufferedReader(r);
        comments = new ArrayList<>();
    }
    
    /**
     * Counts the decimal digits of count, for example 264346 gives 6, so every vertex name gets
     * the same width. A count of 0 gives 1.
     */
    private String formatString (int count) {
        final int len;
        int s = count, len1 = 1;
        while (s >= 10) { s /= 10; len1++; }
        len = len1;
        return String.format(BASE_FORMAT, len);
    }
    
    /**
     * Consumes the reader from its current position, so a second call continues after the input
     * already read.
     */
    public Digraph parse() throws IOException, ParseException {
        Digraph g = new Digraph();
        boolean seen = false;
        lineno = 0;
        int bounds[] = new int[2];
        int[] vmap = null;
        String s;
        loop:
        while ((s = r.readLine()) != null) {
            lineno++;
            if (s.length() == 0){ continue loop; }
            // A lone "c" is an empty comment; any other one-character line is rejected.
            if (s.length() == 1) {
                if (s.charAt(0) == 'c') {
                    comments.add("");
                    continue loop;
                }
                throw new ParseException("malformed line", lineno);
            }
            // The type letter must be followed by a space, so "cx" or "a1 2 3" fails here.
            if (s.charAt(1) != ' ') { throw new ParseException("malformed line", lineno); }
            switch(s.charAt(0)) {
            case 'c':
                comments.add(s.substring(2));
                break;
            case 'p':
                if (seen) throw new ParseException("dublicate problem line", lineno);
                seen = true;
                // Setting bounds[1] to 1 makes findWord start scanning at index 2, just past "p ".
                bounds[1] = 1;
                findWord(s,bounds);
                String problemType = s.substring(bounds[0], bounds[1]);
                if (!"sp".equals(problemType)) throw new ParseException(String.format("unknown problem type %s", problemType), lineno);
                findWord(s, bounds);
                // A non-numeric field throws NumberFormatException rather than ParseException.
                vertices = Integer.parseInt(s.substring(bounds[0], bounds[1]));
                problemLine = lineno;
                // Vertices are created as soon as the count is known, so later arc lines can be
                // mapped.
                vmap = addVertices(g);
                findWord(s, bounds);
                // The last word has no space after it, so indexOf returned -1 and the word runs to
                // the end of the line.
                if (bounds[1] == -1 ) bounds[1] = s.length();
                arcsSpecified = Integer.parseInt(s.substring(bounds[0], bounds[1]));
                // Any text left after the arc count is rejected. Trailing spaces alone are skipped
                // by findWord and accepted.
                findWord(s, bounds); if (bounds[0] < s.length()) throw new ParseException(String.format("junk at end of line: %s", s.substring(bounds[0])), lineno);
                
                break;
            case 'a':
                if (!seen) throw new ParseException("no problem line", lineno);
                assert vmap != null;
                bounds[1] = 1;//ugly but it works
                findWord(s, bounds);
                int u = Integer.parseInt(s.substring(bounds[0], bounds[1]));
                checkVertex(u);
                findWord(s, bounds);
                int v = Integer.parseInt(s.substring(bounds[0], bounds[1]));
                checkVertex(v);
                findWord(s, bounds);
                if (bounds[1] == -1 ) bounds[1] = s.length();
                String ws = s.substring(bounds[0], bounds[1]);
                int w;
                boolean inf;
                // "inf" marks an infinite arc; w is then unused.
                if (ws.equals(INF)) {
                    w = -1;
                    inf = true;
                } else {
                    w = Integer.parseInt(ws);
                    inf = false;
                }
                // File ids run from 1 to vertices and are replaced by the ids Digraph returned for
                // them.
                u = vmap[u];
                v = vmap[v];
                findWord(s, bounds);
                if (bounds[0] < s.length()) throw new ParseException(String.format("junk at end of line: %s", s.substring(bounds[0])), lineno);
                
                if (inf) {
                    g.setInfinite(u, v);
                } else {
                    g.setWeight(u, v, w);
                }
                // Both finite and infinite arcs count toward the total compared with the problem
                // line.
                arcsFound++;
                break;
            default:
                throw new ParseException(String.format("unknown line type %c", s.charAt(0)), lineno);
            }
        }
        // The mismatch is reported at the problem line, where the expected count was given.
        if (arcsFound != arcsSpecified) throw new ParseException(
                String.format("number of arcs found (%d) doesn't match number specified (%d)",
                        arcsFound, arcsSpecified),
                problemLine);
        return g;
    }
    
    private void checkVertex(int u) throws ParseException {
        if (u < 1 || u > vertices) throw new ParseException(String.format("vertex id %d out of bounds [1,%d]", u, vertices), lineno);
    }
    
    private int[] addVertices(Digraph g) {
        // Index 0 stays unused, so file id i maps straight to result[i].
        int[] result = new int[vertices+1];
        final String format = formatString(vertices);
        for (int i = 1; i <= vertices; i ++) {
            result[i] = g.addVertex(String.format(format, i));
        }
        return result;
    }
    
    /**
     * Moves to the next word: afterwards bounds[0] points to its first character
     * and bounds[1] to the space following it, or -1 if no space follows.
     * @param s String to look in
     * @param bounds start and end array
     */
    private void findWord(String s, int[] bounds) {
        bounds[0] = bounds[1] + 1;
        // Runs of spaces between words are skipped, so any number of spaces can separate fields.
        while (bounds[0] < s.length() && (s.charAt(bounds[0]) == ' ')) {
            bounds[0]++;
        }
        
        bounds[1] = s.indexOf(' ', bounds[0]);
    }
    
    /**
     * Returns the parser's own list, so later parse calls keep adding to what the caller holds.
     */
    public List<String> getComments() {
        return comments;
    }
    
    protected class Operator {
        boolean minus=false, lt=true, not=false, eq=false;
    }
    
    /**
     * Names accepted as main's first argument, each selecting one case of main's switch.
     */
    enum Ordering {
        SMF, SMD, MCS, DMF, DMD
    }
}
//vim: set ts=4 sw=4 et:
