package com.teamcenter.services.internal.strong.cad._2013_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.GDEOccurrence;
import com.teamcenter.soa.client.model.strong.GeneralDesignElement;
import com.teamcenter.soa.client.model.strong.GeneralDesignElementLink;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.MEAppearancePathNode;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * These operations are common to Teamcenter CAD client
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2013-05/DataManagement")
public interface DataManagement {
    /**
     * This operation provides different search capabilities either from the context of Feature or Part.
     * It supports search based on Feature GDEs or GDELinks.
     * RevisionRule is also provided which is used to resolve the version of Feature or Part revision at
     * the time of search.
     * <p>
     * <b>FeatureQueryInfo</b>: This structure contains the filter criteria for the operation. It also
     * contains the different sets of search criterion. queryPartRelatedFeatures operation will return all the different features
     * either in Part or in Feature that has been searched represented by RevisionData.
     *
     * @param featureQueryInfo Array of sets of search criterion.
     * @return QueryPartRelatedFeaturesResponse Map of clientId to the found RevisionData, plus service data.
     */
    @InputParam(names = {"featureQueryInfo"})
    public QueryPartRelatedFeaturesResponse queryPartRelatedFeatures(FeatureQueryInfo[] featureQueryInfo);

    /**
     * The PartToPartData represents a Part to Part relation like PartsList, Concept design related
     * ItemRevision (MasterPart linked to derived Part).
     */
    public static class PartToPartData
    {
        /**
         * Primary part revision of the relationship.
         */
        public ItemRevision primaryRevision;
        /**
         * This is the secondary revision of the relationship.
         */
        public ItemRevision secondaryRevision;
        /**
         * The Part2Part Relation
         */
        public ImanRelation partToPartRelation;
    }

    /**
     * The input FeatureQueryInfo structure represents
     * the search criteria with the payload. It contains elements like ItemRevision, ViewType
     * and Filters.
     */
    public static class FeatureQueryInfo
    {
        /**
         * Client ID for the search
         */
        public String clientId;
        /**
         * Specifies the Part for the Part Oriented Query. This can be null.
         */
        public ItemRevision itemRevision;
        /**
         * The note "ViewType" used in PS relation.
         */
        public String viewType;
        /**
         * Filter to narrow down the scope of the search
         */
        public FeatureReturnFilter featureReturnFilter;

        /**
         * FeatureQueryInfo default ctor
         */
        public FeatureQueryInfo() {
            // itemRevision may be left null, as its field comment allows; the filter is created
            // eagerly so it is never null.
            clientId = "";
            itemRevision = null;
            viewType = "";
            featureReturnFilter = new FeatureReturnFilter();
        }
    }

    /**
     * This FeatureReturnFilter structure represents the search criterion for the feature. It
     * contains the type of feature that needs to be searched for.
     */
    public static class FeatureReturnFilter
    {
        /**
         * Indicates the type of relation to traverse. Using this filter user can
         * restrict the ImanRelations being traversed.
         */
        public String[] relationTypes;
        /**
         * Levels forward to traverse.
         */
        public int levelsForward;
        /**
         * Levels backward to traverse.
         */
        public int levelsBackward;
        /**
         * Feature type that is to be considered dring search
         */
        public String[] featureTypes;
        /**
         * Type of the configuration passed in RevisionRule.
         */
        public String configurationType;
        /**
         * RevisionRule that needs to be used while resolving access configRule of
         * the query.
         */
        public RevisionRule configRule;
        /**
         * PS notes that needs to be returned as added properties.
         */
        public String[] psNotesWanted;

        /**
         * FeatureReturnFilter default ctor
         */
        public FeatureReturnFilter() {
            // levelsForward and levelsBackward default to 0, so a filter left at its defaults sets
            // no levels to traverse.
            relationTypes = new String[0];
            featureTypes = new String[0];
            configurationType = "";
            configRule = null;
            psNotesWanted = new String[0];
        }
    }

    /**
     * The RevisionData returns the GDE & GDELink items of an ItemRevision plus its
     * part to part relations, based on FeatureReturnFilter relation Types levels forward and backward.
     */
    public static class RevisionData
    {
        /**
         * Neighbouring part and its itemlevel rollup of features at the GDEs
         */
        public ItemRevision itemRevision;
        /**
         * MasterDataset if it exists for the part.
         */
        public Dataset masterDataset;
        /**
         * Array of GDEItems under that entry
         */
        public GDEItem[] gdeItems;
        /**
         * Array of GDELinkItems under that entry
         */
        public GDELinkItem[] gdeLinkItems;
        /**
         * PartToParts from Item level to this part
         */
        public PartToPartData[] partToPartList;
        /**
         * This is true if this is the last part of a part2part chain and false otherwise.
         */
        public boolean endOfChain;
        /**
         * number of parent occurrences for this Item
         */
        public int numberOfParents;
        /**
         * number of children occurrences for this Item
         */
        public int numberOfChildren;

