/*
 * Creates an external file record for a cloud volume through an admin command with the path
 * "external/file/create/nvargs" and three to five name=value arguments. handleArgs passes the
 * arguments to createExternalDSSFile and turns any failure into one general error. The worker
 * finds the storage service and vault id for the given volumeid and builds an upload ticket policy
 * from the client's account and user ids. It then requests a dataset with deferred upload and
 * writes the new dataset id and ticket id to the reply.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.dss.DssService;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadInput;
import com.teamcenter.fms.dss.model.CreateDatasetDeferredUploadOutput;
import com.teamcenter.fms.dss.model.UploadTicketPolicy;
import com.teamcenter.fms.servercache.FMSCloudServiceUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;
import java.util.Map;

public class ExternalFileCreate extends StringCommand 
{
    
    /**
     * These argument count bounds go to the StringCommand constructor along with the command path.
     */
    public static final int MIN_ARGS_EXTFILECREATE = 3;
    public static final int MAX_ARGS_EXTFILECREATE = 5;
    public final static String STORAGETYPE_KEY = "storagetype";
    public final static String VOLUMEID_KEY = "volumeid";
    public final static String FILEUID_KEY = "fileuid";
    public final static String FILE_ENDPOINT_NAME = "file";

    public ExternalFileCreate() {
        super("external/file/create/nvargs", MIN_ARGS_EXTFILECREATE, MAX_ARGS_EXTFILECREATE);
    }
    
    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
            throws GeneralRequestException 
    {        
        // Any exception from the worker, including the one for a missing volume id, becomes
        // ERROR_GENERAL_EXCEPTION_1 with only the command string; the cause's message goes only
        // into the log text.
        try {
            createExternalDSSFile(args, sb, fscReq);
        }catch(Exception e) {
            // General Exception like JSON Parse Exception (DSS SDK) while creating the external file
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
            String logmsg = "FMSException External File Create: " + e.getMessage();
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr())), logmsg, e); 
        }
    }

    private void createExternalDSSFile(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws Exception
    {
        Map<String, String> arguments = parseArgs(args);
        
        String volumeId = arguments.get(VOLUMEID_KEY);
        String imanfileUid = arguments.get(FILEUID_KEY);
        
        // A volumeid argument is required to create anything; without one the else branch throws,
        // and handleArgs reports that as a general error.
        if (volumeId!=null && volumeId!="") {
            //external file
            DssService dssService = FMSCloudServiceUtil.getDssService(fscReq, volumeId);
            // The vault id comes from the local FSC's cloud volume entry for this volume id, not
            // from the arguments.
            String dssVaultId = fscReq.localFSC.cloudvolumes.get(volumeId).getExternalStorageId();   
                    
            // The account and user ids from the service client set who the upload ticket is issued
            // for.
            String dssAccountId = dssService.getClient().getAccountId();
            String dssUserId = dssService.getClient().getUserId();
                                   
            //Creating Ticket policy with MAX size and non-expiration time
            UploadTicketPolicy ticketPolicy = new UploadTicketPolicy("2500-07-26T12:00:00.1505444Z", Long.MAX_VALUE, dssAccountId, dssUserId);
                                                                                                                                        
            // fileuid is not checked for presence; when it is absent, null is passed here as the
            // file uid.
            CreateDatasetDeferredUploadInput deferredUploadInput = new CreateDatasetDeferredUploadInput(dssVaultId, imanfileUid, ticketPolicy);
                                         
            CreateDatasetDeferredUploadOutput cdfu = dssService.createDatasetDeferredUpload(deferredUploadInput);

            // The reply is the dataset id and the ticket id joined by a comma, e.g. "D1,T1" for
            // dataset D1 and ticket T1.
            sb.append(cdfu.getDatasetOutput().getId() + "," + cdfu.getTicketId());
        }
        else {
            // no volume name specified
            throw new UnsupportedOperationException("Volume id is null/empty");
        }
                
    }
}
