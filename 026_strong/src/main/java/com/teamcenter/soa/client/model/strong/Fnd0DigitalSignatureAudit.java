/*
 * Exposes an audit-log model object, identified by a type and a uid, as read-only typed accessors
 * over its named properties. Each getter looks its property up by a fixed string key through the
 * inherited getPropertyObject, then converts it with the matching typed accessor: string,
 * model-object reference, Calendar or int. The class holds no state of its own beyond what the
 * parent keeps, so the getters can be called in any order. Each getter declares NotLoadedException
 * and lets it pass to the caller, so every property read must handle it.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0DigitalSignatureAudit extends Fnd0AuditLog
{
    /**
     * Passes the type and uid unchanged to the parent constructor; nothing else is set up here.
     */
    public Fnd0DigitalSignatureAudit(Type poType, String uid)
    {
        super(poType, uid);
    }
    public String get_fnd0PrimaryObjectID() throws NotLoadedException{
        return getPropertyObject("fnd0PrimaryObjectID").getStringValue();
    }
    public String get_object_name() throws NotLoadedException{
        return getPropertyObject("object_name").getStringValue();
    }
    public String get_fnd0PrimaryObjectRevID() throws NotLoadedException{
        return getPropertyObject("fnd0PrimaryObjectRevID").getStringValue();
    }
    /**
     * Returns the reference as a plain ModelObject with no cast, so a caller that needs a narrower
     * type must check and cast it.
     */
    public ModelObject get_fnd0Object() throws NotLoadedException{
        return getPropertyObject("fnd0Object").getModelObjectValue();
    }
    public String get_fnd0ObjectDisplayName() throws NotLoadedException{
        return getPropertyObject("fnd0ObjectDisplayName").getStringValue();
    }
    public String get_object_type() throws NotLoadedException{
        return getPropertyObject("object_type").getStringValue();
    }
    public ModelObject get_fnd0SecondaryObject() throws NotLoadedException{
        return getPropertyObject("fnd0SecondaryObject").getModelObjectValue();
    }
    public String get_fnd0SecondaryObjectType() throws NotLoadedException{
        return getPropertyObject("fnd0SecondaryObjectType").getStringValue();
    }
    public String get_fnd0SecondaryObjDispName() throws NotLoadedException{
        return getPropertyObject("fnd0SecondaryObjDispName").getStringValue();
    }
    public String get_fnd0UserId() throws NotLoadedException{
        return getPropertyObject("fnd0UserId").getStringValue();
    }
    public String get_fnd0RoleName() throws NotLoadedException{
        return getPropertyObject("fnd0RoleName").getStringValue();
    }
    public Calendar get_fnd0LoggedDate() throws NotLoadedException{
        return getPropertyObject("fnd0LoggedDate").getCalendarValue();
    }
    public String get_fnd0GroupName() throws NotLoadedException{
        return getPropertyObject("fnd0GroupName").getStringValue();
    }
    public String get_fnd0EventTypeName() throws NotLoadedException{
        return getPropertyObject("fnd0EventTypeName").getStringValue();
    }
    /**
     * Returns a primitive int, so there is no null case at this level; whatever getIntValue yields
     * is returned as is.
     */
    public int get_fnd0ErrorCode() throws NotLoadedException{
        return getPropertyObject("fnd0ErrorCode").getIntValue();
    }
    public String get_fnd0ErrorMessage() throws NotLoadedException{
        return getPropertyObject("fnd0ErrorMessage").getStringValue();
    }
    public String get_fnd0DSState() throws NotLoadedException{
        return getPropertyObject("fnd0DSState").getStringValue();
    }
    public String get_fnd0SponsoringUserID() throws NotLoadedException{
        return getPropertyObject("fnd0SponsoringUserID").getStringValue();
    }
}
