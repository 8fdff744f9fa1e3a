/*
 * Superclass of many types in this package, reading properties shared by POM objects: timestamp,
 * pid, a short flags value, the lsd date, the owning site, the object id and several references.
 * Each getter does one fixed-name lookup through the inherited getPropertyObject and a typed
 * conversion. Subclasses add their own getters in the same pattern.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* Represents a "POM_object" business object.
*/ 
public class POM_object extends BusinessObject
{
    public POM_object(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_timestamp() throws NotLoadedException
    {
        return getPropertyObject("timestamp").getStringValue();
    }
    public int get_pid() throws NotLoadedException
    {
        return getPropertyObject("pid").getIntValue();
    }
    /**
     * object_properties is read with getShortValue, so it is a 16-bit short, unlike the int codes
     * elsewhere.
     */
    public short get_object_properties() throws NotLoadedException
    {
        return getPropertyObject("object_properties").getShortValue();
    }
    public Calendar get_lsd() throws NotLoadedException
    {
        return getPropertyObject("lsd").getCalendarValue();
    }
    /**
     * The owning site is cast to POMImc, a subclass of POM_imc, and not to POM_imc itself, so a
     * plain POM_imc instance would raise ClassCastException.
     */
    public POMImc get_owning_site() throws NotLoadedException
    {
        return (POMImc) getPropertyObject("owning_site").getModelObjectValue();
    }
    public String get_fnd0objectId() throws NotLoadedException
    {
        return getPropertyObject("fnd0objectId").getStringValue();
    }
    public ModelObject[] get_IMAN_based_on() throws NotLoadedException
    {
        return getPropertyObject("IMAN_based_on").getModelObjectArrayValue();
    }
    public String get_fnd0mfkinfo() throws NotLoadedException
    {
        return getPropertyObject("fnd0mfkinfo").getStringValue();
    }
    public ModelObject get_fnd0ContextContrast() throws NotLoadedException
    {
        return getPropertyObject("fnd0ContextContrast").getModelObjectValue();
    }
    public ModelObject get_fnd0CurrentEditContext() throws NotLoadedException
    {
        return getPropertyObject("fnd0CurrentEditContext").getModelObjectValue();
    }
}
