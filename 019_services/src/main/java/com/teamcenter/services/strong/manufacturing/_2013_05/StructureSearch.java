package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Provides service that help to provide service to search capabilities that will help to drive Teamcenter Manufacturing public deployments of Resource element (such as Plant Structure's Line(s)) integrity and
 * cleanup, feeding information into Plant Simulation solutions or Occurrence Management Solutions Studies. The service supports below operation
 * <br>
 * 1. findStudies
 * <br>
 *
 */

@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/StructureSearch")
public interface StructureSearch {

    /**
     * The container for the find Studies output information
     */
    public static class FindStudiesResponse {
        /**
         * The list of the results
         */
        public FindStudiesResults[] results = new FindStudiesResults[0];
        /**
         * The error details
         */
        public ServiceData serviceData;
    }

    /**
     * The object containing study list
     */
    public static class FindStudiesResults {
       /**
        * The list of the studies
        */
       public ModelObject[] listOfStudies = new ModelObject[0];
   }

   /**
    * Find the list of studies "PSICentralStudy" influencing the given input nodes.
    * A common need that occurs in Occurrence Management Solutions is to be able to fetch list of studies wherein a Top node participates.
    * Studies can be considered as dimension setting up the context of product and production item at the topNode.
    * Top node could have different sequence of operations in different plants.
    *  @param inputNodes
    *            Top product or process resource / demand items.
    *  @return FindStudiesResponse
    *            Lists of studies that the input nodes participate in.
    *
    */
   @InputParam(names = { "inputNodes" })
   public FindStudiesResponse findStudies(final ModelObject[] inputNodes);
}
