/*
 * Copies an AdjacencyList into the treewidth library's ListGraph. Each vertex becomes a ListVertex
 * holding an InputData with the vertex id and label. Each stored edge becomes an edge between the
 * matching vertices, which lets library algorithms run on this graph.
 */
package nl.tudelft.ewi.alg.stp.graph.frontend;

import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.HashMap;

import nl.tudelft.ewi.alg.stp.graph.AdjacencyList;
import nl.tudelft.ewi.alg.stp.graph.Edge;
import nl.uu.cs.treewidth.input.GraphInput.InputData;
import nl.uu.cs.treewidth.ngraph.ListGraph;
import nl.uu.cs.treewidth.ngraph.ListVertex;
import nl.uu.cs.treewidth.ngraph.NGraph;
import nl.uu.cs.treewidth.ngraph.NVertex;

public class NGraphConvertor {
    
    public static NGraph<InputData> toNGraph(AdjacencyList g) {
        NGraph<InputData> result = new ListGraph<>();
        // Maps each AdjacencyList id to its new vertex, because edges name their endpoints by id.
        // All vertices are added before any edge is mapped.
        HashMap<Integer, NVertex<InputData>> map = new HashMap<>(g.vertexCount());
        IntIterator iter = g.iterator();
        while (iter.hasNext()) {
            int v = iter.nextInt();
            NVertex<InputData> w = new ListVertex<>(new InputData(v, g.getLabel(v)));
            result.addVertex(w);
            map.put(v, w);
        }
        for (Edge e : g.getEdges()) {
            NVertex<InputData> v = map.get(e.v);
            NVertex<InputData> w = map.get(e.w);
            result.ensureEdge(v, w);
        }
        return result;
    }
}
//vim: set ts=4 sw=4 et:
