package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Level;

/**
 * Tracks one cached file: its GUID, the local path, its size and its last access time in seconds.
 * dirty means the in-memory access time is newer than the file system's.
 */
public class FileCacheSet
{
  // Local cache file holding the data
  private String localFilename;

  // This is the guid for this file
  private final String strGuid;

  // Last time this file was accessed in seconds since 1970
  private long lastAccessed;

  // File Size in bytes
  private final long fileSize;

  private boolean dirty = false;

  private static final long MILLIS_PER_SECOND = 1000;

  private FileCacheSet()
  {
    // Always throws, so every instance goes through a constructor that sets the GUID and size.
    throw new Error("Cannot instatiate FileCacheSet() without required parameters"); //NON-NLS-1
  }

  public FileCacheSet(String filename, String localFileName, long lFileSize)
  {
    this(filename, localFileName, lFileSize, true); // Default to latest access time if none specified
  }

  /**
   * Constructor
   *
   * @param filename GUID of the file
   * @param localFileName Local file name
   * @param lFileSize Size of the file in bytes
   * @param bUpdateTimeStamp flag, if true takes the current time stamp as last access time, otherwise takes the access time of the local file
   */
  public FileCacheSet(String filename, String localFileName, long lFileSize, boolean bUpdateTimeStamp)
  {
    strGuid = filename;
    localFilename = localFileName;
    fileSize = lFileSize;

    if (bUpdateTimeStamp)
    {
      // set lastAccessed to current time
      lastAccessed = System.currentTimeMillis() / MILLIS_PER_SECOND;
    }
    else
    {
      // set lastAccessed to the data file's access time
      lastAccessed = FmsFilePermission.accessTime(localFilename);
    }

    dirty = false;
  }

  public long getFileSize()
  {
    return this.fileSize;
  }

  //
  // This call moves the file from in memory cache into the file system cache so it will be persistable
  //
  public synchronized boolean cacheToFile(CacheManager cm, String localFile)
  {
    String myLocalFile = localFile;

    // If the file already has the given name then fail operation
    if(localFilename.compareTo(myLocalFile) == 0)
    {
      return false;
    }

    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
    {
      FCCLogger.finer("CACHE: Persisting whole file " + myLocalFile + " to disk..."); //NON-NLS-1
    }

    return rename(cm.getStartFileName(strGuid));
  }

  public synchronized void purge()
  {
    // This call deletes the local cache file and drops the mapping
    if(localFilename != null)
    {
      FmsFilePermission.deleteFile(localFilename);
      localFilename = null;
    }
  }

