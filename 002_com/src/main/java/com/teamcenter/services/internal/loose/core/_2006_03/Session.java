package com.teamcenter.services.internal.loose.core._2006_03;

import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The internal session operations of release 2006-03: the type descriptions of the older meta model.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2006-03/Session")
public interface Session
{
    /**
     * The types of the given names with their class hierarchy.
     */
    @InputParam(names = { "typeNames" })
    public ModelSchema initTypeByNames(String[] typeNames);

    /**
     * The types of the given uids with their class hierarchy.
     */
    @InputParam(names = { "uids" })
    public ModelSchema initTypeByUids(String[] uids);
}