        /**
         * RevisionData default ctor
         */
        public RevisionData() {
            // endOfChain defaults to false and both counts default to 0 unless set.
            itemRevision = null;
            masterDataset = null;
            gdeItems = new GDEItem[0];
            gdeLinkItems = new GDELinkItem[0];
            partToPartList = new PartToPartData[0];
        }
    }

    /**
     * This structure contains GDE objects and information relevant to GDEs.
     */
    public static class GDEItem
    {
        /**
         * GDE Object
         */
        public GeneralDesignElement gde;
        /**
         * GDE Occurrence Object
         */
        public GDEOccurrence gdeOccurrence;
        /**
         * GDEOccurrence Notes.
         */
        public GDEOccNote[] psOccNotes;
        /**
         * List of Occurrence nodes leading to a GDE.
         */
        public MEAppearancePathNode[] apns;
        /**
         * FeatureForm associated with the GDE
         */
        public Form featureForm;
        /**
         * Number of GDE links to this
         * Use only for checking state.
         */
        public int numberOfGDELinks;
        /**
         * Array of GDE links
         */
        public GeneralDesignElementLink[] gdeLinks;

        /**
         * GDEItem default ctor
         */
        public GDEItem() {
            // numberOfGDELinks keeps the Java default of 0 and is set independently of the
            // gdeLinks array, so the two need not agree.
            gde = null;
            gdeOccurrence = null;
            psOccNotes = new GDEOccNote[0];
            apns = new MEAppearancePathNode[0];
            featureForm = null;
            gdeLinks = new GeneralDesignElementLink[0];
        }
    }

    /**
     * This structure contains GDE Link objects and information relevant to GDELinks.
     */
    public static class GDELinkItem
    {
        /**
         * GDE Link Object
         */
        public GeneralDesignElementLink gdeLink;
        /**
         * GDE Link Occurrence Object
         */
        public GDEOccurrence gdeLinkOccurrence;
        /**
         * GDEOccurrence Notes.
         */
        public GDEOccNote[] psOccNotes;
        /**
         * List of Occurrence nodes leading to a GDELink.
         */
        public MEAppearancePathNode[] apns;
        /**
         * FeatureForm associated with the GDELink.
         */
        public Form featureForm;
        /**
         * Number of GDEs
         * Use only for checking state.
         */
        public int numberOfGDEs;
        /**
         * Array of GDEs.
         */
        public GeneralDesignElement[] gdes;
        /**
         * Array of connectedTo relations.
         */
        public ImanRelation[] connectedTos;

        /**
         * GDELinkItem default ctor
         */
        public GDELinkItem() {
            // numberOfGDEs keeps the Java default of 0 and is set independently of the gdes array.
            gdeLink = null;
            gdeLinkOccurrence = null;
            psOccNotes = new GDEOccNote[0];
            apns = new MEAppearancePathNode[0];
            featureForm = null;
            gdes = new GeneralDesignElement[0];
            connectedTos = new ImanRelation[0];
        }
    }

    /**
     * This struct represents the GDE Occurrence notes that are given out as properties.
     */
    public static class GDEOccNote
    {
        /**
         * Name of the Occurrence note.
         */
        public String name;
        /**
         * Occurrence note value.
         */
        public String value;

        /**
         * GDEOccNote default ctor
         */
        public GDEOccNote() {
            // Name and value start as empty strings, never null.
            name = "";
            value = "";
        }
    }

    /**
     * Response of the queryPartRelatedFeatures operation: the RevisionData found
     * for each clientId, plus the service data.
     */
    public static class QueryPartRelatedFeaturesResponse
    {
        /**
         * Map containing key clientId and value RevisionData
         */
        public Map<String, RevisionData[]> clientIdToFeatureMap;
        /**
         * Service data
         */
        public ServiceData serviceData;

        /**
         * QueryPartRelatedFeaturesResponse default ctor
         */
        public QueryPartRelatedFeaturesResponse() {
            // Each clientId maps to an array of RevisionData, since one query can return several
            // parts; the map starts empty.
            clientIdToFeatureMap = new HashMap<>();
        }
    }
}
