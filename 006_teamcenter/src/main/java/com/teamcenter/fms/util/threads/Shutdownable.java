package com.teamcenter.fms.util.threads;

/**
 * A task of a {@link ShutdownableExecutorService}: when the service stops, a running task is
 * told to shut down and a task that never ran is told to free its resources.
 */
public interface Shutdownable extends Runnable
{
    /**
     * Stops the task while it runs (e.g. aborts a blocked request).
     */
    void shutdown();

    /**
     * Frees what the task holds, for a task that is dropped without running.
     */
    void free();
}
