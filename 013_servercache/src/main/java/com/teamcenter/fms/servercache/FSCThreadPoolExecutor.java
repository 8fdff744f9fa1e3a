package com.teamcenter.fms.servercache;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** This app level thread pool is used for executing low priority tasks.
 *
 * Embodiment of Singleton.
 */
public final class FSCThreadPoolExecutor {
    private static final String POOL_NAME = "FSCBackgroundThreadPool";
    private static final int THREAD_POOL_SIZE = 5;

    /**
     * Shared pool of five threads. Because the threads are not daemons, the JVM keeps running
     * until shutdown() is called.
     */
    private static final ScheduledExecutorService TP_EXECUTOR
            = Executors.newScheduledThreadPool(
                    THREAD_POOL_SIZE,
                    new BackgroundThreadFactory(POOL_NAME)
            );

    // prevent instantiation.
    private FSCThreadPoolExecutor() {}

    public static void addTask( final Runnable runnable )
    {
        TP_EXECUTOR.execute( runnable );
    }

    public static ScheduledExecutorService getExecutor()
    {
        return TP_EXECUTOR;
    }

    // Should only be called when the application is shutting down.
    public static void shutdown()
    {
        // Interrupts tasks that are running and discards tasks that are queued. The pool cannot be
        // reused afterwards.
        TP_EXECUTOR.shutdownNow();
    }

    private static final class BackgroundThreadFactory implements ThreadFactory
    {
        private final String poolName;
        /**
         * The counter is static, so thread numbers stay unique across every factory instance.
         */
        private static final AtomicInteger counter = new AtomicInteger(0);

        private BackgroundThreadFactory( final String pName )
        {
            poolName = pName;
        }

        @Override
        public Thread newThread(Runnable runnable)
        {
            final Thread thread = new Thread( runnable, poolName + "_" + counter.incrementAndGet() );
            // Runs one step below normal priority, so background work yields to request handling.
            thread.setPriority( Thread.NORM_PRIORITY - 1 );
            return thread;
        }
    }

    /** This method creates a runnable that wraps the delegate and prevents concurrent execution.
     *
     * Use to prevent multiple instance execution of concurrency unsafe tasks.
     *
     * @param runnable  The runnable to execute
     * @return  A Runnable that ignores repeated calls to run() while any call to run()
     * is executing.
     */
    public static Runnable ignoreConcurrentRunWrapper( final Runnable runnable )
    {
        return new IgnoreConcurrentRuns( runnable );
    }

    private static final class IgnoreConcurrentRuns implements Runnable
    {
        private final AtomicBoolean isRunning = new AtomicBoolean( false );
        private final Runnable delegate;

        private IgnoreConcurrentRuns( final Runnable runnable )
        {
            this.delegate = runnable;
        }

        @Override
        public void run()
        {
            // Atomically claims the running slot. A second caller that finds it already taken
            // returns immediately, and its run is dropped, not queued.
            final boolean wasRunning = this.isRunning.getAndSet( true );
            if( wasRunning )
            {
                return;
            }

            try
            {
                delegate.run();
            }
            finally
            {
                // Clears the flag even if the delegate throws, so later runs are not blocked for
                // good.
                isRunning.set( false );
            }
        }
    }
}
