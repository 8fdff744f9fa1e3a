package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GeneralDesignElement business object.
 *
 */
public class GeneralDesignElement  extends Form 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GeneralDesignElement(Type type, String uid)
    {
        // The type and UID pass unchanged to Form.
        super(type, uid);

    }
    
    /**
     * Gets the gde_bvr property value associated with this object.
     * @return POM_object
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public POM_object  get_gde_bvr() throws NotLoadedException
    {
        // The cast to POM_object throws ClassCastException if the property holds any other kind of
        // model object, but a null value passes through it.
        POM_object  iVal = (POM_object)getPropertyObject("gde_bvr").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the gde_occurrences property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_gde_occurrences() throws NotLoadedException
    {
        ModelObject[] iVal = getPropertyObject("gde_occurrences").getModelObjectArrayValue();
        return iVal;
    }

    /**
     * Gets the gde_where_used property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_gde_where_used() throws NotLoadedException
    {
        ModelObject[] iVal = getPropertyObject("gde_where_used").getModelObjectArrayValue();
        return iVal;
    }

    /**
     * Gets the cardinality property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_cardinality() throws NotLoadedException
    {
        // The result is a primitive int, so no value can come back as null.
        int  iVal = getPropertyObject("cardinality").getIntValue();
        return iVal;
    }

    /**
     * Gets the IMAN_Rendering property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_IMAN_Rendering() throws NotLoadedException
    {
        ModelObject[] iVal = getPropertyObject("IMAN_Rendering").getModelObjectArrayValue();
        return iVal;
    }

    /**
     * Gets the allowable_view_types property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_allowable_view_types() throws NotLoadedException
    {
        // The elements are untyped ModelObjects, so callers cast them as they need.
        ModelObject[] iVal = getPropertyObject("allowable_view_types").getModelObjectArrayValue();
        return iVal;
    }

}
