/*
 * Writes a two-agent MasterGraph with DIMACSWriter, reads the text back with DIMACSParser, and
 * checks that the vertex count, edges and weights survive. The agent count comes back as an "na"
 * comment line. Vertex ids and owners are rebuilt from "id" comment lines, which carry the number
 * in the second word and the label in the fourth, and "vo" lines, which carry a number and its
 * agent.
 */
package nl.tudelft.ewi.alg.stp.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import nl.tudelft.ewi.alg.stp.graph.Digraph;
import nl.tudelft.ewi.alg.stp.graph.multiagent.MasterGraph;
import nl.tudelft.ewi.alg.stp.input.DIMACSParser;

public class MasterGraphWriterTest {

    @Test
    public void writesAMultiAgentSTPThatReadsBackWithItsOwners() throws Exception {
        MasterGraph mg = new MasterGraph(2);
        // A SHARED vertex is written with owner -1.
        mg.addVertex("start", MasterGraph.SHARED);
        mg.addVertex("a1", 0);
        mg.addVertex("a2", 0);
        mg.addVertex("b1", 1);
        // Weights are set by label; start-to-a1 and a1-to-start share one edge, so the four arcs
        // make three edges.
        mg.setWeight("start", "a1", 10);
        mg.setWeight("a1", "start", -2);
        mg.setWeight("a1", "a2", 5);
        mg.setWeight("start", "b1", 7);
        assertEquals(1, mg.getVertex("b1").agent);

        StringWriter out = new StringWriter();
        DIMACSWriter.write(mg, out);
        DIMACSParser p = new DIMACSParser(new StringReader(out.toString()));
        Digraph g = p.parse();
        assertEquals(4, g.vertexCount());
        assertEquals(3, g.edgeCount());

        Map<String, Integer> ids = new HashMap<>();
        Map<Integer, Integer> owners = new HashMap<>();
        for (String c : p.getComments()) {
            // Trimming first keeps a leading space from producing an empty first word.
            String[] w = c.trim().split("\\s+");
            if (w[0].equals("id"))
                ids.put(w[3], Integer.parseInt(w[1]));
            else if (w[0].equals("vo"))
                owners.put(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
        }
        assertTrue(p.getComments().contains("na 2"));
        assertEquals(-1, (int) owners.get(ids.get("start")));
        assertEquals(0, (int) owners.get(ids.get("a1")));
        assertEquals(0, (int) owners.get(ids.get("a2")));
        assertEquals(1, (int) owners.get(ids.get("b1")));

        // DIMACS ids are 1-based, the parsed graph's 0-based.
        int start = ids.get("start") - 1, a1 = ids.get("a1") - 1, a2 = ids.get("a2") - 1;
        assertEquals(10, g.getWeight(start, a1));
        assertEquals(-2, g.getWeight(a1, start));
        assertEquals(5, g.getWeight(a1, a2));
        // Only a1 to a2 was set, so the reverse direction of that edge is unbounded.
        assertTrue(g.isInfinite(a2, a1));
    }
}
