package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form for persisting BomChange informations.<br><br>
 * 
 * Keywords: bomchange, change object, find changes, bom view revision, occurrence, substitute.
 */
public class BomChange_Form extends Form
{

    /**
     * BomChange_Form Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public BomChange_Form(final Type typeObject, final String uid) 
    {
        // This extends Form, unlike BomChangeSampleFSC, but reads a disposition property of the
        // same name.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * disposition<hr>
     * disposition
     *
     * @return disposition to String.
     */
    public String get_disposition()
    throws NotLoadedException
    {
        // The property is read by name, so it must exist on the server Form type or the lookup
        // fails.
        return getPropertyObject("disposition").getStringValue();
    }


}
