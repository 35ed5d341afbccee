/*
 * Runs one Connector request-and-reply exchange on a separate thread.
 */
package com.evvilio.core2;

class ConnectorThread extends Thread {
	@Override
	public void run() {
		Connector.connectAndExchange();
	}
}
