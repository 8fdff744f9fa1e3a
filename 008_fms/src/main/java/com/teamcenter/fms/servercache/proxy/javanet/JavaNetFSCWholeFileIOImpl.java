package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOResumableProgress;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.InterfaceHashDetector;
import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.ConnectionException;
import com.teamcenter.fms.servercache.proxy.common.ConnectionStatusInterface;
import com.teamcenter.fms.servercache.proxy.common.ProgressInfo;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.ResumeProgressInfo;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.common.UserCancelException;
import com.teamcenter.fms.servercache.proxy.common.UserPauseException;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpRetryException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FSC proxy implementation based on the java.net connection library.
 * <p>
 * Logging is done through commons-logging. To enable it, add the following VM arguments:
 * 
 * <pre>
 * -Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog -Dorg.apache.commons.logging.simplelog.defaultlog=debug
 * </pre>
 */
public final class JavaNetFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO
{
    //To enable logging within the applet console execute the following VM arguments
    //-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog -Dorg.apache.commons.logging.simplelog.defaultlog=debug
    private final static Log COMMONSLOGGER = LogFactory.getLog(JavaNetFSCWholeFileIOImpl.class);
    private final static ProxyLogWrapper LOGGER;

    /**
     * Printed unconditionally when the class loads, so the hint appears even when logging is off.
     */
    static
    {
    	// API Level logging
    	System.out.println("To enable logging within the applet console add the following VM argments to the plugin:");
        System.out.println("-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.SimpleLog -Dorg.apache.commons.logging.simplelog.defaultlog=debug");
    	LOGGER = new ProxyLogWrapper(COMMONSLOGGER);
    }

    private final static String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
    private final static int POLICY_ARGUMENT_LENGTH = 3;
    private final static String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not " + POLICY_ARGUMENT_LENGTH + " characters long";

    private Locale locale = Locale.getDefault();
    private LocaleMessage localizer = new com.teamcenter.fms.i18n.LocaleMessage(locale);

    private String[] assignedFSCs = null;// assigned FSC URLs
    private String[] bootstrapFSCs = null;// bootstrap FSC URLs

    // -1 ... no active FSC
    private int activeAllFSC = -1;// index of active active FSC of "allFSCs"

    private String[] allFSCs = null;// list of all FSCs to rotate through

    /**
     * Read once per instance. Only MD5, SHA-1 and SHA-256 enable a digest; "None", an unset
     * property or any other value disables it, and an unknown value is only logged as a warning.
     */
    private final String uploadDigestType = validateDigestType(System.getProperty("com.teamcenter.fms.digest.upload"));
    private final String downloadDigestType = validateDigestType(System.getProperty("com.teamcenter.fms.digest.download"));

    /**
     * Maps a configured digest name to a MessageDigest algorithm name, or to null when no digest
     * is to be computed.
     */
    private final String validateDigestType(final String inputType)
    {
    	if (inputType == null) return null;
    	if ("MD5".equals(inputType)) return inputType;
    	if ("SHA-1".equals(inputType)) return inputType;
    	if ("SHA-256".equals(inputType)) return inputType;
    	if ("None".equals(inputType)) return null;
    	if (LOGGER.isWarnEnabled())
    	{
    		LOGGER.warn("Invalid digest algorithm " + inputType + " reverts to 'None'");
    	}
        return null;
    }

    /**
     * Private constructor. An application gets instances of this class by calling the static
     * {@link #getInstance()} method.
     */
    private JavaNetFSCWholeFileIOImpl()
    {
    }

    /**
     * Get an instance of this class.
     * 
     * @return an instance of this interface class
     */
    public static JavaNetFSCWholeFileIOImpl getInstance()
    {
        return new JavaNetFSCWholeFileIOImpl();
    }

