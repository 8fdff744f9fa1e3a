package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GraphicOptionRevision business object.
 *
 */
public class GraphicOptionRevision  extends ItemRevision 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GraphicOptionRevision(Type type, String uid)
    {
        // The type and UID pass unchanged to ItemRevision.
        super(type, uid);

    }
    
    /**
     * Gets the importOriginalName property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_importOriginalName() throws NotLoadedException
    {
        String  value = getPropertyObject("importOriginalName").getStringValue();
        return value;
    }

    /**
     * Gets the contentSize property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_contentSize() throws NotLoadedException
    {
        // The value is a primitive int, and this code does not check its range or sign.
        int  iVal = getPropertyObject("contentSize").getIntValue();
        return iVal;
    }

    /**
     * Gets the languageRef property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_languageRef() throws NotLoadedException
    {
        String  value = getPropertyObject("languageRef").getStringValue();
        return value;
    }

    /**
     * Gets the publicId property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_publicId() throws NotLoadedException
    {
        String  value = getPropertyObject("publicId").getStringValue();
        return value;
    }

    /**
     * Gets the systemId property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_systemId() throws NotLoadedException
    {
        String  value = getPropertyObject("systemId").getStringValue();
        return value;
    }

    /**
     * Gets the graphicUsages property value associated with this object.
     * @return String[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String[]  get_graphicUsages() throws NotLoadedException
    {
        // The result is a plain string array, so its entries are not typed.
        String[]  iVal = getPropertyObject("graphicUsages").getStringArrayValue();
        return iVal;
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
