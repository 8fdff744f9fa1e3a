package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * The CacheDirectory class encapsulates creating and securing the cache directory
 * on behalf of a user.  The cache directory is created under the cache root for
 * their user name, as provided by the "FCC_CacheLocation" FCC configuration
 * property
 */
public class CacheDirectory
{
    /**
     * The path always ends with a separator, which lockProcess relies on when appending the lock
     * file name.
     */
    private String cacheDirPath = null;
    private boolean valid = false;
	private RandomAccessFile rafProcessLock = null;
    private FileChannel fcProcessLock = null;
    private FileLock flProcessLock = null;

    
	@SuppressWarnings("unused")
	private CacheDirectory()
	{
		throw new Error("Cannot instatiate CacheDirectory() without required parameters");
	}
	
	public CacheDirectory(FCCConfiguration config)
	{
	    String userName = null;

	    // Check the logged in user name
	    userName = System.getProperty("user.name", "noUser");
	    
	    // Get the cache directory path
	    cacheDirPath = resolveCacheDir(config,  userName);
	    
	    // Create a valid cache directory
	    if (validateOrCreateDir() == true)
	    {
	        // The lock is only attempted once the directory exists, and validity depends on
	        // holding it, so a second process for the same user gets an invalid directory.
	        valid = lockProcess();
	    }
	    
	    // Set up cache directory permissions
	    if (valid == true)
	    {
	        // Permissions are applied to the locked directory even if it already existed, because
	        // the narrowing in validateOrCreateDir only runs when the directory is newly created.
	        setDirPermissions();
	    }
	}
	
    /**
     * Resolve the value of the cache root directory from the FCC configuration
     * and append the user name to it.
     * 
     * @param aConfig The FCC configuration
     * @param userName The name of the logged in user
     * @return The full path to the cache directory.
     */
	private String resolveCacheDir(FCCConfiguration aConfig, String userName)
    {
	    String cachePath = null;
	    
        // A missing property would make fixFilePath fail on a null path, so the configuration must
        // always supply this value.
        cachePath = aConfig.getDefaultsValue("FCC_CacheLocation");
        
        cachePath = fixFilePath(cachePath);
        
        if (cachePath.endsWith(File.separator) == false)
        {
            cachePath += File.separator;
        }
        
        // Each user gets a separate subdirectory, for example a root "/tmp/fcc" and user "bob"
        // give "/tmp/fcc/bob/".
        cachePath += userName + File.separator;
        
        System.out.println("Cache directory is '" + cachePath + "'.");
        
        return cachePath;
    }
	
	/**
	 * Take the proposed cache directory and build out the directory tree
	 * @return true if the cache directory exists and is a directory
	 */
	private boolean validateOrCreateDir()
	{
	    // The path has a trailing separator, so the loop below reaches the final directory itself
	    // and not only its parents.
	    File cacheDir = new File (cacheDirPath);
	    int index = 0;
	    
	    // First, check if the cache path directory has not already been created.
	    if ( ! cacheDir.exists())
	    {
	        // Locate the position of the '/' in the SUN path
	        // that separates the root of the file specification
	        // from the initial branch
	        index = 
               cacheDirPath.indexOf(File.separatorChar);

	        // Locate the position of the next '/' in the path
	        // to begin creating the cache path directory structure
            index =
               cacheDirPath.indexOf(File.separatorChar, 
                                    index + 1);
            
	        // Use the strategy of building up the cache directory tree
	        // one directory at a time.
            while (index > 0)
            {
                String cacheSubDirPath;
                File cacheSubDir;

                cacheSubDirPath =
                    cacheDirPath.substring(0, index);
                
                cacheSubDir = new File (cacheSubDirPath);
                
                if (cacheSubDir.exists() == false)
                {
                    if (cacheSubDir.mkdir() == false)
                    {
                        System.err.println("Could not create cache directory: " + cacheSubDirPath );
                        System.out.println("Configure a valid FCC cache location.");
                        return false;  // This level of the path does not exist and
                                       // we cannot create (may not have permission)
                                       // so validation fails.
                    }
                    // Intermediate directories are opened up so that other users can create their
                    // own subdirectories under a shared cache root.
                    if (FmsFilePermission.setDirFullAccess(cacheSubDirPath) == false)
                    {
                        System.err.println("Could not grant access to cache directory: " + cacheSubDirPath);
                        System.out.println("Configure a valid FCC cache location.");
                        return false;  // The permissions of this level of the path
                                       // could not be set so validation fails.
                    }
                }

                // Locate the next position of the '/' in the path
                // to build out the cache path directory structure
                index =
                    cacheDirPath.indexOf(File.separatorChar, 
                                         index + 1);
            }
            
            // Only the leaf directory is restricted to the owner; the shared parents stay open.
            if (FmsFilePermission.setDirUserOnly(cacheDirPath) == false)
            {
                System.err.println("Could not restrict access to cache directory: " + cacheDirPath);
                System.out.println("Configure a valid FCC cache location.");
                return false;  // The permissions of the cache directory
                               // could not be set so validation fails.
            }
	    }

        // Now assure that the cachedPath directory exists
        // and is indeed a directory
        if (cacheDir.isDirectory() == false)
        {
            // This is not a valid path and we do not
            // have permission to create it.
        	System.err.println("Cache path " + cacheDirPath + " is not a directory.");
            System.out.println("Configure a valid FCC cache location.");
            
            return false;
        }
        
        return true;
	}

