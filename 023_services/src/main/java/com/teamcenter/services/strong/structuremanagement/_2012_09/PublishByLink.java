package com.teamcenter.services.strong.structuremanagement._2012_09;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Binds this interface to the 2012-09 PublishByLink schema; it must match the namespace the server
 * publishes.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2012-09/PublishByLink")
public interface PublishByLink
{
    /**
     * Delete publish links based on published data mode.
     * 
     * @param sourceBOMLines
     *            List of source BOMLines whose published data to be removed from target BOMLines.
     * @param dataToUnpublish
     *            The published data to be removed
     * 
     * @return ServiceData object
     * 
     * @exception ServiceException
     *                if errors are encountered
     */
    @InputParam(names =
    { "sourceBOMLines", "dataToUnpublish" })
    public ServiceData deleteLinksForSource2(BOMLine[] sourceBOMLines, String dataToUnpublish)
            throws ServiceException;
}
