package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This is a 'strongly typed' class for the Teamcenter object of type <Strong>InstalledTemplates</Strong>.
 * The InstalledTemplates type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
@SuppressWarnings("unused")
public class InstalledTemplates extends POM_object
{
    /**
    * The constructor for the <code>InstalledTemplates</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's 
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public InstalledTemplates(Type classType, String uid)
    {
        // The type and UID are handed up unchanged; every getter below reads from the property
        // storage the superclass keeps for this UID.
        super(classType, uid);
    }

    /**
    * Get the value of the 'name' property.
    *
    * @return The string property "name".
    *
    * @exception NotLoadedException The "name" was not loaded.
    */
    public String get_name() throws NotLoadedException
    {
        // Each getter looks the property up by its exact string name, so the literal must match
        // the server-side property name, case included.
        return getPropertyObject("name").getStringValue();
    }

    /**
    * Get the value of the 'fnd0OpsDeployCS' property.
    *
    * @return The string property "fnd0OpsDeployCS".
    *
    * @exception NotLoadedException The "fnd0OpsDeployCS" was not loaded.
    */
    public String get_fnd0OpsDeployCS() throws NotLoadedException
    {
        // A property that was not loaded throws NotLoadedException instead of returning null or a
        // default value.
        return getPropertyObject("fnd0OpsDeployCS").getStringValue();
    }

    /**
    * Get the value of the 'fnd0LastOpsDeployDate' property.
    *
    * @return The date property "fnd0LastOpsDeployDate".
    *
    * @exception NotLoadedException The "fnd0LastOpsDeployDate" was not loaded.
    */
    public Calendar get_fnd0LastOpsDeployDate() throws NotLoadedException
    {
        // Date properties come back as a Calendar, not as a string.
        return getPropertyObject("fnd0LastOpsDeployDate").getCalendarValue();
    }

    /**
    * Get the value of the 'fnd0LastOpsDeployClientID' property.
    *
    * @return The string property "fnd0LastOpsDeployClientID".
    *
    * @exception NotLoadedException The "fnd0LastOpsDeployClientID" was not loaded.
    */
    public String get_fnd0LastOpsDeployClientID() throws NotLoadedException
    {
        return getPropertyObject("fnd0LastOpsDeployClientID").getStringValue();
    }

    /**
    * Get the value of the 'fnd0FullDeployCS' property.
    *
    * @return The string property "fnd0FullDeployCS".
    *
    * @exception NotLoadedException The "fnd0FullDeployCS" was not loaded.
    */
    public String get_fnd0FullDeployCS() throws NotLoadedException
    {
        return getPropertyObject("fnd0FullDeployCS").getStringValue();
    }

    /**
    * Get the value of the 'fnd0LastFullDeployDate' property.
    *
    * @return The date property "fnd0LastFullDeployDate".
    *
    * @exception NotLoadedException The "fnd0LastFullDeployDate" was not loaded.
    */
    public Calendar get_fnd0LastFullDeployDate() throws NotLoadedException
    {
        return getPropertyObject("fnd0LastFullDeployDate").getCalendarValue();
    }

}
