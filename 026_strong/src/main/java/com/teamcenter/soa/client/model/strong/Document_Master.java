package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type Document_Master are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class Document_Master extends Form
{
    public Document_Master( final Type objType, final String uid )
    {
        super( objType, uid );
    }

	/**
     * Title (string, single)
     *
     * Java Type: String
     */
    public String get_Title() throws NotLoadedException
    {
        // This has the same property names as DocumentRevision_Master but is a separate class;
        // each must be changed on its own.
        return getPropertyObject("Title").getStringValue();    
    }

	/**
     * Author (string, single)
     *
     * Java Type: String
     */
    public String get_Author() throws NotLoadedException
    {
        return getPropertyObject("Author").getStringValue();    
    }

	/**
     * Subject (string, single)
     *
     * Java Type: String
     */
    public String get_Subject() throws NotLoadedException
    {
        return getPropertyObject("Subject").getStringValue();    
    }

	/**
     * A multi-valued property to hold keywords. (string, list)
     *
     * Java Type: String
     */
    public String[] get_Keywords() throws NotLoadedException
    {
        // Keywords is multi-valued, so an array is returned.
        return getPropertyObject("Keywords").getStringArrayValue();    
    }
}
