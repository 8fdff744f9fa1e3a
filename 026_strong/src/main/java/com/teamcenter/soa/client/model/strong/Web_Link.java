/*
 * Form subclass carrying the same url accessor as WebLink, but it inherits from Form instead of
 * POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Web_Link extends Form 
{
    public Web_Link( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the url property */
    public String get_url() throws NotLoadedException
    {
        return getPropertyObject("url").getStringValue();    
    }

}
