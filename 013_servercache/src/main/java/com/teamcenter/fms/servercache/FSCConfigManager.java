package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.ConfigurationIsMasterException;
import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FSCMaster;
import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.authentication.ProxyConfiguration;
import com.teamcenter.fms.util.trust.HttpsTrustInitializer;
import com.teamcenter.mld.logging.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Provides convenience methods for building, backing up and rolling back the
 * {@link FSCConfiguration} of this FSC.
 */
final public class FSCConfigManager {

    /**
     * The number of historical config files to keep
     */
    public static final int MAX_CONFIG_HISTORY = 100; // Number of backup files to keep

    /**
     * Bounds the search for a free backup name in getConfig(). Names run from ".0.backup" to
     * ".99.backup", so at most 100 names are tried before giving up.
     */
    private static final int MAX_FAILED_BACKUP_TRIES = MAX_CONFIG_HISTORY; // Number of tries to create a backup file which are ok to fail

    /**
     * Statically-cached logger instance.
     */
    private static final Log LOGGER = Log4JHelper.getLogger(FSCConfigManager.class);

    /**
     * Statically-cached {@link FMSLogger} interface wrapper class instance that uses {@link #LOGGER}
     * to provide loggers with fms-util classes.
     */
    private static final FMSLogger FMSUTIL_LOGWRAPPER = new LogWrapper(LOGGER);

    private static String updatedConfigPath;

    static{
        // The level comes from the fsc.config.loglevel system property, compared without regard to
        // case. A missing or unrecognized value gives the same level as INFO.
        String envStr = System.getProperty("fsc.config.loglevel");
        if(envStr != null){
            if(envStr.equalsIgnoreCase("DEBUG")){
                LOGGER.setLevel(3);
            }else{
                if(envStr.equalsIgnoreCase("INFO")){
                    LOGGER.setLevel(4);
                }else{
                    if(envStr.equalsIgnoreCase("WARN")){
                        LOGGER.setLevel(5);
                    }else{
                        if(envStr.equalsIgnoreCase("ERROR")){
                            LOGGER.setLevel(6);
                        }else{
                            if(envStr.equalsIgnoreCase("FATAL")){
                                LOGGER.setLevel(7);
                            }else{
                                // Default to INFO
                                LOGGER.setLevel(4);
                            }
                        }
                    }
                }
            }
        }else{
            // Default to INFO
            LOGGER.setLevel(4);
        }
    }

    /**
     * Only static methods exist, so instances are not allowed.
     */
    private FSCConfigManager(){

    }

