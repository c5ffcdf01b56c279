package nl.tudelft.ewi.alg.distsim.example;

import java.util.LinkedList;

/**
 * A <code>ChainLetter</code> contains some textual information and a queue of numbers pointing to
 * destination nodes.
 */
public class ChainLetter {
	/** The ID of the process that originated this message. */
	public final int originatorID;

	/** The contents of the message that this chain letter is transmitting. */
	public final String text;

	/** The process IDs of all processes that the message is still going to be sent to. */
	private LinkedList<Integer> receiverQueue;

	/**
	 * Constructs a new <code>ChainLetter</code> instance.
	 *
	 * @param text the contents of the chain letter.
	 * @param originatorID the ID of the originator.
	 */
	public ChainLetter(String text, int originatorID) {
		this.originatorID = originatorID;
		this.text = text;
		this.receiverQueue = new LinkedList<>();
	}

	/**
	 * Enqueues a receiver at the end of the queue.
	 *
	 * @param id the ID of the new receiver to be enqueued
	 */
	public void enqueueReceiverID(int id) {
		// The same ID may appear several times; it is sent again each time it comes up.
		receiverQueue.add(id);
	}

	/**
	 * Checks whether this is the (last) stop for this chain letter.
	 *
	 * @return true if the receiver queue is empty
	 */
	public boolean queueEmpty() {
		return receiverQueue.isEmpty();
	}

	/**
	 * Removes and returns the ID of the next process to send the letter to.
	 *
	 * @pre the <code>receiverQueue</code> is non-empty.
	 * @return the next receiverID in <code>this</code>
	 */
	public int pollReceiverID() {
		// On an empty queue poll() returns null, and unboxing it to int throws
		// NullPointerException.
		return receiverQueue.poll();
	}

	/**
	 * Gets the current contents of the receiver queue.  Mostly useful for printing debugging
	 * information and such.
	 *
	 * @return the contents of the receiver queue
	 */
	public String queueContents() {
		return receiverQueue.toString();
	}
}
