/*
 * Sends every Runnable to one shared static TaskExecutor created when the class loads.
 */
package com.evvilio.core2;

import com.evvilio.message.builder.TaskExecutor;

public class TaskRunner {
	
	private static Executor runner = new TaskExecutor();
	
	public static void execute(
			final Runnable r) {
		runner.execute(r);
	}
}
