package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * StrongObjects of the type DocumentRevision_Master are loaded 
 * when that type name is passed to the 
 * Teamcenter::Soa::Client::Model::StrongObjectFactory::create(...) method.
 *
 * The Type that represents this StrongObject is 
 */
public class DocumentRevision_Master extends Form
{
    public DocumentRevision_Master( final Type objType, final String uid )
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
        // This Form subtype holds its own copies of title, author and subject, which are read by
        // the property names shown.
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
        // Keywords is a multi-valued property, so it returns an array rather than a single string.
        return getPropertyObject("Keywords").getStringArrayValue();    
    }
}
