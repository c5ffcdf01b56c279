/*
 * Checks the two delay models. SimpleDelay adds a fixed delay, converted from its unit to
 * nanoseconds, to the send time. RandomDelay draws a delay between two bounds in milliseconds, but
 * never lets a message to one receiver arrive before an earlier message from the same sender.
 */
package nl.tudelft.ewi.alg.distsim.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class NetSimulatorTest {

    @Test
    public void simpleDelayConvertsItsUnitToNanoseconds() {
        // A delay of 2 in seconds, default milliseconds, microseconds and nanoseconds, each added
        // to a send time of 5.
        assertEquals(5 + 2_000_000_000L, new SimpleDelay(2, SimpleDelay.Unit.S).send(0, 1, 5));
        assertEquals(5 + 2_000_000L, new SimpleDelay(2).send(0, 1, 5));
        assertEquals(5 + 2_000L, new SimpleDelay(2, SimpleDelay.Unit.uS).send(0, 1, 5));
        assertEquals(5 + 2L, new SimpleDelay(2, SimpleDelay.Unit.NS).send(0, 1, 5));
    }

    @Test(expected = IllegalArgumentException.class)
    public void simpleDelayRefusesNegativeDelay() {
        new SimpleDelay(-1);
    }

    @Test
    public void randomDelayNeverOvertakesAnEarlierMessageOnTheSamePair() {
        // Bounds of 10 and 500 ms: each arrival must be at least 10_000_000 ns after its send time
        // and, on a fresh pair, less than 500_000_000 ns after it.
        RandomDelay net = new RandomDelay(new Random(42), 10, 500);
        long last = Long.MIN_VALUE;
        boolean heldBack = false;
        for (int i = 0; i < 500; i++) {
            // Sends are only 1 ms apart, far less than the spread of delays, so a later draw often
            // lands before the last arrival and is held to it; heldBack records that this
            // happened.
            long sendTime = i * 1_000_000L;
            long arrival = net.send(3, 1, sendTime);
            assertTrue(arrival >= last);
            assertTrue(arrival >= sendTime + 10_000_000L);
            heldBack |= arrival == last;
            last = arrival;
            // Another pair is not held back by this one.
            long other = net.send(1, 3, sendTime);
            assertTrue(other >= sendTime + 10_000_000L && other < sendTime + 500_000_000L);
        }
        assertTrue("some message waited for an earlier one", heldBack);
    }

    @Test
    public void randomDelayWithEqualBoundsIsFixed() {
        // With both bounds at 3 the delay is always exactly 3 ms.
        assertEquals(7 + 3_000_000L, new RandomDelay(new Random(1), 3, 3).send(0, 2, 7));
    }

    @Test(expected = IllegalArgumentException.class)
    public void randomDelayRefusesMaxBelowMin() {
        new RandomDelay(new Random(1), 5, 4);
    }
}
