package nl.tudelft.ewi.alg.distsim.net;

import java.util.ArrayList;
import java.util.Random;

/**
 * A simulator which delays messages with a random time between <code>minMS, maxMS</code>.
 * 
 * The order of delivery may not be disturbed.
 */
public class RandomDelay implements NetSimulator {

	/**
	 * Indexed [sender][receiver], holding the latest arrival time handed out for that pair;
	 * Long.MIN_VALUE means none yet.
	 */
	private ArrayList<ArrayList<Long>> lastSent;
	private final Random rnd;
	private final int maxMS;
	private final int minMS;

	/**
	 * Creates simulator for delaying messages. Assumes every message takes
	 * between MIN and MAX milliseconds.
	 */
	public RandomDelay(Random rnd, int minMS, int maxMS) {
		if (maxMS < minMS) {
			throw new IllegalArgumentException("max < min");
		}
		lastSent = new ArrayList<ArrayList<Long>>();
		this.rnd = rnd;
		this.maxMS = maxMS;
		this.minMS = minMS;
	}

	@Override
	public long send(int senderID, int receiverID, long sendTime) {
		check(senderID);
		check(receiverID);
		long lastArrival = lastSent.get(senderID).get(receiverID);
		// equal bounds give a fixed delay; nextInt(0) would throw
		int delayMS = maxMS == minMS ? minMS : rnd.nextInt(maxMS - minMS) + minMS;
		// Milliseconds to nanoseconds; the 1000L keeps the product in long, so 5 ms gives
		// 5,000,000.
		long arrivalTime = sendTime + (delayMS * 1000L * 1000L);
		// An earlier draw must not overtake a message already in flight on this pair, so it
		// arrives together with the last one; the stored time stays unchanged.
		if (arrivalTime < lastArrival) {
			return lastArrival;
		} else {
			lastSent.get(senderID).set(receiverID, arrivalTime);
			return arrivalTime;
		}
	}

	/**
	 * Grows the 2-dimensional array of times.
	 */
	private void check(int id) {
		// Keeps the table square: every row and the row count cover index id, so
		// get(sender).get(receiver) never goes out of range.
		if (lastSent.size() <= id) {
			// first extend the existing rows
			for (ArrayList<Long> lst : lastSent) {
				lst.ensureCapacity(id + 1);
				grow(lst, id);
			}
			// change number of rows to same size as columns
			lastSent.ensureCapacity(id + 1);
			while (lastSent.size() <= id) {
				ArrayList<Long> list = new ArrayList<Long>(id + 1);
				grow(list, id);
				lastSent.add(list);
			}
		}
	}

	private void grow(ArrayList<Long> list, int index) {
		while (list.size() <= index) {
			list.add(Long.MIN_VALUE);
		}
	}

}
