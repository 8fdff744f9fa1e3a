package com.teamcenter.net.commservice;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.net.commservice.util.ExceptionCauseFinder;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Class to conduct TCCS process lock.
 */
public class TCCSProcessLock 
{
    private String lockFileDirPath = "";
    private String lockFileName = "";
    private RandomAccessFile rafProcessLock = null;
    private FileChannel fcProcessLock = null;
    private FileLock flProcessLock = null;
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TCCSMain.class);
    
    /**
    * Constructor for the TcCommService process lock.
    *
    * @param userHome           Path to user home directory (where the user lock dir will be created) 
    * @param tccsConfiguration  Name of the associated TCCS configuration: lets the user start multiple processes with different process configurations.
    * @throws Exception         Thrown if something goes wrong trying to lock the process
    */
    public TCCSProcessLock(String userHome, String tccsConfiguration) throws Exception
    {
        // These fields start as null so that releaseProcessLock can skip any part that was never
        // acquired if a later step throws.
        rafProcessLock = null;
        fcProcessLock = null;
        flProcessLock = null;
        setLockFileDirPath( userHome );
        
        createUserOnlyLockFileDir( lockFileDirPath );
        lockProcess( lockFileDirPath, tccsConfiguration );
    }
    
    /**
     * Updates the lockFileDirPath variable with the current user home.
     * 
     * @param userHome  User's home directory
     */
    private void setLockFileDirPath(String userHome) throws Exception
    {
        String hostname;
        String userName;
        File userHomeDir = new File( userHome );
        // Check that the user's home directory already exists:
        if (  userHomeDir.exists() 
           && userHomeDir.isDirectory()  ) 
        {
            // Here we know this is a directory, and we know it already exists:
            userName = System.getProperty("user.name");
            if (userName == null) {
                // A fallback user name keeps the lock directory path well-formed when user.name is
                // unset.
                userName = "_defaultUser";
            }
            this.lockFileDirPath = userHome;
            if ( !this.lockFileDirPath.endsWith(File.separator) ) {
                this.lockFileDirPath += File.separator;
            }

            // Get the hostname:
            hostname = "";
            try {
                // If the host lookup fails, the hostname is empty and the directory becomes
                // ".<user>_lock_". Because the name includes the host, a home directory shared
                // between machines holds a separate lock per host.
                hostname = InetAddress.getLocalHost().getHostName();
            } catch ( UnknownHostException e ) {
                TCCS_LOGGER.error(ExceptionCauseFinder.describeCause(e) + "\n");
            }
            // For example, user "bob" on host "ws1" gives <home>/.bob_lock_ws1/. The trailing
            // separator lets lockProcess append the file name directly.
            this.lockFileDirPath += "." + userName + "_lock" + "_" + hostname + File.separator;

        } else {
            String errStr = "User's home directory does not already exist (or is not a directory).";
            TCCS_LOGGER.error(errStr);
            throw new Exception(errStr);
        }
    }
    
    /**
     * This method creates a user lock directory using OS package FmsFilePermission.
     * 
     * @param lockFileDirPath  User lock file directory path
     * @throws Exception       Thrown if the directory cannot be created
     */
    private void createUserOnlyLockFileDir(String lockFileDirPath) throws Exception
    {
        File lockFileDir = new File(lockFileDirPath);
        // The permissions are restricted only when this call creates the directory. An existing
        // directory keeps the permissions it already has.
        if ( !lockFileDir.exists() || !lockFileDir.isDirectory() ) {
            if ( !lockFileDir.mkdir() ) {
                String errStr = "Could not create lock file directory: " + lockFileDir;
                TCCS_LOGGER.error(errStr);
                throw new Exception(errStr);
            }
            if ( !FmsFilePermission.setDirUserOnly(lockFileDirPath) ) {
                String errStr = "Could not restrict user-only access to lock file directory: " + lockFileDirPath;
                TCCS_LOGGER.error(errStr);
                throw new Exception(errStr);
            }
        }
    }
    
    /**
     * This is the TCCS lock method: it creates a file, obtains a lock on the file for the
     * life of the process (used to protect against more than one TCCS process launch)
     * and sets its permissions.
     * 
     * @param lockFileDirPath  The lock file directory path
     * @param tccsCfg          Name of the TCCS configuration
     * @throws Exception       Thrown if the file cannot be locked or its permissions cannot be set
     */
    private void lockProcess(String lockFileDirPath, String tccsCfg) throws Exception
    {
        // For example, configuration "Teamcenter" gives <lockdir>/Teamcenter.lck. Different
        // configurations lock different files and can run side by side.
        this.lockFileName = lockFileDirPath + tccsCfg + ".lck";
        this.rafProcessLock = new RandomAccessFile( this.lockFileName, "rw" );
        this.fcProcessLock = this.rafProcessLock.getChannel();
        if( this.fcProcessLock == null ) {
            String errStr = "Could not create FileChannel for process lock file '" 
                                        + this.lockFileName + "'.";
            TCCS_LOGGER.error( errStr );
            throw new Exception( errStr );
        }
        // tryLock returns null immediately when another process holds the lock, instead of
        // blocking, which makes a second launch fail fast.
        this.flProcessLock = this.fcProcessLock.tryLock();
        if( this.flProcessLock == null ) {
            String errStr = "Could not obtain file lock for process on file '" 
                                        + this.lockFileName + "'.";
            TCCS_LOGGER.error( errStr );
            throw new Exception( errStr );
        }

        // Set the lock file access permission to user-only:
        if ( !FmsFilePermission.setDirUserOnly(this.lockFileName) ) {
            String errStr = "Could not restrict access to lock file: " + this.lockFileName;
            TCCS_LOGGER.error(errStr);
            throw new Exception(errStr);
        }

        // Set the lock file writable:
        if ( !FmsFilePermission.setFileWritable(this.lockFileName) ) {
            String errStr = "Could not revise the lock file permission: " + this.lockFileName;
            TCCS_LOGGER.error(errStr);
            throw new Exception(errStr);
        }

        if( TCCS_LOGGER.isInfo() ) {
            TCCS_LOGGER.info( "TCCS process lock obtained." );
        }
    }
    
    /**
     * This method releases TCCS process locks and deletes the lock file;
     * sets the lock resources to null.
     */
    public void releaseProcessLock()
    {
        try {
            if( this.flProcessLock != null ) {
                this.flProcessLock.release();
                this.flProcessLock = null;
            }
            if( this.fcProcessLock != null ) {
                this.fcProcessLock.close();
                this.fcProcessLock = null;
            }
            if( rafProcessLock != null ) {
                this.rafProcessLock.close();
                this.rafProcessLock = null;
            }
            // The lock file is deleted only after the lock and channel are released, because some
            // platforms refuse to delete an open file.
            if ( !FmsFilePermission.deleteFile(this.lockFileName) ) {
                String errStr = "Could not delete the lock file: " + this.lockFileName;
                if( TCCS_LOGGER.isWarn() ) {
                    TCCS_LOGGER.warn(errStr);
                }
                System.out.println(errStr);
                throw new Exception(errStr);
            }
        } catch (Exception e) {
            if( TCCS_LOGGER.isWarn() ) {
                TCCS_LOGGER.warn(ExceptionCauseFinder.describeCause(e));
            }
            // After any failure, the references are dropped so that a second call, from the hook
            // and forceExit, does not try to release them again.
            this.flProcessLock = null;
            this.fcProcessLock = null;
            this.rafProcessLock = null;
        }
        if( TCCS_LOGGER.isInfo() ) {
            TCCS_LOGGER.info("TCCS process lock released.");
        }
        return;
    }

    
}
