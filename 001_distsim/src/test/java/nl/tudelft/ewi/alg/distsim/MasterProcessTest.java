/*
 * Checks MasterProcess by wiring Relay processes into a ring and passing an Integer hop count
 * around it, then reading back what each one got, the master's per-peer send and receive counters
 * and its timing totals. Relay treats a null hop count as its starting call and adds one to every
 * count it forwards, so the value that arrives shows how many hops it has made. The other tests
 * check when registering a process, running the master and sending a message are refused.
 */
package nl.tudelft.ewi.alg.distsim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nl.tudelft.ewi.alg.distsim.net.NetSimulator;
import nl.tudelft.ewi.alg.distsim.net.SimpleDelay;

public class MasterProcessTest {

    /**
     * One millisecond in nanoseconds, the delay of SimpleDelay(1), whose default unit
     * NetSimulatorTest shows to be milliseconds.
     */
    private static final long DELAY_NS = 1_000_000;

    /**
     * Passes a hop counter to the next process in a ring. The starter sends it when first given the
     * chance and stops after it has come back {@code laps} times; the others only forward it.
     */
    static class Relay extends DProcess<Integer> {
        /**
         * next is the id that every message is forwarded to; laps is how many returns the starter
         * accepts before it stops forwarding.
         */
        final int next, laps;
        final boolean starter;
        /**
         * Hop counts in arrival order; the assertions compare this list whole.
         */
        final List<Integer> received = new ArrayList<>();
        /**
         * Set on the starting call; isDone of the starter reads it.
         */
        boolean sent;

        Relay(MasterProcess<Integer> master, int id, int next, boolean starter, int laps) {
            super(master, id);
            this.next = next;
            this.starter = starter;
            this.laps = laps;
        }

        @Override
        protected void receiveMessage(int senderID, Integer hops) {
            // A null hop count is the starting call: it sends hop 1 and marks the process as
            // having sent.
            if (hops == null) {
                sent = true;
                sendMessage(next, 1);
                return;
            }
            received.add(hops);
            // The starter stops forwarding once it has laps counts. With 4 relays and laps 2 it
            // gets 4, forwards 5, then gets 8 and sends nothing more.
            if (!starter || received.size() < laps)
                sendMessage(next, hops + 1);
        }

        @Override
        public boolean isDone() {
            // Non-starters report done at once; the starter reports done once it has sent, even
            // before its counter comes back.
            return !starter || sent;
        }
    }

    /**
     * Process i forwards to (i + 1) % n and only process 0 starts, so with n = 4 process 3 sends
     * back to 0.
     */
    private static Relay[] ring(MasterProcess<Integer> master, int n, int laps) {
        Relay[] procs = new Relay[n];
        for (int i = 0; i < n; i++)
            procs[i] = new Relay(master, i, (i + 1) % n, i == 0, laps);
        return procs;
    }

    @Test
    public void messageGoesRoundTheRingAndBack() {
        MasterProcess<Integer> master = new MasterProcess<>(new SimpleDelay(1));
        Relay[] procs = ring(master, 4, 2);
        master.run();

        assertTrue(master.isDone());
        for (Relay p : procs)
            assertTrue(p.isDone());
        // The counter goes 1 to process 1, 2 to process 2, 3 to process 3 and 4 back to 0, then 5
        // through 8 on the second lap.
        assertEquals(List.of(4, 8), procs[0].received);
        assertEquals(List.of(1, 5), procs[1].received);
        // Each process sends twice to its successor and receives twice from its predecessor (i +
        // 3) % 4; the counter arrays are indexed by peer id.
        for (int i = 0; i < 4; i++) {
            int[] expectedSent = new int[4];
            expectedSent[(i + 1) % 4] = 2;
            int[] expectedReceived = new int[4];
            expectedReceived[(i + 3) % 4] = 2;
            assertArrayEquals(expectedSent, master.getSendCounters(i));
            assertArrayEquals(expectedReceived, master.getReceiveCounters(i));
        }
        // Eight hops of one millisecond each, one after the other.
        assertTrue(master.getParallelElapsedTime() >= 8 * DELAY_NS);
        // Idle time and processing time must add up exactly to the elapsed time.
        assertTrue(master.getTotalIdleTime() > 0);
        assertEquals(master.getTotalElapsedTime() - master.getTotalIdleTime(), master.getTotalProcessingTime());
    }

    @Test
    public void idsWithGapsRun() {
        // Ids 0 and 2 with no process 1: process 0 sends 1 to 2, which returns 2, and with laps 1
        // the ring stops there.
        MasterProcess<Integer> master = new MasterProcess<>(new SimpleDelay(1));
        Relay first = new Relay(master, 0, 2, true, 1);
        new Relay(master, 2, 0, false, 1);
        master.run();

        assertTrue(master.isDone());
        assertEquals(List.of(2), first.received);
        assertTrue(master.getParallelElapsedTime() >= 2 * DELAY_NS);
        assertEquals(master.getTotalElapsedTime() - master.getTotalIdleTime(), master.getTotalProcessingTime());
    }

    @Test
    public void lostMessageIsCountedAsSentAndNeverDelivered() {
        // Any message to process 1 is reported LOST; every other message arrives one millisecond
        // after it was sent.
        NetSimulator dropToOne = (sender, receiver, time) -> receiver == 1 ? NetSimulator.LOST : time + DELAY_NS;
        MasterProcess<Integer> master = new MasterProcess<>(dropToOne);
        Relay[] procs = ring(master, 3, 1);
        master.run();

        assertTrue(master.isDone());
        // The lost message counts as sent by process 0 but never as received by process 1. The
        // ring stalls, yet run still ends with the master done.
        assertEquals(1, master.getSendCounters(0)[1]);
        assertEquals(0, master.getReceiveCounters(1)[0]);
        assertTrue(procs[1].received.isEmpty());
        assertTrue(procs[0].received.isEmpty());
    }

    @Test
    public void registrationRules() {
        MasterProcess<Integer> master = new MasterProcess<>();
        try {
            new Relay(master, -1, 0, false, 1);
            fail("negative id");
        } catch (IllegalArgumentException expected) {
        }
        // Process 0 forwards to itself but is not a starter, so run sends nothing.
        new Relay(master, 0, 0, false, 1);
        try {
            new Relay(master, 0, 0, false, 1);
            fail("duplicate id");
        } catch (IllegalArgumentException expected) {
        }
        master.run();
        assertTrue(master.isDone());
        try {
            // After run, constructing a process on this master throws IllegalStateException, as
            // does a second run.
            new Relay(master, 3, 0, false, 1);
            fail("registered after run()");
        } catch (IllegalStateException expected) {
        }
        try {
            master.run();
            fail("run() twice");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void sendingToAnUnusedIdIsRefused() {
        MasterProcess<Integer> master = new MasterProcess<>();
        // The starter sends to id 5, which no process has, so run throws IllegalArgumentException
        // and the master is not done.
        new Relay(master, 0, 5, true, 1);
        try {
            master.run();
            fail("sent to an unused id");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(master.isDone());
    }

    @Test
    public void sendingOutsideReceiveMessageIsRefused() {
        MasterProcess<Integer> master = new MasterProcess<>();
        Relay p = new Relay(master, 0, 1, false, 1);
        new Relay(master, 1, 0, false, 1);
        try {
            // sendMessage is called straight from the test, before run and outside any
            // receiveMessage, and must throw IllegalStateException.
            p.sendMessage(1, 7);
            fail("sent outside receiveMessage");
        } catch (IllegalStateException expected) {
        }
    }
}
