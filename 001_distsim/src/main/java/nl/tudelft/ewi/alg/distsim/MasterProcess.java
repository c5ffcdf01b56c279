package nl.tudelft.ewi.alg.distsim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

import nl.tudelft.ewi.alg.distsim.net.Immediate;
import nl.tudelft.ewi.alg.distsim.net.NetSimulator;

/**
 * This object represents the simulated network.  It holds all registered <tt>DProcess</tt>
 * objects and delivers the messages between them in order of their virtual delivery time.
 * 
 * Every process is registered before calling <tt>run()</tt> and has a <strong>unique</strong>
 * nonnegative integer ID, which is used to refer to the process when sending messages.
 * 
 * @param <M> The type of messages that processes exchange.
 */
public class MasterProcess<M> {
	/** Whether extra debugging info is printed via <tt>System.out</tt>. */
	public static final boolean DEBUG = true;

	/**
	 * The sender ID passed to a process for messages without a valid sender.
	 */
	public final static int DUMMY_PROC_ID = -1;

	/**
	 * The queue of all pending messages, sorted by ascending delivery time.
	 */
	private final PriorityQueue<Message<M>> messageQueue;

	/**
	 * Gives the delivery time of messages between two distinct processes; self-sent messages do
	 * not use it.
	 */
	private final NetSimulator netsim;

	/**
	 * Stores all <tt>DProcess</tt> objects, indexed by their ID.  Unused IDs hold
	 * <code>null</code>.
	 * 
	 * @see #getProcess(int)
	 */
	private final ArrayList<DProcess<M>> processes;

	/**
	 * The states that this master process can be in.
	 */
	enum State {
		/** Immediately after construction. */
		CREATED,

		/** While running. */
		RUNNING,

		/** After no more messages are pending. */
		DONE;
	}

	private State state = State.CREATED;

	/**
	 * Sized n by n when run() starts; indexed [sender][receiver], while receiveCounters is indexed
	 * [receiver][sender].
	 */
	int[][] sendCounters = null;
	int[][] receiveCounters = null;
	/**
	 * Count of real messages delivered per process; null messages record this value so that stale
	 * ones can be recognised.
	 */
	int[] totalReceived = null;

	/** Constructs a <code>MasterProcess</code> object for immediate message delivery. */
	public MasterProcess() {
		this(new Immediate());
	}

	/**
	 * Constructs a <code>MasterProcess</code> object.
	 * 
	 * @param netsim a <code>NetSimulator</code> instance that should be used to decide how long
	 * messages get in transit.
	 */
	public MasterProcess(NetSimulator netsim) {
		this.messageQueue = new PriorityQueue<>();
		this.netsim = netsim;
		this.processes = new ArrayList<>();
	}

	/**
	 * Runs the actual distributed algorithm, delivering messages to the processes until no more
	 * messages are pending.
	 * 
	 * @pre Each process must be registered with this MasterProcess before calling this method.
	 * 
	 * @post All messages have been delivered.
	 */
	@SuppressWarnings("unchecked")
	public void run() {
		/* Can't run this more than once. */
		if (state != State.CREATED)
			throw new IllegalStateException("run() may be called only once");
		state = State.RUNNING;
		
		/* Set up data structures. */
		assert sendCounters == null;
		assert receiveCounters == null;
		assert totalReceived == null;
		// n is the largest registered ID plus one; gap IDs hold null and are skipped below.
		final int n = processes.size();
		sendCounters = new int[n][n];
		receiveCounters = new int[n][n];
		totalReceived = new int[n];

		/* Prod all processes into motion. */
		for(DProcess<M> proc: processes) {
			if (proc != null && !proc.isDone()) {
				// Every process not yet done gets a null message at its current clock, which is
				// its first chance to act.
				nullMessage(proc);
			}
		}

		/* Deliver the messages until none are left. */
		while (!messageQueue.isEmpty()) {
			Message<M> m = messageQueue.poll();
			DProcess<M> proc = m.receiver;

			if(m.sender == null) {
				/* Null messages only keep the simulation running; skip them if the process has
				 * received a message since they were created. */
				assert m.payload == null;
				// A real message was delivered after this null message was queued, and that
				// delivery queued a newer null message, so this one is dropped.
				if(totalReceived[proc.id] > m.counter)
					continue; // not latest message!
				// Nothing has run on this process since the null message was queued, so its clock
				// still matches the delivery time.
				assert proc.getClock() == m.deliveryTime : "no time elapsed after sending null message";
			} else {
				/* For "real" messages that are sent over the network, update receive counts. */
				totalReceived[proc.id]++;
				receiveCounters[m.receiver.id][m.sender.id]++;
			}

			// Actually deliver the message.
			proc.deliverMessage(m);

			/* If the process isn't done, give it another chance to act. */
			if(!proc.isDone()) {
				// Each non-done process always has one current null message, keeping it scheduled
				// at its own clock until it finishes.
				nullMessage(proc);
			}
		}

		state = State.DONE;
	}

	/**
	 * Poll the status of this <code>MasterProcess</code>.
	 * 
	 * @return whether <tt>run()</tt> successfully terminated.
	 */
	public boolean isDone() {
		if (state == State.DONE)
			return true;
		else
			return false;
	}

