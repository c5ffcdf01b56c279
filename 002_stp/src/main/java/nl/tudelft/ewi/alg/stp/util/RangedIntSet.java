/*
 * Set of ints in [0, range) where membership means an array slot equals the current marker cur, so
 * clear only advances the marker instead of wiping the array. Add and remove keep size in step,
 * and the iterator scans the array for slots holding cur. main runs clear through the whole int
 * cycle and prints each count at which an earlier entry reads as present again.
 */
package nl.tudelft.ewi.alg.stp.util;

import it.unimi.dsi.fastutil.ints.AbstractIntIterator;
import it.unimi.dsi.fastutil.ints.AbstractIntSet;
import it.unimi.dsi.fastutil.ints.IntIterator;

import java.util.NoSuchElementException;

public class RangedIntSet extends AbstractIntSet {
    final public int range;

    /**
     * Slots start at 0 and cur starts at Integer.MIN_VALUE, so a new set is empty.
     */
    int[] data;
    int cur = Integer.MIN_VALUE;
    int size = 0;

    public RangedIntSet(int range) {
        this.range = range;

        data = new int[range];
    }

    /**
     * Indexes outside [0, range) throw ArrayIndexOutOfBoundsException rather than returning false.
     */
    @Override
    public boolean contains(int i) {
        if (data[i] == cur)
            return true;
        return false;
    }

    @Override
    public boolean add(int i) {
        if (data[i] != cur) {
            data[i] = cur;
            ++size;

            assert size <= data.length;
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(int i) {
        if (data[i] == cur) {
            // Writing 0 reads as absent while cur is not 0, which clear keeps by skipping that
            // marker value.
            data[i] = 0;
            --size;

            assert size >= 0;
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        // Example: after add(3) slot 3 holds cur; incrementing cur makes that slot stale, so
        // contains(3) turns false without touching it.
        ++cur;

        // marker values that are also valid indices need their slot reset;
        // 0 is the default entry value, so skip over it
        if (cur >= 0 && cur < data.length) {
            data[cur] = 0;
            if (cur == 0)
                clear();
        }

        size = 0;
    }

    @Override
    public IntIterator iterator() {
        return new AbstractIntIterator() {
            int idx = 0;
            {
                skip();
            }

            void skip() {
                // Moves idx to the next slot holding cur, so hasNext needs only the bound check.
                while (idx < data.length && data[idx] != cur) {
                    ++idx;
                }
            }

            @Override
            public boolean hasNext() {
                if (idx < data.length)
                    return true;
                return false;
            }

            @Override
            public int nextInt() {
                if (!hasNext())
                    throw new NoSuchElementException();

                // The element is its own slot position, so the index itself is returned.
                int result = idx++;
                skip();
                return result;
            }
        };
    }

    @Override
    public int size() {
        return size;
    }

    public static void main(String[] args) {
        RangedIntSet a = new RangedIntSet(2);
        a.add(1);

        for (int i = 1; i != 0; ++i) {
            a.clear();

            if (a.contains(1))
                System.out.println(i);
        }

        a = new RangedIntSet(1);
        a.add(0);

        for (int i = 1; i != 0; ++i) {
            a.clear();

            if (a.contains(0))
                System.out.println(i);
        }
    }
}
