package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MELogicalAssignment Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MELogicalAssignment extends com.teamcenter.soa.client.model.strong.POM_object
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MELogicalAssignment(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Only forwards type and uid to POM_object. This class keeps no fields, so every getter
        // below looks its value up through the inherited getPropertyObject.
        super(type, uid);
    }

    /**
     * Gets the 'Mfg0search criteria' property.
     *
     * This property references an object of type 'ApprSearchCriteria'.
     *
     * @return The 'Mfg0search criteria' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.strong.ApprSearchCriteria get_Mfg0search_criteria() throws NotLoadedException
    {
        // A value of any other model type makes this cast throw ClassCastException. A null value
        // passes the cast and is returned as null.
        return (com.teamcenter.soa.client.model.strong.ApprSearchCriteria)this.getPropertyObject("Mfg0search_criteria").getModelObjectValue();
    }

    /**
     * Gets the 'Mfg0occurrence type' property.
     *
     * This property references an object of type 'PSOccurrenceType'.
     *
     * @return The 'Mfg0occurrence type' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.strong.PSOccurrenceType get_Mfg0occurrence_type() throws NotLoadedException
    {
        // The same cast rule as the search criteria applies. A value that is not a
        // PSOccurrenceType throws ClassCastException, and null is returned unchanged.
        return (com.teamcenter.soa.client.model.strong.PSOccurrenceType)this.getPropertyObject("Mfg0occurrence_type").getModelObjectValue();
    }

    /**
     * Gets the 'Mfg0name' property.
     *
     * @return The 'Mfg0name' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_Mfg0name() throws NotLoadedException
    {
        return this.getPropertyObject("Mfg0name").getStringValue();
    }

    /**
     * Gets the 'Mfg0description' property.
     *
     * @return The 'Mfg0description' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_Mfg0description() throws NotLoadedException
    {
        return this.getPropertyObject("Mfg0description").getStringValue();
    }

    /**
     * Gets the 'Mfg0MEResolvedAssignmentRel' relation property.
     *
     * @return The 'Mfg0MEResolvedAssignmentRel' relation property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.ModelObject[] get_Mfg0MEResolvedAssignmentRel() throws NotLoadedException
    {
        // Elements are typed only as ModelObject, so test each one with instanceof before casting
        // it to a concrete class.
        return this.getPropertyObject("Mfg0MEResolvedAssignmentRel").getModelObjectArrayValue();
    }

}
