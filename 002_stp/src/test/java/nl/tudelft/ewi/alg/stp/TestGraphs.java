package nl.tudelft.ewi.alg.stp;

import java.io.StringReader;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;
import nl.tudelft.ewi.alg.stp.solve.FloydWarshall;

/** Small STPs for the tests, and their distances. */
public final class TestGraphs {

    /** The STP of small.gr, with a negative cycle when {@code inconsistent}. */
    public static Digraph small(boolean inconsistent) {
        return parse("p sp 4 8\na 1 2 10\na 2 1 -5\na 2 3 8\na 3 2 inf\na 3 4 7\na 4 3 0\n"
                + "a 1 4 30\na 4 1 " + (inconsistent ? "-26" : "-20") + "\n");
    }

    public static Digraph parse(String dimacs) {
        try {
            return new DIMACSParser(new StringReader(dimacs)).parse();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Floyd-Warshall distances of a copy of g. */
    public static FloydWarshall distances(Digraph g) {
        FloydWarshall fw = new FloydWarshall(new Digraph(g));
        if (!fw.solve())
            throw new IllegalArgumentException("inconsistent");
        return fw;
    }

    private TestGraphs() {
    }
}
