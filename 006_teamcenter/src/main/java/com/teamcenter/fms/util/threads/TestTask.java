/*
 * A test task that, when run, records its thread and waits on its own monitor for a time derived
 * from the count it was given. It tracks its lifecycle in atomic flags that callers read through
 * the boolean getters. run sets launched and running, then ends by setting completed if the wait
 * returned, or threw if it was interrupted, for example by shutdown or free. shutdown and free are
 * synchronized with run's state changes and interrupt the recorded thread only while one is set,
 * logging in either case.
 */
package com.teamcenter.fms.util.threads;

import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.util.concurrent.atomic.AtomicBoolean;

public class TestTask implements Shutdownable
{
    private final String taskName;
    private final int secondsToRun;
    /**
     * Set by run under the monitor and cleared when run ends, so shutdown and free see a thread
     * only while the task is executing.
     */
    private Thread myThread = null;

    AtomicBoolean launched = new AtomicBoolean( false );
    AtomicBoolean running = new AtomicBoolean( false );
    AtomicBoolean completed = new AtomicBoolean( false );
    AtomicBoolean threw = new AtomicBoolean( false );
    AtomicBoolean shutdown = new AtomicBoolean( false );
    AtomicBoolean freed = new AtomicBoolean( false );

    public TestTask( int seconds )
    {
        // One-digit counts are padded with a zero: 5 gives "TestTask05", while 12 gives
        // "TestTask12".
        StringBuilder taskNameBuilder = new StringBuilder( "TestTask" );
        if( seconds < 10 )
        {
            taskNameBuilder.append( "0" );
        }
        taskNameBuilder.append( "" + seconds );
        this.taskName = taskNameBuilder.toString();
        secondsToRun = seconds;
    }

    @Override
    public void run()
    {
        // Assigning the thread and the flags under the monitor keeps them consistent with the
        // synchronized shutdown and free, which read myThread.
        synchronized( this )
        {
            myThread = Thread.currentThread();
            launched.set( true );
            running.set( true );
        }

        long startTimeMs = System.currentTimeMillis();
        System.out.println( this.taskName + "-" +
                ShutdownableExecutorServiceTest.getISOTimestamp( startTimeMs ) + ": Launched on thread " + myThread.getName() + "." );

        // The wait is 10 ms per unit of the count, so a task built with 5 waits about 50 ms.
        long timeToStop = startTimeMs + ( 10L * secondsToRun );
        try
        {
            // An interrupt from shutdown or free makes wait throw InterruptedException, which the
            // catch below turns into the threw state.
            waitUntil( timeToStop );

            long stopTimeMs = System.currentTimeMillis();
            System.out.println( this.taskName + "-" +
                    ShutdownableExecutorServiceTest.getISOTimestamp( stopTimeMs ) + ": Completed on thread " + myThread.getName() + "." );
            synchronized( this )
            {
                myThread = null;
                running.set( false );
                completed.set( true );
            }
        }
        catch( Throwable t )
        {
            // myThread is still set here, because only this thread clears it in run, so the log
            // line can name it.
            long throwTimeMs = System.currentTimeMillis();
            System.out.println( taskName + "-" +
                    ShutdownableExecutorServiceTest.getISOTimestamp( throwTimeMs ) + ": Caught " + ExceptionCauseFinder.describeThrowable( t ) + " on thread "
                    + myThread.getName() + "." );
            synchronized( this )
            {
                myThread = null;
                running.set( false );
                threw.set( true );
            }
        }
    }

    private void waitUntil( long timeToStop ) throws InterruptedException
    {
        long currentTime = System.currentTimeMillis();
        synchronized( this )
        {
            // A deadline that has already passed returns at once; without this check, wait(0)
            // would block until notified.
            if( timeToStop > currentTime )
            {
                // wait releases the monitor, so shutdown and free can enter and interrupt this
                // thread meanwhile. An early return from a notify or a spurious wakeup counts as
                // completion.
                wait( timeToStop - currentTime );
            }
        }
    }

    @Override
    public synchronized void shutdown()
    {
        long shutdownTimeMs = System.currentTimeMillis();
        // The flag is set whether or not a thread is executing, so a caller can detect a shutdown
        // of a task that never launched or has already finished.
        shutdown.set( true );
        if( myThread != null )
        {
            System.out.println( taskName + "-" +
                    ShutdownableExecutorServiceTest.getISOTimestamp( shutdownTimeMs ) + ": Shutdown by Thread "
                    + Thread.currentThread().getName() + "." );
            myThread.interrupt();
        }
        else
        {
            System.out.println( taskName + "-" +
                    ShutdownableExecutorServiceTest.getISOTimestamp( shutdownTimeMs ) + ":"
                    + " No Thread to shutdown by Thread " + Thread.currentThread().getName() + "." );
        }
    }

    @Override
    public synchronized void free()
    {
        long freeTimeMs = System.currentTimeMillis();
        // Set unconditionally like shutdown, but this log line names the task's own thread rather
        // than the caller's when one is executing.
        freed.set( true );
        if( myThread != null )
        {
            System.out.println( taskName + "-" +
                    ShutdownableExecutorServiceTest.getISOTimestamp( freeTimeMs ) + ": Freed executing resources by Thread "
                    + myThread.getName() + "." );
            myThread.interrupt();
        }
        else
        {
            System.out.println( taskName + "-" +
                    ShutdownableExecutorServiceTest.getISOTimestamp( freeTimeMs ) + ": Freed unused resources by Thread "
                    + Thread.currentThread().getName() + "." );
        }
    }

    public boolean wasLaunched()
    {
        return launched.get();
    }

    /**
     * launched stays true once run starts. running is true only from the start of run until it
     * completes or throws.
     */
    public boolean isStillRunning()
    {
        return running.get();
    }

    public boolean returnedFromRun()
    {
        return completed.get();
    }

    public boolean threwFromRun()
    {
        return threw.get();
    }

    public boolean wasShutdown()
    {
        return shutdown.get();
    }

    public boolean wasFreed()
    {
        return freed.get();
    }
}
