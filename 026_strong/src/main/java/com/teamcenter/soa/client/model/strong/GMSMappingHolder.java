package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GMSMappingHolder business object.
 *
 */
public class GMSMappingHolder  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GMSMappingHolder(Type type, String uid)
    {
        // All state lives in the POM_object base; this class adds typed getters over its loaded
        // properties.
        super(type, uid);

    }
    
    /**
     * Gets the parent property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_parent() throws NotLoadedException
    {
        // Each getter reads a named property through getPropertyObject, which throws
        // NotLoadedException when the property was not loaded.
        String  value = getPropertyObject("parent").getStringValue();
        return value;
    }

    /**
     * Gets the child property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_child() throws NotLoadedException
    {
        String  value = getPropertyObject("child").getStringValue();
        return value;
    }

    /**
     * Gets the savedElemId property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_savedElemId() throws NotLoadedException
    {
        String  value = getPropertyObject("savedElemId").getStringValue();
        return value;
    }

    /**
     * Gets the class property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_class() throws NotLoadedException
    {
        // "class" is a Java keyword, so the getter keeps its get_ prefix while the property is
        // still looked up by the plain string.
        String  value = getPropertyObject("class").getStringValue();
        return value;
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

    /**
     * Gets the attrNames property value associated with this object.
     * @return String[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String[]  get_attrNames() throws NotLoadedException
    {
        // attrNames and attrValues are separate arrays, and this code does not check that their
        // lengths match.
        String[]  iVal = getPropertyObject("attrNames").getStringArrayValue();
        return iVal;
    }

    /**
     * Gets the attrValues property value associated with this object.
     * @return String[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String[]  get_attrValues() throws NotLoadedException
    {
        // Callers pairing this array with get_attrNames by index should check both lengths first.
        String[]  iVal = getPropertyObject("attrValues").getStringArrayValue();
        return iVal;
    }

}
