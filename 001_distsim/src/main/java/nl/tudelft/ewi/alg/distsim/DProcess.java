package nl.tudelft.ewi.alg.distsim;

/**
 * The superclass of all <i>distributed processes</i>.  These processes cooperate to solve
 * task(s) via network messages, which are delivered one at a time by a {@link MasterProcess}.
 * 
 * <p>All processes run in a single thread.  Each call to
 * <code>deliverMessage(Message&lt;M&gt;)</code> corresponds to an <i>action</i> in the global run.
 * Control is only given to this process via <code>{@link #deliverMessage(Message)}</code> and
 * <code>{@link #receiveMessage(int, Object)}</code>; messages are sent via
 * <code>{@link #sendMessage(int, Object)}</code>.</p>
 * 
 * <p>This class is not thread-safe.</p>
 */
public abstract class DProcess<M> {
	/** The unique ID of this process within the network of processes. */
	public final int id;

	/* The master process that delivers messages to this process. */
	protected final MasterProcess<M> masterProc;

	/**
	 * The states that a process can be in.
	 */
	static enum State {
		/** Immediately after construction.  */
		CREATED(true),

		/** While receiving a message. */
		RECEIVING(false),

		/** After initialization and between actions. */
		WAITING(true),

		/** Done. */
		DONE(false),

		/** While sending a message. */
		SENDING(false);

		/**
		 * Whether a new message may be delivered to the process in this state.
		 */
		final boolean allowDelivery;

		State(boolean allowDelivery) {
			this.allowDelivery = allowDelivery;
		}
	}

	private State state = State.CREATED;
	/**
	 * Advanced by stopTimer() with real elapsed nanoseconds plus one per call, and by setClock()
	 * jumps; so it never decreases.
	 */
	private long nsTotal = 0; // virtual clock of this process (in nanoseconds)
	private long msTotal = 0; // total elapsed real time (in milliseconds)
	/**
	 * Sum of all clock jumps made by setClock(); subtracted from total clock to get processing
	 * time.
	 */
	private long nsIdle = 0;

	protected DProcess(MasterProcess<M> masterProc, int id) {
		// register() rejects a negative or duplicate ID and any registration after run() has
		// started, so construction fails in those cases.
		this.id = masterProc.register(this, id);
		assert this.id == id;
		this.masterProc = masterProc;
	}

	/**
	 * Delivers a message to this process from the master process.  If the message arrives later
	 * than the current clock of this process, the clock is advanced to the delivery time; this is
	 * only allowed if the process is done.  Afterwards, the process records that it is waiting for
	 * a message.
	 * 
	 * @param message the message that this process handles.
	 */
	void deliverMessage(Message<M> message) {
		assert message.receiver == this;

		// Only CREATED and WAITING allow delivery; this rejects re-entrant delivery from inside
		// receiveMessage() and delivery after DONE.
		if (!state.allowDelivery)
			throw new IllegalStateException("a message is already being delivered");

		state = State.RECEIVING;

		/* A process that still has work to do may not be idle until the message arrives. */
		if (message.deliveryTime > getClock()) {
			// A process that is not done must be woken by a null message at its own clock, so a
			// later delivery time means the scheduling went wrong.
			if (!isDone()) {
				throw new IllegalStateException("this process still had work to do before this message arrived");
			} else
				setClock(message.deliveryTime);
		}

		// Null messages have no sender, so the subclass sees DUMMY_PROC_ID instead.
		int senderID = (message.sender == null) ? MasterProcess.DUMMY_PROC_ID : message.sender.id;

		// Only the time spent inside receiveMessage() is charged to this process's clock.
		startTimer();
		receiveMessage(senderID, message.payload);
		stopTimer();

		// State is never set to DONE here, so a process stays deliverable after isDone() turns
		// true.
		state = State.WAITING;
	}

