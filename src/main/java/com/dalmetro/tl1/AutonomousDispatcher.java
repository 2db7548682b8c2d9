/*
 * Keeps a list of AutonomousClient objects. For each message it asks every client in turn whether
 * it wants the message, then delivers it. That loop runs as one task on the given executor, or
 * directly on the caller's thread.
 */
package com.dalmetro.tl1;

import com.dalmetro.formatter.TL1Autonomous;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Hands each autonomous message of an NE to the clients that accept it. Messages are delivered, in
 * order, on the executor given to the constructor (the NE's TL1 worker), so that a client may send
 * commands (e.g. refresh on a DBCHG) while the reader goes on reading.
 */
public class AutonomousDispatcher {

	/**
	 * Copy-on-write, so each delivery iterates over a snapshot. A client added or removed during a
	 * delivery takes effect from the next message, and no ConcurrentModificationException can
	 * occur.
	 */
	private final List<AutonomousClient> clients = new CopyOnWriteArrayList<AutonomousClient>();
	private final Executor executor;

	/**
	 * @param executor runs the deliveries; null delivers on the calling thread
	 */
	public AutonomousDispatcher(Executor executor) {
		this.executor = executor;
	}

	/** @param client a client to hear autonomous messages (added once) */
	public void addClient(AutonomousClient client) {
		// Null clients and clients already in the list are ignored.
		if(client != null && !clients.contains(client)) clients.add(client);
	}

	/** @param client a client that no longer hears autonomous messages */
	public void deleteClient(AutonomousClient client) {
		clients.remove(client);
	}

	/**
	 * Delivers a message to each client that accepts it; a failing client does not stop the others.
	 *
	 * @param msg the message
	 */
	public void dispatch(final TL1Autonomous msg) {
		Runnable delivery = new Runnable() {
			public void run() {
				for(AutonomousClient c : clients) {
					try {
						// Only runtime exceptions are caught here. The stack trace is printed and
						// the loop goes on to the next client.
						if(c.accept(msg)) c.notifyNewAutonomous(msg);
					} catch(RuntimeException exc) {
						exc.printStackTrace();
					}
				}
			}
		};
		if(executor == null) delivery.run();
		else executor.execute(delivery);
	}
}
