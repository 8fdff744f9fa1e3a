package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Provides functionality required by Occurrence Management to synchronize the
 * Content tag of the Child Line of the Plant BOM lines with the BOM views of
 * the referenced Product BOMs. It also addresses requirements of different kind
 * of views(Occurrence, Configure and So on) when invoking the services of the
 * TcPSE package.
 *
 *
 */

@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/StructureManagement")
public interface StructureManagement {

    /**
     * The container for the find affected CCs output information
     */
    public static class FindAffectedCCsOutput {
        /**
         * The list of the affected CCs
         */
        public FindAffectedOutputObject[] affectedObjects = new FindAffectedOutputObject[0];
    }

    /**
     * The response object for findAffectedCCs operation
     */
    public static class FindAffectedCCsResponse {
        /**
         * The list of the affected CCs corrosponding to the input objects
         */
        public FindAffectedCCsOutput[] output = new FindAffectedCCsOutput[0];
        /**
         * Standard ServiceData object
         */
        public ServiceData serviceData;
    }

    /**
     * The object containing the ModelObject for which getState was called and
     * the affected change context
     */
    public static class FindAffectedOutputObject {
        /**
         * The ModelObject on which getState was called
         */
        public WorkspaceObject queryObject = null;
        /**
         * The change context affected corrosponding to the queryObject passed
         */
        public WorkspaceObject affectedCC = null;
    }

    /**
     * Find the Affected CCs for given list of objects.
     * A common need that occurs in Occurrence Management Solutions is to be able to get the affected change contexts for list of valid objects.
     * The current getState SOA service takes one object at a time. However, for a list of objects this getState must be called in a loop computing the change context for each of them.
     * The affected change context is the first computed change context for the objects which are in the status of Working or Checked Out or which have WFL in WIP sate.
     *  @param objects
     *            The list of objects for which effected CCs are needed
     *  @return FindAffectedCCsResponse
     *            The affected CCs for the input objects
     *
     */
    @InputParam(names = { "objects" })
    public FindAffectedCCsResponse findAffectedCCs(
            final WorkspaceObject[] objects) throws ServiceException;


}
