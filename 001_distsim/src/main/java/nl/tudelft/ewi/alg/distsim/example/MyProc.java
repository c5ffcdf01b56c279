package nl.tudelft.ewi.alg.distsim.example;

import java.util.Arrays;
import java.util.Random;

import nl.tudelft.ewi.alg.distsim.DProcess;
import nl.tudelft.ewi.alg.distsim.MasterProcess;

/**
 * A <code>DProcess</code> implementation as an example.
 */
public class MyProc extends DProcess<ChainLetter> {
	/**
	 * Indexed by process ID in the constructor, so IDs above 7 would go past the end of this
	 * array.
	 */
	public static final String[] MESSAGES = { "ALPHA", "BRAVO", "CHARLIE",
											  "DELTA", "ECHO", "FOXTROT", "GOLF", "HOTEL" };
	
	/**
	 * Upper bound, exclusive, in milliseconds of the simulated computation sleep.
	 */
	public static final int COMPUTATION_TIME = 1000;
	
	/** A random number generator to spice up the example a little. */
	private final Random rnd;

	/* The IDs of all processes, indexed by position. */
	private final int[] procs;

	/** My chain letter, which passes along randomly picked nodes. */
	private ChainLetter mymsg;

	/**
	 * Set only when the process's own letter returns, after which the master stops sending it null
	 * messages.
	 */
	boolean done = false;

	public MyProc(MasterProcess<ChainLetter> master, int id, int processcount) {
		super(master, id);
		rnd = new Random();
		procs = new int[processcount];
		// Slots stay DUMMY_PROC_ID until setProcs() fills them.
		Arrays.fill(procs, MasterProcess.DUMMY_PROC_ID);

		/* Generate message queue */
		mymsg = new ChainLetter(MESSAGES[id], id);

		int last = id;
		// The bound calls nextInt again on every pass, so the chain length is random and not
		// uniform between N and 2N - 1.
		for(int i = 0; i < rnd.nextInt(Example.N) + Example.N; i++) {
			/* Get new number that isn't the last. */
			int next;
			// Avoids two equal receivers in a row, which would make a process send the letter to
			// itself.
			do {
				next = rnd.nextInt(Example.N);
			} while (next == last);

			mymsg.enqueueReceiverID(next);
			last = next;
		}

		/* The letter ends up back with me. */
		if(last != id) mymsg.enqueueReceiverID(id);
	}

	public boolean isDone() {
		return done;
	}

	@Override
	protected void receiveMessage(int senderID, ChainLetter msg) {		
		if (msg == null) {
			/* Null messages always come from the master process. */
			assert senderID == MasterProcess.DUMMY_PROC_ID : "only Master sends null messages";
			assert !done : "if I advertised myself as 'done', I wouldn't get this opportunity";
			
			// A null message is a chance to act: first send the letter, then simulate work.
			spontaneousAction();
		} else {
			handleMsg(senderID, msg);
		}
	}

	private void handleMsg(int senderID, ChainLetter msg) {
		/* Pass the letter on to the next receiver in its queue. */
		if(!msg.queueEmpty()) {
			log(String.format("Got chain letter %s from p%d; queue: %s",
					msg.text, senderID, msg.queueContents()));

			int id = msg.pollReceiverID();
			// The receiver ID is looked up in procs, which setProcs() filled with the IDs by
			// position.
			sendMessage(procs[id], msg);
		}
		/* An empty queue means the letter has returned to its originator. */
		else {
			assert msg.originatorID == id : "the chain letter is eventually returned to me";
			// Only the originator receives a letter with an empty queue, since every queue ends
			// with the originator's ID.
			done = true;
			log(String.format("I got my chain letter %s back (from p%d)!", msg.text, senderID));
		}
	}

	private void spontaneousAction() {
		/* First send off my own chain letter. */
		if(mymsg != null) {
			log(String.format("Sending off chain letter %s; queue: %s", mymsg.text, mymsg.queueContents()));
			// The letter is first sent to this process itself and then passed on from handleMsg.
			sendMessage(id, mymsg);
			mymsg = null;
		} else {
			/* Simulate some computation. */
			int time = rnd.nextInt(COMPUTATION_TIME);
			log(String.format("Doing some computation for %dms", time));
			// Real sleep time is charged to the virtual clock because the timer runs during
			// receiveMessage().
			try { Thread.sleep(time); } catch (InterruptedException e) { }
		}
	}
	
	public void setProcs(int[] processIDs) {
		// Copies processIDs.length entries, which must not exceed the process count given to the
		// constructor.
		System.arraycopy(processIDs, 0, procs, 0, processIDs.length);
	}
}
