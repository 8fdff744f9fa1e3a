package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>AuditLine</b>.
 */
public class AuditLine extends RuntimeBusinessObject
{
    /**
     * Constructor to provide reference to the created object
     */
    public AuditLine(Type type, String uid)
    {
        // Runtime object; the type and UID pass straight to the superclass.
        super(type, uid);
    }
    
    /**
     * Gets property <B>matched_lines</B>.
     */
    public ModelObject get_matched_lines()
        throws NotLoadedException
    {
        // Despite the plural name, this reads a single untyped reference, not an array.
        return getPropertyObject("matched_lines").getModelObjectValue();
    }
    
    /**
     * Gets property <B>audited_line</B>.
     */
    public ModelObject get_audited_line()
        throws NotLoadedException
    {
        // Untyped reference; throws NotLoadedException when not loaded.
        return getPropertyObject("audited_line").getModelObjectValue();
    }
}
