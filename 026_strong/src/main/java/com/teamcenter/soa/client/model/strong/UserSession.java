package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>UserSession</code> class.
 * 
 * 
 */
public class UserSession extends RuntimeBusinessObject
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public UserSession(Type type, String uid)
	{
		// Stores the type and uid through the RuntimeBusinessObject constructor; all accessors
		// below read named properties by string.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>workcontext</code> attribute value.
	 * 
	 * @return The <code>workcontext</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_workcontext()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Returns an untyped ModelObject; callers cast to the concrete class they expect.
		return getPropertyObject("workcontext").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>volume</code> attribute value.
	 * 
	 * @return The <code>volume</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_volume()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("volume").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>role</code> attribute value.
	 * 
	 * @return The <code>role</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_role()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("role").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>site</code> attribute value.
	 * 
	 * @return The <code>site</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_site()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("site").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>project</code> attribute value.
	 * 
	 * @return The <code>project</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_project()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("project").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>group</code> attribute value.
	 * 
	 * @return The <code>group</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_group()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("group").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>user</code> attribute value.
	 * 
	 * @return The <code>user</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_user()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("user").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>fnd0bypassflag</code> attribute value. 
	 * 
	 * @return The <code>fnd0bypassflag</code> attribute value.
	 */
	public boolean get_fnd0bypassflag()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Throws NotLoadedException if the flag was not loaded; it does not silently return false.
		return getPropertyObject("fnd0bypassflag").getBoolValue();
	}
	
	/**
	 * Returns the <code>fnd0displayrule</code> attribute value. 
	 * 
	 * @return The <code>fnd0displayrule</code> attribute value.
	 */
	public String get_fnd0displayrule()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0displayrule").getStringValue();
	}
	
	/**
	 * Returns the <code>fnd0organization</code> attribute value. 
	 * 
	 * @return The <code>fnd0organization</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_fnd0organization()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0organization").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>fnd0groupmember</code> attribute value. 
	 * 
	 * @return The <code>fnd0groupmember</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_fnd0groupmember()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0groupmember").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>fnd0locale</code> attribute value. 
	 * 
	 * @return The <code>fnd0locale</code> attribute value.
	 */
	public String get_fnd0locale()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0locale").getStringValue();
	}
	
	/**
	 * Returns the <code>fnd0displayTypes</code> attribute value. 
	 * 
	 * @return The <code>fnd0displayTypes</code> attribute value.
	 */
	public String[] get_fnd0displayTypes()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0displayTypes").getStringArrayValue();
	}
	
	/**
	 * Returns the <code>fnd0isTrueConditions</code> attribute value. 
	 * 
	 * @return The <code>fnd0isTrueConditions</code> attribute value.
	 */
	public String[] get_fnd0isTrueConditions()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0isTrueConditions").getStringArrayValue();
	}
	
	/**
	 * Returns the <code>fnd0ConditionHelper</code> attribute value. 
	 * 
	 * @return The <code>fnd0ConditionHelper</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_fnd0ConditionHelper()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0ConditionHelper").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>fnd0LocalVolume</code> attribute value. 
	 * 
	 * @return The <code>fnd0LocalVolume</code> attribute value.
	 */
	public com.teamcenter.soa.client.model.ModelObject get_fnd0LocalVolume()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0LocalVolume").getModelObjectValue();
	}
	
	/**
	 * Returns the <code>fnd0LocationCode</code> attribute value. 
	 * 
	 * @return The <code>fnd0LocationCode</code> attribute value.
	 */
	public String get_fnd0LocationCode()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0LocationCode").getStringValue();
	}
	
	/**
	 * Returns the <code>role_name</code> attribute value. 
	 * The role_name attribute contains the name of the access manager role
	 * as a string (un-escaped string).
	 * 
	 * @return The <code>role_name</code> attribute value.
	 */
	public String get_role_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("role_name").getStringValue();
	}
	
	/**
	 * Returns the <code>project_name</code> attribute value. 
	 * The project_name attribute contains the name of the access manager project
	 * as a string (un-escaped string). May be blank.
	 * 
	 * @return The <code>project_name</code> attribute value.
	 */
	public String get_project_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// The attribute may be blank, so callers should expect an empty string as well as a name.
		return getPropertyObject("project_name").getStringValue();
	}
	
	/**
	 * Returns the <code>fnd0Geography</code> attribute value.
	 * User geography of the server of this session
	 * 
	 * @return The <code>fnd0Geography</code> attribute value.
	 */
	public String get_fnd0Geography()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0Geography").getStringValue();
	}
	
	/**
	 * Returns the <code>fnd0UserDeclaredGeography</code> attribute value.
	 * User declared geography of the client this session
	 * 
	 * @return The <code>fnd0UserDeclaredGeography</code> attribute value.
	 */
	public String get_fnd0UserDeclaredGeography()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0UserDeclaredGeography").getStringValue();
	}
	
	/**
	 * Returns the <code>license_level</code> attribute value. 
	 * The current user's license level.
	 * 
	 * @return The <code>license_level</code> attribute value.
	 */
	public int get_license_level()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// A primitive int is returned, so the level always comes back as a number and never as
		// null.
		return getPropertyObject("license_level").getIntValue();
	}
	
	/**
	 * Returns the <code>user_id</code> attribute value. 
	 * The userid attribute contains the user id for the access manager user
	 * as a string (un-escaped string).
	 * 
	 * @return The <code>user_id</code> attribute value.
	 */
	public String get_user_id()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("user_id").getStringValue();
	}
	
	/**
	 * Returns the <code>fnd0organization_name</code> attribute value. 
	 * Contains the user's company that the session is currently logged into.
	 * 
	 * @return The <code>fnd0organization_name</code> attribute value.
	 */
	public String get_fnd0organization_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("fnd0organization_name").getStringValue();
	}
	
	/**
	 * Returns the <code>group_name</code> attribute value. 
	 * 
	 * @return The <code>group_name</code> attribute value.
	 */
	public String get_group_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("group_name").getStringValue();
	}
}