	/**
	 * Get the total amount of time that has elapsed during the parallel execution of this
	 * algorithm, i.e., the largest clock value of all processes.
	 * 
	 * @pre The algorithm has finished running.
	 * @return the total amount of time that has elapsed, in nanoseconds.
	 * @see MasterProcess#run()
	 */
	public long getParallelElapsedTime() {
		// With no registered processes, this returns Long.MIN_VALUE.
		long result = Long.MIN_VALUE;

		for (DProcess<M> proc : processes) {
			if (proc != null)
				result = Math.max(result, proc.getClock());
		}

		return result;
	}

	/**
	 * Get the total amount of time that all processes spent processing, i.e., the total elapsed
	 * time minus the total idle time.
	 * 
	 * @pre The algorithm has finished running.
	 * @return the total amount of processing time, in nanoseconds.
	 * @see MasterProcess#run()
	 */
	public long getTotalProcessingTime() {
        // Both sums call getClock() and so cover the same processes; idle time is already included
        // in each clock.
        return getTotalElapsedTime() - getTotalIdleTime();
    }

	/**
	 * Get the sum of the clock values of all processes.
	 *
	 * @pre The algorithm has finished running.
	 * @return the total amount of time that has elapsed, in nanoseconds.
	 * @see MasterProcess#run()
	 */
	public long getTotalElapsedTime() {
		long result = 0;

		for(DProcess<M> proc: processes) {
			if (proc != null)
				result += proc.getClock();
		}

		return result;
	}

	/**
	 * Get the total amount of time that all processes have spent waiting for messages.
	 * 
	 * @pre The algorithm has finished running.
	 * @return the total amount of time that each process spent <i>idle</i>, in nanoseconds.
	 * @see MasterProcess#run()
	 */
	public long getTotalIdleTime() {
		long result = 0;

		for(DProcess<M> proc: processes) {
			if (proc != null)
				result += proc.getIdle();
		}

		return result;
	}

	/**
	 * Return an array of the number of messages the given process has sent to each process.
	 *
	 * @param id the ID of the process that you're interested in the send counters from
	 * @return an <tt>int[]</tt> array of length <tt>processes.size()</tt>
	 */
	public int[] getSendCounters(int id) {
		int[] result = sendCounters[id];
		// A copy is returned so callers cannot change the counters; this fails before run() since
		// the arrays are still null.
		return Arrays.copyOf(result, result.length);
	}

	/**
	 * Return an array of the number of messages the given process has received from each process.
	 *
	 * @param id the ID of the process that you're interested in the receive counters from
	 * @return an <tt>int[]</tt> array of length <tt>processes.size()</tt>
	 */
	public int[] getReceiveCounters(int id) {
		int[] result = receiveCounters[id];
		return Arrays.copyOf(result, result.length);
	}

	/**
	 * Adds a DProcess object to the network, and returns its ID, which is always equal to the
	 * <tt>int</tt> parameter.  This ID serves as network address for the process.
	 * 
	 * @param p a DProcess object that will handle incoming messages.
	 * @param id an ID for the process which is unique over all processes.
	 * @return the ID specified for <tt>p</tt>.
	 */
	int register(DProcess<M> p, int id) {
		if (state != State.CREATED)
			throw new IllegalStateException("can't register a process when run() has already been called");
		if (id < 0)
			throw new IllegalArgumentException("negative ID");

		/* Fill up gaps with null */
		while (processes.size() <= id)
			processes.add(null);

		/* Handle ID conflicts */
		if (processes.get(id) != null)
			throw new IllegalArgumentException(String.format("duplicate ID %d", id));

		processes.set(id, p);
		return id;
	}

	/**
	 * Enqueues a message, but doesn't deliver it yet.  Messages with a delivery time of
	 * <tt>NetSimulator.LOST</tt> are dropped.
	 * 
	 * @param sender the sending process.
	 * @param receiver the receiving process.
	 * @param payload the message contents.
	 * @pre Both processes passed as a parameter must be registered with this MasterProcess.
	 */
	void enqueueMessage(DProcess<M> sender, DProcess<M> receiver, M payload) {
		if (state != State.RUNNING)
			throw new IllegalStateException("enqueueMessage() may only be called while running");

		// The send is counted even when the simulator drops the message.
		sendCounters[sender.id][receiver.id]++;
		Message<M> msg = new Message<>(sender, receiver, payload, netsim);

		// LOST from the network simulator means the message is lost and is never
		// delivered.
		if (msg.deliveryTime != NetSimulator.LOST) {
			messageQueue.add(msg);
		}
	}

	private void nullMessage(DProcess<M> proc) {
		assert state == State.RUNNING;

		// Delivered at the process's current clock, so it is due once every earlier message has
		// been processed.
		Message<M> msg = new Message<>(proc, proc.getClock(), totalReceived[proc.id]);
		messageQueue.add(msg);
	}

	/**
	 * Returns the process with the ID <tt>procID</tt>.
	 * 
	 * @param procID the ID of the wanted process.
	 * @return the DProcess that has the ID <tt>procID</tt>.
	 */
	DProcess<M> getProcess(int procID) {
		try {
			DProcess<M> p = processes.get(procID);

			/* An unused ID is just as illegal as one out of range. */
			if (p == null)
				throw new NullPointerException();

			return p;
		} catch (Exception e) {
			// Index out of bounds and a null slot both end up as this same exception.
			throw new IllegalArgumentException("illegal process id");
		}
	}

	/** Returns an unmodifiable view of all registered processes, indexed by ID. */
	public List<DProcess<M>> processes() {
		return Collections.unmodifiableList(processes);
	}
}
