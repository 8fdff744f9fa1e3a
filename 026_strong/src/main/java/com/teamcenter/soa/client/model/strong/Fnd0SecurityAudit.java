package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Security audit entry built on Fnd0AuditLog; every getter throws NotLoadedException unless its
 * property was fetched first.
 */
public  class Fnd0SecurityAudit extends Fnd0AuditLog 
{

    public Fnd0SecurityAudit( Type type, String uid )
    {
        super(type, uid );
    }

    /**
	*
	* @return the value of fnd0ErrorCode 
	* 
	*/
    public int get_fnd0ErrorCode()
    
      throws NotLoadedException
    {
      // The error code is an int, and an unset code cannot be told apart from zero here.
      return getPropertyObject("fnd0ErrorCode").getIntValue();
    }

    
    /**
	*
	* @return the value of fnd0ErrorMessage 
	* 
	*/
    public String get_fnd0ErrorMessage()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0ErrorMessage").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0EventTypeName 
	* 
	*/
    public String get_fnd0EventTypeName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0EventTypeName").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0LoggedDate 
	* 
	*/
    public Calendar get_fnd0LoggedDate()
    
      throws NotLoadedException
    {
      // The logging time is returned as a Calendar.
      return getPropertyObject("fnd0LoggedDate").getCalendarValue();
    }

    
    /**
	*
	* @return the value of fnd0Object 
	* 
	*/
    public ModelObject get_fnd0Object()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0Object").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of fnd0PrimaryObjectID 
	* 
	*/
    public String get_fnd0PrimaryObjectID()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0PrimaryObjectID").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0ObjectDisplayName 
	* 
	*/
    public String get_fnd0ObjectDisplayName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0ObjectDisplayName").getStringValue();
    }

    
    /**
	*
	* @return the value of object_name 
	* 
	*/
    public String get_object_name()
    
      throws NotLoadedException
    {
      return getPropertyObject("object_name").getStringValue();
    }

    
    /**
	*
	* @return the value of object_type 
	* 
	*/
    public String get_object_type()
    
      throws NotLoadedException
    {
      return getPropertyObject("object_type").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0SecondaryObjDispName 
	* 
	*/
    public String get_fnd0SecondaryObjDispName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0SecondaryObject 
	* 
	*/
    public ModelObject get_fnd0SecondaryObject()
    
      throws NotLoadedException
    {
      // The secondary object reference is untyped, and its ID, name, type and display name are
      // kept as separate string properties.
      return getPropertyObject("fnd0SecondaryObject").getModelObjectValue();
    }

    
    /**
	*
	* @return the value of fnd0SecondaryObjectID 
	* 
	*/
    public String get_fnd0SecondaryObjectID()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0SecondaryObjectID").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0SecondaryObjectName 
	* 
	*/
    public String get_fnd0SecondaryObjectName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0SecondaryObjectName").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0SecondaryObjectType 
	* 
	*/
    public String get_fnd0SecondaryObjectType()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0SecondaryObjectType").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0UserId 
	* 
	*/
    public String get_fnd0UserId()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0UserId").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0GroupName 
	* 
	*/
    public String get_fnd0GroupName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0GroupName").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0RoleName 
	* 
	*/
    public String get_fnd0RoleName()
    
      throws NotLoadedException
    {
      return getPropertyObject("fnd0RoleName").getStringValue();
    }

    
    /**
	*
	* @return the value of fnd0SponsoringUserID 
	* 
	*/
    public String get_fnd0SponsoringUserID()
    
      throws NotLoadedException
    {
      // The sponsoring user ID is read as a string, separate from fnd0UserId.
      return getPropertyObject("fnd0SponsoringUserID").getStringValue();
    }

    
}
