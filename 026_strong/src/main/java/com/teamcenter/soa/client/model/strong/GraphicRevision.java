package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GraphicRevision business object.
 *
 */
public class GraphicRevision  extends SpecElementRevision 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicRevision(Type type, String uid)
    {
        // The type and UID pass unchanged to SpecElementRevision.
        super(type, uid);

    }
    
    /**
     * Gets the masterLanguageRef property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_masterLanguageRef() throws NotLoadedException
    {
        String  value = getPropertyObject("masterLanguageRef").getStringValue();
        return value;
    }

    /**
     * Gets the graphicName property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_graphicName() throws NotLoadedException
    {
        String  value = getPropertyObject("graphicName").getStringValue();
        return value;
    }

    /**
     * Gets the DocumentTitle property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_DocumentTitle() throws NotLoadedException
    {
        String  value = getPropertyObject("DocumentTitle").getStringValue();
        return value;
    }

    /**
     * Gets the fnd0LanguageTagref property value associated with this object.
     * @return DCt_Language
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public DCt_Language  get_fnd0LanguageTagref() throws NotLoadedException
    {
        // The cast throws ClassCastException when the object is not a DCt_Language; a null
        // reference is returned as null.
        DCt_Language  iVal = (DCt_Language)getPropertyObject("fnd0LanguageTagref").getModelObjectValue();
        return iVal;
    }

}
