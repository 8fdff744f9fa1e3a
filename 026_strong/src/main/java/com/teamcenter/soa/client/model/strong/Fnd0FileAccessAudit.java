package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FileAccessAudit business object.
 *
 */
public class Fnd0FileAccessAudit extends Fnd0AuditLog
{
	/**
	* Constructs a Fnd0FileAccessAudit object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FileAccessAudit object.
	* @param uid
	*            The unique identifier of the Fnd0FileAccessAudit to create.
	*/
	public Fnd0FileAccessAudit(Type type, String uid)
	{
		// Adds file-access properties on top of Fnd0AuditLog; every getter reads the superclass
		// property store by name.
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
		// The reference is returned as a plain ModelObject, so callers narrow it themselves; a
		// null reference is returned as null.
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
		// 'object_name' and 'object_type' are read from this audit record's own properties, not
		// from the referenced fnd0Object.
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
		return getPropertyObject("object_type").getStringValue();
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
		// The event type is a free string here; this class checks it against no set of allowed
		// values.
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
	* Gets the value of the 'volume_tag' reference property.
	*
	* @return ModelObject The reference property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public ModelObject get_volume_tag() throws NotLoadedException
	{
		// Paired with get_volume_tagDisp: this one yields the referenced object and that one a
		// String, and the two are read independently.
		return (ModelObject) getPropertyObject("volume_tag").getModelObjectValue();
	}

	/**
	* Gets the value of the 'original_file_name' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_original_file_name() throws NotLoadedException
	{
		return getPropertyObject("original_file_name").getStringValue();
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
		// Returns a primitive int; the meaning of individual codes is not defined in this class.
		return getPropertyObject("fnd0ErrorCode").getIntValue();
	}

	/**
	* Gets the value of the 'file_name' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_file_name() throws NotLoadedException
	{
		// 'file_name' and 'original_file_name' are separate properties; neither getter derives one
		// from the other.
		return getPropertyObject("file_name").getStringValue();
	}

	/**
	* Gets the value of the 'volume_tagDisp' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_volume_tagDisp() throws NotLoadedException
	{
		return getPropertyObject("volume_tagDisp").getStringValue();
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
		// The secondary object's display name, name, type and reference are stored as separate
		// properties, and this class does not keep them consistent.
		return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();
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
		return (ModelObject) getPropertyObject("fnd0SecondaryObject").getModelObjectValue();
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
	* Gets the value of the 'fnd0SponsoringUserID' property.
	*
	* @return String The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public String get_fnd0SponsoringUserID() throws NotLoadedException
	{
		// Returns the stored string as is; no lookup against fnd0UserId is done here.
		return getPropertyObject("fnd0SponsoringUserID").getStringValue();
	}

	/**
	* Gets the value of the 'fnd0DatasetVersion' reference property.
	*
	* @return Dataset The reference property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public Dataset get_fnd0DatasetVersion() throws NotLoadedException
	{
		// Unlike the other references here, this one is cast to Dataset; null passes through,
		// while a reference of another class raises ClassCastException.
		return (Dataset) getPropertyObject("fnd0DatasetVersion").getModelObjectValue();
	}

}
