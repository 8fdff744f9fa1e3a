package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GSIdentity business object.
 *
 */
public class GSIdentity  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GSIdentity(Type type, String uid)
    {
        // All state lives in the POM_object base; this class adds only string and boolean getters.
        super(type, uid);

    }
    
    /**
     * Gets the label property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_label() throws NotLoadedException
    {
        String  value = getPropertyObject("label").getStringValue();
        return value;
    }

    /**
     * Gets the sublabel property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_sublabel() throws NotLoadedException
    {
        String  value = getPropertyObject("sublabel").getStringValue();
        return value;
    }

    /**
     * Gets the class property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_class() throws NotLoadedException
    {
        // The property is read by the string "class" even though the method needs a prefix because
        // of the Java keyword.
        String  value = getPropertyObject("class").getStringValue();
        return value;
    }

    /**
     * Gets the factor_id property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_factor_id() throws NotLoadedException
    {
        String  value = getPropertyObject("factor_id").getStringValue();
        return value;
    }

    /**
     * Gets the context property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_context() throws NotLoadedException
    {
        String  value = getPropertyObject("context").getStringValue();
        return value;
    }

    /**
     * Gets the split_token property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_split_token() throws NotLoadedException
    {
        String  value = getPropertyObject("split_token").getStringValue();
        return value;
    }

    /**
     * Gets the object_uid property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_object_uid() throws NotLoadedException
    {
        String  value = getPropertyObject("object_uid").getStringValue();
        return value;
    }

    /**
     * Gets the atomic property value associated with this object.
     * @return boolean
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public boolean  get_atomic() throws NotLoadedException
    {
        // The result is a primitive boolean, so an empty server value cannot come back as null
        // here.
        boolean  iVal = getPropertyObject("atomic").getBoolValue();
        return iVal;
    }

    /**
     * Gets the system property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_system() throws NotLoadedException
    {
        String  value = getPropertyObject("system").getStringValue();
        return value;
    }

}