    /**
     * Builds a new {@link FSCConfiguration} object for this FSC from the local FSC configuration
     * file and the FMS master configuration file.
     * 
     * After the bootstrap configuration is built, the property files and keystore are loaded and
     * HTTPS trust is initialized.  If this FSC serves the master configuration file, the bootstrap
     * configuration is returned.  Otherwise the local master configuration file is compared with
     * the ones served by remote FSCs and, when they differ, a new copy is downloaded.
     * 
     * @throws FMSException If no usable FSC configuration can be built.
     * @throws ConfigurationException Any exceptions thrown when initially retrieving and constructing 
     * this FSC configuration will be thrown by this method.
     * @return The FSC configuration object.
     */
    public static FSCConfiguration getConfig()
    throws FMSException, ConfigurationException{

        FSCConfiguration bootstrapConfig = null;
        FSCConfiguration finalConfig = null;
        FSCMaster fscMaster = null;

        String localMasterMD5 = null;
        String remoteMasterMD5 = null;

        String localMasterPath = null;
        File backupFile = null;

        String logMsg = null;

        try {
            bootstrapConfig = FMSConfigManager.getFSCConfig(FMSUTIL_LOGWRAPPER);
        } catch(ConfigurationIsMasterException cime){
            if(LOGGER.isError()){
                LOGGER.warn(cime.getLogMsg());
            }
            // A configuration that reports itself as master is passed straight to the caller
            // rather than treated as a bootstrap failure.
            throw cime;
        }

        // Only bootstrap states 1 and 2 are usable. A null result or any other state stops
        // startup.
        if((bootstrapConfig == null) || 
                ((bootstrapConfig.getState() != 1) &&
                    (bootstrapConfig.getState() != 2))){
            logMsg = "Could not generate bootstrap FSC configuration.  Verify local FSC configuration file.";
            if(LOGGER.isError()){
                LOGGER.error(logMsg);
            }
            throw new FMSException(logMsg);
        }

        // We now have a valid bootstrap object.

        // Load properties
        bootstrapConfig.loadFSCPropertyFiles();

        // Initialize HTTPS trust before any HttpURLConnection objects are opened.
        HttpsTrustInitializer.initializeTrust();

        try {
            bootstrapConfig.loadKeystore(FMSUTIL_LOGWRAPPER);
        } catch(FMSException blke){
            // bootstrap loading of the keystore file failed.
            if(LOGGER.isError()){
                LOGGER.error("Exception loading keystore: " + blke.getMessage());
            }
            throw blke;
        }

        ProxyConfiguration.getInstance(); // Initializes the proxy configuration.

        // Determine whether this FSC holds the master config file.
        for(Iterator masterIter = bootstrapConfig.fscmasters.reorderedIterator(); masterIter.hasNext();){
            fscMaster = (FSCMaster)masterIter.next();
            if(fscMaster.getServes()){
                break;
            }
            fscMaster = null;
        }

        if(fscMaster != null){
            if(LOGGER.isDebug()){
                LOGGER.debug("This FSC serves the FMS master configuration file at " + FMSConfigManager.getFMSMasterConfigLocation() + ".");
            }
        } else {
            if(LOGGER.isDebug()){
                LOGGER.debug("This FSC does not serve the FMS master configuration file.");
            }
        }

        // This FSC is the source of the master file, so no remote comparison is done. A failed
        // backup is logged but does not stop startup.
        if((fscMaster != null) && (bootstrapConfig.masterState != 0)){
            // This FSC serves the master configuration file and has a usable master state.
            bootstrapConfig.masterState = 2;

            if(LOGGER.isInfo()){
                LOGGER.info("FSC Configuration master path: " + bootstrapConfig.fmsMasterConfigPath);
                LOGGER.info("FSC Configuration local path: " + bootstrapConfig.fscLocalConfigPath);
                LOGGER.info("FSC configuration is complete using a locally served FMS master configuration file.");
            }

            try {
                backupMasterConfig(bootstrapConfig, false);
            }catch (FileNotFoundException fnfe){
                if(LOGGER.isError()){
                    LOGGER.error("FileNotFoundException:  Failed to create backup of fmsmaster config. ");
                }
            }

            return bootstrapConfig;
        }

        if((fscMaster != null) && (bootstrapConfig.masterState == 0)){
            // This FSC serves the master config file, but it is not where it is supposed to be.
            logMsg = "This FSC serves the FMS master configuration file, but it could not be found at: " +
                     FMSConfigManager.getFMSMasterConfigLocation();
            if(LOGGER.isError()){
                LOGGER.error(logMsg);
            }
            throw new FMSException(logMsg);
        }

        // We now have the scenario where this FSC may, or may not have a local FMS master 
        // configuration file.
        localMasterPath = bootstrapConfig.fmsMasterConfigPath;
        // Falls back to the default location when the bootstrap config has no master path. The
        // download below is written here.
        if(localMasterPath == null){
            localMasterPath = FMSConfigManager.getFMSMasterConfigLocation();
        }

        // A masterState of 0 means there is no local master file, so there is no hash to compare.
        if(bootstrapConfig.masterState != 0){
            localMasterMD5 = bootstrapConfig.getConfigMD5();
        } else {
            localMasterMD5 = null;
        }

        if(localMasterMD5 != null){
            if(LOGGER.isDebug()){
                LOGGER.debug("MD5 of the local copy of the FMS master configuration file: " + localMasterMD5);
            }
        } else {
            if(LOGGER.isDebug()){
                LOGGER.debug("There is no local copy of the FMS master configuration file.  Must be the first startup of this FSC installation.");
            }
        }

        // Remote masters are tried in reorderedIterator order. A failed request counts as no
        // answer, and the loop moves on to the next one.
        for(Iterator masterIter = bootstrapConfig.fscmasters.reorderedIterator(); masterIter.hasNext();){
            fscMaster = (FSCMaster)masterIter.next();

            try {
                remoteMasterMD5 = getFMSMasterConfigMD5FromFSC(fscMaster.getAddress());
            } catch(FMSException fmse){
                remoteMasterMD5 = null;
            }

            // A null local hash never matches. On a first startup, a download is therefore always
            // attempted.
            if((remoteMasterMD5 != null) && remoteMasterMD5.equals(localMasterMD5)){
                // The local master file and this remote FSC's FMS master configuration file have the same
                // MD5 - we are done!
                bootstrapConfig.masterState = 2;
                if(LOGGER.isInfo()){
                    LOGGER.info("FSC Configuration master path: " + bootstrapConfig.fmsMasterConfigPath);
                    LOGGER.info("FSC Configuration local path: " + bootstrapConfig.fscLocalConfigPath);
                    LOGGER.info("FSC configuration is complete using a FMS master configuration file that matches the master served at " + fscMaster.getAddress() + ".");
                }

                return bootstrapConfig;
            }

            if(remoteMasterMD5 != null){
                if(LOGGER.isDebug()){
                    LOGGER.debug("The local FMS master configuration file does not match the master served at " + fscMaster.getAddress() + ".");
                }

                String masterFileContent = null;
                try {
                    masterFileContent = getFMSMasterConfigFromFSC(fscMaster.getAddress());
                } catch(FMSException fmse){
                    // This FSC did not respond to the request for the master file contents.
                    masterFileContent = null;
                }

                if(masterFileContent != null){
                    File localMasterFile = new File(localMasterPath);

                    // The current file is renamed aside before being overwritten, so it can be
                    // restored if the download does not produce a complete config.
                    if(localMasterFile.exists()){
                        int index = 0;
                        String backupLocalMasterPath = null;
                        File tempFile = null;

                        // Picks the first unused name. For example, if ".0.backup" and ".1.backup"
                        // already exist, the loop stops on ".2.backup". If all 100 names exist,
                        // the loop ends with tempFile still existing, and the check below throws.
                        do {
                            backupLocalMasterPath = localMasterPath + "." + index + ".backup";
                            tempFile = new File(backupLocalMasterPath);
                        } while((++index < MAX_FAILED_BACKUP_TRIES) && tempFile.exists());

                        if(tempFile.exists()){
                            logMsg = "Could not find a new name to backup the local FMS master configuration.";
                            if(LOGGER.isError()){
                                LOGGER.error(logMsg);
                            }
                            throw new FMSException(logMsg);
                        }

                        if(localMasterFile.renameTo(tempFile) == false){
                            // Back up process failed for some reason.

                            logMsg = "Could not back up the local FMS master configuration to " + backupLocalMasterPath + ".  Rename failed.";
                            if(LOGGER.isError()){
                                LOGGER.error(logMsg);
                            }
                            throw new FMSException(logMsg);
                        }

                        if(LOGGER.isDebug()){
                            LOGGER.debug("Backed up the local FMS master configuration to " + backupLocalMasterPath + ".");
                        }

                        // backupFile persists across loop iterations. A later failed attempt
                        // therefore restores the original backup, not an earlier download.
                        backupFile = tempFile;
                    }

                    boolean status = true;

                    FileOutputStream fos = null;
                    try {
                        // Opening the stream truncates any existing file. When no backup was
                        // taken, the old content is lost.
                        fos = new FileOutputStream(localMasterFile);

                        fos.write(masterFileContent.getBytes("UTF-8"));
                    } catch (IOException e){
                        e.printStackTrace();

                        status = false;
                    } finally {
                        if(fos != null){
                            try {
                                fos.close();

                                fos = null;
                            } catch (IOException e){
                                // Not much to do here... this is a nicety.
                            }
                        }
                    }

                    // The configuration is rebuilt from disk so the newly written master file is
                    // the one parsed.
                    if(status && localMasterFile.exists()){
                        try {
                            finalConfig = FMSConfigManager.getFSCConfig(FMSUTIL_LOGWRAPPER);
                        } catch(ConfigurationIsMasterException cime){
                            throw cime;
                        } catch(ConfigurationException ce){
                            finalConfig = null;
                        }

                        // Only masterState 2 is accepted. Anything else deletes the download,
                        // restores the backup, and moves on to the next remote FSC.
                        if((finalConfig == null) || (finalConfig.masterState != 2)){
                            // The new file did not produce a complete FSC configuration object -
                            // clean up and retry with another remote FSC - if possible.
                            if(localMasterFile.exists()){
                                localMasterFile.delete();
                            }
                            if((backupFile != null) && backupFile.exists()){
                                if(backupFile.renameTo(localMasterFile)== false){
                                    logMsg = "Could not restore backup of the local FMS master configuration.";
                                    if(LOGGER.isError()){
                                        LOGGER.error(logMsg);
                                    }
                                    throw new FMSException(logMsg);
                                }
                            }
                            finalConfig = null;
                        } else {

                            finalConfig.masterState = 2;
                            // the downloaded master may name other keystore aliases (ticket keys, policies)
                            finalConfig.loadKeystore(FMSUTIL_LOGWRAPPER);

                            // The replaced local master stays as its ".N.backup" copy (at most
                            // MAX_CONFIG_HISTORY of them are kept).

                            if(LOGGER.isInfo()){
                                LOGGER.info("FSC Configuration master path: " + bootstrapConfig.fmsMasterConfigPath);
                            }
                            if(LOGGER.isInfo()){
                                LOGGER.info("FSC Configuration local path: " + bootstrapConfig.fscLocalConfigPath);
                            }
                            if(LOGGER.isInfo()){
                                LOGGER.info("FSC configuration is complete using a new FMS master configuration file downloaded from the FSC at " + fscMaster.getAddress() + ".");
                            }

                            return finalConfig;
                        }
                    } else {
                        status = false;

                        if(localMasterFile.exists()){
                            localMasterFile.delete();
                        }

                        if((backupFile != null) && backupFile.exists()){
                            if(backupFile.renameTo(localMasterFile)== false){
                                logMsg = "Could not restore backup of the local FMS master configuration.";
                                if(LOGGER.isError()){
                                    LOGGER.error(logMsg);
                                }
                                throw new FMSException(logMsg);
                            }
                        }
                    }
                }
            } else {
                if(LOGGER.isDebug()){
                    LOGGER.debug("The FSC at " + fscMaster.getAddress() + " rejected the request for the MD5 " +
                                 "of it's FMS master configuration file.");
                }
            }
        }

        fscMaster = null;

        // Without a master configuration file execution can not continue.
        if(bootstrapConfig.masterState == 0){
            logMsg = "Either the FSCId of this FSC was not found in the FMS master configuration file, or a valid " +
                     "FMS master configuration file is not available locally, and an up-to-date version " +
                     "from remote FSCs was not available.  Can not continue execution without a " +
                     "FMS master configuration file.";
            if(LOGGER.isError()){
                LOGGER.error(logMsg);
            }
            throw new FMSException(logMsg);
        }

        if(LOGGER.isInfo()){
            LOGGER.info("FSC Configuration master path: " + bootstrapConfig.fmsMasterConfigPath);
        }
        if(LOGGER.isInfo()){
            LOGGER.info("FSC Configuration local path: " + bootstrapConfig.fscLocalConfigPath);
        }

        // No remote FSC provided a usable master file, so continue with the bootstrap configuration.
        if(LOGGER.isError()){
            LOGGER.error("Could not retrieve FMS master configuration data from an FSC serving the master file.  " +
                         "Continuing execution with a bootstrap configuration.");
        }

        // Marks the result as a bootstrap configuration, because no remote master confirmed or
        // replaced the local file.
        bootstrapConfig.setState(1);

        return bootstrapConfig;
    }

