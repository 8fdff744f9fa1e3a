package com.teamcenter.fms.servercache.util;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Unbounded FIFO guarded by this object's monitor; every public method is synchronized so
 * producers and consumers share one lock.
 */
public class Queue<_T> {
    private List<_T> queue = new LinkedList<_T>();

    /**
     * Counts every entry ever added, including nulls, and is never decremented by removal, so it
     * can exceed size().
     */
    private long events;

    /**
     * Add object to queue. Objects are leased in FIFO (First In First Out) order.
     * 
     * @param o Object to add to the queue
     */
    public synchronized void add(_T o) {
        this.queue.add(o);
        events++;

        // Wakes all threads blocked in getNext, not just one, so several waiting consumers recheck
        // the queue.
        this.notifyAll();
    }

    /**
     * Add objects to queue. Objects are leased in FIFO (First In First Out) order.
     * 
     * @param o Object[] to add to the queue
     */
    public synchronized void add(_T[] o) {
        if (o != null) {
            for (int i = 0; i < o.length; i++) {
                this.queue.add(o[i]);
                events++;
            }
        }
        else { // a null array is queued as a single null entry
            // A null array still counts as one event and wakes waiters, who then receive null as
            // if the queue were empty.
            this.queue.add(null);
            events++;
        }

        this.notifyAll();
    }

    /**
     * Return object in queue. Objects are leased in FIFO (First In First Out) order.
     * 
     * @param waitMilliseconds Time to wait for an object if the queue is empty
     * @return The next object or null if none there
     */
    public synchronized _T getNext(long waitMilliseconds) {
        _T rc = null;  // removed object to return
        
        if (!this.queue.isEmpty()) {
            rc = this.queue.remove(0);
            return rc;
        }

        try {
            // Releases the lock while waiting; a wakeup before the timeout or a spurious wakeup
            // can still leave the queue empty. A wait of 0 blocks until notified.
            this.wait(waitMilliseconds);
        }
        catch (InterruptedException e) {
            // The interrupt is printed and swallowed, so the caller gets the second check's result
            // and the interrupt status is lost.
            e.printStackTrace();
        }
        
        // Another consumer may have taken the item after notifyAll, so null can be returned even
        // though something was added.
        if (!this.queue.isEmpty()) {
            rc = this.queue.remove(0);
        }
        
        return rc;
    }

    /**
     * Returns size of queue. Objects are leased in FIFO (First In First Out) order.
     * 
     * @return The number of objects in the queue
     */
    public synchronized int size() {
        return this.queue.size();
    }

    /**
     * Returns queue empty.
     * 
     * @return true if the queue is empty; else false
     */
    public synchronized boolean isEmpty() {
        return this.queue.isEmpty();
    }

    /**
     * Returns total number of events since start.
     * 
     * @return Total number of events since start
     */
    public synchronized long getEvents() {
        return events;
    }

    public final synchronized ListIterator<_T> getQueueIterator() {
        // The iterator walks the live list after the lock is released; concurrent add or getNext
        // can make it throw ConcurrentModificationException.
        return queue.listIterator();
    }
}
