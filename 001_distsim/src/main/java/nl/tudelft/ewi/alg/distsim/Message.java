package nl.tudelft.ewi.alg.distsim;

import nl.tudelft.ewi.alg.distsim.net.NetSimulator;

/**
 * This class represents a message that is passed from one process (i.e., object
 * <tt>DProcess</tt>) to another.  Each <tt>Message</tt> stores the sender of the message, its
 * receiver, its payload and the virtual time at which it is delivered.
 * 
 * A message without a sender is a <i>null message</i>, which only serves to give a process the
 * opportunity to act.
 * 
 * Messages are compared to one another based on their delivery time.
 */
class Message<M> implements Comparable<Message<M>> {
	/**
	 * A counter value that is not used by null messages.
	 */
	static final int UNUSED = Integer.MIN_VALUE; 

	/** The process that sent the message. */
	public final DProcess<M> sender;

	/** The receiving process. */
	public final DProcess<M> receiver;

	/** The contents of the message. */
	public final M payload;

	/**
	 * For null messages, the number of messages the receiver had received when this message was
	 * created; <code>UNUSED</code> for real messages.
	 */
	public final int counter;

	/**
	 * The virtual time (in nanoseconds) at which this message is delivered.
	 */
	public long deliveryTime;

	/**
	 * Constructs a new real message.
	 * 
	 * @param sender the sender of the message.
	 * @param receiver the receiver of the message.
	 * @param payload the payload of the message.
	 * @param netsim the <code>NetSimulator</code> that decides how long this message will get
	 * in transit.
	 */
	Message(DProcess<M> sender, DProcess<M> receiver, M payload, NetSimulator netsim) {
		this.sender = sender;
		this.receiver = receiver;
		this.payload = payload;
		// Real messages hold UNUSED; only null messages use the counter.
		this.counter = UNUSED;

		/* Messages to oneself bypass the network simulator. */
		if (sender.id == receiver.id) {
			// Self-sent messages arrive one nanosecond after sending, regardless of the simulator.
			deliveryTime = sender.getClock() + 1;
		} else {
			// The simulator maps the sender's current clock to an absolute delivery time.
			deliveryTime = netsim.send(sender.id, receiver.id, sender.getClock());
		}
	}

	/**
	 * Creates a <i>null message</i>, which has no sender and no payload.
	 * 
	 * @param receiver the receiving process.
	 * @param deliveryTime the virtual time at which this (non-)message should be delivered.
	 * @param counter the total number of messages received by the target process so far.
	 */
	Message(DProcess<M> receiver, long deliveryTime, int counter) {
		this.sender = null;
		this.receiver = receiver;
		this.payload = null;
		this.counter = counter;
		this.deliveryTime = deliveryTime;
	}

	/**
	 * Compares the delivery times of <tt>this</tt> and <tt>msg</tt>.
	 * 
	 * @param msg a <tt>Message</tt> object to compare <tt>this</tt> to.
	 * @return a negative number, zero or a positive number if <tt>this</tt> is delivered before,
	 * at the same time as, or after <tt>msg</tt>.
	 */
	@Override
	public int compareTo(Message<M> msg) {
		// Ties compare as equal, so the PriorityQueue delivers them in no guaranteed order.
		if (this.deliveryTime > msg.deliveryTime)
			return 1;
		else if (this.deliveryTime < msg.deliveryTime)
			return -1;
		else
			return 0;
	}
}
