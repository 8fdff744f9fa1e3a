/*
 * Client-side stub that forwards each project-level security operation to the server through the
 * connection's Sender, with one endpoint name for each interface generation. Every method runs the
 * same sequence: push a request id, mark a monitor start, pack its arguments into an Object array
 * in parameter order, and call invoke3 with the endpoint name, operation name, arguments and
 * interface class. It then casts the result, empties the client data model unless caching is on,
 * marks the monitor end and returns. The request id is popped in a finally block, so each push is
 * paired with a pop even when invoke3 throws. Both fields are set once in the constructor and
 * shared by every call.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2007_09.ProjectLevelSecurity;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Implements all six versioned ProjectLevelSecurity interfaces through its abstract parent, so the
 * request and response types written unqualified below are the nested types those interfaces
 * declare.
 */
public class ProjectLevelSecurityRestBindingStub extends ProjectLevelSecurityService
{
    /**
     * Taken from the connection at construction; every operation uses it both to send the request
     * and to push and pop the request id around the call.
     */
    private Sender restSender;
    /**
     * Kept so each operation can read the model-object caching option and reach the client data
     * model after the reply arrives.
     */
    private Connection localConnection;

    //Service endpoint names
    static final String PROJECTLEVELSECURITY_200709_PORT_NAME = "Core-2007-09-ProjectLevelSecurity";
    /**
     * Each port name picks the server endpoint for one interface generation, and several
     * operations can share one: copyProjects, createProjects, getProjectTeams and modifyProjects
     * all go to the 2012-09 endpoint.
     */
    static final String PROJECTLEVELSECURITY_200904_PORT_NAME = "Core-2009-04-ProjectLevelSecurity";
    static final String PROJECTLEVELSECURITY_200910_PORT_NAME = "Core-2009-10-ProjectLevelSecurity";
    static final String PROJECTLEVELSECURITY_201209_PORT_NAME = "Core-2012-09-ProjectLevelSecurity";
    /**
     * Used only by getDefaultProject, which returns the same response type as the 2009-04
     * loadProjectDataForUser but reaches a different endpoint.
     */
    static final String PROJECTLEVELSECURITY_201610_PORT_NAME = "Core-2016-10-ProjectLevelSecurity";
    /**
     * Shared by the five 2017-05 operations: assignOrRemoveObjectsFromProjects, copyProjects2,
     * createProjects2, getProjectsForAssignOrRemove and modifyProjects2.
     */
    static final String PROJECTLEVELSECURITY_201705_PORT_NAME = "Core-2017-05-ProjectLevelSecurity";
 
    /**
     * Constructor
     * @param connection
     */
    public ProjectLevelSecurityRestBindingStub(Connection connection)
    {
        // The connection must already be usable, because getSender is called at once; a null
        // connection fails here with a NullPointerException rather than on the first request.
        localConnection = connection;
        // The Sender is read once and cached, so every call on this stub goes through the sender
        // the connection returned at construction time.
        restSender = connection.getSender();
    }

    /**
     * Interface Methods
     */

