package com.teamcenter.services.internal.strong.manufacturing._2016_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service provides operations for resource management.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2016-03/ResourceManagement")
public interface ResourceManagement 
{

    /**
     * This operation opens setup sheet template in TcEditor, replaces the tags with data extracted from ICOs and finally saves the template with a user specified name and then attaches it to the ICO
     *
     */
    @InputParam(names = "icoIds")
    public  ServiceData createSetupSheets(String[] icoIds);



}
