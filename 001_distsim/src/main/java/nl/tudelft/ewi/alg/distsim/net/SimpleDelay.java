package nl.tudelft.ewi.alg.distsim.net;

/**
 * NetSimulator that delays messages with a given fixed time.<br>
 * This is not typical for a real network, but it introduces some latency.<br>
 * The behaviour of the network can become more realistic, if randomness in the
 * delay is added.
 *
 */
public class SimpleDelay implements NetSimulator {

	/** Units for delay */
	public enum Unit {
		NS, uS, MS, S
	}

	/** The shared message delay in Java nanoseconds. */
	public final long delay;

	/**
	 * NetSimulator that delays messages with a given fixed number of
	 * milliseconds.
	 * 
	 * @param delay
	 *            time in milliseconds it takes to send.
	 */
	public SimpleDelay(long delay) {
		this(delay, Unit.MS);
	}

	/**
	 * NetSimulator that delays messages with a given fixed time.
	 * 
	 * @param delay
	 *            time it takes to send
	 * @param unit
	 *            specifies the unit of <code>delay</code> parameter: nanosecond,
	 *            microsecond, millisecond or second
	 * 
	 */
	public SimpleDelay(long delay, Unit unit) {
		if (delay < 0) {
			throw new IllegalArgumentException("delay must be non-negative");
		}
		switch (unit) {
		// Cases fall through on purpose, multiplying once per step down to nanoseconds; 2 S gives
		// 2,000,000,000 ns.
		case S:
			delay *= 1000;
		case MS:
			delay *= 1000;
		case uS:
			delay *= 1000;
		default:
			break;
		}
		this.delay = delay;
	}

	@Override
	public long send(int senderID, int receiverID, long sendTime) {
		return sendTime + delay;
	}

}
