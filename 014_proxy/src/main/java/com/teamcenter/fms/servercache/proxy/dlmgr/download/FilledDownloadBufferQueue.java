/*
 * Passes filled section buffers from the download worker threads to the reassembling thread, using
 * this object's monitor. Buffers are keyed by byte range in a TreeMap ordered by RangeComparator.
 * add stores a buffer and wakes waiters. waitFor blocks until that exact range is present, the
 * time runs out, the thread is interrupted or abort is called, then removes and returns the
 * buffer. abort empties the map and makes every later add fail.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr.download;

import com.teamcenter.fms.servercache.proxy.dlmgr.RangeComparator;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.util.SimpleRange;

import java.util.TreeMap;

public class FilledDownloadBufferQueue
{
    TreeMap<SimpleRange, SectionBuffer>  filledBufferMap;
    boolean                                       aborted;

    public FilledDownloadBufferQueue()
    {
        filledBufferMap = 
            new TreeMap<SimpleRange, SectionBuffer> (RangeComparator.getInstance());
        aborted = false;
    }

    public synchronized boolean add(SectionBuffer filledBuffer)
    {
        SimpleRange key = filledBuffer.getRange();
        // Returns false after abort or for a range already queued; in that case the buffer is not
        // stored.
        if(aborted || filledBufferMap.containsKey(key))
        {
            return false;
        }
        filledBufferMap.put(key, filledBuffer);
        notifyAll();
        return true;
    }    
    
    public synchronized void abort()
    {
        aborted = true;
        filledBufferMap.clear();
        notifyAll();
    }
    
    public synchronized SectionBuffer getBuffer(SimpleRange key)
    {
        return filledBufferMap.remove(key);
    }
    
    public synchronized SectionBuffer waitFor(SimpleRange key, long millis)
    {
        long now = System.currentTimeMillis();
        long endTime = now + millis;
        
        // The remaining wait is recomputed after each wakeup. An interrupt ends the wait early
        // without restoring the interrupt status.
        while(! aborted && (! filledBufferMap.containsKey(key) && now < endTime))
        {
            try
            {
                wait(endTime - now);
            }
            catch (InterruptedException e)
            {
                break;
            }
            now = System.currentTimeMillis();
        }

        // Yields null if the range is still absent after a timeout, abort or interrupt.
        return filledBufferMap.remove(key);
    }

    public synchronized SectionBuffer waitFor(SimpleRange key)
    {
        while(! aborted && ! filledBufferMap.containsKey(key))
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                break;
            }
        }

        return filledBufferMap.remove(key);
    }
}
