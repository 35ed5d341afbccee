/*
 * Declares a single method that accepts Runnable tasks for execution.
 */
package com.evvilio.core2;

public interface Executor {
	
	void execute(Runnable r);
}
