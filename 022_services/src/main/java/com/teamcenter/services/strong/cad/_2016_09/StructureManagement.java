package com.teamcenter.services.strong.cad._2016_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ConfigurationContext;
import com.teamcenter.soa.client.model.strong.Fnd0ModelViewProxy;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The operations come in pairs. startFindModelViews and startReconcilePalette open a run, and
 * continueFindModelViews and continueReconcilePalette advance it or stop it.
 * FindModelViewsResponse refers to StructureNodeResults by its fully qualified name because that
 * class is not imported here.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2016-09/StructureManagement")
public interface StructureManagement
{
	/**
	 * This carries on a search opened by startFindModelViews. asearchID must be the searchID used
	 * in that start call. FindModelViewsResponse has no search ID field, so the caller keeps the
	 * ID it supplied in FindModelViewsInput. Passing astopFind as true asks the search to end
	 * instead of advancing. Call this again while finished is false; finished is documented only
	 * as a hint, and structureNodesSearched serves as a progress count. The Java parameters
	 * asearchID and astopFind are sent as searchID and stopFind.
	 */
	@InputParam(names={"searchID", "stopFind"})
	FindModelViewsResponse continueFindModelViews( final java.lang.String asearchID, boolean astopFind );
	
	/**
	 * This operation does the continuation of reconciling a model view proxy.
	 * 
	 * @param reconcilePaletteInput The client ID of the data to locate, along with the set of model view
	 * proxies to use. Empty array calls the findNext operation.
	 * 
	 * @return The client ID identifies the data, and a boolean says if it is finished.
	 * 
	 */
	@InputParam(names={"reconcilePaletteInput"})
	ReconcilePaletteResponse continueReconcilePalette( final NextReconcilePaletteInput reconcilePaletteInput );
	
	/**
	 * This operation finds the model views in a long structure. It will step and stop
	 * until finished or done.
	 * 
	 * @param findInput A find ID to use for this query for which there are certain rules
	 * associated with protecting again runaway calls
	 * 
	 * @return Returns the response of the current calls to find
	 * 
	 */
	@InputParam(names={"findInput"})
	FindModelViewsResponse startFindModelViews( final FindModelViewsInput findInput );
	
	/**
	 * This operation finds all possible instantied candidates on a CS_Id/Context
	 * occurrence tied to a CS_ID/context
	 * 
	 * @param reconcilePaletteInput The client ID of the data to locate, along with the set of model view
	 * proxies to use. Empty array use the originally provided list. nulls in here mean
	 * null out the proxy from the palette mv proxy group. You must fill in the client
	 * ID.
	 * 
	 * @return The set of possible instances that have the same "stable ID" chain.
	 */
	@InputParam(names={"reconcilePaletteInput"})
	ReconcilePaletteResponse startReconcilePalette( final ReconcilePaletteInput reconcilePaletteInput );
	
	/**
	 * This represents a possible node for a candidate MV proxy and all it's clones for
	 * it's context for it's owner. This can't be used to generate the frame of reference
	 * directly, but instead this exists as a place to generate one if necessary.
	 * 
	 */
	public static class CandidateModelViewStructNodeInfo
	{
		/**
		 * The structure node to inspect. Null if it is the current root of the disclosing
		 * object, with no traversable root. This wouldn't be a lot of work in the end unless
		 * there was a minus context added on that needs to be removed as well.
		 * <p>
		 * This is possible, but in practice the server many only have this listed as the top
		 * occurrence. We can only enforce requirements on the server, so also probably hard
		 * coding the occurrence's unique ID in here might be an option.
		 */
		public ModelObject structNode = null;
		
		/**
		 * A necessary structure to locate the instance named, in the case where the cloned
		 * instance is cloned off of some instance, and that is cloned off of something else.
		 * The reason we need a chain here is because the proposed change works on
		 * non-direct clones of a clone by adding the stattable ID to the non-packaged model
		 * view proxy. We use clone stable IDs to really lock down what occurrence a model
		 * view proxy may really be find on. For non-clonables, we settle for just instance
		 * locations of the model view proxy on the disclosing object.
		 */
		public String[] cloneStableIdChain = new String[0];
		
