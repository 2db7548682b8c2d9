package com.dalmetro.tl1;

import com.dalmetro.formatter.TL1Autonomous;

/**
 * Receives the autonomous messages of an NE through its AutonomousDispatcher.
 */
public interface AutonomousClient {

	/**
	 * @param msg an autonomous message
	 * @return whether this client wants the message
	 */
	boolean accept(TL1Autonomous msg);

	/**
	 * Delivers a message that {@link #accept} took.
	 *
	 * @param msg the autonomous message
	 */
	void notifyNewAutonomous(TL1Autonomous msg);
}
