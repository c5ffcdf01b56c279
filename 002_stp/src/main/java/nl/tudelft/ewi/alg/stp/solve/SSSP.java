/*
 * Declares a single-source shortest-path result: its source vertex and per-vertex distances from
 * it.
 */
package nl.tudelft.ewi.alg.stp.solve;

import it.unimi.dsi.fastutil.ints.IntList;

public interface SSSP {
    public int getSource();	// source vertex
    public int distanceFromSource(int v);
    public IntList distancesFromSource();
}