	/**
	 * Sets the virtual clock corresponding to this process.  The skipped time is counted as idle
	 * time.
	 *
	 * @param nanos the elapsed time since the start of the algorithm, expressed in nanoseconds.
	 * @pre The new elapsed time must be strictly larger than the current one.
	 */
	protected void setClock(long nanos) {
		assert nanos > getClock() : "can only skip time";
		assert !timerRunning : "can't set clock while timer is running";
		// Example: clock 500, nanos 800, so 300 ns is added to idle time.
		nsIdle += nanos - getClock();
		nsTotal = nanos;
	}

	/**
	 * Returns the virtual clock for this process.
	 * 
	 * @return the elapsed time corresponding to this process, expressed in nanoseconds.
	 */
	public long getClock() {
		/* Restarting a running timer adds the time elapsed so far to the clock. */
		if (timerRunning) {
			// Folds the time elapsed so far into nsTotal so the returned clock is current, and
			// each call advances it by at least one nanosecond.
			stopTimer();
			startTimer();
		}

		return nsTotal;
	}

	/**
	 * Returns the total "idle" time for this process, i.e., the time by which its clock was
	 * advanced while waiting for messages to arrive.
	 * 
	 * @return the current amount of idle time, in nanoseconds.
	 */
	public long getIdle() {
		return nsIdle;
	}

	private boolean timerRunning = false;
	private long nsStart;
	private long msStart;

	private void startTimer() {
		assert !timerRunning;
		timerRunning = true;
		msStart = System.currentTimeMillis();
		nsStart = System.nanoTime();
	}

	private void stopTimer() {
		/* Adding one makes sure time always passes for each call. */
		nsTotal += System.nanoTime() - nsStart + 1;
		msTotal += System.currentTimeMillis() - msStart;
		// Checked after the update, so a stop with no running timer still changes the totals when
		// assertions are off.
		assert timerRunning;
		timerRunning = false;
	}

	/**
	 * Sends a message to another process by handing it to
	 * <code>{@link MasterProcess#enqueueMessage(DProcess, DProcess, Object)}</code>.  May only be
	 * called while receiving a message.  The timer is stopped while the message is enqueued.
	 * 
	 * @param p the process that the message should be sent to.
	 * @param msg the message contents to send.
	 */
	private void sendMessage(DProcess<M> p, M msg) {
		if (state != State.RECEIVING)
			throw new IllegalStateException("this method can only be run while receiving a message");

		state = State.SENDING;

		// Time spent in the master while enqueueing is not charged to this process; the message is
		// stamped with the clock read at the start of the send.
		stopTimer();
		masterProc.enqueueMessage(this, p, msg);
		startTimer();

		state = State.RECEIVING;
	}

	/**
	 * Sends a message to another process identified by the ID <code>i</code>.  May only be called
	 * while receiving a message.
	 * 
	 * @param i the ID of the process that the message should be sent to.
	 * @param msg the message contents to send.
	 */
	protected void sendMessage(int i, M msg) {
		// Throws IllegalArgumentException for an ID that is out of range or unused.
		sendMessage(masterProc.getProcess(i), msg);
	}

	/**
	 * Utility method to log a message that is timestamped with the <i>virtual</i> time (in
	 * milliseconds) that has elapsed for this process.
	 * 
	 * @param s the message string to be printed
	 */
	protected void log(String s) {
		long clock = getClock();
		// Splits nanoseconds into milliseconds and the remaining nanoseconds; example: 1234567890
		// prints as 1234.567890.
		long millis = clock / 1000000;
		long remainder = clock % 1000000;
		System.out.println(String.format("p%03d %6d.%06d:\t%s", id, millis, remainder, s));
	}

	protected abstract void receiveMessage(int senderID, M message);

	public abstract boolean isDone();

	@Override
	public int hashCode() {
		// IDs are unique within one master, so the ID alone serves as hash.
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		@SuppressWarnings("rawtypes")
		DProcess other = (DProcess) obj;
		if (id != other.id)
			return false;
		return true;
	}

	/**
	 * Returns the master process for this process.
	 * 
	 * @return the master process.
	 */
	public MasterProcess<?> getMasterProcess() {
		return masterProc;
	}
}