		/**
		 * The occurrence in context that needs to be set into the recipe if you want to
		 * apply the configuration and get what is currently there for the model view proxy.
		 * <p>
		 * Note for this one, this is given mainly in an association to the clonestableIDs
		 * array provided and should complete the structure node. So don't provide single
		 * clone stable IDs that don't chain off of the previous one, and you may not be able
		 * to disclose.
		 */
		public ModelObject csIdContextOccurrence = null;
	}
	
	/**
	 * ReconcilePaletteResponse holds two of these, origConfigInfo and reconcileConfigInfo, and
	 * creates both as new instances. Neither is null on a freshly built response, and each of
	 * their arrays starts empty. configWindow and revisionRule start as null. An empty
	 * variantRules array means no variant rule is listed for the recipe. The semicolon after the
	 * class body has no effect.
	 */
	public static class ConfigurationDisplayInfo
	{
		/**
		 * The configuration context to restore when this action is finished. The
		 * configuration context to use is the current of the disclosing object if this is
		 * the first time called for this palette. So, call this findTemplates=true.
		 */
		public ModelObject configWindow = null;
		
		/**
		 * The revision rule configured in this configuration window
		 */
		public ModelObject revisionRule = null;
		
		/**
		 * A list of strings of name value pair strings identifying the configuration
		 * entries of the revision rule. Non-tokens are surrounded by double quotes, and the
		 * strings include the StructureVariantsRule if set for convenience. Note that
		 * timestamps are shown in local time, so it is not a direct mapping to the server
		 * timestamp.
		 */
		public String[] revRuleConfigEntriesAsStrings = new String[0];
		
		/**
		 * The set of configuration options in the recipe, the name of the option, plus an
		 * array of values that they may have.
		 */
		public ConfigurationOptionDisplayInfo[] configOptions = new ConfigurationOptionDisplayInfo[0];
		
		/**
		 * If set, this is the list of variant rules set on the configuration recipe.
		 * Basically unless using the choose method with the variantConfiguration built out
		 * by hand absorption of the recipe plus the order, the best you probably have is
		 * checking to see if it is set or not.
		 */
		public ModelObject[] variantRules = new ModelObject[0];
	};
	
	/**
	 * This describes one recipe option, named by optionName. There is one array per value type,
	 * and each starts empty, so the option's type is read from whichever array has entries. With
	 * boolValues holding {true, false} and every other array empty, the option is a two-entry bool
	 * array. An option with no values leaves every array empty, and its type cannot be told from
	 * this structure.
	 */
	public static class ConfigurationOptionDisplayInfo
	{
		/**
		 * The name of the option. Instead of providing the back door to allow you to set the
		 * option, it is useful to parse and grab out values or props or other items you may
		 * be interested in.
		 */
		public String optionName = "";
		
		/**
		 * The array of bool values in this bool array option
		 */
		public boolean[] boolValues = new boolean[0];
		
		/**
		 * The array of double values in this double array option
		 */
		public double[] doubleValues = new double[0];
		
		/**
		 * The array of int values in this int array option
		 */
		public int[] intValues = new int[0];
		
		/**
		 * The array of strings in this string array option
		 */
		public String[] strValues = new String[0];
		
		/**
		 * The array of dates in this date array option
		 */
		public Calendar[] dateValues = new Calendar[0];
		
		/**
		 * The array of ModelObjects in this ModelObject array option
		 */
		public ModelObject[] refValues = new ModelObject[0];
	};
	