	private boolean lockProcess()
	{
	    boolean success = true;
		try
		{
		    // The lock file sits inside the per-user directory, so the lock is per user.
		    String lockFileName = cacheDirPath + "fcc.lck";
			rafProcessLock = new RandomAccessFile(lockFileName, "rw");
			
			if (rafProcessLock == null) 
			{
				throw new Exception("Could not create FCC process lock file '" + lockFileName + "'.");
			}
			fcProcessLock = rafProcessLock.getChannel();
			if (fcProcessLock == null)
			{
                throw new Exception("Could not create FileChannel for process lock file '" + lockFileName + "'.");
			}
			// tryLock returns null at once when another process holds the lock, and it does not
			// wait; this makes a second FCC for the same user fail at startup.
			flProcessLock = fcProcessLock.tryLock();
			if (flProcessLock == null)
			{
				throw new Exception("Could not lock file '" + lockFileName + "'.");
			}
		}
		catch (Exception e)
		{
	    	System.err.println( ExceptionCauseFinder.describeCause(e) );
	    	System.out.println( "Configure a valid FCC cache location on a local hard disk." );
	    	System.out.println( "Run no more than one FCC per user." );
	    	return false;
		}
		
		// The channel and file stay open on success because closing either releases the lock; they
		// are released only by releaseProcessLock.
		return success;
	}
    
    /**
     * Ensure that the cache directory has the appropriate file permissions.
     */
    private void setDirPermissions()
    {
    	File cacheDir = new File(cacheDirPath);
    	
        if (FmsFilePermission.setDirUserOnly(cacheDirPath) == false)
        {
            System.err.println("Could not make cache directory user-only writable: " + cacheDir.toString() + ".");
            System.out.println("Configure a valid FCC cache location on a local hard disk.");
            System.out.println("Give the user permission to write in this directory.");
            valid = false;
        }
    }
	
    /**
     * Releases the process lock for the FCC that owns this instance of a CacheDirectory.
     *
     */
	public void releaseProcessLock()
	{
    	try
    	{
    		// The lock is released before its channel and file are closed, the reverse of the
    		// order they were acquired in.
    		if (flProcessLock != null)
    		{
    			flProcessLock.release();
    			flProcessLock = null;
    		}
    		if (fcProcessLock != null)
    		{
    			fcProcessLock.close();
    			fcProcessLock = null;
    		}
    		if (rafProcessLock != null)
    		{
        		rafProcessLock.close();
        		rafProcessLock = null;
    		}
    	}
    	catch (Exception e)
    	{
	    	System.err.println( ExceptionCauseFinder.describeCause(e) );
	    	// After any failure every reference is cleared, so a repeat call does nothing and
	    	// never touches a partly closed resource.
	    	flProcessLock = null;
	    	fcProcessLock = null;
	    	rafProcessLock = null;
    	}

    	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
    	{
    		FCCLogger.info("FCC process lock released.");
    	}
	}
        
	public boolean isValid()
	{
		return valid;
	}
	
	public String getCacheDir()
	{
		// Callers get null whenever creation, locking or permissions failed, so they must check
		// for null or call isValid first.
		if (valid == true)
		{
			return this.cacheDirPath;
		}
		else
		{
			return null;
		}
	}

	/**
     * Will change filepath to use the approprate file separator.
     * In the case of its a windows system it will change / to \\.
     * @param filePath the input filePath
     * @return String the file path with propper file separators.
     */
    public String fixFilePath(String filePath)
    {
        // Only the foreign separator is swapped, for example on Unix "C:\a\b" becomes "C:/a/b";
        // other characters pass through unchanged.
        final char WINDOWS_SEPARATOR_CHAR = '\\';
        final char UNX_SEPARATOR_CHAR = '/';
        char origChar;
        char correctChar;
        StringBuilder fixedString = new StringBuilder(filePath.length());
        
        if(File.separatorChar == WINDOWS_SEPARATOR_CHAR)
        {
            origChar = UNX_SEPARATOR_CHAR;
            correctChar = WINDOWS_SEPARATOR_CHAR;
        }
        else
        {
            origChar = WINDOWS_SEPARATOR_CHAR;
            correctChar = UNX_SEPARATOR_CHAR;
        }

        for(int i = 0; i < filePath.length(); i++)
        {
            char c = filePath.charAt(i);
            if(c == origChar)
            {
                fixedString.append(correctChar);
            }
            else
            {
                fixedString.append(c);
            }
        }

        return fixedString.toString();
    }
}
