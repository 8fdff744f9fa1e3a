package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class models the business object <b>ApprUpdaterEmail</b>.
 */
public class ApprUpdaterEmail extends POM_object
{
    /**
     * Constructor to provide reference to the created object
     */
    public ApprUpdaterEmail(Type type, String uid)
    {
        // The type and UID pass straight to the superclass; this class adds only typed getters
        // over the loaded properties.
        super(type, uid);
    }
    
    /**
     * Gets property <B>package</B>.
     */
    public ModelObject get_package()
        throws NotLoadedException
    {
        // Untyped reference, so callers must check the runtime type themselves before casting.
        return getPropertyObject("package").getModelObjectValue();
    }
    
    /**
     * Gets property <B>when</B>.
     */
    public Calendar get_when()
        throws NotLoadedException
    {
        // Throws NotLoadedException if the property was not fetched with the object.
        return getPropertyObject("when").getCalendarValue();
    }
    
    /**
     * Gets property <B>recipient</B>.
     */
    public String get_recipient()
        throws NotLoadedException
    {
        return getPropertyObject("recipient").getStringValue();
    }
    
}
