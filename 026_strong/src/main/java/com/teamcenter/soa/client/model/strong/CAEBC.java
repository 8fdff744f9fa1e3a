package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * A CAEBC class defines the information needed to uniquely identify one or several CAEBCItem (s).<br>
 * <br>
 * Keywords: cae, computer aided engineering, boundary condition, design process.
 */
public class CAEBC extends Dataset
{

    /**
     * CAEBC Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEBC(final Type typeObject, final String uid) 
    {
        // Reflection finds this constructor by its (Type, String) signature to instantiate the
        // class.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

    /**
     * dr_WebLink<hr>
     * Reference to Webcontent to launch File.
     *
     * @return dr_WebLink to ModelObject[]
     */
    public ModelObject[] get_dr_WebLink()
    throws NotLoadedException
    {
        // dr_WebLink is multi-valued, so it comes back as an array of ModelObject.
        return getPropertyObject("dr_WebLink").getModelObjectArrayValue();
    }


}
