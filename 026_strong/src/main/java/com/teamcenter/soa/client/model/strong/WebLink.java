/*
 * POM_object subclass with a single accessor that returns the url property as a String, fetched by
 * name through getPropertyObject on every call.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class WebLink extends POM_object 
{
    public WebLink( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the url property */
    public String get_url() throws NotLoadedException
    {
        return getPropertyObject("url").getStringValue();    
    }

}
