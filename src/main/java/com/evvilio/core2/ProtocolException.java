/*
 * Checked exception carrying no message or cause, only its type.
 */
package com.evvilio.core2;

public class ProtocolException extends Exception {

	private static final long serialVersionUID = 2607730249766882449L;

	public ProtocolException() {
		super();
	}
}
