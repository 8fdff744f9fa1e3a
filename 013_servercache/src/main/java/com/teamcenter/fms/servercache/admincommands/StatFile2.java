/*
 * Handles the stat2/file/nvargs admin command, which reports stats either for a path on the
 * primary local volume or for a dataset in cloud storage. Without an eid, the relativepath (or the
 * volume root when it is missing or empty) is resolved to a file, and FmsStat formats its stats.
 * With an eid, the primary volume must be a cloud volume. The latest dataset version is then
 * fetched from the DSS service, and its dates, name and length are written as name/value pairs.
 * The eid branch wins whenever eid is present, even if a relativepath is also given.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.CloudVolume;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.model.DatasetOutput;
import com.teamcenter.fms.files.FmsStat;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * <code>StatFile2</code> command handler responsible to handle the stat2/file/nvargs command.
 * Takes relativepath or eid as optional input and returns the stats of the file.
 */
public class StatFile2 extends StringCommand
{
    public static final int MIN_ARGS_FILESTAT = 0;
    public static final int MAX_ARGS_FILESTAT = 3;
    public static final String RELATIVEPATH_KEY = "relativepath"; //$NON-NLS-1$
    public static final String EID_KEY = "eid";

    public StatFile2()
    {
        super("stat2/file/nvargs", MIN_ARGS_FILESTAT, MAX_ARGS_FILESTAT);
    }

    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        statFile2(args, sb, fscReq);
    }

    private void statFile2(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        Map<String, String> params = parseArgs(args);
        Log logger = getLogger();

        if (logger.isDebug())
        {
            String logMsg = "File stat operation attempt: " +  params; //$NON-NLS-1$
            logger.info(logMsg);
        }

        try
        {
            InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;

            // Presence of eid alone selects the cloud branch; its value is not checked here.
            if (params.get(EID_KEY) == null)
            {
                String pathname = params.get(RELATIVEPATH_KEY);
                if (pathname == null)
                {
                    pathname = ""; //$NON-NLS-1$
                }

                /* Check the provided relative path to see if applies to root or its sub path */
                String pathSuffix;
                File f;

                // An empty path stats the root directly without an existence check, so f is never
                // null on this branch and the not-found error below only applies to sub paths.
                if ("".equals(pathname)) //$NON-NLS-1$
                {
                    pathSuffix = ""; //$NON-NLS-1$
                    String filePath =  info.getRoot();
                    f = new File(filePath);
                }
                else
                {
                    // Example: relativepath=a/b becomes /a/b when the separator is '/', while /a/b
                    // is kept as is; the suffix is then resolved under the volume root.
                    pathSuffix = (pathname.startsWith(File.separator)) ? pathname : File.separator + pathname;
                    f = info.getExistingFileInstanceAssured(pathSuffix, getLogWrapper());
                }

                // Null means the sub path was not found; the error names the volume id and root.
                if (f == null)
                {
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                    String logmsg =  "File" + info.getRoot() + pathSuffix + " does not exists: " + getCmdStr() + params; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("StatFile2", info.getId(), info.getRoot(), getCmdStr()+params)), logmsg, null); //$NON-NLS-1$
                }

                // The file's absolute path is handed to FmsStat, whose text is the whole reply.
                String statReturn = FmsStat.getFileStats(f.getAbsolutePath());
                sb.append(statReturn);
            }
            else
            {
                CloudVolume volume = null;
                // A non-cloud volume leaves volume null and gets the same file-not-found error as
                // a missing path; relativepath may be absent here and then prints as null in the
                // log text.
                if (info instanceof CloudVolume)
                {
                    volume = (CloudVolume)fscReq.primaryLocalFileStoreInfo;
                }

                if (volume == null)
                {
                    FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                    String pathname = params.get(RELATIVEPATH_KEY);
                    String logmsg =  "File" + info.getRoot() + pathname + " does not exists: " + getCmdStr() + params;

                    throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg("StatFile2", info.getId(), info.getRoot(), getCmdStr()+params)), logmsg, null);

                }

                // The DSS service is looked up by the cloud volume's id for this request.
                DssService service = FMSCloudServiceUtil.getDssService(fscReq, volume.getId());
                String vaultId = volume.getExternalStorageId();
                String datasetId = params.get(EID_KEY);
                // The vault is the volume's external storage id and the dataset id is the eid
                // value as given.
                DatasetOutput datasetOutput = service.getDatasetLatestVersion(vaultId, datasetId);

                // DSS dates arrive as text in this pattern; text that does not match makes parse
                // throw, which the general handler below turns into ERROR_GENERAL_EXCEPTION_1. The
                // formatter is local to this call, so no instance is shared across threads.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // the trailing 'Z' marks the dates as UTC
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Both dates become epoch milliseconds through getTime below.
                Date creationDate = sdf.parse(datasetOutput.getCreationDate());
                Date lastModifiedDate = sdf.parse(datasetOutput.getLastModifiedDate());

                // filetype is fixed at 1 for datasets; the reply reads
                // filetype=1,cdate=<ms>,mdate=<ms>,filename=<name>,fileSize=<length> with no
                // trailing comma.
                sb.append("filetype="); //$NON-NLS-1$
                sb.append("1");         //$NON-NLS-1$
                sb.append(",");         //$NON-NLS-1$
                sb.append("cdate="); //$NON-NLS-1$
                sb.append(creationDate.getTime());
                sb.append(",");         //$NON-NLS-1$
                sb.append("mdate="); //$NON-NLS-1$
                sb.append(lastModifiedDate.getTime());
                sb.append(",");         //$NON-NLS-1$
                sb.append("filename="); //$NON-NLS-1$
                sb.append(datasetOutput.getFilename());
                sb.append(",");         //$NON-NLS-1$
                sb.append("fileSize="); //$NON-NLS-1$
                sb.append(datasetOutput.getLength());
            }
        }
        catch (GeneralRequestException g)
        {
            //already turned into a GRE by some other place
            throw(g);
        }
        catch (Exception e)
        {
            // Date parse failures, DSS errors and any other non-request exceptions end here, with
            // the full command string as the localizable message.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg =  "FMSException StatDirSize : " + e.getMessage(); //$NON-NLS-1$
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr()+params)), logmsg, e);
        }
    }
}