	/**
	 * This class determines the search context and filter string for the find. Note if
	 * you want multiple searches at the same time, change the search ID. Similarly, you
	 * should not re-use a search ID if you don't know for sure it is finished from
	 * previous call else it may fill or the server can be told that but is less
	 * efficient than specifying a new search ID. Finally, you must decide if you want
	 * to search all top-level structures below this node as well, or just the exact
	 * structure node.
	 * <p>
	 * <br><b>Regarding options - bUseCAEClonedMV: </b><br>
	 * if this is set of value "true" then all clones of MV proxies will be returned. Default value is "false" which means
	 * the operation returns only first level clones corresponding to the MV proxies.
	 * 
	 */
	public static class FindModelViewsInput
	{
		/**
		 * The caller can provide a search ID. If a search was stopped before, you can find
		 * most the same set of results if desired/quicker. This is done just by providing
		 * the same ID and setting the stop boolean in the subsequent call. We don't want to
		 * destroy previous results with short searches in another window if desired, so we
		 * need an ID to continue with. Failure to provide an ID will force a choice by the
		 * server and return it back to inspect.
		 */
		public String searchID = "";
		
		/**
		 * The disclosing structure to start walking to find where the proxy objects are.
		 * Unless your using design intent or the currently set intent for the recipe is by
		 * parsing options, this should point to the primary object for the configuration.
		 */
		public ModelObject disclosure = null;
		
		/**
		 * An array of the top structural objects to start searching. Of course the top level
		 * BOM Window can be used as well as all the top level structure.
		 */
		public ModelObject[] startingScopes = new ModelObject[0];
		
		/**
		 * Configuration context to order the search of the objects
		 */
		public ConfigurationContext configurationContext = null;
		
		/**
		 * The intent of the relations to follow
		 */
		public String[] withDisclosureIntents = new String[0];
		
		/**
		 * Options are passed in as a map FOR_MV_EXPANSION and FOR_CAE_USE should not be
		 * used simultaneously. Use the options as intended.
		 */
		public Map<String, Boolean> options = new HashMap<String, Boolean>();
	}
	
	/**
	 * This class contains the return of a map of proxies found on a disclosing object.
	 * 
	 */
	public static class FindModelViewsResponse
	{
		/**
		 * The structure nodes requested and the set of model objects found.
		 */
		public com.teamcenter.services.strong.cad._2016_03.StructureManagement.StructureNodeResults[] modelViewsByStructureNodes = new com.teamcenter.services.strong.cad._2016_03.StructureManagement.StructureNodeResults[0];
		
		/**
		 * This is a hint bit to tell you it likely finished so as to not continue if it's a
		 * long model.
		 */
		public boolean finished;
		
		/**
		 * A hint value to know how far search it is, per that nice end value to get to.
		 */
		public int structureNodesSearched;
		
		/**
		 * Contains partial errors accumulated while locating objects.
		 */
		public ServiceData serviceData;
	}
	
	/**
	 * This class represents all the information to help the client understand which
	 * objects/structure nodes they should instantiate the model view proxy object on.
	 * We're not responsible for the actual operations, so let's report all node's
	 * possibilities.
	 * 
	 */
	public static class ModelViewProxyReconcileInfo
	{
		/**
		 * The incoming MV proxy to be reconciled. This represents none that could be found.
		 */
		public Fnd0ModelViewProxy candidateMVP = null;
		
		/**
		 * The "action" to take on the proxy (move, none). We do not modify the proxy object
		 * at this time, so this is not used and left blank. The enumerated value of action,
		 * case insensitive compared to one of "move" or "none"
		 */
		public String reconcileActionEnum = "";
		
		/**
		 * The action to take on the palette MVProxy, create, update, move. This is an enum
		 * string looked up, so that you don't need to know the value in advance.
		 */
		public String reconcileAction = "";
		
		/**
		 * Reason to reconcile. This is a text blob representing stated reasons to force
		 * user interaction. If this blank or an exception occurred, then the looked up
		 * string will represent the error on the candidateMVP and the struct actions isn't
		 * valid
		 */
		public String reconcileReason = "";
		
		/**
		 * The set of list node infomation to apply and it's associated clone chain, and it's
		 * current status and frame of reference to instantiate the target object under.
		 * Always empty if there's a reconcile error.
		 * <p>
		 * A normal occurrence will appear as with an empty structure node list, per a direct
		 * occurrence.
		 */
		public CandidateModelViewStructNodeInfo[] candidateStructNodeInfos = new CandidateModelViewStructNodeInfo[0];
	}
	
