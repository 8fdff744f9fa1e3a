package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEProcAreaProdImageRel Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEProcAreaProdImageRel extends com.teamcenter.soa.client.model.strong.ImanRelation
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEProcAreaProdImageRel(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Forwards type and uid to ImanRelation. This class's only own getter is below.
        super(type, uid);
    }

    /**
     * Gets the 'Mfg0RelatedProductBOP' property.
     *
     * @return The 'Mfg0RelatedProductBOP' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.strong.Mfg0MEProductBOPRelation get_Mfg0RelatedProductBOP() throws NotLoadedException
    {
        // A value of another type makes the cast throw ClassCastException. Null is returned
        // unchanged.
        return (com.teamcenter.soa.client.model.strong.Mfg0MEProductBOPRelation)this.getPropertyObject("Mfg0RelatedProductBOP").getModelObjectValue();
    }

}
