package com.teamcenter._ss.webtoolkit.util.collections;

import java.util.EventListener;

/**
 * <p>
 * Title: ListenerList.java
 * </p>
 * 
 * <p>
 * Description: This is a useful class for maintaining listener lists. It implements a variant of
 * copy-on-write, in order to avoid synchronizing on the event notification loop.
 * </p>
 * 
 */

public class ListenerList
{

    /**
     * One shared empty array is enough, because the contents of a published array are never
     * changed.
     */
    private static final Object[] NULL_LIST = new Object[]
    {};

    /**
     * The list of listeners.
     */
    protected Object[] mListeners;

    public ListenerList()
    {

        super();

        // Allocate the empty buffer.
        mListeners = NULL_LIST;

    }

    /**
     * Returns the current list of listeners.
     * @return the current list of listeners.
     */
    public Object[] getListeners()
    {

        synchronized (this)
        {

            // The array is returned without a copy; callers may iterate it without locking,
            // because add and remove always install a new array instead of changing this one.
            return mListeners;

        }

    }

    /**
     * Add a listener.
     * @param pListener
     */
    public void addListener(EventListener pListener)
    {

        synchronized (this)
        {

            // Null is ignored, so the array never holds null; removeListener depends on this when
            // it calls equals on each element.
            if (pListener == null)
            {

                return;

            }

            // Allocate new list
            int iSize = mListeners.length;
            // Duplicates are allowed; the same listener added twice is stored twice.
            Object[] aList = new Object[iSize + 1];

            // Copy to new one
            System.arraycopy(mListeners, 0, aList, 0, iSize);

            // Add item
            aList[iSize] = pListener;

            // Assign newone
            mListeners = aList;

        }

    }

    /**
     * Remove a listener.
     * @param pListener
     */
    public void removeListener(EventListener pListener)
    {

        synchronized (this)
        {

            int iSize = mListeners.length;

            // Find index.
            int iIdx = iSize - 1;

            // The search runs from the end, so with duplicates only the last-added occurrence is
            // removed.
            while ((iIdx >= 0) && (mListeners[iIdx].equals(pListener) == false))
            {

                iIdx--;

            }

            // Remove.
            if (iIdx >= 0)
            {

                if (iSize == 1)
                {

                    // Was last item.
                    mListeners = NULL_LIST;
                }
                else
                {

                    // Allocate new list
                    Object[] aList = new Object[iSize - 1];

                    // Copy to new one
                    System.arraycopy(mListeners, 0, aList, 0, iIdx);
                    if (iIdx < (iSize - 1))
                    {

                        // Closes the gap: with size 4 and index 1, elements 2..3 move to positions
                        // 1..2.
                        System.arraycopy(mListeners, iIdx + 1, aList, iIdx, iSize - iIdx - 1);
                    }
                    // Assign newone
                    mListeners = aList;
                }
            }
        }
    }

    /**
     * Checks whether a listener is registered.
     * @param pListener
     */
    public boolean containsListener(EventListener pListener)
    {

        // No null listeners.
        if (pListener == null)
        {

            return false;
        }

        int iSize;
        Object[] aList;

        // Lock
        synchronized (this)
        {

            // Only the array reference is read under the lock; the loop runs on that snapshot,
            // which never changes afterwards.
            aList = mListeners;
            iSize = aList.length;
        }

        // Loop and compare
        for (int iIndex = 0; iIndex < iSize; iIndex++)
        {

            if (pListener.equals(aList[iIndex]))
            {

                return true;
            }
        }

        return false;
    }

}