    /**
     * Writes the master config into FMS home "confighistory" as "<enterpriseId>-<hash or
     * updated>-<master file name>", pruning older copies first. It is synchronized with
     * rollBackMasterConfig() so that pruning, writing and restoring do not interleave.
     */
    public static synchronized void backupMasterConfig(FSCConfiguration fscConfig, boolean useUpdatedMaster)
    throws FileNotFoundException{

        String masterPath = fscConfig.fmsMasterConfigPath;

        // Get MD5 hash
        String hash = fscConfig.getConfigMD5();

        // The master config name is used as part of the backup file name.
        String name = (new File(masterPath)).getName();

        String prefix = fscConfig.fmsenterprise.getId() + "-";
        String suffix = "-" + name;

        String fmsHomeDirStr = FMSConfigManager.getFMSHOMELocation();

        String backupDirStr = fmsHomeDirStr + "confighistory";
        String backupFileStr;
        if (useUpdatedMaster){
            // The "updated" copy has one fixed name that is overwritten on each call. Its path is
            // kept for getUpdatedConfigPath(), which returns null until this branch has run once.
            backupFileStr =  backupDirStr + "/" + prefix + "updated" + suffix;
            updatedConfigPath = backupFileStr;
        }
        else{
            // Naming the file by content hash means identical master content always maps to the
            // same file. That is why an existing file is treated as already backed up, and why
            // rollBackMasterConfig() can find a backup by hash alone.
            backupFileStr =  backupDirStr + "/" + prefix + hash + suffix;
        }

        File backupDir  = new File(backupDirStr);
        File backupFile = new File(backupFileStr);

        // Only the last directory level is created. If it cannot be created, the backup is skipped
        // with just a log entry and no exception.
        if (!backupDir.isDirectory() && !backupDir.mkdir())
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Unable to create configuration backup directory: " + backupDirStr );
            }
            return;
        }

        if (useUpdatedMaster){
            if (backupFile.isFile()){
                if (!backupFile.delete()){
                    if (LOGGER.isInfo()){
                        LOGGER.info("Unable to delete old updated config file: " + backupFileStr);
                    }
                }
            }
        } else if (backupFile.isFile())
        {
            if (LOGGER.isInfo())
            {
                LOGGER.info("Configuration backup file already exists: " + backupFileStr );
            }

            // A hash-named backup is never rewritten, because the same hash means the same content
            // is already saved.
            return;
        }

        // Only files with this enterprise's prefix and this master file name's suffix count toward
        // the history limit. Other files in the directory are never pruned.
        File[] files = backupDir.listFiles(new PrefixSuffixFileFilter(prefix, suffix));
        if(files != null && files.length >= MAX_CONFIG_HISTORY) {

            // Newest files first.
            Comparator fileDateComparator = new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    File f1 = (File)o1;
                    File f2 = (File)o2;
                    // Sorts newest first. The long difference is reduced to its sign instead of
                    // cast to int, so large timestamp gaps cannot overflow and flip the order.
                    long diff = f2.lastModified() - f1.lastModified();
                    return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
                }
            };

            List fileList = Arrays.asList(files);
            Collections.sort( fileList, fileDateComparator);

            // Deletes from the oldest end down to index MAX_CONFIG_HISTORY - 1, keeping the 99
            // newest files. With the file written below, that makes 100 in total. For example,
            // with 105 matching files, indices 104 through 99 are deleted, which is 6 files. If
            // one delete fails, the method returns and no new backup is written.
            for (int i = (fileList.size() - 1); (i >= (MAX_CONFIG_HISTORY - 1)); i--) {
                File f = (File)fileList.get(i);
                
                System.out.println("deleting backup file: " + f.getPath());
                if (!f.delete())
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("Unable to delete configuration history file: " + f.getPath());
                    }
                    return;
                }
                else
                {
                    if (LOGGER.isInfo())
                    {
                        LOGGER.info("Deleted configuration history file: " + f.getPath());
                    }
                }
            }
        }

        FileOutputStream fos = null;

        try 
        {
            // FileNotFoundException is rethrown to the caller. Other write errors are only logged,
            // so a partial file may remain under the backup name.
            fos = new FileOutputStream(backupFileStr);

            if (useUpdatedMaster){
                fos.write(fscConfig.getUpdatedMasterConfigBytes());
            }
            else{
                fos.write(fscConfig.getMasterConfigBytes());
            }
        } 
        catch (FileNotFoundException e)
        {
            if (LOGGER.isError()) 
            {
                LOGGER.error("Unexpected exception writing Configuration history.", e);
            }
            throw e;
        }
        catch (IOException e)
        {
            if (LOGGER.isError()) 
            {
                LOGGER.error("Unexpected exception writing Configuration history.", e);
            }
        }
        finally 
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                    // "saved" is logged whenever the stream closes. This includes after a logged
                    // write failure.
                    if( LOGGER.isInfo() ) {
                        LOGGER.info("Configuration history saved: " + backupFileStr);
                    }
                }
            }
            catch (IOException e)
            {
                if (LOGGER.isError()) 
                {
                    LOGGER.error("Error closing configuration history file.", e);
                }
            }
        }
    }

    /**
     * Restores the master file from the history copy whose name carries the given hash. The hash
     * must not be null. It returns true if the file already has that hash or the restore
     * succeeded, and false otherwise.
     */
    public static synchronized boolean rollBackMasterConfig(FSCConfiguration currentFscConfig, String hash)
    {
        String masterFileStr = currentFscConfig.fmsMasterConfigPath;

        // Get MD5 hash
        String currentHash = currentFscConfig.getConfigFileMD5(masterFileStr, FMSUTIL_LOGWRAPPER);

        if(hash.equals(currentHash) == true)
        {
            if (LOGGER.isInfo())
            {
                LOGGER.info("rollBackMasterConfig() - The master configuration file (" + masterFileStr + ") is already the correct hash. (" + hash + ")" );
            }
            return true;
        }

        File   masterFile = new File(masterFileStr);
        String name = masterFile.getName();

        String stagedMasterFileStr = masterFileStr + ".staged";
        File   stagedMasterFile = new File (stagedMasterFileStr);

        String prefix = currentFscConfig.fmsenterprise.getId() + "-";
        String suffix = "-" + name;

        String fmsHomeDirStr = FMSConfigManager.getFMSHOMELocation();

        String configHistoryDirStr =  fmsHomeDirStr + "confighistory";
        // This must match the non-updated naming in backupMasterConfig(), or backups will not be
        // found.
        String configHistoryFileStr = configHistoryDirStr + '/' + prefix + hash + suffix;
        File   configHistoryFile = new File(configHistoryFileStr);

        if (!configHistoryFile.isFile() )
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Configuration backup file does not exist: " + configHistoryFileStr );
            }

            return false;
        }

        // A leftover staged file from an earlier attempt is removed first so the copy starts from
        // an empty target.
        if (stagedMasterFile.isFile())
        {
            if (!stagedMasterFile.delete())
            {
                if (LOGGER.isError())
                {
                    LOGGER.error("Unable to delete old staged master: " + stagedMasterFileStr );
                }

                return false;
            }
        }

        /*
         * Copy the backup config file to the staged master file.
         */
        if (copyFile( configHistoryFileStr, stagedMasterFileStr ) == false)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Unable to copy backup file: " + configHistoryFileStr );
            }
            return false;
        }

        /*
         * Delete the master config file and rename the staged file to it.
         */
        if (!masterFile.delete())
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Unable to delete master: " + masterFileStr );
            }
        }

        if (!stagedMasterFile.renameTo(masterFile))
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Unable to rename config file: " + configHistoryFileStr );
            }
            return false;
        }

        return true;
    }

    /**
     * For a given FSC address, this method makes a request to determine what the MD5 of the FMS master 
     * configuration file is for that FSC.
     * 
     * @param fscAddress The fully qualified HTTP URL to use in order to contact the FSC.
     * @return The String representation of the MD5 of the FMS master configuration file for the FSC.
     * @throws FMSException If the request could not be made or was rejected.
     */
    private static String getFMSMasterConfigMD5FromFSC(String fscAddress)
    throws FMSException{
        return sendRequestToFSC(fscAddress, "FMSMasterConfigMD5Request");
    }

    /**
     * For a given FSC address, this method returns a String containing the contents of the FMS master 
     * configuration file for that FSC.
     * 
     * @param fscAddress The fully qualified HTTP URL to use in order to contact the FSC.  The URL will 
     * be appended with a context string to make a configuration file request.
     * @return The UTF-8 decoded contents of the FMS master configuration file.
     * @throws FMSException If the request could not be made or was rejected.
     */
    private static String getFMSMasterConfigFromFSC(String fscAddress)
    throws FMSException{
        return sendRequestToFSC(fscAddress, "FMSMasterConfigFileRequest");
    }

    public static String getUpdatedConfigPath(){
        return updatedConfigPath;
    }

    /**
     * Sends one GET-style request to the FSC at fscUri with requestStr appended as context, and
     * returns the body decoded as UTF-8. Rejections, connection failures and bad URLs all become
     * FMSException.
     */
    private static String sendRequestToFSC(String fscUri, String requestStr)
    throws FMSException{
        InputStream is = null;
        URL serverURL = null;
        HttpURLConnection myUC = null;

        String logMsg = null;

        if(LOGGER.isDebug()){
            LOGGER.debug("Preparing to send ticketed FSC configuration request to " + fscUri + 
                            " using the following request string: " + requestStr);
        }

        try {
            serverURL = new URL(URIHelper.appendContext(fscUri, requestStr));

            myUC = (HttpURLConnection)serverURL.openConnection();

            myUC.setUseCaches(true);
            myUC.setDefaultUseCaches(true);
            myUC.connect();

            // Any status other than 200 is treated as a rejection, including redirects.
            if(myUC.getResponseCode() == HttpURLConnection.HTTP_OK){
                int contentLength = myUC.getContentLength();
                int totalTransferred = 0;
                int bytesRead;
                byte[] buff = new byte[FSCConstants.getBuffSize()];
                ByteArrayOutputStream received = new ByteArrayOutputStream(buff.length);

                is = myUC.getInputStream();

                // A content length of -1 means the length is unknown, so the loop reads until the
                // stream ends. A known length caps each read so nothing past it is consumed. For
                // example, with a length of 10000 and a 4096-byte buffer, the reads are 4096, 4096
                // and 1808.
                while((contentLength < 0 || totalTransferred < contentLength) &&
                      (bytesRead = is.read(buff, 0, (contentLength < 0) ? buff.length :
                                           Math.min(buff.length, contentLength - totalTransferred))) > 0){
                    received.write(buff, 0, bytesRead);
                    totalTransferred += bytesRead;
                }

                // This only applies when a length was announced. If it was unknown, any amount
                // received counts as complete.
                if(contentLength >= 0 && totalTransferred < contentLength){
                    // The stream ended before the announced content length was received.
                    logMsg = "FSC configuration communication to an FSC at " + fscUri + " was abruptly terminated.";
                    if(LOGGER.isError()){
                        LOGGER.error(logMsg);
                    }
                    throw new FMSException(logMsg);
                }

                if(LOGGER.isDebug()){
                    LOGGER.debug("Successfully received " + totalTransferred + " bytes from an FSC configuration " +
                                 "request to an FSC at " + fscUri + " using the following " +
                                 "request string: " + requestStr);
                }

                return new String (received.toByteArray(), "UTF-8");
            } else {
                // The error stream is closed without being read, because only the status matters
                // here.
                InputStream es = myUC.getErrorStream(); // It's OK if this is NULL.
                if(es != null){
                    es.close();
                }
                logMsg = "An FSC configuration request connection to an FSC at " + fscUri + " was rejected.";
                if(LOGGER.isInfo()){
                    LOGGER.info(logMsg);
                }
                throw new FMSException(logMsg);
            }
        }  catch (MalformedURLException e) {
            logMsg =  "Could not form a valid URL to make an FSC configuration request to an FSC at " + fscUri + ".";
            if(LOGGER.isError()){
                LOGGER.error(logMsg);
            }
            throw new FMSException(logMsg);
        } catch (IOException e) {
            logMsg = "Could not establish an FSC configuration request connection to an FSC at " + fscUri + ".";
            if(LOGGER.isInfo()){
                LOGGER.info(logMsg);
            }
            throw new FMSException(logMsg);
        } finally {
            if(is != null){
                try{
                    is.close();
                }catch(IOException ioe){
                    return null;
                }
            }
        }
    }

    /**
     * Copies src to dst byte for byte. It returns true only when the whole copy completed. Errors
     * are printed and give false, and both streams are closed in every case.
     */
    private static boolean copyFile(String src, String dst)
    {
        InputStream  in  = null;
        OutputStream out = null;

        try
        {
            in  = new FileInputStream(src);
            out = new FileOutputStream(dst);

            int len;
            byte[] buf = new byte[ FSCConstants.getBuffSize() ];
            // Reads until end of stream. A zero-length read also ends the loop.
            while((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            return true;
        }
        catch ( FileNotFoundException e )
        {
            e.printStackTrace();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }
}
