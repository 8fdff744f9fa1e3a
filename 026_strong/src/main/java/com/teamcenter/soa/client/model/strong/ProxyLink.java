package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class ProxyLink
 * Proxy for objects at external sites
 *
 */
public class ProxyLink extends WolfObject
{
    /**
     * This is the base for ProjectWkf, ProxyLinkEng, ProxyLinkRemoteWkf and ProxyLinkReq.
     */
    public ProxyLink(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Status of link
     *
     * @return The current operational state of the object to which access is provided.
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_status() throws NotLoadedException
    {
        // The status is a raw int that is not mapped to named states.
        return getPropertyObject("status").getIntValue(); //$NON-NLS-1$
    }

    /**
     * Some informative text about this object
     *
     * @return Text containing details about the operational state of the object to which access is provided.
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_long_text() throws NotLoadedException
    {
        // Free text that complements the numeric status.
        return getPropertyObject("long_text").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The external site that this object represents
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject get_fnd0ExtSite() throws NotLoadedException
    {
        // The site comes back as an untyped ModelObject.
        return getPropertyObject("fnd0ExtSite").getModelObjectValue(); //$NON-NLS-1$
    }

}
