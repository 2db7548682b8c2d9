package com.dalmetro.pcgui;

/**
 * The connection state of a network element as the status bar shows it.
 */
public enum NEConnectionViewStatus {
	/** Logged in and working. */
	CONNECTED,
	/** Not connected. */
	DISCONNECTED,
	/** A connection or login is in progress. */
	CONNECTING,
	/** The last connection or login attempt failed. */
	FAILED
}
