/*
 * Copies and sorts the input once, totals it into a long so large int sums do not overflow, then
 * answers each statistic by indexing the sorted copy.
 */
package nl.tudelft.ewi.alg.stp.util;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntIterator;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntLists;

import java.util.Arrays;

/**
 * Uses a given list of integers to compute summary statistics. Basically
 * a sorted list of integers with some helper stuff.
 *
 */
public class IntListStats {
    private final IntArrayList data;
    public final int size;
    public final long sum;

    public IntListStats(int[] sepSizes) {
        int[] ar = Arrays.copyOf(sepSizes, sepSizes.length);
        Arrays.sort(ar);
        data = new IntArrayList(ar);

        size = data.size();
        // Checked after the copy so every later index lookup has at least one element to read.
        if (size < 1)
            throw new IllegalArgumentException("data must be non-empty");

        IntIterator it = data.iterator();
        long sum = 0;

        while (it.hasNext())
            sum += it.nextInt();

        this.sum = sum;
    }

    public int min() {
        return data.getInt(0);
    }

    public int max() {
        return data.getInt(size - 1);
    }

    public double avg() {
        return sum / (double)size;
    }

    /**
     * Picks the upper middle for even sizes: for 1,2,3,4 index 2 gives 3.
     */
    public int median() {
        return data.getInt(size / 2);
    }

    /**
     * Quartiles are plain indexes size/4 and 3*size/4 with no interpolation: size 5 picks indexes
     * 1 and 3.
     */
    public int quartile1() {
        return data.getInt(size / 4);
    }

    public int quartile3() {
        return data.getInt(3 * size / 4);
    }

    /**
     * Read-only view over the sorted copy, so callers cannot reorder or change it.
     */
    public IntList getData() {
        return IntLists.unmodifiable(data);
    }
}