	/**
	 * This is the input to continueReconcilePalette. clientID must match the
	 * ReconcilePaletteInput.clientID given to startReconcilePalette.
	 * ReconcilePaletteResponse.clientID can be compared with it to tie each response to its run.
	 * An empty mvProxiesOrMvGroups continues the earlier run, while a non-empty list replaces it
	 * and stops any run in progress. stopReconcile defaults to false.
	 */
	public static class NextReconcilePaletteInput
	{
		/**
		 * The client ID of the data you are requesting to find. This should be the same ID
		 * as you provided for the list of proxies ro reconciled. YOu can use an empty array
		 * to iterate on it.. . . after it's been requested to a request that wasn't
		 * finished. YOu can also skip the process of waitig for this and send in a new list
		 * instead of a blank list. It will stop the previous run if any is in progress.
		 */
		public String clientID = "";
		
		/**
		 * An array of model view proxies that are no longer reconciling but should be, or
		 * model view proxy groups that you no longer want reconciling. An empty array
		 * continues producing results from the last call. If you wish to stop requests of
		 * this client ID, either stop them or send in a new list immediately instead of a
		 * blank list.
		 */
		public ModelObject[] mvProxiesOrMvGroups = new ModelObject[0];
		
		/**
		 * You have a means to enable ending in the middle. It isn't guaranteed immediate
		 * return in the case you know you are having issues with the client. Not guaranteed
		 * immediate, per that we can only capture 'finished' for requests dispatched. Use
		 * sparingly.
		 */
		public boolean stopReconcile;
	}
	
	/**
	 * This class represents the reconcile data for each proxy that is booted off a
	 * palette so the client can properly double-check items that are being dumped to
	 * avoid side effects that are not intended. This is a subset of the original
	 * Fnd0ModelViewProxy, so we include it as well so the client knows where it is.
	 * 
	 */
	public static class PaletteModelViewProxyReconcileInfo
	{
		/**
		 * The original reconciled palette proxy. We need this so it can be applied to the
		 * recipe to tell it what to keep, and since it isn't included in the reconcile
		 * info, we'd need both the proxy and the reconcile info. We could pass the config
		 * anyway, but we can't name what to keep, we can only name what to discard out.
		 */
		public Fnd0ModelViewProxy paletteMVP = null;
		
		/**
		 * The set of proxies on the palette or a better location and their associated
		 * reconcile actions
		 */
		public ModelViewProxyReconcileInfo[] reconcileInfos = new ModelViewProxyReconcileInfo[0];
	}
	
	/**
	 * This representation of the reconcile input lets us use the model view guard, and
	 * ensure we are not reconciling against an invalid set of proxies or not the same.
	 * This can switch between finding which proxies are no longer on the palette and
	 * need to be processed, or all proxies on a palette. It operates differently if the
	 * reconcile process is for the entire palette. A completion code can be given to the
	 * client for advisement to data post-process state.
	 * 
	 */
	public static class ReconcilePaletteInput
	{
		/**
		 * The client ID of the data you are requesting to find. This is where the reconciled
		 * data will be returned onto in the response. You can skip creating the data and
		 * giving it a client ID by just providing a client ID, because the source data will
		 * be the top-level selection, rather than a stored subset of top-level mvproxies
		 * selection.
		 * <p>
		 * Please note that for further use in any call in this service set, you must save
		 * off this client ID and use it on the next calls this finds to service and
		 * reconstruct proxies. Search doesn't match out of the return object required to
		 * construct the proxy
		 */
		public String clientID = "";
		
		/**
		 * The palette reconcile is being called for. This is equivalent to looking up the
		 * properties to reconcile with, though if the caller doesn't have the disclosing
		 * object, then this always fails and the call cannot be serviced. You could in this
		 * case however find the palette if the selection is given via the
		 * mvProxiesOrMvGroups.
		 * <p>
		 * As well what if this doesn't match correctly against the MV proxies? If null isn't
		 * passed here, and it's known from the selection of items to reconcile, you may have
		 * issues being required to find out the disclosure object it came from. In addition,
		 * if this isn't passed, we can't determine the configuration context if the palette
		 * is being diffed using a temporary configuration context used by design intent.
		 */
		public ModelObject paletteOrDisclosingObject = null;
		
