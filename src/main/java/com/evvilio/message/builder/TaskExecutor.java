package com.evvilio.message.builder;

import com.evvilio.core2.Executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each task on a pooled worker thread, so tasks run off the caller's thread and side by side.
 */
public class TaskExecutor implements Executor {

    private final ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable r) {
        pool.execute(r);
    }
}
