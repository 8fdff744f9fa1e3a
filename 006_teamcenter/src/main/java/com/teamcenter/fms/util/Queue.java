package com.teamcenter.fms.util;

import java.util.ArrayList;

/**
 * This class is a simple FIFO Queue Implementation.
 *
 */
public class Queue<_T> 
{
	/**
	 * The list doubles as the monitor for every method, so waiters and notifiers must all lock
	 * this same object.
	 */
	private ArrayList<_T> queue = null;

	/**
	 * Creates an empty Queue
	 */
	public Queue()
	{
	    queue = new ArrayList<_T>();
	}

	/**
	 * Adds an element to the end of the queue
	 * @param obj Put something in the queue
	 */
	public void enqueue(_T obj)
	{
	    synchronized (queue)
	    {
	        queue.add(obj);
	        // notifyAll wakes every thread blocked in blockingRemove; each rechecks the size, so
	        // only as many succeed as there are elements.
	        queue.notifyAll();
	    }
	}       
	
	/**
	 * Adds an array of objects to the queue
	 * @param objArr Objects to add to the queue
	 */
	public void enqueue(_T[] objArr)
	{
	    synchronized (queue)
	    {
            if (objArr != null)
            {
                for(int i=0; i<objArr.length; i++)
                {
                    queue.add(objArr[i]);
                }
            }
            else
            {
                // A null array enqueues a single null element, which blockingRemove returns just
                // like its return value for interruption.
                queue.add(null);
            }
            
            queue.notifyAll();
	    }    
	}       

	/** 
	 * Get next object from the queue and remove it from the queue.  Method will block if
	 * the queue is empty.  
	 * @return Next object in the Queue, or null if the thread was interrupted
	 */
	public _T blockingRemove()
	{
	    _T tmpObj = null;
	    
	    synchronized (queue)
        {
            // Waiting in a loop handles spurious wakeups and other consumers taking the element
            // first.
            while (queue.size() == 0)
            {
                try
                {
                    queue.wait();
                }
                catch (InterruptedException e)
                {
                    // Interruption is printed and swallowed; the thread's interrupt flag is not
                    // restored, and the null return cannot be told apart from a queued null.
                    e.printStackTrace();
                    return null;
                }
            }

            // Removing index 0 of an ArrayList shifts all remaining elements, so each take costs
            // time proportional to the queue length.
            tmpObj = queue.remove(0);
        }
	    
		return tmpObj;
	}

	/** 
	 * Remove the first occurrence of the specified element, Equivalent to the ArrayList 
	 * remove(Object o) method 
	 * @param obj Object to remove from the queue
	 * @return True if element was removed
	 */
	public boolean remove(_T obj)
	{
	    synchronized (queue)
        {
	        return queue.remove(obj);
        }
	}

	
	/**
	 * Get the size of the queue
	 * @return Number of objects in the queue
	 */
	public int size()
	{
	    synchronized (queue)
        {
	        return queue.size();
        }
	}
	
	/** 
	 * Determines whether the queue is empty
	 * @return True if the queue is empty
	 */
	public boolean isEmpty()
	{
		// size() takes the lock itself, but the answer can be stale as soon as it returns.
		return size() == 0;
	}
	
	public void clear()
	{
	    synchronized (queue)
	    {
	        queue.clear();
	    }
	}	

}