    // com.teamcenter.services.loose.core._2007_09.ProjectLevelSecurity interface methods
     @Override
    public ServiceData assignOrRemoveObjects(final ProjectLevelSecurity.AssignedOrRemovedObjects[] input)
    {		
		try
        {      
			// Pushed before any other step so the id is in place for invoke3; the matching pop
			// sits in the finally block below.
			restSender.pushRequestId();
			// The monitor label is the fully qualified method name, and markEnd is reached only on
			// a normal return, so a failed invoke3 leaves this start without an end.
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.assignOrRemoveObjects");
			// Arguments are matched only by position, so this array must follow the operation's
			// parameter order; the input array is passed as is, with no check for null or empty.
			Object [] parms = {  input };			
			// invoke3 gets the 2007-09 endpoint, the operation name as a string, the arguments and
			// this generation's interface class, and its result is cast straight to ServiceData.
			ServiceData retObj = (ServiceData) restSender.invoke3(PROJECTLEVELSECURITY_200709_PORT_NAME, "assignOrRemoveObjects", parms, ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			// Runs after the optional cache clear, so the measured span includes it. Because
			// equals is case-sensitive, any option value other than exactly "true" (for example
			// "TRUE") makes removeAllObjects empty the whole client data model after the call, not
			// just the objects from this reply.
			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.assignOrRemoveObjects");
			
			return retObj;
		}
		finally
		{
			// Runs on both normal return and exception, so every pushRequestId above is matched by
			// exactly one pop.
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2009_04.ProjectLevelSecurity interface methods
     @Override
    public  LoadProjectDataForUserResponse loadProjectDataForUser( final ModelObject iUser,  final ModelObject iDefaultProject,  final ModelObject iCachedProject)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.loadProjectDataForUser");
			// The three model objects are sent in the order user, default project, cached project;
			// since only position identifies them, swapping two changes what the server receives.
			Object [] parms = {  iUser, iDefaultProject, iCachedProject };			
			// Goes to the 2009-04 endpoint with that generation's interface class and casts the
			// reply to LoadProjectDataForUserResponse.
			LoadProjectDataForUserResponse retObj = (LoadProjectDataForUserResponse) restSender.invoke3(PROJECTLEVELSECURITY_200904_PORT_NAME, "loadProjectDataForUser", parms, com.teamcenter.services.loose.core._2009_04.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.loadProjectDataForUser");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2009_10.ProjectLevelSecurity interface methods
     @Override
    public  UserProjectsInfoResponse getUserProjects( final UserProjectsInfoInput[] iUOIs)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getUserProjects");
			Object [] parms = {  iUOIs };			
			// Sends the input array to the 2009-10 endpoint and casts the reply to
			// UserProjectsInfoResponse.
			UserProjectsInfoResponse retObj = (UserProjectsInfoResponse) restSender.invoke3(PROJECTLEVELSECURITY_200910_PORT_NAME, "getUserProjects", parms, com.teamcenter.services.loose.core._2009_10.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getUserProjects");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity interface methods
     @Override
    public  ProjectOpsResponse copyProjects( final CopyProjectsInfo[] copyProjectsInfo)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.copyProjects");
			Object [] parms = {  copyProjectsInfo };			
			// copyProjects, createProjects and modifyProjects share the 2012-09 port and all cast
			// to ProjectOpsResponse, so only the operation name string tells them apart and it
			// must match the server operation exactly.
			ProjectOpsResponse retObj = (ProjectOpsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201209_PORT_NAME, "copyProjects", parms, com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.copyProjects");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectOpsResponse createProjects( final ProjectInformation[] information)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.createProjects");
			Object [] parms = {  information };			
			// Same port and response type as copyProjects; the string "createProjects" alone
			// selects the operation.
			ProjectOpsResponse retObj = (ProjectOpsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201209_PORT_NAME, "createProjects", parms, com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.createProjects");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectTeamsResponse getProjectTeams( final ProjectClientId[] projIds)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getProjectTeams");
			Object [] parms = {  projIds };			
			// The one 2012-09 operation here whose reply is cast to ProjectTeamsResponse instead
			// of ProjectOpsResponse.
			ProjectTeamsResponse retObj = (ProjectTeamsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201209_PORT_NAME, "getProjectTeams", parms, com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getProjectTeams");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectOpsResponse modifyProjects( final ModifyProjectsInfo[] modifyProjectsInfo)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.modifyProjects");
			Object [] parms = {  modifyProjectsInfo };			
			ProjectOpsResponse retObj = (ProjectOpsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201209_PORT_NAME, "modifyProjects", parms, com.teamcenter.services.loose.core._2012_09.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.modifyProjects");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2016_10.ProjectLevelSecurity interface methods
     @Override
    public  LoadProjectDataForUserResponse getDefaultProject( final ModelObject userIn,  final ModelObject projectIn,  final ModelObject grmrelationIn)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getDefaultProject");
			// Arguments go in the order user, project, relation, again identified only by
			// position.
			Object [] parms = {  userIn, projectIn, grmrelationIn };			
			// Uses the 2016-10 endpoint but casts to LoadProjectDataForUserResponse, the same
			// response type that loadProjectDataForUser returns.
			LoadProjectDataForUserResponse retObj = (LoadProjectDataForUserResponse) restSender.invoke3(PROJECTLEVELSECURITY_201610_PORT_NAME, "getDefaultProject", parms, com.teamcenter.services.loose.core._2016_10.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getDefaultProject");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

    // com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity interface methods
     @Override
    public ServiceData assignOrRemoveObjectsFromProjects(final ProjectAssignOrRemoveInput[] input)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.assignOrRemoveObjectsFromProjects");
			Object [] parms = {  input };			
			// Like assignOrRemoveObjects it returns plain ServiceData, but it takes
			// ProjectAssignOrRemoveInput entries and calls the 2017-05 endpoint.
			ServiceData retObj = (ServiceData) restSender.invoke3(PROJECTLEVELSECURITY_201705_PORT_NAME, "assignOrRemoveObjectsFromProjects", parms, com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.assignOrRemoveObjectsFromProjects");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectOpsResponse copyProjects2( final CopyProjectsInfo2[] copyProjectsInfo2)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.copyProjects2");
			Object [] parms = {  copyProjectsInfo2 };			
			// The operations ending in 2 send their 2017-05 input types to the 2017-05 port and
			// return ProjectOpsResponse, the same type the 2012-09 operations return.
			ProjectOpsResponse retObj = (ProjectOpsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201705_PORT_NAME, "copyProjects2", parms, com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.copyProjects2");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectOpsResponse createProjects2( final ProjectInformation2[] information2)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.createProjects2");
			Object [] parms = {  information2 };			
			ProjectOpsResponse retObj = (ProjectOpsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201705_PORT_NAME, "createProjects2", parms, com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.createProjects2");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectsOutputResponse getProjectsForAssignOrRemove( final ProjectsInput[] projectsInput)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getProjectsForAssignOrRemove");
			Object [] parms = {  projectsInput };			
			// The only operation whose reply is cast to ProjectsOutputResponse.
			ProjectsOutputResponse retObj = (ProjectsOutputResponse) restSender.invoke3(PROJECTLEVELSECURITY_201705_PORT_NAME, "getProjectsForAssignOrRemove", parms, com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.getProjectsForAssignOrRemove");
			
			return retObj;
		}
		finally
		{
			restSender.popRequestId();
		}
     }

     @Override
    public  ProjectOpsResponse modifyProjects2( final ModifyProjectsInfo2[] modifyProjectsInfo2)
    {		
		try
        {      
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.modifyProjects2");
			Object [] parms = {  modifyProjectsInfo2 };			
			ProjectOpsResponse retObj = (ProjectOpsResponse) restSender.invoke3(PROJECTLEVELSECURITY_201705_PORT_NAME, "modifyProjects2", parms, com.teamcenter.services.loose.core._2017_05.ProjectLevelSecurity.class);	
			 //Clear the unused cached Model Objects from the Client Data Model
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            	localConnection.getClientDataModel().removeAllObjects(); 

			Monitor.markEnd("com.teamcenter.services.loose.core.ProjectLevelSecurityRestBindingStub.modifyProjects2");
			
			return retObj;
		}
		finally
		{
			// As in every method, no step after the push can skip this pop, because it sits in
			// finally.
			restSender.popRequestId();
		}
     }

}
