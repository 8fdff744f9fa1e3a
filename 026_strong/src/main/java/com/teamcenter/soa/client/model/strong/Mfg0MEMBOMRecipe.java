package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEMBOMRecipe Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEMBOMRecipe extends com.teamcenter.soa.client.model.strong.POM_object
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEMBOMRecipe(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Forwards type and uid to POM_object. The getters below share nothing except the
        // inherited getPropertyObject lookup.
        super(type, uid);
    }

    /**
     * Gets the 'mfg0search criteria' property.
     *
     * The property value is obtained by calling getModelObjectValue() on
     * the property returned by calling getPropertyObject().
     *
     * @return The 'mfg0search criteria' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.ModelObject get_mfg0search_criteria() throws NotLoadedException
    {
        // Unlike mfg0addl_search_criteria, this value is not cast. Any model object type is
        // returned as is, so the caller must test its class.
        return this.getPropertyObject("mfg0search_criteria").getModelObjectValue();
    }

    /**
     * Gets the 'mfg0addl search criteria' property.
     *
     * This property references an object of type 'ApprSearchCriteria'.
     *
     * @return The 'mfg0addl search criteria' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.strong.ApprSearchCriteria get_mfg0addl_search_criteria() throws NotLoadedException
    {
        // A value that is not an ApprSearchCriteria makes the cast throw ClassCastException. Null
        // passes through unchanged.
        return (com.teamcenter.soa.client.model.strong.ApprSearchCriteria)this.getPropertyObject("mfg0addl_search_criteria").getModelObjectValue();
    }

    /**
     * Gets the 'mfg0name' property.
     *
     * @return The 'mfg0name' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_mfg0name() throws NotLoadedException
    {
        return this.getPropertyObject("mfg0name").getStringValue();
    }

    /**
     * Gets the 'mfg0equivalence id' property.
     *
     * @return The 'mfg0equivalence id' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public java.lang.String get_mfg0equivalence_id() throws NotLoadedException
    {
        // Returned exactly as read from the property. No trimming or parsing happens in this
        // class.
        return this.getPropertyObject("mfg0equivalence_id").getStringValue();
    }

}
