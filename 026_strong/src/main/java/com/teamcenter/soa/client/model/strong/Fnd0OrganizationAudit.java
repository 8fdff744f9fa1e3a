package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Common Audit data object for Organization Security Audit Event Records.
 *
 **/
public class Fnd0OrganizationAudit extends Fnd0AuditLog
{
    /**
     * Audit record; the constructor only forwards type and uid to Fnd0AuditLog.
     */
    public Fnd0OrganizationAudit(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Reference to the source object
     * @return ModelObject
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public ModelObject get_fnd0Object() throws NotLoadedException
    {
        // Returned as an untyped ModelObject, so callers must check its type before casting.
        return getPropertyObject("fnd0Object").getModelObjectValue();        
    }

    /**
     * Name of object audited
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_object_name() throws NotLoadedException
    {
        // Name captured at audit time; it may differ from the source object's current name.
        return getPropertyObject("object_name").getStringValue();        
    }

    /**
     * Type of object at time of audit.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_object_type() throws NotLoadedException
    {
        // The type is the one the object had when the audit was written, which may not match its
        // current type.
        return getPropertyObject("object_type").getStringValue();        
    }

    /**
     * Type of event being recorded
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0EventTypeName() throws NotLoadedException
    {
        // The event type is plain text with no enum check.
        return getPropertyObject("fnd0EventTypeName").getStringValue();        
    }

    /**
     * User id of the user executing the event.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0UserId() throws NotLoadedException
    {
        // This reads "fnd0UserId", a different property from "user_id" read by get_user_id below.
        return getPropertyObject("fnd0UserId").getStringValue();        
    }

    /**
     * Group with which the event is performed.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0GroupName() throws NotLoadedException
    {
        // A group name string, not a reference to a group object.
        return getPropertyObject("fnd0GroupName").getStringValue();        
    }

    /**
     * Role with which the event is performed.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0RoleName() throws NotLoadedException
    {
        // A role name string; a separate property from "role_name" read by get_role_name below.
        return getPropertyObject("fnd0RoleName").getStringValue();        
    }

    /**
     * Date at which the event is recorded.
     * @return Calendar
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public Calendar get_fnd0LoggedDate() throws NotLoadedException
    {
        // The logged date is a Calendar; it throws if the property was not loaded instead of
        // returning null.
        return getPropertyObject("fnd0LoggedDate").getCalendarValue();        
    }

    /**
     * Error message
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0ErrorMessage() throws NotLoadedException
    {
        // A string that sits alongside the int error code below; the two are read separately.
        return getPropertyObject("fnd0ErrorMessage").getStringValue();        
    }

    /**
     * Error code
     * @return int
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public int get_fnd0ErrorCode() throws NotLoadedException
    {
        // Primitive int, so an unset code reads as zero.
        return getPropertyObject("fnd0ErrorCode").getIntValue();        
    }

    /**
     * Name of user executing the event.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_user_name() throws NotLoadedException
    {
        // Property names in this class mix the fnd0 prefix and plain snake_case; each must match
        // the server exactly.
        return getPropertyObject("user_name").getStringValue();        
    }

    /**
     * ID of user executing the event.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_user_id() throws NotLoadedException
    {
        // A separate property from fnd0UserId.
        return getPropertyObject("user_id").getStringValue();        
    }

    /**
     * Role of user executing the event.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_role_name() throws NotLoadedException
    {
        // A separate property from fnd0RoleName.
        return getPropertyObject("role_name").getStringValue();        
    }

    /**
     * Name of a TCCalendar object
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_tccal_name() throws NotLoadedException
    {
        // Filled only for audits that concern a calendar object.
        return getPropertyObject("tccal_name").getStringValue();        
    }

    /**
     * Name of a TCFile object
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_name() throws NotLoadedException
    {
        // The property is named just "name" with no prefix.
        return getPropertyObject("name").getStringValue();        
    }

    /**
     * Name of Volume
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_volume_name() throws NotLoadedException
    {
        // Volume name as text.
        return getPropertyObject("volume_name").getStringValue();        
    }

    /**
     * Name of ACL
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_ACL_Name() throws NotLoadedException
    {
        // Property names are case sensitive, so "ACL_Name" must keep its capitals.
        return getPropertyObject("ACL_Name").getStringValue();        
    }

    /**
     * Name of Rule
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_rule_name() throws NotLoadedException
    {
        // The rule name is read as text.
        return getPropertyObject("rule_name").getStringValue();        
    }

    /**
     * Name/type of a Discipline(Job)
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_discipline_name() throws NotLoadedException
    {
        // The name or type of a discipline.
        return getPropertyObject("discipline_name").getStringValue();        
    }

    /**
     * Name of project
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_project_name() throws NotLoadedException
    {
        // The project name; the project ID is a separate property below.
        return getPropertyObject("project_name").getStringValue();        
    }

    /**
     * ID of project
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_project_id() throws NotLoadedException
    {
        // The project ID as text.
        return getPropertyObject("project_id").getStringValue();        
    }

    /**
     * Reference to the secondary object
     * @return ModelObject
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public ModelObject get_fnd0SecondaryObject() throws NotLoadedException
    {
        // Untyped like fnd0Object; its type name is stored separately as text.
        return getPropertyObject("fnd0SecondaryObject").getModelObjectValue();        
    }

    /**
     * Type of the secondary object at the time of Audit.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0SecondaryObjectType() throws NotLoadedException
    {
        // The type captured at audit time.
        return getPropertyObject("fnd0SecondaryObjectType").getStringValue();        
    }

    /**
     * Name of the secondary object at the time of Audit.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0SecondaryObjectName() throws NotLoadedException
    {
        // The name captured at audit time.
        return getPropertyObject("fnd0SecondaryObjectName").getStringValue();        
    }

    /**
     * ID of the secondary object at the time of Audit
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0SecondaryObjectID() throws NotLoadedException
    {
        // The ID captured at audit time.
        return getPropertyObject("fnd0SecondaryObjectID").getStringValue();        
    }

    /**
     * Revision ID of the secondary object at the time of Audit
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0SecondaryObjectRevID() throws NotLoadedException
    {
        // The revision ID captured at audit time.
        return getPropertyObject("fnd0SecondaryObjectRevID").getStringValue();        
    }

    /**
     * Seq ID of the secondary object at the time of Audit
     * @return int
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public int get_fnd0SecondaryObjectSeqID() throws NotLoadedException
    {
        // Primitive int, so an unset sequence reads as zero.
        return getPropertyObject("fnd0SecondaryObjectSeqID").getIntValue();        
    }

    /**
     * Display Name of the secondary object at the time of Audit
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0SecondaryObjDispName() throws NotLoadedException
    {
        // The display name, separate from the plain name above.
        return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();        
    }

    /**
     * User ID of the sponsoring agent of the user executing the event.
     * @return String
     * @exception NotLoadedException If the property must be loaded but is not.
     */
    public String get_fnd0SponsoringUserID() throws NotLoadedException
    {
        // The user ID of the sponsoring agent, as text.
        return getPropertyObject("fnd0SponsoringUserID").getStringValue();        
    }

}
