package com.teamcenter.services.loose.workflow._2015_07;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 *  Service used to add sign-offs to workflow tasks. 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Workflow/2015-07/Workflow")
public interface Workflow 
{

	// This structure defines the signoff assignee related information.
	public static class CreateSignoffInfo
	{
	    // Signoff member
	    public ModelObject signoffMember;

	    // The process or task that assigned the signoff when applicable
	    public ModelObject origin;

	    // The assignment action.
	    public String signoffAction;

	    // The originating assignment type.
	    public String originType;

	    // The signoff required flag
	    public String signoffRequired;
	    
	    /**
	     * Starts every text field blank and both object references null. signoffRequired is a
	     * String, not a boolean, and begins blank.
	     */
	    public CreateSignoffInfo()
	    {
	        signoffMember = null;
	        origin = null;
	        signoffAction = "";
	        originType = "";
	        signoffRequired = "";
	    }
	    
	}

	// This structure defines the sign-off information.
	public static class CreateSignoffs
	{
	    // The task for which to add the sign-offs.
	    public ModelObject task;

	    // Additional information for assigning sign-off users.
	    public CreateSignoffInfo[] signoffInfo ;

	    /**
	     * No task is set and signoffInfo starts as a zero-length array, so an untouched request
	     * names no task and adds no sign-offs.
	     */
	    public CreateSignoffs()
	    {   
	    	task = null;
	        signoffInfo = new CreateSignoffInfo[0];
	    }        
	    
	}

	// Adds sign-off information to workflow tasks.
	/**
	 * 
	 * @param signoffs 
	 *         An array of CreateSignoffs.
	 * @return 
	 *         The service data of the operation.
	 * 
	 * @throws ServiceException if the sign-offs could not be added.
	 */
	@InputParam(names="signoffs")
	public ServiceData addSignoffs(CreateSignoffs signoffs[] ) throws ServiceException;

}
