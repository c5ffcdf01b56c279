/*
 * Feeds DIMACS shortest-path text to DIMACSParser through a StringReader and checks the Digraph it
 * builds and the comment lines it collects. It then checks that malformed input raises a
 * ParseException whose error offset is the 1-based line number, along with a fragment of its
 * message.
 */
package nl.tudelft.ewi.alg.stp.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.text.ParseException;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.Digraph;

public class DIMACSParserTest {

    private static Digraph parse(String text) throws Exception {
        return new DIMACSParser(new StringReader(text)).parse();
    }

    /**
     * The AssertionError from fail is not a ParseException, so it passes straight through the
     * catch and an accepted input still fails the test.
     */
    private static void assertRefused(String text, int line, String message) throws Exception {
        try {
            parse(text);
            fail("accepted: " + text);
        } catch (ParseException e) {
            assertEquals(line, e.getErrorOffset());
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void readsArcsCommentsAndInfiniteWeights() throws Exception {
        // Blank lines, a bare comment line and trailing spaces are all accepted; the three arcs
        // fall on only two vertex pairs, because 1 to 2 and 2 to 1 share one edge.
        DIMACSParser p = new DIMACSParser(new StringReader(
                "c first\nc\n\np sp 3 3  \na 1 2 -4\na 2 1 inf\na 3 1 7 \n"));
        Digraph g = p.parse();
        assertEquals(3, g.vertexCount());
        assertEquals(2, g.edgeCount());
        // Labels are made from "node" and the 1-based DIMACS id, while indices are 0-based.
        assertEquals("node1", g.getLabel(0));
        assertEquals(-4, g.getWeight(0, 1));
        assertTrue(g.isConnected(1, 0));
        // An inf weight still creates the arc, but leaves it unbounded.
        assertTrue(g.isInfinite(1, 0));
        assertEquals(7, g.getWeight(2, 0));
        // An arc given in one direction only reads back as unbounded in the other.
        assertTrue(g.isInfinite(0, 2));
        assertFalse(g.isConnected(1, 2));
        assertEquals(2, p.getComments().size());
        assertEquals("first", p.getComments().get(0));
    }

    @Test
    public void refusesMalformedInput() throws Exception {
        assertRefused("p sp 2 0\np sp 2 0\n", 2, "problem line");
        assertRefused("p sp 2 2\na 1 2 3\n", 1, "number of arcs found (1)");
        assertRefused("p sp 2 1\na 1 3 3\n", 2, "out of bounds");
        // Vertex ids must lie in 1..n, so 0 is refused as well as n + 1.
        assertRefused("p sp 2 1\na 0 1 3\n", 2, "out of bounds");
        assertRefused("p sp 2 0\nx 1 2\n", 2, "unknown line type");
        assertRefused("p sp 2 1\na 1 2 3 4\n", 2, "junk at end of line");
        assertRefused("p sp 2 0 9\n", 1, "junk at end of line");
        assertRefused("a 1 2 3\n", 1, "no problem line");
        assertRefused("p max 2 0\n", 1, "unknown problem type");
        // A line that starts with c but has other text run into it, with no space, is not read as
        // a comment.
        assertRefused("cx\n", 1, "malformed line");
    }
}
