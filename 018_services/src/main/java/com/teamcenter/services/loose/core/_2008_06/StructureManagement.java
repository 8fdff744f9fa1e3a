/*
 * Declares four operations that create, query and remove associations between BOM lines. Each
 * takes an array of input classes and returns a response with ServiceData, and the two query calls
 * also return typed arrays. Creating and removing take a primary line, a context line and
 * secondaries. The query calls go either from a primary line to its secondaries or from one
 * secondary to its primaries.
 */
package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/StructureManagement")
public interface StructureManagement
{
    public static class CreateInStructureAssociationResponse
    {
        public ServiceData serviceData;

    }

    /**
     * One primary line with its associationType and secondaries array; this is the output of
     * getSecondariesOfInStructureAssociation.
     */
    public static class SecondariesOfInStructureAssociation
    {
        public ModelObject primaryBOMLine = null;

        public String associationType = "";

        public ModelObject[] secondaries = new ModelObject[0];

    }

    public static class GetPrimariesOfInStructureAssociationInfo
    {
        public String associationType = "";

        public ModelObject secondary = null;

        public ModelObject contextBOMLine = null;

    }

    /**
     * Output of getPrimariesOfInStructureAssociation: one secondary, its associationType and one
     * primaryBOMLine per entry.
     */
    public static class PrimariesOfInStructureAssociation
    {
        public ModelObject secondary = null;

        public String associationType = "";

        public ModelObject primaryBOMLine = null;

    }

    public static class GetPrimariesOfInStructureAssociationResponse
    {
        public ServiceData serviceData;

        public PrimariesOfInStructureAssociation[] primariesInfo = new PrimariesOfInStructureAssociation[0];

    }

    /**
     * Carries the same four fields as InStructureAssociationInfo, so a create input's values can
     * be copied into a remove input field by field.
     */
    public static class RemoveInStructureAssociationsInfo
    {
        public String associationType = "";

        public ModelObject primaryBOMLine = null;

        public ModelObject[] secondaries = new ModelObject[0];

        public ModelObject contextBOMLine = null;

    }

    public static class RemoveInStructureAssociationsResponse
    {
        public ServiceData serviceData;

    }

    public static class GetSecondariesOfInStructureAssociationInfo
    {
        public String associationType = "";

        public ModelObject primaryBOMLine = null;

        public ModelObject contextBOMLine = null;

    }

    public static class GetSecondariesOfInStructureAssociationResponse
    {
        public ServiceData serviceData;

        public SecondariesOfInStructureAssociation[] secondariesInfo = new SecondariesOfInStructureAssociation[0];

    }

    public static class InStructureAssociationInfo
    {
        public String associationType = "";

        public ModelObject primaryBOMLine = null;

        public ModelObject contextBOMLine = null;

        public ModelObject[] secondaries = new ModelObject[0];

    }

    /**
     * Returns only ServiceData, wrapped in CreateInStructureAssociationResponse.
     */
    @InputParam(names =
    { "inputs"
    }
    )
    public CreateInStructureAssociationResponse createInStructureAssociations(
            InStructureAssociationInfo[] inputs);

    @InputParam(names =
    { "inputs"
    }
    )
    public GetPrimariesOfInStructureAssociationResponse getPrimariesOfInStructureAssociation(
            GetPrimariesOfInStructureAssociationInfo[] inputs);

    @InputParam(names =
    { "inputs"
    }
    )
    public GetSecondariesOfInStructureAssociationResponse getSecondariesOfInStructureAssociation(
            GetSecondariesOfInStructureAssociationInfo[] inputs);

    @InputParam(names =
    { "inputs"
    }
    )
    public RemoveInStructureAssociationsResponse removeInStructureAssociations(
            RemoveInStructureAssociationsInfo[] inputs);

}
