package com.teamcenter.fms.clientcache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>The GuidLockStore class serializes access to GUIDs and implements reentrant locks.
 * This class is never instantiated and has only static methods which provide each thread
 * with a GUID lock that can be obtained and released in an orderly fashion. A thread
 * may obtain multiple locks successively, or a single reentrant lock successively.</p>
 */
public final class GuidLockStore
{
  public enum ACCESS_TYPE
  {
    // Can be locked and unlocked simultaneously with other unique GUIDs
    SEGMENT,
    // Can only be locked by one segment channel or blocking request at a time
    WHOLE_FILE
  };
  // Holds the GUIDs that are in memory locked
  private static final HashMap<String, GuidLockEntry> guidLock = new HashMap<String, GuidLockEntry>();
  private static volatile boolean shutdown = false;

  private GuidLockStore()
  {
    throw new Error("Cannot instatiate GuidLockStore()"); //NON-NLS-1
  }

  public static void dumpGuidLocks()
  {
    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
    {
      StringBuilder sb = new StringBuilder("CACHE: ");
      synchronized (guidLock)
      {
        Iterator<Map.Entry<String,GuidLockEntry>> lockIter = guidLock.entrySet().iterator();
        if (lockIter.hasNext())
        {
          sb.append("GUID locks in effect:\n");
          while (lockIter.hasNext())
          {
            Map.Entry<String,GuidLockEntry> thisEntry = lockIter.next();
            String guid = thisEntry.getKey();
            GuidLockEntry lock = thisEntry.getValue();
            lock.dumpLockers(sb, guid);
          }
        }
        else
        {
          sb.append("There are no active GUID locks.");
        }
      }
      FCCLogger.trace(sb.toString());
    }
  }
  /**
   * <p>Stores the given GUID in a map. The storage is static and so may be done
   * by any thread. A GUID can only be stored by one thread at a time. The routine
   * blocks until the GUID is stored or the store is shut down.</p>
   *
   * @param reason a string label used in generating diagnoistic messages
   * @param strGuid the GUID to store
   * @post the given GUID string is locked to the caller
   * @post GuidLockStore.GuidLock map contains the locking thread
   * @return true if the GUID was locked, false on null GUID or shutdown
   */
  public static boolean lockGuid(String reason, String strGuid)
  {
    return lockGuid(reason, strGuid, ACCESS_TYPE.WHOLE_FILE);
  }

  public static boolean lockGuid(String reason, String strGuid, ACCESS_TYPE accessType)
  {
    if (strGuid == null)
    {
      return false;
    }

    Thread caller = Thread.currentThread();

    synchronized (guidLock)
    {
      if (shutdown)
      {
        return false;
      }
      GuidLockEntry lock = guidLock.get(strGuid);
      // Reentrant: a thread that already holds the GUID passes straight through. The original
      // entry is kept, so the first reason and mode stay in effect, and a single unlock releases
      // it.
      while (lock != null && !lock.lockedBy(caller))
      {
        try
        {
          // wait, regardless of lockers
          // wait() natively handles multiple threads that are wait()'ing.
          guidLock.wait();
        }
        catch (InterruptedException ie)
        {
          if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
          {
            FCCLogger.trace("CACHE: " + caller.getName() + " was interrupted waiting for GUID '" + strGuid + "' for " + reason + '.'); //NON-NLS-1
          }
        }
        // Peek under the hood in case we were interrupted. Try again if we can lock it.
        if (shutdown)
        {
          return false;
        }
        lock = guidLock.get(strGuid); // re-read the lock after waking up
      }
      if (lock == null)
        guidLock.put(strGuid, new GuidLockEntry(caller, reason, accessType));
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
      {
        FCCLogger.trace("CACHE: " + caller.getName() + " has locked GUID '" + strGuid + "' for " + reason + '.'); //NON-NLS-1
      }
    }
    return true;
  }

  /**
   * The use of locks in the cache result in contention where lock wait is equivalent to cache miss.
   * The only way we can lower lock contention is to lower critical section of code that is in a
   * lock.   Here, soft lock prevents a cache from either blocking or waiting. <br>
   * <b>Preconditions:</b> guidLock represents a TC dataset.
   * <b>Postconditions:</b> If caller already-has-lock or if no locks exist then the lock is acquired
   * and returned with true.
   * Otherwise lock is not acquired and returns false w/o modifying synchronization context....<br>
   *
   * @param reason label for debugging
   * @param strGuid key for TC dataset
   * @return true if lock is acquired
   */
  public static boolean softLockGuid(String reason, String strGuid)
  {
    return softLockGuid(reason, strGuid, ACCESS_TYPE.WHOLE_FILE);
  }

