/*
 * Forwards ProjectLevelSecurity operations from three interface versions (2007-06, 2010-04,
 * 2013-05) to remote ports through the Connection's Sender. Each method pushes a request id, marks
 * the start in Monitor, packs its parameters into a positional Object array, calls invoke3 with
 * the versioned port, then clears the client data model unless object caching is on, marks the end
 * and returns. Methods declaring ServiceException check whether invoke3 handed back a
 * ServiceException object and throw it instead of casting; getFilteredObjectsInProject casts
 * directly. The request id is popped in finally on every path.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.core._2007_06.ProjectLevelSecurity;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class ProjectLevelSecurityRestBindingStub extends ProjectLevelSecurityService
{
    /**
     * Both fields are set once in the constructor and shared by all five methods; the Sender is
     * taken from the Connection, not built here.
     */
    private Sender restSender;
    private Connection localConnection;
    
    /**
     * Each port is paired in invoke3 with the interface class of the same version: the 2007-06
     * port serves three methods, 2010-04 serves getProjectsSmartFolderHierarchy2 and 2013-05
     * serves getFilteredObjectsInProject.
     */
    static final String PROJECTLEVELSECURITY_200706_PORT_NAME = "Internal-Core-2007-06-ProjectLevelSecurity";
    static final String PROJECTLEVELSECURITY_201004_PORT_NAME = "Internal-Core-2010-04-ProjectLevelSecurity";
    static final String PROJECTLEVELSECURITY_201305_PORT_NAME = "Internal-Core-2013-05-ProjectLevelSecurity";
    
    public ProjectLevelSecurityRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    @Override
    public GetFilteredProjectDataResponse getFilteredProjectData(GetFilteredProjectDataInputData[] objectsAndDataOptions) throws ServiceException
    {
        try {
            // Pushed inside the try so the matching popRequestId in finally runs even when a
            // ServiceException is thrown below.
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ProjectLevelSecurityRestBindingStub.getFilteredProjectData";
            Monitor.markStart(methodId);

            Object[] argsArray = {
                  objectsAndDataOptions
            };

            // Kept as Object because the result may be either the response or a ServiceException
            // instance.
            Object returnValue = restSender.invoke3(PROJECTLEVELSECURITY_200706_PORT_NAME, "getFilteredProjectData", argsArray, ProjectLevelSecurity.class);
            // A ServiceException arriving as the return value is rethrown here, which skips the
            // cache clear and Monitor.markEnd; the finally block still pops the request id.
            if (returnValue instanceof ServiceException)
                throw (ServiceException) returnValue;
            
            // Reached only when the result is not a ServiceException, so the cast expects a
            // GetFilteredProjectDataResponse.
            GetFilteredProjectDataResponse res = (GetFilteredProjectDataResponse) returnValue;

            // Any option value other than the exact string "true", for example "TRUE" or "false",
            // removes all objects from the client data model after a successful call; the response
            // is cast before the clear.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return res;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }
    
    /**
     * Still routed to the 2007-06 port; getProjectsSmartFolderHierarchy2 takes the same String[]
     * of smart folder UIDs but uses the 2010-04 port and returns the 2010-04 response type.
     */
    @Override
    @Deprecated
    public ProjectSmartFolderHierarchyOutputResponse getProjectsSmartFolderHierarchy(String[] smartFolderUID) throws ServiceException
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ProjectLevelSecurityRestBindingStub.getProjectsSmartFolderHierarchy";
            Monitor.markStart(methodId);

            Object[] argsArray = {
                    smartFolderUID
            };

            Object returnValue = restSender.invoke3(PROJECTLEVELSECURITY_200706_PORT_NAME, "getProjectsSmartFolderHierarchy", argsArray, ProjectLevelSecurity.class);
            if (returnValue instanceof ServiceException)
                throw (ServiceException) returnValue;
            
            ProjectSmartFolderHierarchyOutputResponse res = (ProjectSmartFolderHierarchyOutputResponse) returnValue;

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return res;
        }
        finally {
            restSender.popRequestId();
        }
    }
    
    @Override
    public TopLevelHierarchyOutputResponse getTopLevelSmartFolderHierarchy() throws ServiceException
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ProjectLevelSecurityRestBindingStub.getTopLevelSmartFolderHierarchy";
            Monitor.markStart(methodId);

            // No parameters: an empty array, not null, is passed to invoke3.
            Object[] argsArray = {
                  
            };

            Object returnValue = restSender.invoke3(PROJECTLEVELSECURITY_200706_PORT_NAME, "getTopLevelSmartFolderHierarchy", argsArray, ProjectLevelSecurity.class);
            if (returnValue instanceof ServiceException)
                throw (ServiceException) returnValue;
            
            TopLevelHierarchyOutputResponse res = (TopLevelHierarchyOutputResponse) returnValue;

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return res;
                  
        }
        finally {
            restSender.popRequestId();
        }
    }

    @Override
    public  com.teamcenter.services.internal.loose.core._2010_04.ProjectLevelSecurity.ProjectSmartFolderHierarchyOutputResponse2 getProjectsSmartFolderHierarchy2(String[] smartFolderUID) throws ServiceException
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ProjectLevelSecurityRestBindingStub.getProjectsSmartFolderHierarchy2";
            Monitor.markStart(methodId);

            Object[] argsArray = {
                  smartFolderUID
            };

            // Uses the 2010-04 port with the _2010_04 interface class, so the returned object is
            // cast to that version's ProjectSmartFolderHierarchyOutputResponse2.
            Object returnValue = restSender.invoke3(PROJECTLEVELSECURITY_201004_PORT_NAME, "getProjectsSmartFolderHierarchy2", argsArray, com.teamcenter.services.internal.loose.core._2010_04.ProjectLevelSecurity.class);
            if (returnValue instanceof ServiceException)
                throw (ServiceException) returnValue;
            
            com.teamcenter.services.internal.loose.core._2010_04.ProjectLevelSecurity.ProjectSmartFolderHierarchyOutputResponse2 res = (com.teamcenter.services.internal.loose.core._2010_04.ProjectLevelSecurity.ProjectSmartFolderHierarchyOutputResponse2) returnValue;

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodId);
            return res;
        
        }
        finally {
            restSender.popRequestId();
        }
    }

    @Override
    public com.teamcenter.services.internal.loose.core._2013_05.ProjectLevelSecurity.GetFilteredProjectObjectsResponse getFilteredObjectsInProject(GetFilteredProjectDataInputData[] objectsAndDataOptions)
    {
        try {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.internal.loose.core.ProjectLevelSecurityRestBindingStub.getFilteredObjectsInProject";
            Monitor.markStart(methodId);

            Object[] argsArray = {
                objectsAndDataOptions
            };

		    // This method declares no ServiceException, so there is no instanceof check and the
		    // result is cast straight to the 2013-05 response; it takes the 2007-06
		    // GetFilteredProjectDataInputData type as input while targeting the 2013-05 port.
		    com.teamcenter.services.internal.loose.core._2013_05.ProjectLevelSecurity.GetFilteredProjectObjectsResponse returnValue = 
			    (com.teamcenter.services.internal.loose.core._2013_05.ProjectLevelSecurity.GetFilteredProjectObjectsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201305_PORT_NAME, "getFilteredObjectsInProject", argsArray, com.teamcenter.services.internal.loose.core._2013_05.ProjectLevelSecurity.class);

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
