package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Client representation of the Geometric_Interface_Form business object.
 *
 */
public class Geometric_Interface_Form  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public Geometric_Interface_Form(Type type, String uid)
    {
        // This form has the same getters as GeoInterfaceStorageClass but extends Form rather than
        // POM_object.
        super(type, uid);

    }
    
    /**
     * Gets the Name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_Name() throws NotLoadedException
    {
        String  value = getPropertyObject("Name").getStringValue();
        return value;
    }

    /**
     * Gets the Description property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_Description() throws NotLoadedException
    {
        String  value = getPropertyObject("Description").getStringValue();
        return value;
    }

    /**
     * Gets the Type property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_Type() throws NotLoadedException
    {
        // This reads the string property named "Type", not the Type that the object was built
        // with.
        String  value = getPropertyObject("Type").getStringValue();
        return value;
    }

    /**
     * Gets the Status property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_Status() throws NotLoadedException
    {
        String  value = getPropertyObject("Status").getStringValue();
        return value;
    }

    /**
     * Gets the Parent_Part property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_Parent_Part() throws NotLoadedException
    {
        String  value = getPropertyObject("Parent_Part").getStringValue();
        return value;
    }

    /**
     * Gets the Modified_Date property value associated with this object.
     * @return Calendar
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public Calendar  get_Modified_Date() throws NotLoadedException
    {
        // A caller that modifies the returned Calendar may change what other readers see.
        Calendar  iVal = getPropertyObject("Modified_Date").getCalendarValue();
        return iVal;
    }

    /**
     * Gets the fnd0sync_checksums property value associated with this object.
     * @return String[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String[]  get_fnd0sync_checksums() throws NotLoadedException
    {
        // The entries are returned as strings, and this code imposes no format on them.
        String[]  iVal = getPropertyObject("fnd0sync_checksums").getStringArrayValue();
        return iVal;
    }

}
