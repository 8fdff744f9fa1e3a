/*
 * Process-wide pool of five worker threads that share one queue of BackgroundTask objects. init
 * must be called once to create the singleton, which holds the thread manager and the request
 * processor. On every add, any worker slot that is empty or shut down is started again, lazily,
 * before the task is queued. cancelTask takes a task out of the queue if no worker has removed it
 * yet.
 */
package com.teamcenter.fms.clientcache.task;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncThreadPool {

    private static final int                        POOLED_THREADS = 5;
    /**
     * Slot ix holds the worker named with ix; a slot is refilled when it is null or its worker
     * reports shutdown.
     */
    private static RxInternalProcessor []           pooledThreads  = new RxInternalProcessor [POOLED_THREADS];
    /**
     * Created on the first add, so it is null until then.
     */
    private static LinkedBlockingQueue<BackgroundTask>  pooledQueue  = null;

    private final InterfaceThreadManager itm;
    private final ClientRequestProcessor crp;
    private static AsyncThreadPool     instance = null;
    /**
     * Once true, startBackgroundThreads creates neither the queue nor any workers.
     */
    private static AtomicBoolean       shutdown = new AtomicBoolean (false);
    
    private AsyncThreadPool (InterfaceThreadManager aItm, ClientRequestProcessor aCrp) {
        itm = aItm;
        crp = aCrp;
    }

    // call once
    public synchronized static void init (InterfaceThreadManager itm, ClientRequestProcessor crp) {
        // A second init call throws instead of replacing the singleton.
        if (instance != null)
            throw new IllegalStateException ("AsyncThreadPool already initialized.");
        instance = new AsyncThreadPool (itm, crp);
    }

    public static void add (BackgroundTask bt) {
        AsyncThreadPool instance = getInstance ();
        if (instance == null)
            throw new IllegalStateException ("AsyncThreadPool already initialized.");
        

        // Runs before the enqueue, so on a first add the queue exists before add is called on it.
        instance.startBackgroundThreads ();
        pooledQueue.add (bt);
    }

    // Note: The startup of the background threads is lazy
    private synchronized void startBackgroundThreads () {
        if (shutdown.get ())
            return;
        
        if (pooledQueue == null)
            pooledQueue = new LinkedBlockingQueue<BackgroundTask> ();
        for (int ix = 0; ix < POOLED_THREADS; ++ix) {
            RxInternalProcessor rip = pooledThreads [ix];
            if ((rip == null) || (rip.isShutdown ())) {
                // Every worker drains the same pooledQueue.
                rip = new RxInternalProcessor ("FCC Pooled thread " + ix, itm, pooledQueue, Pipe.getMaxBufferSize (), crp);
                rip.start (true);
                pooledThreads [ix] = rip;
            }
        }
    }

    public static void cancelTask (BackgroundTask bt) {
        // Has no effect on a task a worker has already taken from the queue.
        pooledQueue.remove (bt);
    }

    public synchronized static AsyncThreadPool getInstance () {
        return instance;
    }

    

}
