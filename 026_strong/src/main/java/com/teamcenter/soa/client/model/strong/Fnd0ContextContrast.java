package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Contrast information for a given object in a context (stored as a runtime business object).
 */
public class Fnd0ContextContrast extends RuntimeBusinessObject
{
    /**
     * The constructor only forwards to RuntimeBusinessObject.
     */
    public Fnd0ContextContrast(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The properties which are different from the base values.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0ModifiedProperties() throws NotLoadedException
    {
        // Nothing here ties this array to fnd0BaseValues by index or checks that the lengths
        // match.
        return getPropertyObject("fnd0ModifiedProperties").getStringArrayValue();
    }

    /**
     * This shows the base values for the modified properties.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0BaseValues() throws NotLoadedException
    {
        // These base values are strings whatever the type of the original property.
        return getPropertyObject("fnd0BaseValues").getStringArrayValue();
    }

    /**
     * Whether or not this object is created in context.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0IsCreatedInContext() throws NotLoadedException
    {
        return getPropertyObject("fnd0IsCreatedInContext").getBoolValue();
    }

    /**
     * Set of parents removed in this context.
     * @return 
     * <br><br>Original Type Name: <b>BOMLine</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject[] get_fnd0ParentsRemovedInContext() throws NotLoadedException
    {
        // The removed and added parent sets are separate properties. Either one may be empty
        // independently of the other.
        return getPropertyObject("fnd0ParentsRemovedInContext").getModelObjectArrayValue();
    }

    /**
     * Set of parents added in this context.
     * @return 
     * <br><br>Original Type Name: <b>BOMLine</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public ModelObject[] get_fnd0ParentsAddedInContext() throws NotLoadedException
    {
        // The array comes back uncast even though the elements are typed BOMLine on the server.
        return getPropertyObject("fnd0ParentsAddedInContext").getModelObjectArrayValue();
    }
}
