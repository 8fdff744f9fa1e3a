package com.teamcenter.fms.clientcache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A GUID-keyed map of cache entries that keeps a running byte total of their file sizes. totalSize
 * must change only alongside map changes.
 */
public class FileMap
{
  // This is where all FileCacheSet data is stored in memory on a per process basis
  private HashMap<String,FileCacheSet> hashMap;
  private final AtomicLong totalSize;

  // The name of this pool.
  private final String mapName;

  public FileMap()
  {
    throw new Error("Cannot instatiate FileMap() without required parameters");
  }

  public FileMap(int initialCapacity)
  {
    this.hashMap = new HashMap<String,FileCacheSet>(initialCapacity);
    totalSize = new AtomicLong(0);
    // Without a name, the default Object.toString() identity is used as the label.
    this.mapName = toString();
  }

  public FileMap(int initialCapacity, String name)
  {
    this.hashMap = new HashMap<String,FileCacheSet>(initialCapacity);
    totalSize = new AtomicLong(0);
    this.mapName = name;
  }

  public synchronized void put(String strGuid, FileCacheSet fcs)
  {
    if(fcs.getLocalFileName() == null)
    {
      System.err.println("WARNING: Attempt to add null filename to " + mapName + "!");
      return;
    }

    // Replacing an entry goes through remove so the old size is subtracted before the new size is
    // added.
    if (hashMap.containsKey(strGuid))
    {
      this.remove(strGuid);
    }

    hashMap.put(strGuid, fcs);
    totalSize.addAndGet(fcs.getFileSize());
  }

  public synchronized void clear()
  {
    hashMap.clear();
    totalSize.set(0);
  }

  public synchronized FileCacheSet get(String strGuid)
  {
    return hashMap.get(strGuid);
  }

  public synchronized Set<String> keySet()
  {
    // Returns live views of the map. Iterating them outside this object's lock can race with put
    // and remove. Use snapshotValues for iteration.
    return this.hashMap.keySet();
  }

  public synchronized Collection<FileCacheSet> values()
  {
    return this.hashMap.values();
  }

  public synchronized Collection<FileCacheSet> snapshotValues()
  {
    return new ArrayList<FileCacheSet>( this.hashMap.values() );
  }

  public synchronized FileCacheSet remove(String strGuid)
  {
    FileCacheSet fcs = hashMap.remove(strGuid);

    if (fcs != null)
    {
      totalSize.addAndGet(-fcs.getFileSize());
    }

    return fcs;
  }

  public synchronized int size()
  {
    return hashMap.size();
  }

  public long totalBytes()
  {
    return totalSize.get();
  }

  /**
   * <p>Get the name of this pool.</p>
   *
   * @Return Name of the pool.
   */
  public String getMapName()
  {
    return mapName;
  }

  public synchronized void purge()
  {
    Iterator<Map.Entry<String, FileCacheSet>> entryit = this.hashMap.entrySet().iterator();
    while(entryit.hasNext())
    {
      Map.Entry<String, FileCacheSet> entry = entryit.next();
      String key = entry.getKey();
      // Do NOT wait until the file is no longer locked; a locked file
      //  is skipped and will be tried again (if it still exists) in the next purge run.
      if (GuidLockStore.softLockGuid("purge", key) == false)  //$NON-NLS$
      {
        FCCLogger.warning("Cannot purge GUID in use: " + key); //NON-NLS-1
      }
      else
      {
        try
        {
          FileCacheSet fcs = entry.getValue();
          if(fcs != null)
          {
            totalSize.addAndGet(-fcs.getFileSize());
            fcs.purge();
          }
          entryit.remove();
        }
        finally
        {
          GuidLockStore.unlockGuid("purge", key); //$NON-NLS$
        }
      }
    }
  }
}