		/**
		 * An array of model view proxies, or model view proxy groups that should be
		 * reconciled. If any are found on the list, then this operation is done by looking
		 * at this list and reconciling the ones that are given here. There should be pretty
		 * much 1-1 between incoming and outgoing items. This may not belong to the palette as
		 * well which is used for understanding intended disclosure of the top-level items
		 * and the like. If the palette or the disclosing object isn't provided, the first
		 * provided proxy is used from the set of proxies in this array. If the caller
		 * intends not to pass in a palette and the group reconcile boolean set, than this
		 * input causes the call to fail. If the client intent on seeing how to move all MVs
		 * around, the client needs to provide the palette for object disclosure.
		 */
		public ModelObject[] mvProxiesOrMvGroups = new ModelObject[0];
		
		/**
		 * The client wishes to do an extended operation and return the hidden proxy
		 * reconcile data on the palette. This either can mean we show proxies that are still
		 * valid, or reconcile items even if they are not currently disclosed and the max
		 * number changed which hides more than is true. You must use this if you have a
		 * sparse palette, else you can switch to the other method which should be more
		 * efficient.
		 */
		public boolean doEntirePalette;
		
		/**
		 * The recipe being used on this occurrence. If provided here, this is off of the one
		 * set to the disclosing object if a recipe isn't given in the configuration context
		 * set on the disclosing oibject. This overrides that configuration context set on the
		 * disclosing object.
		 */
		public ModelObject configRecipe = null;
	}
	
	/**
	 * This response represents the data returned to the caller for attempting to
	 * autolocate a model view proxy. This cannot be done in the service method of the
	 * model objects, but instead is done through this service method.
	 * 
	 */
	public static class ReconcilePaletteResponse
	{
		/**
		 * An array of model model view proxy objects that should have updates performed on
		 * them, based on what's in their fields, which should point to the matching node.
		 * This will be used in the current configuration applied, and should be cleared if
		 * the configuration isn't matching.
		 */
		public PaletteModelViewProxyReconcileInfo[] palMVPReconcileInfos = new PaletteModelViewProxyReconcileInfo[0];
		
		/**
		 * The client ID of the data returned in this response. You can compare it to the
		 * input client ID to ensure it is the case.
		 */
		public String clientID = "";
		
		/**
		 * Is this response considered finished? If the client requested all results.
		 * Although you can end a stage of the process immediately by the client setting the
		 * stop flag, its not considered until you finish this call from the server.
		 */
		public boolean finished;
		
		/**
		 * For your information, but did the configuration applied to the recipe not match
		 * the actual properties on the palette model view proxies? If so, then your view
		 * may be different depending on your recipe provided or what's on hand.
		 */
		public boolean configurationMisMatch;
		
		/**
		 * The original configuration as it was set into the recipe. If you wish to restore
		 * to it, you will have to relook these up and apply them, and find potentially how
		 * you initially got there in the first place.
		 */
		public ConfigurationDisplayInfo origConfigInfo = new ConfigurationDisplayInfo();
		
		/**
		 * The reconcile configuration as it was set into the recipe and applied. This can be
		 * removed from the recipe if desired.
		 */
		public ConfigurationDisplayInfo reconcileConfigInfo = new ConfigurationDisplayInfo();
		
		/**
		 * For your information, how many model view proxies are in the palette maybe still
		 * left to process, so you can have an idea of how quick we are going, or even how
		 * did we get there with some heuristic. This is there for client side optimizations
		 * (like the number of polygons by the MVs rendered so far or some value.)
		 */
		public int estimatedMVPsLeft;
		
		/**
		 * For your information, how far along are we, as long as we are going along for some
		 * client heuristic?
		 */
		public double percentComplete;
		
		/**
		 * Contains partial errors accumulated while locating objects.
		 */
		public ServiceData serviceData;
	};
}
