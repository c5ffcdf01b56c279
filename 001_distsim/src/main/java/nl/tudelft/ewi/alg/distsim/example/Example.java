package nl.tudelft.ewi.alg.distsim.example;

import java.util.Random;

import nl.tudelft.ewi.alg.distsim.MasterProcess;
import nl.tudelft.ewi.alg.distsim.net.NetSimulator;
import nl.tudelft.ewi.alg.distsim.net.RandomDelay;

/**
 * A runner class that runs the example. Creates a master and a network.
 */
public class Example {
	/**
	 * Also limits the range of random receiver IDs chosen in MyProc and sets the minimum length of
	 * each chain.
	 */
	public static final int N = 5;

	public static void main(String[] args) {
		System.out.println("This is a small working example for the DistSim package.");
		System.out.println("Version 1.0   Copyright 2013 Alex Sample and Sam Example");

		/* Check assertions. */
		boolean b = false;
		// The assignment runs only when assertions are enabled, so b shows whether they are.
		assert b = true;
		if(!b)
			System.out.println("Note: assertions are disabled.  Run with -ea flag to enable assertions.");

		try { Thread.sleep(1000); } catch (InterruptedException e) { }

		System.out.println("");
		System.out.println("Creating MasterProcess with random network latency between 200 and 600 milliseconds");
		NetSimulator netsim = new RandomDelay(new Random(), 200, 600);
		MasterProcess<ChainLetter> master = new MasterProcess<ChainLetter>(netsim);

		/* First create all processes and register them with the master process. */
		int[] processIDs = new int[N];
		MyProc[] processes = new MyProc[N];
		for(int i = 0; i < N; i++) {
			MyProc p = new MyProc(master, i, N);
			System.out.println(String.format("Created new MyProc with id %d", p.id));
			processIDs[i] = p.id;
			processes[i] = p;
		}

		/* Then give each process the IDs of all processes.  This can only be done when all
		 * processes are already registered. */
		for(int i = 0; i < N; i++) {
			// Each MyProc needs every ID, and the IDs are only known once all processes are
			// constructed.
			processes[i].setProcs(processIDs);
		}

		/* Now boot up the actual application. */
		System.out.println("Running algorithm...");
		// Blocks until no messages are left; output comes from the processes' log calls.
		master.run();
	}
}