  /**
   * Rename the Verified File Cache File to something else.
   *
   * @post The FileCacheSet has updated localfilename
   * @post The FileCacheSet has set permissions to READ_ONLY
   *
   * @post going to leave the lastaccessed time from the original localFilename
   *
   * @param newName String new Filenamed
   * @return boolean, false if moving of the file fails
   */
  public synchronized boolean rename(String newName)
  {
    if (localFilename != null)
    {
      // Make sure the old file is writable.
      FmsFilePermission.setFileWritable(localFilename);

      File localFile = new File(localFilename);
      File newFile = new File(newName);

      // A failed rename is treated as the destination possibly already existing.
      if (localFile.renameTo(newFile) == false)
      {
        // Destination exists.
        if (fileSize != 0)
        {
          // An existing file of equal length is accepted as the same content: the destination is
          // kept and the source is deleted. The result of deleting the source becomes the return
          // value.
          if (newFile.exists() && newFile.isFile() && newFile.length() == localFile.length())
          {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
              FCCLogger.warning("Destination exists: Deleting original instead of renaming '" + localFilename + "' to '" + newName + "'."); //NON-NLS-1
            }
            FmsFilePermission.setFileReadOnly(newName);
            localFilename = newName;
            return FmsFilePermission.deleteFile(localFile);
          }
          else
          {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
              FCCLogger.warning("Error renaming file '" + localFilename + "' to '" + newName + "'."); //NON-NLS-1
            }
            return false;
          }
        } else
        {
          // 0-byte length file: create the destination and delete the original
          try
          {
            FileOutputStream fos = new FileOutputStream(newFile);
            fos.flush();
            fos.close();
            FmsFilePermission.deleteFile(localFilename);
          } catch (FileNotFoundException e)
          {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
              FCCLogger.warning("Error renaming file '" + localFilename + "' to '" + newName + "'."); //NON-NLS-1
              FCCLogger.warning(ExceptionCauseFinder.describeCause(e));
            }
            return false;
          }
          catch (IOException e)
          {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
            {
              FCCLogger.warning("Error renaming file '" + localFilename + "' to '" + newName + "'."); //NON-NLS-1
              FCCLogger.warning(ExceptionCauseFinder.describeCause(e));
            }
            return false;
          }
        }
      }

      // Make sure the new file is read-only
      FmsFilePermission.setFileReadOnly(newName);
      localFilename = newName;
      return true;
    }

    // A purged entry, with a null filename, can never be renamed.
    return false;
  }

  public synchronized String getLocalFileName()
  {
    return this.localFilename;
  }

  public String getGuid()
  {
    return strGuid;
  }

  /**
   * <p>Saves the latest local timestamp (but does not update filesystem)</p>
   *
   * @post timestamp saved and dirty flag set if last access timestamp has been changed
   * but dirty is false otherwise
   *
   * @return updated last accessed time
   *
   */
  public synchronized long updateLastAccessed()
  {
    // Moves forward only: the stored time is replaced only when the file system reports the same
    // or a later time. Otherwise the entry is marked dirty, so updateAccessTimeIfDirty writes the
    // newer in-memory time.
    long lastAccessedCandidate = FmsFilePermission.accessTime(localFilename);
    if (lastAccessedCandidate >= lastAccessed)
    {
      // Update time stamp to the file system's time (if filesystem knows better)
      lastAccessed = lastAccessedCandidate;
      dirty = false;
    }
    else
    {
      // File system does not yet know about our last access time
      dirty = true;
    }

    return lastAccessed;
  }

  /**
   * <p>Synchronizes the FMS transparent file cache with current access times.</p>
   *
   * @post Updates the Access Time on the FMS transparent file cache file to match our common time
   * stamp for the piece of data.
   * @post Flags the FileCacheSet as non-dirty on a successful call to touch.
   *
   */
  public synchronized void updateAccessTimeIfDirty()
  {
    if (dirty)
    {
      if (!FmsFilePermission.touch(localFilename, lastAccessed))
      {
        // Log access failures as INFO level
        String msg = "Failed to update file system access time for file '" + localFilename + "'.";
        // dirty stays true, so the touch is retried on the next call.
        FCCLogger.log(Level.INFO, msg, null);
      }
      else
      {
        // Don't touch it again
        dirty = false;
      }
    }
  }

  /**
   * <p>Updates the last accessed time in memory</p>
   *
   * @post If the file exists, updates the last accessed time
   *
   * @return long last accessed
   */
  public synchronized long accessFile()
  {
    long now = System.currentTimeMillis();
    long lastAccessedCandidate = now / MILLIS_PER_SECOND;

    // If there is no local file then nothing is updated
    if(localFilename == null)
    {
      // Do not require callers to check for a null return value.
      return lastAccessed;
    }

    // Only set the lastAccessed if the last accessed time is
    // more recent than currently recorded time and let updateLastAccessed change
    // the times to exactly match what the file system has
    if (lastAccessedCandidate > lastAccessed)
    {
      // Seconds granularity: several accesses within the same second set dirty only once.
      lastAccessed = lastAccessedCandidate;
      dirty = true;
    }

    return lastAccessed;
  }

  /**
   * <p>Returns the last accessed time in seconds.</p>
   */
  public synchronized long getLastAccessed()
  {
    return lastAccessed;
  }

  /**
   * <p>Sets the last accessed time from a time in milliseconds.</p>
   */
  public synchronized void setLastAccessed(long lastAccessMs)
  {
    // Milliseconds are truncated to seconds. For example, 1700000000999 ms becomes 1700000000 s.
    // The time is taken as already matching the file system, so dirty is cleared.
    long lastAccessedCandidate = lastAccessMs / MILLIS_PER_SECOND;
    lastAccessed = lastAccessedCandidate;
    dirty = false;
  }
}