    /**
     * Initialize proxy with the client IP and FSC assignment information.
     * <ul>
     * <li>If <i>assignedFSCURIs</i> is not <b>null</b> and not empty, rotate through the assigned servers followed by the bootstrap servers.
     * <li>Otherwise, if <i>bootstrapFSCURIs</i> is not <b>null</b> and not empty, fetch the assigned FSC list using the bootstrap URIs and
     * rotate through both the assigned and bootstrap URI lists.
     * <li>If both are <b>null</b> or empty, an {@link IllegalArgumentException} is thrown.
     * </ul>
     * This method may be invoked at any time and overrules any prior assignment.
     * 
     * @param clientIPAddress
     *            IP address of the client; may be <b>null</b>.
     * @param assignedFSCURIs
     *            fully qualified URIs of the assigned servers, including protocol, port and context path; may be <b>null</b>.
     * @param bootstrapFSCURIs
     *            fully qualified URIs of the servers to bootstrap and retry on connection failure, including protocol, port and context path;
     *            may be <b>null</b>.
     * @return assigned FSC URIs
     * @throws FSCException
     *             if connectivity or mapping issues occur while bootstrapping
     */
    @Override
    public synchronized String[] init(String clientIPAddress, String[] assignedFSCURIs, String[] bootstrapFSCURIs) throws FSCException
    {
        // Assigned URIs take precedence; bootstrap URIs are then used only as extra failover
        // targets and are not queried.
        if (assignedFSCURIs != null && assignedFSCURIs.length > 0)//non-null is valid!
        {
            return initViaDirectAssignment(clientIPAddress, assignedFSCURIs, bootstrapFSCURIs);
        }
        else if (bootstrapFSCURIs != null && bootstrapFSCURIs.length > 0)//non-null is valid!
        {
            return initViaBootstrap(clientIPAddress, bootstrapFSCURIs);
        }
        else
        {
        	throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
    }

    /**
     * Rotation order is the assigned servers first, then the bootstrap servers. With 2 assigned
     * and 3 bootstrap URIs allFSCs has 5 entries, indices 0 and 1 being the assigned ones. No
     * network call is made on this path.
     */
    private String[] initViaDirectAssignment(String clientIPAddress, String[] assignedFSCURIs, String[] bootstrapFSCURIs)
    {
        this.assignedFSCs = assignedFSCURIs;
        this.bootstrapFSCs = bootstrapFSCURIs;
        if (bootstrapFSCURIs == null || bootstrapFSCURIs.length <= 0)
        {
            this.allFSCs = new String[assignedFSCURIs.length];
            System.arraycopy(assignedFSCURIs, 0, this.allFSCs, 0, assignedFSCURIs.length);
        }
        else
        {
            this.allFSCs = new String[assignedFSCURIs.length + bootstrapFSCURIs.length];
            System.arraycopy(assignedFSCURIs, 0, this.allFSCs, 0, assignedFSCURIs.length);
            System.arraycopy(bootstrapFSCURIs, 0, this.allFSCs, assignedFSCURIs.length, bootstrapFSCURIs.length);
        }
        if (LOGGER.isInfoEnabled()) LOGGER.info("Direct assignment FSCs: {" + FSCConstants.formatStringArray(assignedFSCURIs, true)
                + "}, bootstrap FSCs : {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");
        this.activeAllFSC = 0;
        return this.assignedFSCs;
    }

    /**
     * Asks each bootstrap server in turn for the client's assigned servers and stops at the first
     * usable reply. Only the one WebSeal retry is made per server, and every other listed failure
     * moves on to the next server. If none answers, the rotation list is reduced to the bootstrap
     * servers and the call still throws, so later operations can run against the bootstrap
     * servers.
     */
    private String[] initViaBootstrap(String clientIPAddress, String[] bootstrapFSCURIs) throws FSCException
    {
        this.bootstrapFSCs = bootstrapFSCURIs;
        String displayClient;
        String clientParam;
        // A null and an empty client address both send an empty client parameter; they differ only
        // in how they are shown in the log.
        if (clientIPAddress == null)
        {
            displayClient = "-null-";
            clientParam = "";
        }
        else
        {
            if (clientIPAddress.length() == 0)
            {
                displayClient = "-emptystring-";
                clientParam = "";
            }
            else
            {
                displayClient = clientIPAddress;
                clientParam = clientIPAddress;
            }
        }
        for (int i = 0; i < this.bootstrapFSCs.length; i++)
        {
            try
            {
                String url = (bootstrapFSCs[i] + "/" + "mapClientIPToFSCs" + "?" + "client" + "=" + clientParam);
                String mappingResult = null;
                try
                {
                    mappingResult = simpleGET(url);
                }
                catch (WebSealProxyException wpe)
                {
                	//allow one retry on WebSeal
                    mappingResult = this.simpleGET(url);
                }
                if (mappingResult == null || mappingResult.length() == 0)
                {
                    if (LOGGER.isWarnEnabled()) LOGGER.warn("NULL or empty bootstrap reply from " + this.bootstrapFSCs[i]);
                }
                else
                {
                    // The reply is a comma separated list of server URIs. For "a,b" with 3
                    // bootstrap servers allFSCs becomes a, b and then the 3 bootstrap URIs.
                    String[] assigned = mappingResult.split(",");
                    // split drops trailing empty strings, so a reply made only of commas gives a
                    // zero length array and is treated as a parse error. The next bootstrap server
                    // is then tried.
                    if (assigned.length == 0)
                    {
                        if (LOGGER.isErrorEnabled()) LOGGER.error("Error parsing bootstrap reply from " + this.bootstrapFSCs[i] + " '" + mappingResult
                                + "'");
                    }
                    else
                    {
                        this.assignedFSCs = assigned;
                        this.allFSCs = new String[assignedFSCs.length + bootstrapFSCURIs.length];
                        System.arraycopy(assignedFSCs, 0, this.allFSCs, 0, assignedFSCs.length);
                        System.arraycopy(bootstrapFSCURIs, 0, this.allFSCs, assignedFSCs.length, bootstrapFSCURIs.length);
                        if (LOGGER.isInfoEnabled()) LOGGER.info("Bootstrap assigned for client: " + displayClient + ", FSCs: {"
                                + FSCConstants.formatStringArray(assignedFSCs, true) + "}, bootstrap FSCs: {"
                                + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");
                        this.activeAllFSC = 0;
                        return this.assignedFSCs;
                    }
                }
            }
            catch (WebSealProxyException e)//the WebSeal retry failed as well
            {
                if (LOGGER.isErrorEnabled()) LOGGER
                        .error("Second WebSealProxyException requesting assignment from: " + bootstrapFSCs[i] + ", for client:" + displayClient + "," + e.getMessage());
            }
            catch (RemoteRequestException e)
            {
            	ConnectionStatusInterface ci = e.getConnection();
                // A server reporting that the client maps to no FSC is a definite answer, not a
                // connectivity failure. Asking the other bootstrap servers is skipped and the
                // rotation falls back to the bootstrap list before the exception is thrown.
                if (ci != null && ci.getFscErrorCode() == FSCConstants.ERROR_FCC_DOES_NOT_MAP_TO_FSC.errorCode)
                {
                    if (LOGGER.isErrorEnabled()) LOGGER.error("No FSC assignments found for client: " + displayClient + ", bootstrap FSCs: {"
                            + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");
                    this.assignedFSCs = null;
                    this.allFSCs = new String[bootstrapFSCURIs.length];
                    System.arraycopy(bootstrapFSCURIs, 0, this.allFSCs, 0, bootstrapFSCURIs.length);
                    this.activeAllFSC = 0;
                    throw generateClientUnMappabledFSCException(bootstrapFSCURIs);
                }
                if (LOGGER.isErrorEnabled()) LOGGER.error("RemoteRequestException requesting assignment from: " + bootstrapFSCs[i] + ", for client:"
                        + displayClient + "," + e.getMessage());
            }
            catch (RemoteServerFailException e)
            {
                if (LOGGER.isErrorEnabled()) LOGGER.error("RemoteServerFailException requesting assignment from: " + bootstrapFSCs[i] + ", for client:"
                        + displayClient + "," + e.getMessage());
            }
            catch (RemoteServerStreamException e)
            {
                if (LOGGER.isErrorEnabled()) LOGGER.error("RemoteServerStreamException requesting assignment from: " + bootstrapFSCs[i] + ", for client:"
                        + displayClient + "," + e.getMessage());
            }
            catch (ClientStreamException e)
            {
                if (LOGGER.isErrorEnabled()) LOGGER.error("ClientStreamException requesting assignment from: " + bootstrapFSCs[i] + ", for client:"
                        + displayClient + "," + e.getMessage());
            }
        }
        this.assignedFSCs = null;
        this.allFSCs = new String[bootstrapFSCURIs.length];
        System.arraycopy(bootstrapFSCURIs, 0, this.allFSCs, 0, bootstrapFSCURIs.length);
        this.activeAllFSC = 0;
        if (LOGGER.isErrorEnabled()) LOGGER.error("All bootstrap servers failed for client: " + displayClient + ", bootstrap FSCs: {"
                + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");
        FSCException fe = new FSCException(localizer, FSCConstants.formatStringArray(bootstrapFSCURIs, true), FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.httpCode, FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.textid);
        fe.setErrorCode(FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.errorCode);
        throw fe;
    }

    /**
     * Set the user locale to be used for error messages.
     * 
     * @param newLocale
     *            the locale to use; <b>null</b> selects the default locale.
     */
    @Override
    public void setLocale(Locale newLocale)
    {
        if (newLocale != null)
        {
            this.locale = newLocale;
        }
        else
        {
            this.locale = Locale.getDefault();
        }
        this.localizer = new com.teamcenter.fms.i18n.LocaleMessage(this.locale);
    }

    /**
     * Add the contents of a local file to an existing FMS file.
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback. May be <b>null</b>.
     * @param clientObject
     *            client provided object passed back in progress indicator. May be <b>null</b>.
     * @param replaceFile
     *            <b>true</b> to replace the existing contents.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedTicket
     *            ticket of the file to append to (required).
     * @param fullPathToFile
     *            full path to the file to append on the local computer (required).
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @return the volume ID of the file uploaded, for use in complete or rollback operations
     * @throws FileNotFoundException
     *             if the input file is not found.
     * @throws FSCException
     *             fully populated FMS server exception (see {@link FSCException})
     */
    @Override
    public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException
    {
        ProgressInfo p = new ProgressInfo(progressIndicator, clientObject, 1);
        return this.appendInternal(policy, p, clientObject, replaceFile, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
    }

    /**
     * Add the contents of multiple local files to existing FMS files. If an exception on any file occurs, the files already
     * appended are rolled back.
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            client provided object passed back in progress indicator. May be <b>null</b>.
     * @param replaceFile
     *            <b>true</b> to replace the existing contents.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>
     * @param urlEncodedTickets
     *            array of tickets of the files to append to (required)
     * @param fullPathToFiles
     *            array of input files on the local filesystem (required)
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>
     * @return the volume IDs of the files uploaded, for use in complete or rollback operations
     * @throws FileNotFoundException
     *             if the input file is not found
     * @throws FSCException
     *             fully populated exception (see {@link FSCException})
     */
    @Override
    public String[] append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile,
            String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding) throws FSCException,
            FileNotFoundException
    {
        // The ticket and file arrays must be non-null, non-empty and of equal length, and no
        // element may be null. All of this is checked before any file is sent, so a bad argument
        // never leaves files partly sent.
        if (fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null || fullPathToFiles.length != urlEncodedTickets.length)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        // A non-null but empty server list is rejected rather than treated as "use the assigned
        // servers", which only null means.
        if (fscServerURIs != null && fscServerURIs.length == 0) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final int len = urlEncodedTickets.length;
        for (int i = 0; i < len; i++)
        {
            if ((urlEncodedTickets[i]) == null || fullPathToFiles[i] == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        ProgressInfo p = new ProgressInfo(progressIndicator, clientObject, len);
        String[] results = new String[len];
        int i;
        for (i = 0; i < len; i++)
        {
            try
            {
                // results[i] stays null for the failing file; rollback covers only the files
                // before index i, which all have volume IDs.
                results[i] = this.appendInternal(policy, p, clientObject, replaceFile, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i],
                        textEncoding, i, len);
            }
            catch (FileNotFoundException fnfe)
            {
                FSCErrorInfo2 error = FSCConstants.ERROR_IO_ERROR_2;
                if (LOGGER.isWarnEnabled())
                {
                    String logText = "Local file not found during upload: " + fullPathToFiles[i];
                    LOGGER.warn(logText);
                }

                // report a localized message
                SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTickets[i], true);
                String localText = error.getLocalizableMsg(ticket.getFileGUID(), ExceptionCauseFinder.describeThrowable(fnfe));
                FSCException exception = new FSCException(this.localizer, "localFileSystem", 0, localText);
                // -2006 marks a missing local file, as distinct from the server error codes
                // carried by the other exceptions.
                exception.setErrorCode(-2006);
                exception.setErrorIndex(i);
                // Files already appended in this call are rolled back before the exception is
                // rethrown. Rollback failures are only logged, so the original error is the one
                // reported.
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw exception;
            }
            catch (FSCException fsce)
            {
                fsce.setErrorIndex(i);
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw fsce;
            }
        }
        return results;
    }

    /**
     * Shared body of both append forms. Validation is repeated here because the single file append
     * form reaches it directly. The servers are tried in rotation, and each server gets up to 3
     * attempts on content verification errors. The normalized temporary file is always deleted in
     * the finally block.
     */
    private String appendInternal(String policy, ProgressInfo progress, Object clientObject, boolean replaceFile, String[] fscServerURIs,
            String urlEncodedTicket, String fullPathToFile, String textEncoding, int fileNum, int numFiles) throws FSCException, FileNotFoundException
    {
    	File normalizedfile = null;
        if (fullPathToFile == null || urlEncodedTicket == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (fscServerURIs != null && fscServerURIs.length == 0) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        try
        {
            File file = new File(fullPathToFile);
            final String orgFileName = file.getName();
            // The existence check comes before the ticket is parsed, so a missing file surfaces as
            // FileNotFoundException. The multi file callers turn that into a localized error with
            // code -2006.
            if (!file.exists()) { throw new FileNotFoundException(fullPathToFile); }
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) { throw generateUnknownTicketTypeFSCException(fileNum, SimpleClientTicket.getVersion(urlEncodedTicket)); }
            // normalize text files for transport as requested by the ticket
            if (ticket.isText() && ticket.isTextNormalizedForTransport())
            {
                normalizedfile = createNormalizedFile(file, textEncoding, ticket);
                file = normalizedfile;
            }

            Exception lastFailoverException = null;
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                try
                {
                    String result;
                    RemoteRequestException verificationError = null;

                    // retry up to 3 times on content verification errors
                    for (int ii = 1; ii <= 3; ii++)
                    {
                    	result = null;
                        try
                        {
                            result = singleServerAppend(policy, fscServerURI, progress, replaceFile, ticket, file, orgFileName, fileNum, numFiles);
                        }
                        catch (WebSealProxyException wpe)
                        {
                            // allow one retry on WebSeal
                            result = singleServerAppend(policy, fscServerURI, progress, replaceFile, ticket, file, orgFileName, fileNum, numFiles);
                        }
                        catch (HttpRetryException wpe)
                        {
                            // allow one retry on an HTTP retry request
                            result = singleServerAppend(policy, fscServerURI, progress, replaceFile, ticket, file, orgFileName, fileNum, numFiles);
                        }
                        catch (RemoteRequestException rre)
                        {
                            // Only verification error codes are retried; any other request error
                            // ends the whole operation without trying further servers.
                            if (rre.getConnection() != null && FSCConstants.isVerificationError(rre.getConnection().getFscErrorCode()))
                            {
                                verificationError = rre;
                                if (LOGGER.isErrorEnabled()) LOGGER.error("Content verification error detected on attempt: " + ii);
                                continue;
                            }
                            else
                            {
                                throw rre;
                            }
                        }
                        fscIt.currentFSCIsActive();
                        return result;
                    }
                    // Reached only after three verification failures, so verificationError is
                    // non-null here.
                    throw verificationError;
                }
                catch (WebSealProxyException e)
                {
                    lastFailoverException = e;
                }
                catch (HttpRetryException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerStreamException e)
                {
                    lastFailoverException = e;
                }
            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        // programmatic user cancel
        catch (UserCancelException rre)
        {
            throw generateUserCancelFSCException(rre);//ERROR_USER_CANCEL_0
        }
        catch (RemoteRequestException rre)
        {
            throw generateFSCException(rre);//ERROR_NO_STATUS_0
        }
        catch (ClientStreamException cse)
        {
            throw generateFSCException(cse);//ERROR_NO_STATUS_0
        }
        finally
        {
            if (normalizedfile != null && normalizedfile.exists() && !normalizedfile.delete())
            {
                if (LOGGER.isErrorEnabled()) LOGGER.error("Error deleting temporary file:" + normalizedfile.getAbsolutePath());
            }
        }
    }

    /**
     * A new appender is created for each attempt, so a digest set here applies only to this one
     * transfer.
     */
    private String singleServerAppend(String policy, String fscServerURI, ProgressInfo progress, boolean replaceFile, SimpleClientTicket ticket, File file, String orgFileName, int fileNum, int numFiles) throws FileNotFoundException, ClientStreamException,
            WebSealProxyException, RemoteRequestException, RemoteServerStreamException, HttpRetryException, RemoteServerFailException,
            UserCancelException
    {
        JavaNetAppend post = JavaNetAppend.getInstance();

        // a digest is only computed when the file contents are replaced
        if (replaceFile && uploadDigestType != null)
        {
            try
            {
                post.setDigest(MessageDigest.getInstance(uploadDigestType));
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        return post.perform(policy, fscServerURI, replaceFile, ticket, file, orgFileName, progress, fileNum, numFiles);
    }

    /**
     * Upload local files to FMS. If an exception on any file occurs, the files already uploaded are rolled back.
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            client object passed back in progress indicator; may be <b>null</b>.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedTickets
     *            array of write tickets; must not be <b>null</b>.
     * @param fullPathToFiles
     *            array of input files on the local filesystem; must not be <b>null</b>.
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @return the volume IDs of the files uploaded, for use in complete or rollback operations
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     * @throws FileNotFoundException
     *             if a local input file is not found.
     */
    @Override
    public String[] upload(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs,
            String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding) throws FSCException, FileNotFoundException
    {
        // The ticket and file arrays must be non-null, non-empty and of equal length, and no
        // element may be null. All of this is checked before any file is sent, so a bad argument
        // never leaves files partly uploaded.
        if (fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null || fullPathToFiles.length != urlEncodedTickets.length)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        if (fscServerURIs != null && fscServerURIs.length == 0) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final int len = urlEncodedTickets.length;
        for (int i = 0; i < len; i++)
        {
            if (urlEncodedTickets[i] == null || fullPathToFiles[i] == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        ProgressInfo p = new ProgressInfo(progressIndicator, clientObject, len);
        String[] results = new String[len];
        int i;
        for (i = 0; i < len; i++)
        {
            try
            {
                results[i] = this.uploadInternal(policy, p, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, len);
            }
            catch (FileNotFoundException fnfe)
            {
                FSCErrorInfo2 error = FSCConstants.ERROR_IO_ERROR_2;
                if (LOGGER.isWarnEnabled())
                {
                    String logText = "Local file not found during upload: " + fullPathToFiles[i];
                    LOGGER.warn(logText);
                }

                // report a localized message
                SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTickets[i], true);
                String localText = error.getLocalizableMsg(ticket.getFileGUID(), ExceptionCauseFinder.describeThrowable(fnfe));
                FSCException exception = new FSCException(this.localizer, fnfe, "localFileSystem", 0, localText);
                exception.setErrorCode(-2006);
                exception.setErrorIndex(i);

                // Files already uploaded in this call are rolled back before the exception is
                // rethrown. Rollback failures are only logged, so the original error is the one
                // reported.
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw exception;

            }
            catch (FSCException fsce)
            {
                fsce.setErrorIndex(i);
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw fsce;
            }
        }
        return results;
    }

    /**
     * Upload a local file to FMS.
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            client object passed back in progress indicator; may be <b>null</b>.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try; may be <b>null</b>.
     * @param urlEncodedTicket
     *            write ticket; must not be <b>null</b>.
     * @param fullPathToFile
     *            input file on the local filesystem; must not be <b>null</b>.
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @return the volume ID of the file uploaded, for use in complete or rollback operations
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     * @throws FileNotFoundException
     *             if the local input file is not found.
     */
    @Override
    public String upload(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs,
            String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException
    {
        ProgressInfo p = new ProgressInfo(progressIndicator, clientObject, 1);
        return this.uploadInternal(policy, p, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
    }

    /**
     * Same flow as appendInternal, but without the replace flag; a configured digest is always
     * used for uploads.
     */
    private String uploadInternal(String policy, ProgressInfo progress, Object clientObject, String[] fscServerURIs, String urlEncodedTicket,
            String fullPathToFile, String textEncoding, int fileNum, int numFiles) throws FSCException, FileNotFoundException
    {
    	File normalizedfile = null;
        if (fullPathToFile == null || urlEncodedTicket == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (fscServerURIs != null && fscServerURIs.length == 0) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        try
        {
            File file = new File(fullPathToFile);
            final String orgFileName = file.getName();
            if (!file.exists()) { throw new FileNotFoundException(fullPathToFile); }
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) { throw generateUnknownTicketTypeFSCException(fileNum, SimpleClientTicket.getVersion(urlEncodedTicket)); }
            // normalize text files for transport as requested by the ticket
            if (ticket.isText() && ticket.isTextNormalizedForTransport())
            {
            	normalizedfile = createNormalizedFile(file, textEncoding, ticket);
                file = normalizedfile;
            }

            Exception lastFailoverException = null;
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                try
                {
                    String result;
                    RemoteRequestException verificationError = null;

                    // retry up to 3 times on content verification errors
                    for (int ii = 1; ii <= 3; ii++)
                    {
                    	result = null;
                        try
                        {
                            result = singleServerUpload(policy, fscServerURI, progress, ticket, file, orgFileName, fileNum, numFiles);
                        }
                        catch (WebSealProxyException wpe)
                        {
                            // allow one retry on WebSeal
                            result = singleServerUpload(policy, fscServerURI, progress, ticket, file, orgFileName, fileNum, numFiles);
                        }
                        catch (HttpRetryException wpe)
                        {
                            // allow one retry on an HTTP retry request
                            result = singleServerUpload(policy, fscServerURI, progress, ticket, file, orgFileName, fileNum, numFiles);
                        }
                        catch (RemoteRequestException rre)
                        {
                            // Only verification error codes are retried; any other request error
                            // ends the upload without trying further servers.
                            if (rre.getConnection() != null && FSCConstants.isVerificationError(rre.getConnection().getFscErrorCode()))
                            {
                                verificationError = rre;
                                if (LOGGER.isErrorEnabled()) LOGGER.error("Content verification error detected on attempt: " + ii);
                                continue;
                            }
                            else
                            {
                                throw rre;
                            }
                        }
                        fscIt.currentFSCIsActive();
                        return result;
                    }
                    throw verificationError;
                }
                catch (WebSealProxyException e)
                {
                    lastFailoverException = e;
                }
                catch (HttpRetryException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerStreamException e)
                {
                    lastFailoverException = e;
                }
            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        catch (UserCancelException rre)//programmatic user cancel
        {
            throw generateUserCancelFSCException(rre);//ERROR_USER_CANCEL_0
        }
        catch (RemoteRequestException rre)
        {
            throw generateFSCException(rre);//ERROR_NO_STATUS_0
        }
        catch (ClientStreamException cse)
        {
            throw generateFSCException(cse);//ERROR_NO_STATUS_0
        }
        finally
        {
            if (normalizedfile != null && normalizedfile.exists() && !normalizedfile.delete())
            {
                if (LOGGER.isErrorEnabled()) LOGGER.error("Error deleting temporary file:" + normalizedfile.getAbsolutePath());
            }
        }
    }

    private String singleServerUpload(String policy, String fscServerURI, ProgressInfo progress, SimpleClientTicket ticket, File file, String orgFileName, int fileNum, int numFiles) throws FileNotFoundException, ClientStreamException, WebSealProxyException, RemoteRequestException, RemoteServerStreamException, HttpRetryException, RemoteServerFailException, UserCancelException
    {
        JavaNetUpload upload = JavaNetUpload.getInstance();
        if (uploadDigestType != null)
        {
            try
            {
                upload.setDigest(MessageDigest.getInstance(uploadDigestType));
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        return upload.perform(policy, fscServerURI, ticket, file, orgFileName, progress, fileNum, numFiles);
    }

    /**
     * Writes a temporary copy of a text file, converted from the client encoding to the encoding
     * and line termination named in the ticket. On any failure the partial copy is deleted and the
     * error is raised as a ClientStreamException. On success the caller owns the file and must
     * delete it.
     */
    private File createNormalizedFile(File orgfile, String clientEncoding, SimpleClientTicket ticket) throws ClientStreamException
    {
    	File normalizedfile = null;
        InputStream fis = null;
        OutputStream fos = null;
        boolean success = false;
        try
        {
            normalizedfile = File.createTempFile(orgfile.getName(), ".normalized");
            fis = new FileInputStream(orgfile);
            // convert to the encoding and line termination requested by the ticket
            fos = new BufferedOutputStream(new FileOutputStream(normalizedfile), FSCConstants.getBuffSize());
            // The encoding stream wraps the buffered stream, so closing it flushes the converted
            // bytes through to the file.
            fos = new FMSEncodingStream(fos, clientEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
            StreamUtils.dumpStream(FSCConstants.getBuffSize(), fis, StreamUtils.IS_LOC.CLIENT, fos, StreamUtils.OS_LOC.CLIENT, null);
            fos.close();
            // Cleared after a successful close so the finally block does not close the stream
            // again.
            fos = null;
            success = true;
            return normalizedfile;
        }
        catch (FileNotFoundException e)
        {
            throw new ClientStreamException(e);
        }
        catch (IOException e)
        {
            throw new ClientStreamException(e);
        }
        catch (RemoteServerStreamException e)
        {
            // Both ends here are local files, so a stream error is reported as a client side
            // error, carrying the underlying cause.
            throw new ClientStreamException(e.getCause());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    if (LOGGER.isErrorEnabled()) LOGGER.error("Error closing normalized input stream:" + e.getMessage());
                }
            }
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    if (LOGGER.isErrorEnabled()) LOGGER.error("Error closing normalized output stream:" + e.getMessage());
                }
            }
            if (normalizedfile != null && !success && normalizedfile.exists() && !normalizedfile.delete())
            {
                if (LOGGER.isErrorEnabled()) LOGGER.error("Error cleaning up normalized file:" + normalizedfile.getAbsolutePath());
            }
        }
    }

    /**
     * Roll back a file written by a previous operation, such as upload or transfer.
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedTicket
     *            the ticket used in the previous operation.
     * @param volumeUID
     *            volume ID returned from the previous operation
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     */
    @Override
    public void rollback(String[] fscServerURIs, String urlEncodedTicket, String volumeUID, String policy) throws FSCException
    {
        this.rollback(fscServerURIs, new String[] { urlEncodedTicket }, new String[] { volumeUID }, policy);
    }

    /**
     * Roll back a file written by a previous operation, such as upload or transfer.
     * 
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedTicket
     *            the ticket used in the previous operation.
     * @param volumeUID
     *            volume ID returned from the previous operation
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     */
    @Override
    public void rollback(String[] fscServerURIs, String urlEncodedTicket, String volumeUID) throws FSCException
    {
        this.rollback(fscServerURIs, new String[] { urlEncodedTicket }, new String[] { volumeUID }, null);
    }

    /**
     * Roll back files written by previous operations, such as upload or transfer.
     * 
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedTickets
     *            the tickets used in the previous operations; must not be <b>null</b>.
     * @param volumeUIDs
     *            volume IDs returned from the previous operations
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     */
    @Override
    public void rollback(String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs) throws FSCException
    {
        this.rollback(fscServerURIs, urlEncodedTickets, volumeUIDs, null);
    }

    /**
     * Roll back files written by previous operations, such as upload or transfer.
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedTickets
     *            the tickets used in the previous operations; must not be <b>null</b>.
     * @param volumeUIDs
     *            volume IDs returned from the previous operations
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     */
    public void rollback(String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs, String policy) throws FSCException
    {
        // volumeUIDs is passed on without a length check against the tickets.
        if (urlEncodedTickets == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        int len = urlEncodedTickets.length;
        for (int i = 0; i < len; i++)
        {
            if (urlEncodedTickets[i] == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        // All tickets go to one server in a single request. On failover the whole batch is resent
        // to the next server.
        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        try
        {
            Exception lastFailoverException = null;
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                try
                {
                    try
                    {
                        singleServerRollback(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
                    }
                    catch (WebSealProxyException wpe)
                    {//allow one retry on WebSeal
                        singleServerRollback(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
                    }
                    fscIt.currentFSCIsActive();
                    return;
                }
                catch (WebSealProxyException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerStreamException e)
                {
                    lastFailoverException = e;
                }
            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        catch (RemoteRequestException e)
        {
            throw generateFSCException(e);//ERROR_NO_STATUS_0
        }
        catch (ClientStreamException e)
        {
            throw generateFSCException(e);//ERROR_NO_STATUS_0
        }
    }

    private void singleServerRollback(String policy, String fscServerURI, String[] urlEncodedTickets, String[] volumeUIDs) throws ClientStreamException, WebSealProxyException, RemoteRequestException, RemoteServerStreamException, RemoteServerFailException
    {
        JavaNetRollback post = JavaNetRollback.getInstance();
        post.perform(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
    }

    /**
     * Copy the contents of the tickets to the specified local files.
     * <p>
     * If a downloaded file has a <code>deleteAfterRead</code> property set to true, it is rolled back after the download.
     * <p>
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            private client object passed back in progress indicator; may be <b>null</b>.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try; may be <b>null</b>.
     * @param urlEncodedTickets
     *            array of tickets for the files; must not be <b>null</b>.
     * @param fullPathToFiles
     *            output files on the local filesystem; must not be <b>null</b>.
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     * @throws FileNotFoundException
     *             if the local output file could not be created.
     */
    @Override
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs,
            String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding) throws FSCException, FileNotFoundException
    {
        // Files are downloaded one after another and the first failure stops the batch. Files
        // already downloaded are left in place, and the exception carries the index of the failing
        // file.
        if (fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null || fullPathToFiles.length != urlEncodedTickets.length)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        ProgressInfo p = new ProgressInfo(progressIndicator, clientObject, urlEncodedTickets.length);
        final int len = fullPathToFiles.length;
        for (int i = 0; i < len; i++)
        {
            try
            {
                p.setCurrFile(i);
                this.downloadInternal(policy, p, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding);
            }
            catch (FSCException fe)
            {
                fe.setErrorIndex(i);
                throw fe;
            }
        }
    }

    /**
     * Copy the contents of the ticket to the specified local file.
     * <p>
     * If the downloaded file has a <code>deleteAfterRead</code> property set to true, it is rolled back after the download.
     * <p>
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            private client object passed back in progress indicator; may be <b>null</b>.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>
     * @param urlEncodedTicket
     *            ticket for the file; must not be <b>null</b>.
     * @param fullPathToFile
     *            output file on the local filesystem; must not be <b>null</b>.
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     * @throws FileNotFoundException
     *             if the local output file could not be created.
     */
    @Override
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs,
            String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FileNotFoundException, FSCException
    {
        ProgressInfo p = new ProgressInfo(progressIndicator, clientObject, 1);
        downloadInternal(policy, p, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding);
    }

    /**
     * Downloads to the local file, failing over between servers. Each server gets up to three
     * attempts on content verification errors. On any failure, cancellation included, a partly
     * written file is deleted.
     */
    private void downloadInternal(String policy, ProgressInfo progress, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException
    {
        if (fullPathToFile == null || urlEncodedTicket == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        final File file = new File(fullPathToFile);
        final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null) { throw generateUnknownTicketTypeFSCException(0, SimpleClientTicket.getVersion(urlEncodedTicket)); }
        boolean success = false;
        Exception lastFailoverException = null;
        try
        {
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                try
                {
                    FMSInternalException lastFMSInternalException = null;
                    // The attempt number is passed on to the download on each try.
                    for (int ii = 1; ii <= 3; ii++)
                    {
                        try
                        {
                            try
                            {
                                JavaNetDownloadFile.downloadFile(policy, fscServerURI, progress, ticket, file, textEncoding, ii, downloadDigestType);
                            }
                            catch (WebSealProxyException wpe)//allow one retry on WebSeal
                            {
                                JavaNetDownloadFile.downloadFile(policy, fscServerURI, progress, ticket, file, textEncoding, ii, downloadDigestType);
                            }
                            fscIt.currentFSCIsActive();
                            success = true;
                            //roll back read-once transient files after a successful download
                            if ("F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead())
                            {
                                try
                                {
                                    // This uses the caller's server list, or the shared list when
                                    // that is null, not only the server that just served the file.
                                    this.rollback(fscServerURIs, urlEncodedTicket, ticket.getVolumeID());
                                }
                                catch (Exception e)
                                {
                                    if (LOGGER.isErrorEnabled()) LOGGER
                                            .error("Failed to rollback transient file after download, ticket: " + urlEncodedTicket, e);
                                }
                            }
                            return;
                        }
                        catch (FMSInternalException fie)
                        {
                            //check validation errors
                            if (FSCConstants.isVerificationError(fie.getErrorInfo().errorCode))
                            {
                                lastFMSInternalException = fie;
                                if (LOGGER.isErrorEnabled()) LOGGER.error("Content verification error detected on attempt: " + ii);
                                continue;
                            }
                            else
                            {
                                // Any other internal error is terminal and is reported against
                                // this server with the current file index.
                                FSCException fe = new FSCException(this.localizer, fscServerURI, fie.getErrorInfo().httpCode, fie.getLocalizableMsg());
                                fe.setErrorCode(fie.getErrorInfo().errorCode);
                                fe.setErrorIndex(progress.getCurrFile());
                                throw fe;
                            }
                        }
                    }
                    //out of retries, throw the last validation exception
                    FSCException fe = new FSCException(this.localizer, fscServerURI, lastFMSInternalException.getErrorInfo().httpCode,
                            lastFMSInternalException.getLocalizableMsg());
                    fe.setErrorCode(lastFMSInternalException.getErrorInfo().errorCode);
                    fe.setErrorIndex(progress.getCurrFile());
                    throw fe;
                }
                catch (WebSealProxyException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerStreamException e)
                {
                    lastFailoverException = e;
                }

            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        catch (UserCancelException rre)//programmatic user cancel
        {
            throw generateUserCancelFSCException(rre);//ERROR_USER_CANCEL_0
        }
        catch (RemoteRequestException rre)
        {
            throw generateFSCException(rre);//ERROR_NO_STATUS_0
        }
        catch (ClientStreamException cse)
        {
            throw generateFSCException(cse);//ERROR_NO_STATUS_0
        }
        finally
        {
            // success is set before the delete after read rollback, so a rollback failure never
            // removes the downloaded file.
            if (!success && file.exists() && !file.delete())
            {
                if (LOGGER.isWarnEnabled()) LOGGER.warn("Unable to delete truncated file: " + fullPathToFile);
            }
        }
    }

    /**
     * Resumable download. Copy the contents of the tickets to the specified local files.
     * <p>
     * If a downloaded file has a <code>deleteAfterRead</code> property set to true, it is rolled back after the download.
     * <p>
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * <p>
     * The operation may be paused through the progress indicator.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            private client object passed back in progress indicator; may be <b>null</b>.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>
     * @param urlEncodedTickets
     *            array of tickets for the files; must not be <b>null</b>.
     * @param fullPathToFiles
     *            output files on the local filesystem; must not be <b>null</b>.
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     * @throws FileNotFoundException
     *             if the local output file could not be created.
     */
    public void downloadResume(String policy, InterfaceFSCWholeFileIOResumableProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding) throws FSCException,
            FileNotFoundException
    {
        if (fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null || fullPathToFiles.length != urlEncodedTickets.length)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        final int len = fullPathToFiles.length;
        // The same resumable progress object is shared by all files; its current file index is set
        // before each file so pause and cancel report the right index.
        ResumeProgressInfo p = new ResumeProgressInfo(progressIndicator, clientObject, len);

        for (int i = 0; i < len; i++)
        {
            try
            {
                p.setCurrFile(i);
                this.downloadResume(policy, p, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding);
            }
            catch (FSCException fe)
            {
                fe.setErrorIndex(i);
                throw fe;
            }
        }
    }

    /**
     * Resumable download. Copy the contents of the ticket to the specified local file.
     * <p>
     * If the downloaded file has a <code>deleteAfterRead</code> property set to true, it is rolled back after the download.
     * <p>
     * The policy argument may be <b>null</b>. However, if the policy is specified, it must be a string with exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * <p>
     * The operation may be paused through the progress indicator.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            private client object passed back in progress indicator; may be <b>null</b>.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>
     * @param urlEncodedTicket
     *            ticket for the file; must not be <b>null</b>.
     * @param fullPathToFile
     *            output file on the local filesystem; must not be <b>null</b>.
     * @param textEncoding
     *            encoding of text files; may be <b>null</b>.
     * @throws FSCException
     *             fully populated exception (see {@link FSCException}).
     * @throws FileNotFoundException
     *             if the local output file could not be created.
     */
    public void downloadResume(String policy, InterfaceFSCWholeFileIOResumableProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FileNotFoundException, FSCException
    {
        ResumeProgressInfo p = new ResumeProgressInfo(progressIndicator, clientObject, 1);
        this.downloadResume(policy, p, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding);
    }

    /**
     * Same flow as downloadInternal but without the verification retries. A pause becomes an
     * FSCException carrying the pause error code. A partial file left by a failure or a pause is
     * deleted in the finally block, the same as for other failures.
     */
    private void downloadResume(String policy, ResumeProgressInfo progress, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException
    {
        if (fullPathToFile == null || urlEncodedTicket == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }

        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        final File file = new File(fullPathToFile);
        final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null) { throw generateUnknownTicketTypeFSCException(0, SimpleClientTicket.getVersion(urlEncodedTicket)); }
        boolean success = false;
        Exception lastFailoverException = null;
        try
        {
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                try
                {
                    try
                    {
                        JavaNetDownloadFileResume.downloadFile(policy, fscServerURI, progress, ticket, file, textEncoding);
                    }
                    catch (WebSealProxyException wpe)//allow one retry on WebSeal
                    {
                        JavaNetDownloadFileResume.downloadFile(policy, fscServerURI, progress, ticket, file, textEncoding);
                    }
                    fscIt.currentFSCIsActive();
                    success = true;
                    //roll back read-once transient files after a successful download
                    if ("F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead())
                    {
                        try
                        {
                            this.rollback(fscServerURIs, urlEncodedTicket, ticket.getVolumeID());
                        }
                        catch (Exception e)
                        {
                            if (LOGGER.isErrorEnabled()) LOGGER.error("Failed to rollback transient file after download, ticket: " + urlEncodedTicket, e);
                        }
                    }
                    return;
                }
                catch (WebSealProxyException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerStreamException e)
                {
                    lastFailoverException = e;
                }
            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        catch (UserPauseException rre)
        {
            throw generateUserPauseFSCException(rre);
        }
        catch (UserCancelException rre)//programmatic user cancel
        {
            throw generateUserCancelFSCException(rre);//ERROR_USER_CANCEL_0
        }
        catch (RemoteRequestException rre)
        {
            throw generateFSCException(rre);//ERROR_NO_STATUS_0
        }
        catch (ClientStreamException cse)
        {
            throw generateFSCException(cse);//ERROR_NO_STATUS_0
        }
        finally
        {
            if (!success && file.exists() && !file.delete())
            {
                if (LOGGER.isWarnEnabled()) LOGGER.warn("Unable to delete truncated file: " + fullPathToFile);
            }
        }
    }

    /**
     * Append a slash if it is missing.
     */
    private String cleanTargetURL(String url)
    {
        // Operation URLs are built by appending to the server URI, so it must end with a slash.
        if (!url.endsWith("/")) { return (url + "/"); }
        return url;
    }

    /**
     * Prefers the server's status and error code when a connection is attached; otherwise it
     * reports a generic no status error with the root cause.
     */
    private FSCException generateFSCException(ConnectionException ce)
    {
        ConnectionStatusInterface ci = ce.getConnection();
        if (ci != null)
        {
            return generateFSCException(ci);
        }
        else
        {
            return new FSCException(this.localizer, ExceptionCauseFinder.findCause(ce), "na", -1, "ERROR_NO_STATUS_0");
        }
    }

    private FSCException generateFSCException(ConnectionStatusInterface ci)
    {
        FSCException fe = new FSCException(this.localizer, ci.getUrlStr(), ci.getStatusCode(), ci.getStatusMsg());
        fe.setErrorCode(ci.getFscErrorCode());
        fe.setErrorIndex(ci.getFscErrorIndex());
        return fe;
    }

    private FSCException generateFSCException(final Throwable t)
    {
        return new FSCException(this.localizer, ExceptionCauseFinder.findCause(t), "na", -1, "ERROR_NO_STATUS_0");
    }

    private FSCException generateAllServersFailedFSCException(String[] fscs, Exception e)
    {
        String fscsString = FSCConstants.formatStringArray(fscs, true);
        FSCException newfe;
        // The cause of the last failover exception is attached only when it has one; otherwise the
        // exception lists the servers tried without a cause.
        if (e == null || e.getCause() == null)
        {
            newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        }
        else
        {
            newfe = new com.teamcenter.fms.servercache.FSCException(localizer, e.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        }
        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
        return newfe;
    }

    private FSCException generateClientUnMappabledFSCException(String[] fscs)
    {
        FSCException newfe = new FSCException(this.localizer, FSCConstants.formatStringArray(fscs, true), FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.httpCode, FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.textid);
        newfe.setErrorCode(FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.errorCode);
        return newfe;
    }

    private FSCException generateUserCancelFSCException(UserCancelException uce)
    {
        FSCException fe = new FSCException(localizer, "na", FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
        fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
        fe.setErrorIndex(uce.getFileNum());
        return fe;
    }

    private FSCException generateUserPauseFSCException(UserPauseException uce)
    {
        FSCException fe = new FSCException(localizer, "na", FSCConstants.ERROR_USER_PAUSE_0.httpCode, FSCConstants.ERROR_USER_PAUSE_0.getLocalizableMsg());
        fe.setErrorCode(FSCConstants.ERROR_USER_PAUSE_0.errorCode);
        fe.setErrorIndex(uce.getFileNum());
        return fe;
    }

    private FSCException generateUnknownTicketTypeFSCException(int index, String version)
    {
        // -2 marks a client side failure, since the ticket could not be parsed and no request was
        // sent.
        FSCException fe = new FSCException(this.localizer, "<clienterror>", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(version));
        fe.setErrorIndex(index);
        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
        return fe;
    }

    /**
     * Fetch the given URL and return the reply as a UTF-8 string, or <b>null</b> if there is no reply stream.
     */
    private String simpleGET(String url) throws WebSealProxyException, RemoteRequestException, RemoteServerFailException, RemoteServerStreamException,
            ClientStreamException
    {
        JavaNetDownload post = JavaNetDownload.getInstance();
        InputStream in = null;
        try
        {
            in = post.perform(null, url, null, 1);
            if (in == null) return null;
            long l = post.fileLength();
            // A length of -1 means unknown, and the buffer size is then used as the starting
            // capacity. A length above Integer.MAX_VALUE would overflow the int cast.
            int len = (int) ((l != -1) ? l : FSCConstants.getBuffSize());
            ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
            StreamUtils.dumpStream(FSCConstants.getBuffSize(), in, StreamUtils.IS_LOC.REMOTE, baos, StreamUtils.OS_LOC.CLIENT, null);
            baos.close();
            return baos.toString("UTF-8");
        }
        catch (IOException e)
        {
            throw new ClientStreamException(e);
        }
        finally
        {
            // The connection is closed whether the read succeeds or fails.
            post.close();
        }
    }

    /**
     * Not supported by this implementation.
     */
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2) throws FSCException
    {
        throw new UnsupportedOperationException("send is not implemented in this implementation");
    }

    /**
     * Not supported by this implementation.
     */
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String data, String[] strMessageText1, String[] strMessageText2) throws FSCException
    {
        throw new UnsupportedOperationException("send is not implemented in this implementation");
    }

    /**
     * Not supported by this implementation.
     */
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String[] data, String[] strMessageText1, String[] strMessageText2) throws FSCException
    {
        throw new UnsupportedOperationException("send is not implemented in this implementation");
    }

    /**
     * Not supported by this implementation.
     */
    @Override
    public void setHashHandler(InterfaceHashDetector handler)
    {
        throw new UnsupportedOperationException("setHashHandler is not implemented in this implementation");
	}

    /**
     * Copy the files of the read tickets to the files of the write tickets on the server.
     * Read-once files that were transferred successfully are rolled back afterwards.
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param progressIndicator
     *            interface used to provide progress feedback; may be <b>null</b>.
     * @param clientObject
     *            client provided object passed back in progress indicator. May be <b>null</b>.
     * @param continueOnFail
     *            <b>true</b> to continue with the remaining files when a file fails
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>.
     * @param urlEncodedReadTickets
     *            existing files to read; must not be <b>null</b>
     * @param urlEncodedWriteTickets
     *            new files to write; must not be <b>null</b>
     * @return the volume IDs of the files placed on the server, for use in complete or rollback operations
     */
    @Override
    public String[] transfer(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean continueOnFail, String[] fscServerURIs, String[] urlEncodedReadTickets, String[] urlEncodedWriteTickets) throws FSCParallelException, FSCException
    {
        // Read and write tickets are paired by index: the i-th read ticket is copied to the i-th
        // write ticket. The two arrays must have the same non-zero length and contain no nulls.
        if (urlEncodedReadTickets == null || urlEncodedReadTickets.length < 1 || urlEncodedWriteTickets == null || urlEncodedReadTickets.length != urlEncodedWriteTickets.length)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        for (int i = 0; i < urlEncodedReadTickets.length; i++)
        {
            if (urlEncodedReadTickets[i] == null || urlEncodedWriteTickets[i] == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        }
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        try
        {
            Exception lastFailoverException = null;
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                String[] result;
                try
                {
                    try
                    {
                        result = this.singleServerTransfer(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
                    }
                    catch (WebSealProxyException wpe)
                    {//allow one retry on WebSeal
                        result = this.singleServerTransfer(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
                    }
                    // The server is marked good before the read once rollback, so a rollback
                    // failure does not affect which server is used next.
                    fscIt.currentFSCIsActive();
                    try
                    {
                        ArrayList<String> tickets = new ArrayList<String>(urlEncodedReadTickets.length);
                        ArrayList<String> volumes = new ArrayList<String>(urlEncodedReadTickets.length);
                        for (int i = 0; i < urlEncodedReadTickets.length; i++)
                        {
                            // Read tickets that cannot be parsed are skipped here rather than
                            // failing a transfer that already succeeded.
                            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedReadTickets[i], true);
                            if (ticket != null && ticket.isDeleteAfterRead())
                            {
                                tickets.add(urlEncodedReadTickets[i]);
                                volumes.add(ticket.getVolumeID());
                            }
                        }
                        if (tickets.size() > 0)
                        {
                            // The rollback goes to this iterator's server list, which is the
                            // caller's list or the shared list.
                            this.rollback(fscIt.getFSCs(), tickets.toArray(new String[tickets.size()]), volumes.toArray(new String[volumes.size()]));
                        }
                    }
                    catch (Exception e)
                    {
                        if (LOGGER.isErrorEnabled())
                        {
                            LOGGER.error("Failed to rollback transient read once files after transfer.", e);
                        }
                    }
                    return result;
                }
                catch (WebSealProxyException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
                catch (RemoteServerStreamException e)
                {
                    lastFailoverException = e;
                }
            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        catch (RemoteRequestException e)
        {
            throw generateFSCException(e);
        }
        catch (ClientStreamException e)
        {
            throw generateFSCException(e);
        }
        catch (FSCParallelException e)
        {
            // A parallel exception means the server answered, with some files failing, so this
            // server is still marked good.
            fscIt.currentFSCIsActive();
            //roll back read-once files that were transferred successfully
            try
            {
                int[] codes = e.getErrorcodes();
                ArrayList<String> tickets = new ArrayList<String>(codes.length);
                ArrayList<String> volumes = new ArrayList<String>(codes.length);
                // An error code of 0 marks a file that transferred successfully. Only those files
                // are rolled back as read once, and the arrays are assumed to line up with the
                // read tickets.
                for (int i = 0; i < codes.length; i++)
                {
                    if (codes[i] == 0)
                    {//rollback successful transactions that requested delete after read
                        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedReadTickets[i], true);
                        if (ticket != null && ticket.isDeleteAfterRead())
                        {
                            tickets.add(urlEncodedReadTickets[i]);
                            volumes.add(ticket.getVolumeID());
                        }
                    }
                }
                if (tickets.size() > 0)
                {
                    this.rollback(fscIt.getFSCs(), tickets.toArray(new String[tickets.size()]), volumes.toArray(new String[volumes.size()]));
                }
            }
            catch (Exception f)
            {
                if (LOGGER.isErrorEnabled())
                {
                    LOGGER.error("Failed to rollback transient read once files after partial transfer.", f);
                }
            }
            // The original parallel exception is rethrown after the rollback, whether or not the
            // rollback succeeded.
            throw e;
        }
    }

    private String[] singleServerTransfer(String policy, String fscServerURI, boolean continueOnFail, String[] urlEncodedReadTickets, String[] urlEncodedWriteTickets) throws RemoteRequestException, RemoteServerFailException, WebSealProxyException, RemoteServerStreamException, ClientStreamException, FSCParallelException
    {
        JavaNetTransfer post = JavaNetTransfer.getInstance();
        String[] result = post.perform(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
        // A null result means at least one file failed, and the appender's per file errors are
        // then raised instead.
        if (result != null) { return result; }
        throw post.getFSCParallelException(this.localizer);
    }

    /* **********************************************************************
     * FSC Iterator which handles failover between servers
     * ********************************************************************** */

    private synchronized FSCIterator getFSCIterator(String[] fscs)
    {
        // Without explicit URIs the shared list is used, starting from the server that last
        // succeeded, so later calls go first to a known good server. Explicit URIs always start at
        // index 0 and never change the shared active index.
        if (fscs == null) { return new FSCIterator(this.allFSCs, this.activeAllFSC); }
        return new FSCIterator(fscs, 0);
    }

    /**
     * Identity comparison on purpose: only a success on the shared list moves the shared active
     * index, and if init replaced allFSCs in the meantime the stale index is dropped.
     */
    private synchronized void setActiveFSC(String[] fscs, int index)
    {
        if (fscs == this.allFSCs)
        {
            this.activeAllFSC = index;
        }
    }

    /**
     * Iterator over a server list that starts at a given index, wraps once around the end and
     * stops when it comes back to the start. With start 2 of 4 servers it yields indices 2, 3, 0,
     * 1 and then ends. The current index is -1 once the list is exhausted; a start of -1 (no
     * active server) or a null list yields nothing.
     */
    private final class FSCIterator implements Iterator<String>
    {
        private final String[] savedFSCs;
        private final int start;
        private int current;//set to -1 if eol
        private boolean currentUsed;

        private FSCIterator(String[] fscs, int startIndex)
        {
            this.savedFSCs = fscs;
            this.start = startIndex;
            this.current = start;
            // The first server is returned by next() without advancing, so currentUsed starts
            // false unless the start index is already -1.
            this.currentUsed = (current == -1);
        }

        @Override
        public boolean hasNext()
        {
            if (this.savedFSCs == null || this.start == -1 || this.current == -1) { return false; }

            // hasNext advances the cursor itself when the current server was already handed out,
            // so calling hasNext twice without next does not skip a server; the second call sees
            // currentUsed false and returns true.
            if (!this.currentUsed) return true;
            this.computeNext();
            return (current != -1);//current could be -1
        }

        public void currentFSCIsActive()
        {
            if (this.savedFSCs == null || this.start == -1 || this.current == -1) { return; }

            // Records the index that succeeded so that the next call without explicit URIs starts
            // there.
            JavaNetFSCWholeFileIOImpl.this.setActiveFSC(this.savedFSCs, this.current);
            if (LOGGER.isInfoEnabled()) LOGGER.info("FSC " + this.savedFSCs[this.current] + " [" + this.current + "] is good!");
        }

        public String[] getFSCs()
        {
            return this.savedFSCs;
        }

        @Override
        public String next()
        {
            if (this.savedFSCs == null || this.start == -1 || this.current == -1) { return null; }

            if (!this.currentUsed)
            {
                this.currentUsed = true;
                return savedFSCs[this.current];
            }
            // Reached only when next() is called twice without hasNext; it advances exactly as
            // hasNext would have.
            this.computeNext();
            if (current == -1) return null;
            this.currentUsed = true;
            return savedFSCs[this.current];
        }
        /**
         * Moves to the following server, wrapping from the last index to 0, and marks the iterator
         * exhausted when it reaches the start again. Each call is logged as a failover, because it
         * is only reached after the previous server did not succeed.
         */
        private void computeNext()
        {
            if (this.savedFSCs == null || this.start == -1 || this.current == -1) { return; }

            final int last = this.current;
            this.current = this.current + 1;
            if (this.current >= this.savedFSCs.length) this.current = 0;
            if (LOGGER.isWarnEnabled()) LOGGER.warn("FSC " + this.savedFSCs[last] + " [" + last + "] failed, assigning next FSC " + this.savedFSCs[this.current] + " [" + this.current + "].");
            // Reaching the start index means every server has been tried once; -1 makes hasNext
            // and next report the end.
            if (this.current == this.start)
            {
                this.current = -1;
            }
            else
            {
                this.currentUsed = false;
            }
        }

        @Override
        public void remove()
        {
        	throw new UnsupportedOperationException();
		}
    }

    /**
     * Returns the size (bytes) of the file of the ticket.
     * 
     * @param policy
     *            policy file name; must be <b>null</b> or contain exactly {@value #POLICY_ARGUMENT_LENGTH} characters.
     * @param fscServerURIs
     *            fully qualified URIs of the servers to try, including protocol, port and context path; may be <b>null</b>
     * @param urlEncodedTicket
     *            ticket for the file; must not be <b>null</b>
     * @param lFileSize
     *            receives the file's length in its first element; must not be <b>null</b>
     * @throws FileNotFoundException
     * @throws FSCException
     */
    @Override
    public void filesize(String policy, String[] fscServerURIs, String urlEncodedTicket, long[] lFileSize) throws FSCException, FileNotFoundException
    {
        if (lFileSize == null || urlEncodedTicket == null) throw new IllegalArgumentException(ARGUMENT_ERROR);
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH) { throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR); }
        final FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null) { throw generateUnknownTicketTypeFSCException(0, SimpleClientTicket.getVersion(urlEncodedTicket)); }
        Exception lastFailoverException = null;
        try
        {
            while (fscIt.hasNext())
            {
                final String fscServerURI = cleanTargetURL(fscIt.next());
                try
                {
                    try
                    {
                        //use downloadDigestType override if configured
                        lFileSize[0] = JavaNetDownload.filesize(policy, fscServerURI, ticket, this.downloadDigestType);
                    }
                    catch (WebSealProxyException wpe)//allow one retry on WebSeal
                    {
                        lFileSize[0] = JavaNetDownload.filesize(policy, fscServerURI, ticket, this.downloadDigestType);
                    }
                    fscIt.currentFSCIsActive();
                    return;
                }
                catch (WebSealProxyException e)
                {
                    // Stream errors are not caught here, so only WebSeal and server failures cause
                    // failover.
                    lastFailoverException = e;
                }
                catch (RemoteServerFailException e)
                {
                    lastFailoverException = e;
                }
            }
            if (LOGGER.isErrorEnabled()) LOGGER.error("All servers failed with rollover errors.");
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastFailoverException);
        }
        catch (RemoteRequestException rre)
        {
            throw generateFSCException(rre);//ERROR_NO_STATUS_0
        }
    }

    /**
     * Rolls back the files before errorIndex one at a time, using the volume IDs already returned.
     * Each failure is logged and skipped so the remaining files are still rolled back.
     */
    private void multiUploadRollback(String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeIDs, int errorIndex)
    {
        for (int i = 0; i < errorIndex; i++)
        {
            try
            {
                this.rollback(fscServerURIs, urlEncodedTickets[i], volumeIDs[i]);
            }
            catch (FSCException fsce)
            {
                if (LOGGER.isInfoEnabled())
                {
                    LOGGER.info("Multi-upload rollback " + i + ":" + ExceptionCauseFinder.describeThrowable(fsce));
                }
            }
        }
    }
}
