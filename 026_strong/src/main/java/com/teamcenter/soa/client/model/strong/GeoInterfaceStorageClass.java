package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Client representation of the GeoInterfaceStorageClass business object.
 *
 */
public class GeoInterfaceStorageClass  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GeoInterfaceStorageClass(Type type, String uid)
    {
        // All state lives in the POM_object base; this class adds only typed getters.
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
        // get_Type reads the string property named "Type" and is unrelated to the Type object
        // passed to the constructor.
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
        // The Calendar comes straight from the property, so a caller that modifies it may change
        // the value that other readers see.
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
        // One string per element, and this code imposes no format on the entries.
        String[]  iVal = getPropertyObject("fnd0sync_checksums").getStringArrayValue();
        return iVal;
    }

}
