/*
 * Checks that IntRadixSort returns values ordered by key, keeps equal keys in insertion order, and
 * after a sort holds only the pairs added since.
 */
package nl.tudelft.ewi.alg.stp.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class IntRadixSortTest {

    @Test
    public void sortsAgainAfterADestructiveSort() {
        IntRadixSort sort = new IntRadixSort(4);
        sort.add(9, 90);
        sort.add(2, 20);
        sort.add(9, 91);
        assertArrayEquals(new int[] { 20, 90, 91 }, sort.sort());

        sort.add(5, 50);
        sort.add(1, 10);
        assertArrayEquals(new int[] { 10, 50 }, sort.sort());
    }
}
