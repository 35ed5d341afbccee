/*
 * Declares start and stop control, overall or per id, plus channel access and flushing.
 */
package com.evvilio.core2;

public interface Dispatcher {
	
	void start()
	throws Exception;
	
	void startId(final int id);
	
	void stop();
	
	void stopId(final int id);
	
	StreamFactory getChannel();
	
	void flush();
}
