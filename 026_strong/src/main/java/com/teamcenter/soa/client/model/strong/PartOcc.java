package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for PartOcc.
 */
public class PartOcc extends RuntimeBusinessObject
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PartOcc(Type objType,String uid)
    {
        // Extends RuntimeBusinessObject, not a persistent class.
        super(objType,uid);
    }
    /**
     * Gets the design arrangement property.
     *
     * @return The design arrangement of this attribute.
     */
    public String get_design_arrangement()throws NotLoadedException
    {
        // Read as a plain string, although a similarly named "design_absocc" is read as an object
        // reference.
        return getPropertyObject("design_arrangement").getStringValue();
    }
    /**
     * Gets the object desc property.
     *
     * @return The object desc of this attribute.
     */
    public String get_object_desc()throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();
    }
    /**
     * Gets the is modifiable property.
     *
     * @return The is modifiable of this attribute.
     */
    public boolean get_is_modifiable()throws NotLoadedException
    {
        // This is the only boolean property here.
        return getPropertyObject("is_modifiable").getBoolValue();
    }
    /**
     * Gets the subusage property.
     *
     * @return The subusage of this attribute.
     */
    public ModelObject get_subusage()throws NotLoadedException
    {
        // Several of these properties return single object references rather than arrays, so
        // callers should expect one object or none.
        return getPropertyObject("subusage").getModelObjectValue();
    }
    /**
     * Gets the design absocc property.
     *
     * @return The design absocc of this attribute.
     */
    public ModelObject get_design_absocc()throws NotLoadedException
    {
        return getPropertyObject("design_absocc").getModelObjectValue();
    }
    /**
     * Gets the position designator property.
     *
     * @return The position designator of this attribute.
     */
    public ModelObject get_position_designator()throws NotLoadedException
    {
        // The position designator is returned as an object reference, not as text.
        return getPropertyObject("position_designator").getModelObjectValue();
    }
    /**
     * Gets the design property.
     *
     * @return The design of this attribute.
     */
    public ModelObject get_design()throws NotLoadedException
    {
        return getPropertyObject("design").getModelObjectValue();
    }
    /**
     * Gets the design occ context property.
     *
     * @return The design occ context of this attribute.
     */
    public ModelObject get_design_occ_context()throws NotLoadedException
    {
        return getPropertyObject("design_occ_context").getModelObjectValue();
    }
    /**
     * Gets the object name property.
     *
     * @return The object name of this attribute.
     */
    public String get_object_name()throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    /**
     * Gets the is validated property.
     *
     * @return The is validated of this attribute.
     */
    public String get_is_validated()throws NotLoadedException
    {
        // "is_validated" is read as a string, not a boolean, despite the "is_" prefix. Changing it
        // to getBoolValue would change the return type for callers.
        return getPropertyObject("is_validated").getStringValue();
    }
    /**
     * Gets the alignedState property.
     *
     * @return The alignedState of this attribute.
     */
    public String get_alignedState()throws NotLoadedException
    {
        // Returned as a string; no set of allowed values is checked here.
        return getPropertyObject("alignedState").getStringValue();
    }
}