  public static boolean softLockGuid(String reason, String strGuid, ACCESS_TYPE accessType)
  {
    if (strGuid == null)
    {
      return false;
    }
    synchronized (guidLock)
    {
      if (shutdown)
      {
        return false;
      }

      Thread caller = Thread.currentThread();
      GuidLockEntry lockEntry = guidLock.get(strGuid);
      if (lockEntry != null)
      {
        Thread locker = lockEntry.getThread();
        // Reentrant for the owner, as in lockGuid. The request's mode is ignored when the caller
        // already holds the lock.
        if ( (locker != caller))
        {
          // The lock is held by another thread; only a SEGMENT request
          // against a SEGMENT lock waits for it to be released
          if( (accessType == ACCESS_TYPE.SEGMENT) && (lockEntry.getAccessType() == accessType) )
          {
            //
            // We can wait for release on SEGMENT level channel locks
            //
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
              FCCLogger.trace("CACHE: " + caller.getName() + " will wait for GUID '" + strGuid + "' for " + reason + '.'); //NON-NLS-1
            }
            // lockGuid blocks while still holding the guidLock monitor. This works only because
            // its wait() releases that monitor while waiting.
            return lockGuid(reason, strGuid, accessType);
          }
          else
          {
            // someone else has locked it and we don't want to wait
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
              FCCLogger.trace("CACHE: " + caller.getName() + " failed to lock GUID '" + strGuid + "' for " + reason + '.'); //NON-NLS-1
            }
            return false; // could not acquire lock and we don't want to wait
          }
        }
      }
      else
      {
        // no one has it locked and this is a request to lock it
        guidLock.put(strGuid, new GuidLockEntry(caller, reason, accessType));
      }

      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
      {
        FCCLogger.trace("CACHE: " + caller.getName() + " locked GUID '" + strGuid + "' for " + reason + '.'); //NON-NLS-1
      }
      return true;  // thread acquired lock on the GUID.
    }
  }

  /**
   * <p>Removes the given GUID from the store if it is already stored by the calling
   * thread.</p>
   *
   * @param strGuid the GUID to remove
   * @throws java.lang.IllegalMonitorStateException if the calling thread does not
   * store the GUID
   */
  public static void unlockGuid(String reason, String strGuid)
  {
    if (strGuid == null)
    {
      return;
    }
    Thread caller = Thread.currentThread();

    synchronized (guidLock)
    {
      // After shutdown the map is already empty, so unlocking does nothing.
      if (shutdown)
      {
        return;
      }
      GuidLockEntry lock = guidLock.get(strGuid);
      Thread locker = null;
      if (lock != null)
      {
        locker = lock.getThread();
      }

      // An unlock on a GUID with no entry still removes and notifies, so it is harmless.
      if ( (locker != null) && (locker != caller))
      {
        throw (new IllegalMonitorStateException(strGuid));
      }
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
      {
        FCCLogger.trace("CACHE: " + caller.getName() + " unlocked GUID '" + strGuid + "' for " + reason + '.'); //NON-NLS-1
      }

      guidLock.remove(strGuid);
      guidLock.notifyAll();
    }
  }
  /**
   * <p>Removes all locks belonging to this thread from the store</p>
   */
  public static void unlockAllGuids()
  {
    Thread caller = Thread.currentThread();

    synchronized (guidLock)
    {
      Iterator<GuidLockEntry> i = guidLock.values().iterator();
      while (i.hasNext())
      {
        GuidLockEntry lock = i.next();
        Thread locker = lock.getThread();
        if (locker == caller)
          i.remove();
      }
      guidLock.notifyAll();
    }
  }

  /**
   * <p>Shutdown the cache lock.</p>
   * <p>
   * <b>Preconditions:</b> Not necessary to hold cs lock.
   * <b>Postconditions:</b> When shutdown is true, waiting threads return to caller.
   * </p>
   */
  public static void shutdown()
  {
    synchronized(guidLock)
    {
      // Set before the map is cleared and waiters are woken, so every woken waiter sees shutdown
      // and returns false. Later lock attempts fail too.
      shutdown = true;
      guidLock.clear();
      guidLock.notifyAll(); // signal all
    }
  }
}
