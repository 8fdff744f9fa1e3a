package com.teamcenter.services.strong.cad._2016_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ConfigurationContext;
import com.teamcenter.soa.client.model.strong.Fnd0ModelViewProxy;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The namespace matches the package name. In findModelViewsInStructure the options map takes
 * string keys with Boolean values. Leaving bUseCAEClonedMV out gives the same result as false,
 * which returns only first-level clones. Each structureScope element yields its own
 * StructureNodeResults, so listing a node twice doubles its entry. The wire names equal the Java
 * parameter names, in declaration order. The response arrays and the possibleMatching map start
 * empty, and serviceData starts as null.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2016-03/StructureManagement")
public interface StructureManagement
{
	
	/**
	 * This function returns model views in a structure.
	 * <p>
	 * <br><b>Regarding "bUseCAEClonedMV" - options: </b><br>
	 * if this is set of value "true" then all clones of MV proxies will be returned. Default value is "false" which means the operation returns
	 * only first level clones corresponding to the MV proxies.
	 * 
	 * @param disclosure The disclosing structure to start walking to find where the
	 * proxy objects are.
	 * 
	 * @param structureScope An array of structure nodes that you are interested in.
	 * 
	 * @param configurationContext Configuration context to order the search of the
	 * objects
	 * 
	 * @param withDisclosureIntent The intent of the relations to follow
	 * 
	 * @param options Set of options as string keys with boolean values.
	 * 
	 * @return The response describing what was found and where it was found
	 * 
	 */
	@InputParam(names={"disclosure", "structureScope", "configurationContext", "withDisclosureIntent", "options"})
	FindModelViewsInStructureResponse findModelViewsInStructure(
		ModelObject disclosure,
		ModelObject[] structureScope,
		ConfigurationContext configurationContext,
		String[] withDisclosureIntent,
		Map<String, Boolean> options );
	
	/**
	 * This class contains the return of a map of proxies found on a disclosing object.
	 * 
	 */
	public static class FindModelViewsInStructureResponse
	{
		/**
		 * The list of structure nodes requested and the set of model views found. Note
		 * that this can contain a structure node as many times as requested in the
		 * structureScope, but that you shouldn't call with the same object multiple times
		 * in the length of the scope array.
		 */
		public StructureNodeResults[] modelViewsByStructureNodes = new StructureNodeResults[0];
		
		/**
		 * A list of model view proxies that could not be found. Each model view proxy was
		 * fully checked against the root of the incoming disclosing object.
		 */
		public Fnd0ModelViewProxy[] unfoundFromModelViewList = new Fnd0ModelViewProxy[0];
		
		/**
		 * A map of model view proxies to occurrences they may be matching. If a match was
		 * not found, but there's another similar match, we return the closest occurrence
		 * match option. Here, this only applies to instances in the scope of this
		 * structure, and not the entire disclosing objects.
		 */
		public Map<ModelObject, ModelObject> possibleMatching = new HashMap<ModelObject, ModelObject>();
		
		/**
		 * Contains partial errors accumulated while operating on the objects.
		 */
		public ServiceData serviceData;
	}
	
	/**
	 * This class bundles and combines the set of results found and which structure node
	 * gave which result.
	 * 
	 */
	public static class StructureNodeResults
	{
		/**
		 * The structure node that this result applies to.
		 */
		public ModelObject structureNode = null;
		
		/**
		 * The list of model view objects found. This is the actual model, but note you
		 * should check to see if this is truly the instanced object, as have that condition
		 * as well to know to know which structure, unless you set the clone structure
		 * preference on and have a secondary disclosing object cached for the call. If you
		 * know all are non-cloning related proxies, then just filter all with this
		 * structure node.
		 */
		public ModelObject[] resultingViews = new ModelObject[0];
		
		/**
		 * The context of the occurrence currently found on the disclosing object.
		 */
		public ModelObject csIdContextOccurrence = null;
		
		/**
		 * The list of clone stable IDs identifying the structure node.
		 */
		public String[] clonestableId = new String[0];
	}
	
}
