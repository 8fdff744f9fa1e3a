package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * This class represents a Requirements object.
 */

public class Requirements extends ProxyLinkReq {

    /**
     * Declares nothing beyond the constructor. Every getter is inherited from ProxyLinkReq.
     */
    public Requirements(Type type, String uid)
    {
        super(type, uid);
    }

 }
