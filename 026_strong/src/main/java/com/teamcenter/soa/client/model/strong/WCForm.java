package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form with change-related string properties; it uses the same property names as WIForm.
 */
public class WCForm extends Form 
{
    public WCForm( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the cm_reason property */
    public String get_cm_reason() throws NotLoadedException
    {
        return getPropertyObject("cm_reason").getStringValue();    
    }

    /** Get the cm_reason_desc property */
    public String get_cm_reason_desc() throws NotLoadedException
    {
        return getPropertyObject("cm_reason_desc").getStringValue();    
    }

    /** Get the cm_desc property */
    public String get_cm_desc() throws NotLoadedException
    {
        return getPropertyObject("cm_desc").getStringValue();    
    }

    /** Get the rev_state property */
    public String get_rev_state() throws NotLoadedException
    {
        return getPropertyObject("rev_state").getStringValue();    
    }

    /** Get the cm_sub_by property */
    public String get_cm_sub_by() throws NotLoadedException
    {
        return getPropertyObject("cm_sub_by").getStringValue();    
    }

    /** Get the cm_sub_on property */
    public String get_cm_sub_on() throws NotLoadedException
    {
        return getPropertyObject("cm_sub_on").getStringValue();    
    }

    /** Get the rev_charge property */
    public String get_rev_charge() throws NotLoadedException
    {
        return getPropertyObject("rev_charge").getStringValue();    
    }

}
