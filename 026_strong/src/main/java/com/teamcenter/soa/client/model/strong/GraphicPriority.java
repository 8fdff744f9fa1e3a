package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GraphicPriority business object.
 *
 */
public class GraphicPriority  extends POM_system_class 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicPriority(Type type, String uid)
    {
        // The type and UID pass unchanged to POM_system_class.
        super(type, uid);

    }
    
    /**
     * Gets the grphPrioName property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_grphPrioName() throws NotLoadedException
    {
        String  value = getPropertyObject("grphPrioName").getStringValue();
        return value;
    }

    /**
     * Gets the grphPrioMaxOptions property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_grphPrioMaxOptions() throws NotLoadedException
    {
        // The value is returned as it was stored, and this code enforces no limit or sign.
        int  iVal = getPropertyObject("grphPrioMaxOptions").getIntValue();
        return iVal;
    }

    /**
     * Gets the adminComment property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_adminComment() throws NotLoadedException
    {
        String  value = getPropertyObject("adminComment").getStringValue();
        return value;
    }

    /**
     * Gets the graphicUsages property value associated with this object.
     * @return String[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String[]  get_graphicUsages() throws NotLoadedException
    {
        // This holds the same property name as on GraphicOptionRevision, but each is read from its
        // own object.
        String[]  iVal = getPropertyObject("graphicUsages").getStringArrayValue();
        return iVal;
    }

}
