package com.teamcenter.services.strong.manufacturing._2014_12;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
This abstruct class provides method signatures for operations; <c>createOrUpdateAssignmentRecipe</c>, <c>getAssignmentRecipes</c>, <c>deleteAssignmentRecipes</c>, <c>resolveAssignmentRecipe</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2014-12/StructureSearch" )
public interface StructureSearch
{
    /**
        This operation creates or updates recipe in the given recipe anchor.
    */
    @InputParam (names={"input"})
    public CreateOrUpdateAssignmentRecipeResp createOrUpdateAssignmentRecipe(
        CreateOrUpdateAssignmentRecipeInputElem[] input
    ) throws ServiceException;

    /**
        This operation fetches the existing recipes from the given recipe anchor.
    */
    @InputParam (names={"recipeAnchors", "recipeNames", "appKey"})
    public GetAssignmentRecipesResp getAssignmentRecipes(
        ModelObject[] recipeAnchors,
        String[] recipeNames,
        String appKey
    ) throws ServiceException;

    /**
        This operation deletes a specified recipe.
    */
    @InputParam (names={"recipes", "recipeAnchors", "contextForRemovingResolvedObjs", "appKey"})
    public ServiceData deleteAssignmentRecipes(
        ModelObject[] recipes,
        ModelObject[] recipeAnchors,
        ModelObject contextForRemovingResolvedObjs,
        String appKey
    ) throws ServiceException;

    /**
        This operation resolves a given set of recipes.
    */
    @InputParam (names={"input"})
    public ResolveAssignmentRecipeResp resolveAssignmentRecipe(
        ResolveAssignmentRecipeInputElement[] input
    ) throws ServiceException;

    /**
        This structure contains the attributes that has additional information for a given set of recipes.
    */
    public class AdditionalInfo
    {
        /**
         * Each of these maps is keyed by attribute name and holds a typed array of values; all
         * start empty.
         */
        public Map<String,int[]>        intMap            = new HashMap<String,int[]>();
        public Map<String,double[]>     dblMap            = new HashMap<String,double[]>();
        public Map<String,String[]>     strMap            = new HashMap<String,String[]>();
        public Map<String,ModelObject[]> objMap            = new HashMap<String,ModelObject[]>();
        /**
         * Calendar values carry the time zone along with each date.
         */
        public Map<String,Calendar[]>   dateMap           = new HashMap<String,Calendar[]>();
    }

    /**
        This structure is for user to provide additional search criteria for a specified recipe.
    */
    public class AssignmentRecipeSearchCriteria
    {
        /**
         * Limits the search results to these object types.
         */
        public ModelObject[]            objectTypes       = new ModelObject[] {};
        /**
         * A single name and value pair, always constructed so it never needs a null check.
         */
        public KeyValuePair             logicalDesignator = new KeyValuePair();
        /**
         * Refinement sets that narrow the search further.
         */
        public com.teamcenter.services.strong.manufacturing._2009_10.StructureSearch.MFGSearchRefinementSet[] refinements      = new com.teamcenter.services.strong.manufacturing._2009_10.StructureSearch.MFGSearchRefinementSet[] {};
        /**
         * Absolute occurrence attributes whose values are updated in the search results.
         */
        public KeyValuePair[]           absoccAttributes  = new KeyValuePair[] {};
    }

    /**
        This structure contains the input parameters for creating or updating the recipe.
    */
    public class CreateOrUpdateAssignmentRecipeInputElem
    {
        public String                   name              = "";
        /**
         * This can be either an anchor, for a new recipe, or an existing recipe, for an update.
         */
        public ModelObject              recipeAnchorOrRecipe= null;
        /**
         * The search context the recipe runs in.
         */
        public ModelObject              searchContextSC   = null;
        public AssignmentRecipeSearchCriteria additionalSearchCriteria= new AssignmentRecipeSearchCriteria();
        /**
         * Application key that sets which application scope the recipe belongs to.
         */
        public String                   appKey            = "";
    }

    /**
        This structure returns the response details for the created/updated recipes.
    */
    public class CreateOrUpdateAssignmentRecipeResp
    {
        /**
         * Additional details for each recipe that was created or updated.
         */
        public AdditionalInfo[]         info              = new AdditionalInfo[] {};
        public ServiceData              serviceData       = null;
    }

    /**
        This structure returns the response details of a given set of recipe anchors.
    */
    public class GetAssignmentRecipesResp
    {
        public AdditionalInfo[]         info              = new AdditionalInfo[] {};
        public ServiceData              serviceData       = null;
    }

    /**
        This structure contains the entries that have a name and value for the specified attribute whose values need to be updated in the searched results.
    */
    public class KeyValuePair
    {
        public String                   name              = "";
        public String                   value             = "";
    }

    /**
        This structure contains the input parameters for re-resolving the given set of recipes.
    */
    public class ResolveAssignmentRecipeInputElement
    {
        /**
         * The anchor that holds the recipes to resolve.
         */
        public ModelObject              recipeAnchor      = null;
        /**
         * The recipes to resolve.
         */
        public ModelObject[]            recipeObjs        = new ModelObject[] {};
        /**
         * The structures searched while resolving.
         */
        public ModelObject[]            searchScopes      = new ModelObject[] {};
        /**
         * These flags are primitives, so each one defaults to false when not set.
         */
        public boolean                  reResolve;
        /**
         * When true, results from earlier resolutions are removed before the new results are
         * added.
         */
        public boolean                  removePreviouslyResolved;
        public boolean                  recursive;
        public boolean                  generateLog;
        public String                   appKey            = "";
    }

    /**
        This structure returns the response details of a given set of recipes.
    */
    public class ResolveAssignmentRecipeResp
    {
        /**
         * Additional details for each resolved recipe.
         */
        public AdditionalInfo[]         info              = new AdditionalInfo[] {};
        public ServiceData              serviceData       = null;
    }

}
