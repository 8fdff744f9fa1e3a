/*
 * Declares the client side of a set of data-management service operations under one XML namespace.
 * Each method takes arrays of plain input holder classes and returns either a bare ServiceData or
 * a response class that pairs a result array or map with a ServiceData. The nested classes have
 * only public fields with defaults and no behaviour, so callers build inputs by assigning fields.
 * The two relation-expansion methods share one preference type and one response type.
 */
package com.teamcenter.services.loose.core._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/DataManagement")
public interface DataManagement
{
    /**
     * Each InputParam annotation in this interface lists one name per method parameter, in
     * parameter order, matching the Java parameter names, so adding or reordering a parameter
     * means updating this list too.
     */
    @InputParam(names={"classes"})
    public GetAvailableTypesResponse getAvailableTypes(
                                       BaseClassInput[] classes);

    @InputParam(names={"objects"})
    public ServiceData setOrRemoveImmunity(
                                       SetOrRemoveImmunityInfo[] objects);

    /**
     * The single boolean chooses between the two actions in the method name, and because it
     * defaults to false, an entry built without setting it always takes the false branch.
     */
    public static class SetOrRemoveImmunityInfo
    {
        public boolean setOrRemoveFlag = false;
        public ModelObject inputObject = null;
    }

    @InputParam(names={"objects"})
    public ServiceData purgeSequences(
                                       PurgeSequencesInfo[] objects);

    public static class PurgeSequencesInfo
    {
        public boolean validateLatestFlag = false;
        public ModelObject inputObject = null;
    }

    /**
     * Array fields here and in the other holders start as zero-length arrays rather than null, so
     * an unset exclusionTypes is still an empty list.
     */
    public static class BaseClassInput
    {
        public String baseClass = "";
        public String[] exclusionTypes = new String[0];
    }

    @InputParam(names={"datasetTypeNames"})
    public DatasetTypeInfoResponse getDatasetTypeInfo(
                                       String[] datasetTypeNames);

    /**
     * Takes the same preference type as expandGRMRelationsForSecondary and returns the same
     * response type, so code that reads ExpandGRMRelationsResponse works for either direction.
     */
    @InputParam(names={"primaryObjects","pref"})
    public ExpandGRMRelationsResponse expandGRMRelationsForPrimary(
                                       ModelObject[] primaryObjects,
                                       ExpandGRMRelationsPref pref);

    public static class DatasetTypeInfo
    {
        public ModelObject tag = null;
        public ReferenceInfo[] refInfos = new ReferenceInfo[0];
    }

    public static class ReferenceInfo
    {
        public String referenceName = "";
        public boolean isObject = false;
        public String fileFormat = "";
        public String fileExtension = "";
    }

    /**
     * These filters use RelationAndTypesFilter2, with relationName and objectTypeNames, which is a
     * different class from the RelationAndTypesFilter that whereReferencedByRelationName uses.
     */
    public static class ExpandGRMRelationsPref
    {
        public boolean expItemRev = false;
        public RelationAndTypesFilter2[] info = new RelationAndTypesFilter2[0];
    }

    public static class RelationAndTypesFilter2
    {
        public String relationName = "";
        public String[] objectTypeNames = new String[0];
    }

    public static class AvailableTypeInfo
    {
        public String type = "";
        public String[] hierarchies = new String[0];
    }

    public static class RelationAndTypesFilter
    {
        public String relationTypeName = "";
        public String[] otherSideObjectTypes = new String[0];
    }

    public static class WhereReferencedByRelationNameOutputInfo
    {
        public ModelObject referencer = null;
        public String relationTypeName = "";
        public int level = 0;
    }

    public static class ValidateIdsOutput
    {
        public String modItemId = "";
        public String itemIdStatus = "";
        public String modRevId = "";
        public String revIdStatus = "";
    }

    /**
     * Each output names one input object, and info holds a flat array of referencers, each with
     * its own relation type name and integer level.
     */
    public static class WhereReferencedByRelationNameOutput
    {
        public ModelObject inputObject = null;
        public WhereReferencedByRelationNameOutputInfo[] info =
            new WhereReferencedByRelationNameOutputInfo[0];
    }

    /**
     * numLevels is one value for the whole call, while the object and filter list vary per input
     * entry.
     */
    @InputParam(names={"inputs","numLevels"})
    public WhereReferencedByRelationNameResponse whereReferencedByRelationName(
                                       WhereReferencedByRelationNameInfo[] inputs,
                                       int numLevels);

    public static class WhereReferencedByRelationNameInfo
    {
        public ModelObject object = null;
        public RelationAndTypesFilter[] filter = new RelationAndTypesFilter[0];
    }

    public static class ValidateIdsInfo
    {
        public String itemId = "";
        public String revId = "";
        public String itemType = "";
    }

    @Deprecated
    @InputParam(names={"infos"})
    public ValidateItemIdsAndRevIdsResponse validateItemIdsAndRevIds(
                                       ValidateIdsInfo[] infos);

    /**
     * Results nest two deep: each output names its input object and holds ExpandGRMRelationsData
     * entries, each pairing a relation name with its other-side objects.
     */
    public static class ExpandGRMRelationsOutput
    {
        public ModelObject inputObject = null;
        public ExpandGRMRelationsData[] otherSideObjData =
            new ExpandGRMRelationsData[0];
    }

    public static class ExpandGRMRelationsData
    {
        public ModelObject[] otherSideObjects = new ModelObject[0];
        public String relationName = "";
    }

    @InputParam(names={"secondaryObjects","pref"})
    public ExpandGRMRelationsResponse expandGRMRelationsForSecondary(
                                       ModelObject[] secondaryObjects,
                                       ExpandGRMRelationsPref pref);

    /**
     * serviceData has no initializer, unlike the other fields, so it stays null in a locally built
     * response until assigned, and the same holds in every response class below.
     */
    public static class WhereReferencedByRelationNameResponse
    {
        public WhereReferencedByRelationNameOutput[] output =
            new WhereReferencedByRelationNameOutput[0];
        public ServiceData serviceData;
    }

    public static class ExpandGRMRelationsResponse
    {
        public ExpandGRMRelationsOutput[] output = new ExpandGRMRelationsOutput[0];
        public ServiceData serviceData;
    }

    /**
     * HashMap has no iteration order, so entries must be looked up by key rather than matched to
     * input positions.
     */
    public static class GetAvailableTypesResponse
    {
        public Map<String,AvailableTypeInfo[]> inputClassToTypes =
            new HashMap<String,AvailableTypeInfo[]>();
        public ServiceData serviceData;
    }

    public static class ValidateItemIdsAndRevIdsResponse
    {
        public ValidateIdsOutput[] output = new ValidateIdsOutput[0];
        public ServiceData serviceData;
    }

    public static class DatasetTypeInfoResponse
    {
        public DatasetTypeInfo[] infos = new DatasetTypeInfo[0];
        public ServiceData serviceData;
    }
}
