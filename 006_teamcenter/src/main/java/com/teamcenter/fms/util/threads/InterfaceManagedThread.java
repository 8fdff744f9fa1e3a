package com.teamcenter.fms.util.threads;

/**
 * A thread that an {@link InterfaceThreadManager} keeps track of and can shut down.
 */
public interface InterfaceManagedThread
{
    /**
     * Asks the thread to stop.
     */
    void shutdown();

    /**
     * @return The name of the thread's processor.
     */
    String getProcessorName();

    /**
     * @return A line on what the thread is doing.
     */
    String getStatus();

    /**
     * @return The thread running the processor, or null when it is not running.
     */
    Thread getThread();
}
