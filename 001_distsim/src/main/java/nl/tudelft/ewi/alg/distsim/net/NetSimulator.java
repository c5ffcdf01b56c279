package nl.tudelft.ewi.alg.distsim.net;

/**
 * This class represents an object that sends simulated messages, by letting them thru
 * the network. The object computes the time at which a sent message arrives.
 *
 */
public interface NetSimulator {

	/** Indicates {@link #send(int, int, long)} message was lost */
	static final long LOST = Long.MAX_VALUE;
	
	/**
	 * Sends message with given <code>senderID</code>, that wants to leave at
	 * <code>time</code>. This object computes when the message will arrive at the
	 * receiver, and returns that time. 
	 * @param senderID id of station that sends
	 * @param receiverID id of station that will receive the message
	 * @param time moment (in Java nanoseconds) that message wants to leave.
	 * @return time that message will arrive
	 */
	long send(int senderID, int receiverID, long time);
}
