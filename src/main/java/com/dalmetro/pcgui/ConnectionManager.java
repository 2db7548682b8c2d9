/*
 * Closes an NE's connection on the NE's TL1 worker and, if asked, starts a new connection.
 */
package com.dalmetro.pcgui;

/**
 * Ends (and optionally renews) the connection of one NE.
 */
public class ConnectionManager {

	private final NetworkElement networkElement;

	/**
	 * @param networkElement the NE whose connection this manages
	 */
	public ConnectionManager(NetworkElement networkElement) {
		this.networkElement = networkElement;
	}

	/**
	 * Closes the NE's link and destroys its entities on the NE's TL1 worker, after the work queued
	 * before; the status becomes DISCONNECTED.
	 *
	 * @param reconnect whether to connect and log in again afterwards
	 */
	public void disconnect(boolean reconnect) {
		// Queued on the TL1 worker, so the close runs after work already queued there rather than
		// on the caller's thread.
		networkElement.getTL1Worker().invokeLater(new Runnable() {
			public void run() {
				networkElement.closeLink();
			}
		});
		// connect() is called on the caller's thread right after the close is queued; it does not
		// wait for closeLink to run.
		if(reconnect) networkElement.connect();
	}
}
