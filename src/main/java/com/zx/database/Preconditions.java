package com.zx.database;

/**
 * Null check helper.
 */
public class Preconditions {

	/**
	 * Throws NullPointerException once the expression is {@code null}
	 *
	 * @return the {@code not-null} instance of the input expression
	 */
	public static <T> T requireNonNull(T expression) {
		// Throws with no message, so the stack trace alone identifies the failing argument.
		if (expression == null) {
			throw new NullPointerException();
		}
		return expression;
	}
}
