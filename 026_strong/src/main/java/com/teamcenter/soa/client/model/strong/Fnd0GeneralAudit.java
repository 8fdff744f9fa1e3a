package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The generated strongly-typed model object class for the Fnd0GeneralAudit
 * business object.
 *
 */
public class Fnd0GeneralAudit extends Fnd0AuditLog
{
	/**
	* Constructs a Fnd0GeneralAudit object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GeneralAudit object.
	* @param uid
	*            The unique identifier of the Fnd0GeneralAudit to create.
	*/
	public Fnd0GeneralAudit(Type type, String uid)
	{
		// Shares many property names with Fnd0FileAccessAudit, but both extend Fnd0AuditLog
		// separately, so each declares its own getters.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0Object' reference property.
	*
	* @return ModelObject The reference property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public ModelObject get_fnd0Object() throws NotLoadedException
	{
		// Returned as a plain ModelObject; callers narrow it themselves, and a null reference
		// comes back as null.
		return (ModelObject) getPropertyObject("fnd0Object").getModelObjectValue();
	}

	/**
	* Gets the value of the 'object_name' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_object_name() throws NotLoadedException
	{
		return getPropertyObject("object_name").getStringValue();
	}

	/**
	* Gets the value of the 'object_type' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_object_type() throws NotLoadedException
	{
		// Both 'object_name' and 'object_type' are properties of this audit record, read by name
		// like the rest.
		return getPropertyObject("object_type").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0ObjectDisplayName' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0ObjectDisplayName() throws NotLoadedException
	{
		// The display name is its own property, separate from 'object_name'.
		return getPropertyObject("fnd0ObjectDisplayName").getStringValue();
	}

	/**
	* Gets the value of the 'sequence_id' int property.
	*
	* @return int The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public int get_sequence_id() throws NotLoadedException
	{
		// 'sequence_id' is a primitive int, so this getter cannot signal an absent value with
		// null.
		return getPropertyObject("sequence_id").getIntValue();
	}

	/**
	* Gets the value of the 'fnd0EventTypeName' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0EventTypeName() throws NotLoadedException
	{
		// The event type name is returned as stored; no allowed-value check happens here.
		return getPropertyObject("fnd0EventTypeName").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0UserId' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0UserId() throws NotLoadedException
	{
		return getPropertyObject("fnd0UserId").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0GroupName' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0GroupName() throws NotLoadedException
	{
		return getPropertyObject("fnd0GroupName").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0RoleName' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0RoleName() throws NotLoadedException
	{
		return getPropertyObject("fnd0RoleName").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0LoggedDate' date property.
	*
	* @return Calendar The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public Calendar get_fnd0LoggedDate() throws NotLoadedException
	{
		// This getter makes no copy of the Calendar it returns.
		return getPropertyObject("fnd0LoggedDate").getCalendarValue();
	}

	/**
	* Gets the value of the 'fnd0ErrorMessage' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0ErrorMessage() throws NotLoadedException
	{
		return getPropertyObject("fnd0ErrorMessage").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0ErrorCode' int property.
	*
	* @return int The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public int get_fnd0ErrorCode() throws NotLoadedException
	{
		// Error code and error message are separate properties; this class does not tie one to the
		// other.
		return getPropertyObject("fnd0ErrorCode").getIntValue();
	}

	/**
	* Gets the value of the 'fnd0ChangeID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0ChangeID() throws NotLoadedException
	{
		// Change ID and reason are plain strings, and this class checks no format on them.
		return getPropertyObject("fnd0ChangeID").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0Reason' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0Reason() throws NotLoadedException
	{
		return getPropertyObject("fnd0Reason").getStringValue();
	}

	/**
	* Gets the value of the 'body_text' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_body_text() throws NotLoadedException
	{
		// 'body_text' and 'body_cleartext' are read as two independent strings; nothing here
		// derives one from the other.
		return getPropertyObject("body_text").getStringValue();
	}

	/**
	* Gets the value of the 'body_cleartext' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_body_cleartext() throws NotLoadedException
	{
		return getPropertyObject("body_cleartext").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObject' reference property.
	*
	* @return ModelObject The reference property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public ModelObject get_fnd0SecondaryObject() throws NotLoadedException
	{
		// The secondary object appears both as this reference and as the ID, revision ID, sequence
		// ID, name and type strings below; this class does not keep them in step.
		return (ModelObject) getPropertyObject("fnd0SecondaryObject").getModelObjectValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObjectType' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SecondaryObjectType() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectType").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObjectName' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SecondaryObjectName() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectName").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObjectID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SecondaryObjectID() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectID").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObjectRevID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SecondaryObjectRevID() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryObjectRevID").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObjectSeqID' int property.
	*
	* @return int The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public int get_fnd0SecondaryObjectSeqID() throws NotLoadedException
	{
		// Returns a primitive int, unlike the string IDs around it.
		return getPropertyObject("fnd0SecondaryObjectSeqID").getIntValue();
	}

	/**
	* Gets the value of the 'fnd0SecondaryObjDispName' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SecondaryObjDispName() throws NotLoadedException
	{
		// Distinct from 'fnd0SecondaryObjectName' above; both are read as separate properties.
		return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0PrimaryObjectID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0PrimaryObjectID() throws NotLoadedException
	{
		// For the primary object only ID and revision ID strings are exposed; this class has no
		// sequence ID getter for it.
		return getPropertyObject("fnd0PrimaryObjectID").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0PrimaryObjectRevID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0PrimaryObjectRevID() throws NotLoadedException
	{
		return getPropertyObject("fnd0PrimaryObjectRevID").getStringValue();
	}

	/**
	* Gets the value of the 'relation_type' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_relation_type() throws NotLoadedException
	{
		// 'relation_type' is a plain string; it is not resolved to a type object here.
		return getPropertyObject("relation_type").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0SponsoringUserID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SponsoringUserID() throws NotLoadedException
	{
		// Read independently of fnd0UserId; no relation between the two is checked here.
		return getPropertyObject("fnd0SponsoringUserID").getStringValue();
	}

}
