package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type Drawing_AttributesStorage are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Drawing_AttributesStorage extends POM_object
{
    public Drawing_AttributesStorage( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Page number (string, single)
     *
     * Java Type: String
     */
    public String get_Page_Number() throws NotLoadedException
    {
        // These are the same property names as Drawing_Attributes, but this class extends
        // POM_object rather than Form.
        return getPropertyObject("Page_Number").getStringValue();    
    }

	/**
     * Sheet number (string, single)
     *
     * Java Type: String
     */
    public String get_Sheet_Number() throws NotLoadedException
    {
        return getPropertyObject("Sheet_Number").getStringValue();    
    }

	/**
     * Change number (string, single)
     *
     * Java Type: String
     */
    public String get_Change_Number() throws NotLoadedException
    {
        return getPropertyObject("Change_Number").getStringValue();    
    }
}
