/*
 * Forwards each PresentationManagement call to a versioned remote port through the Sender obtained
 * from the Connection. Every method follows one sequence: push a request id, mark the start in
 * Monitor, pack the parameters in declaration order into an Object array, call invoke3 with port
 * name, operation name and interface class, cast the result, clear the client data model unless
 * caching is on, mark the end and return. The request id is popped in a finally block, so it is
 * popped whether the call returns or throws. The only state is the Connection and its Sender, both
 * fixed at construction.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class PresentationManagementRestBindingStub extends PresentationManagementService {

    /**
     * Fetched once from the Connection in the constructor; every method pushes and pops its
     * request id on this same Sender, so each push is paired with a pop on the same object.
     */
    private Sender restSender;
    private Connection localConnection;
    
    /**
     * Each method passes one of these ports together with the interface class of the same version;
     * for example, getStylesheetPerPage pairs the 2017-05 port with the _2017_05 class.
     */
    static final String PRESENTATIONMANAGEMENT_201305_PORT_NAME = "Internal-Core-2013-05-PresentationManagement";
    static final String PRESENTATIONMANAGEMENT_201705_PORT_NAME = "Internal-Core-2017-05-PresentationManagement";

    public PresentationManagementRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = localConnection.getSender();
    }

    @Override
    public com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetSharedCommonClientFilesResponse getSharedCommonClientFiles(String[] inputFilesForCommonFiles){
        try {
            // Pushed first inside the try and popped in finally, so the pair stays balanced if
            // anything later throws.
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.PresentationManagementRestBindingStub.getSharedCommonClientFiles";
            // The method id keys both Monitor marks; markEnd is reached only when invoke3 and the
            // cache check finish without throwing.
            Monitor.markStart(methodId);

            // The array is positional, so its order must match the operation's parameters; here it
            // holds one element, the input file array.
            Object[] argsArray = {
                  inputFilesForCommonFiles
            };

            // invoke3 returns Object; the cast to the 2013-05 response relies on the port and
            // interface class matching this operation.
            com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetSharedCommonClientFilesResponse returnValue = (com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetSharedCommonClientFilesResponse) restSender.invoke3(PRESENTATIONMANAGEMENT_201305_PORT_NAME, "getSharedCommonClientFiles", argsArray, com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.class);
           

            // The comparison with "true" is exact and case-sensitive, so "TRUE" or "false" both
            // cause every object in the client data model to be removed; returnValue is already
            // cast and held before the clear.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetStylesheetResponse getStylesheet( com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetStylesheetPref getStylesheetPref, com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.StylesheetInputData[] selectedFileInputs){
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.PresentationManagementRestBindingStub.getStylesheet";
            Monitor.markStart(methodId);

            // Two positional arguments: the preference first, then the selected file inputs,
            // matching the parameter order.
            Object[] argsArray = {
                    getStylesheetPref,

                   selectedFileInputs
            };

            com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetStylesheetResponse returnValue = (com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.GetStylesheetResponse) restSender.invoke3(PRESENTATIONMANAGEMENT_201305_PORT_NAME, "getStylesheet", argsArray, com.teamcenter.services.internal.loose.core._2013_05.PresentationManagement.class);
          

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement.GetStylesheetPerPageResponse getStylesheetPerPage( com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement.GetStylesheetPerPagePref getStylesheetPerPagePref, com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement.StylesheetPerPageInputData[] stylesheetPerPageInput){
    	try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.PresentationManagementRestBindingStub.getStylesheetPerPage";
            Monitor.markStart(methodId);

            Object[] argsArray = {
            		getStylesheetPerPagePref,

            		stylesheetPerPageInput
            };

            // Uses the 2017-05 port and _2017_05 interface class, unlike the two 2013-05 methods
            // above.
            com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement.GetStylesheetPerPageResponse returnValue = (com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement.GetStylesheetPerPageResponse) restSender.invoke3(PRESENTATIONMANAGEMENT_201705_PORT_NAME, "getStylesheetPerPage", argsArray, com.teamcenter.services.internal.loose.core._2017_05.PresentationManagement.class);
          

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return returnValue;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }
}
