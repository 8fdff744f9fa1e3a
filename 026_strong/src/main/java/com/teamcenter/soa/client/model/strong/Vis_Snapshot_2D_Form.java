/*
 * Form subclass exposing two string properties, saf_item_revision_id and saf_page_number, each
 * fetched by name through getPropertyObject on every call. The page number comes back as a String
 * rather than a number, so callers must parse it themselves before doing arithmetic or ordering.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Vis_Snapshot_2D_Form extends Form 
{
    public Vis_Snapshot_2D_Form( Type type, String uid ) {
        super( type, uid );
    }

    /** Get the saf_item_revision_id property */
    public String get_saf_item_revision_id() throws NotLoadedException
    {
        return getPropertyObject("saf_item_revision_id").getStringValue();    
    }

    /** Get the saf_page_number property */
    public String get_saf_page_number() throws NotLoadedException
    {
        return getPropertyObject("saf_page_number").getStringValue();    
    }

}
