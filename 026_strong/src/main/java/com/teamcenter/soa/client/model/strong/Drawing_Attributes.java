package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type Drawing_Attributes are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Drawing_Attributes extends Form
{
    public Drawing_Attributes( final Type objType, final String uid )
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
        // Page, sheet and change numbers are strings, so any numeric ordering is up to the caller.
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
