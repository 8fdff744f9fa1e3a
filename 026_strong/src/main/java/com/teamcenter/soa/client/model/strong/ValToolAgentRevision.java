package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValToolAgentRevision</code> class.
 * 
 * 
 */
public class ValToolAgentRevision extends ValidationAgentRevision
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValToolAgentRevision(Type type, String uid)
	{
		// Stores the type and uid through ValidationAgentRevision; two accessors follow.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>validation_arguments</code> attribute value. 
	 * Command line arguments used with the Validation Agent
	 * 
	 * @return The <code>validation_arguments</code> attribute value.
	 */
	public String[] get_validation_arguments()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// The arguments come back as a string array, one element per argument.
		return getPropertyObject("validation_arguments").getStringArrayValue();
	}
	
	/**
	 * Returns the <code>TC_validation_tool</code> attribute value.
	 * Reference to TC Validation Tool. Can be used without the Agent object to
	 * export tool only to client.
	 * 
	 * @return The <code>TC_validation_tool</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject[] get_TC_validation_tool()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Returns an untyped ModelObject array; callers must cast the elements themselves.
		return getPropertyObject("TC_validation_tool").getModelObjectArrayValue();
	}
}
