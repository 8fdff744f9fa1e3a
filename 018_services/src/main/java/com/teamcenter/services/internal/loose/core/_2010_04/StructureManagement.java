/*
 * Declares a service call that takes an association type, BOM line objects and a level count, and
 * returns the failed associations with ServiceData; it may throw ServiceException.
 */
package com.teamcenter.services.internal.loose.core._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2010-04/StructureManagement")
public interface StructureManagement
{

    @InputParam(names={"associationType","bomlines","numLevels",})
    public StructureManagement.ValidateInStructureAssociationsResponse validateInStructureAssociations(String associationType,ModelObject[] bomlines,int numLevels)
            throws ServiceException;




    /**
     * One failed association: its type, the primary and secondary objects, the relation object
     * linking them, and a text reason. The object fields start null and the strings start empty.
     */
    public static class InvalidAssociation
    {
        public String associationType = "";
        public ModelObject primary = null;
        public ModelObject secondary = null;
        public ModelObject relation = null;
        public String reason = "";
    }
    public static class ValidateInStructureAssociationsResponse
    {
        public InvalidAssociation[] failedAssociations = new InvalidAssociation[0];
        public ServiceData serviceData;
    }
}
