/*
 * Writes a "[debug N]" header line and then the throwable's stack trace to standard error.
 */
package com.talnoTec.util;

/**
 * Debug output helpers.
 */
public final class DebugUtil {

	/**
	 * Logs a throwable's stack trace to standard error; nothing is shown to the user.
	 *
	 * @param t - the throwable.
	 * @param level - the debug level of the message, printed with it.
	 */
	public static void printStackTrace(Throwable t, int level) {
		System.err.println("[debug " + level + "]"); //$NON-NLS-1$ //$NON-NLS-2$
		t.printStackTrace();
	}
}
