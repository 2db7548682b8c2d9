/*
 * Carries a message plus the exceptions behind a failure, in a list copied at construction.
 */
package com.dalmetro.pcgui;

import java.util.LinkedList;

/**
 * An operation that failed for one or more underlying exceptions, which the error dialog lists.
 */
public class OperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	private final LinkedList<Exception> originalExceptions;

	/**
	 * @param message - what failed.
	 * @param originalExceptions - the underlying exceptions; null means none.
	 */
	public OperationFailedException(String message, LinkedList<? extends Exception> originalExceptions) {
		super(message);
		// A copy, so later changes to the caller's list do not show; null gives an empty list.
		this.originalExceptions = originalExceptions == null ? new LinkedList<Exception>() : new LinkedList<Exception>(originalExceptions);
	}

	/** @return the underlying exceptions, in order; never null. */
	public LinkedList<Exception> getOriginalExceptionList() {
		// Returns the internal list itself, so callers' changes alter it.
		return originalExceptions;
	}
}
