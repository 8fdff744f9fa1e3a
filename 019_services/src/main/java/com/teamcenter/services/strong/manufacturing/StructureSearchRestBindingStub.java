/*
 * Forwards each structure search and assignment recipe operation to a server port through the
 * connection's Sender and returns the typed response. Every public method runs the same sequence:
 * push a request id, mark a monitor start, pack the parameters into an Object array, and call
 * invoke3 with a port name, operation name and versioned interface class. It then clears the
 * client data model unless caching is switched on, marks the monitor end, and pops the request id
 * in a finally block. Methods that declare ServiceException test whether invoke3 returned one and
 * rethrow it, while the others cast the result directly. The two fields are set once in the
 * constructor and shared by every call.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.manufacturing._2009_10.StructureSearch;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class StructureSearchRestBindingStub extends StructureSearchService
{
	/**
	 * Kept so each call can read the OPT_CACHE_MODEL_OBJECTS option and reach the client data
	 * model after invoke3 returns.
	 */
	private Connection localConnection;
	/**
	 * Taken from the connection at construction and used by every operation, so each method's push
	 * of a request id is matched by the pop in its own finally block.
	 */
	private Sender restSender;
	
	/**
	 * Port names passed as invoke3's first argument. Each constant is always used with the
	 * StructureSearch interface class from the package carrying the same version, so a method's
	 * port and interface class have to be changed together.
	 */
	static final String STRUCTURESEARCH_200910_PORT_NAME = "Manufacturing-2009-10-StructureSearch";
	static final String STRUCTURESEARCH_201305_PORT_NAME = "Manufacturing-2013-05-StructureSearch";
	static final String STRUCTURESEARCH_201406_PORT_NAME = "Manufacturing-2014-06-StructureSearch";
	static final String STRUCTURESEARCH_201412_PORT_NAME = "Manufacturing-2014-12-StructureSearch";
	
	public StructureSearchRestBindingStub(Connection connection)
	{
		super();
		localConnection = connection;
		restSender = connection.getSender();
		// Runs inside the constructor, so it has happened before any request can be sent through
		// this instance.
		StrongObjectFactory.init();
	}
	
	public 	StructureSearchResultResponse nextSearch(ModelObject searchID	) throws ServiceException
	{
		try
		{
			// Pushed first inside the try, so the finally block pops it whether the call returns
			// normally or throws.
			restSender.pushRequestId();
			// The same string goes to markStart and markEnd, which pairs the two timing marks for
			// this operation.
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.nextSearch";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {searchID};
			// The result is held as Object because it can be a ServiceException instance rather
			// than the response, and it is tested for that before the cast.
			Object result = restSender.invoke3(STRUCTURESEARCH_200910_PORT_NAME, "nextSearch", args, StructureSearch.class);
			if( result instanceof ServiceException)
			{
				// Rethrown as the checked exception this method declares. On this path the data
				// model is not cleared and markEnd is not reached, though the finally still pops
				// the request id.
				throw (ServiceException) result;
			}
			else
			{
				StructureSearchResultResponse resp =   (StructureSearchResultResponse)result;
			
				// Unless the option is exactly the string "true", every object in the client data
				// model is removed after the call. For example, "TRUE" and "false" both lead to
				// the clear, because equals is case-sensitive. resp was already taken from invoke3
				// and is still returned.
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				// Reached only on a normal return, after any clearing of the data model.
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	/**
	 * Sends the window objects, the expression set and the criteria as three positional arguments.
	 * It uses the same port and interface class as nextSearch and stopSearch and returns the same
	 * response type.
	 */
	public 	StructureSearchResultResponse startSearch(ModelObject[] window, SearchExpressionSet expressionSet, MFGSearchCriteria searchCriteria	) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.startSearch";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {window,expressionSet,searchCriteria};
			Object result = restSender.invoke3(STRUCTURESEARCH_200910_PORT_NAME, "startSearch", args, StructureSearch.class);
			if( result instanceof ServiceException)
			{
				throw (ServiceException) result;
			}
			else
			{
				StructureSearchResultResponse resp =   (StructureSearchResultResponse)result;
			
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	/**
	 * Matches nextSearch except for the operation name sent, and takes the same single search
	 * object.
	 */
	public 	StructureSearchResultResponse stopSearch(ModelObject searchID	) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.stopSearch";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {searchID};
			Object result = restSender.invoke3(STRUCTURESEARCH_200910_PORT_NAME, "stopSearch", args, StructureSearch.class);
			if( result instanceof ServiceException)
			{
				throw (ServiceException) result;
			}
			else
			{
				StructureSearchResultResponse resp =   (StructureSearchResultResponse)result;
			
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Declares no ServiceException, so the invoke3 result is cast straight to the response type
	 * with no instanceof test. It uses the second port and its matching interface class.
	 */
	public com.teamcenter.services.strong.manufacturing._2013_05.StructureSearch.FindStudiesResponse findStudies(ModelObject[] inputSelection)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.findStudies";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {inputSelection};
			com.teamcenter.services.strong.manufacturing._2013_05.StructureSearch.FindStudiesResponse resp =   (com.teamcenter.services.strong.manufacturing._2013_05.StructureSearch.FindStudiesResponse)restSender.invoke3(STRUCTURESEARCH_201305_PORT_NAME, "findStudies", args, com.teamcenter.services.strong.manufacturing._2013_05.StructureSearch.class);
			// Clearing happens after the cast, so a result of another type throws before the data
			// model is touched.
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd(Method_Name);
			return resp;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Follows the same unchecked pattern as findStudies, using the third port with its own
	 * interface class and one array argument.
	 */
	public com.teamcenter.services.strong.manufacturing._2014_06.StructureSearch.SrchConnectedLinesResponse searchConnectedLines(ModelObject[] primaryLines)
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.searchConnectedLines";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {primaryLines};
			com.teamcenter.services.strong.manufacturing._2014_06.StructureSearch.SrchConnectedLinesResponse resp =   (com.teamcenter.services.strong.manufacturing._2014_06.StructureSearch.SrchConnectedLinesResponse)restSender.invoke3(STRUCTURESEARCH_201406_PORT_NAME, "searchConnectedLines", args, com.teamcenter.services.strong.manufacturing._2014_06.StructureSearch.class);
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			Monitor.markEnd(Method_Name);
			return resp;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * First of the four recipe operations, which share the last port. Like the search methods, it
	 * rethrows a ServiceException returned by invoke3.
	 */
	public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.CreateOrUpdateAssignmentRecipeResp createOrUpdateAssignmentRecipe(com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.CreateOrUpdateAssignmentRecipeInputElem[] recipeInputs) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.createOrUpdateAssignmentRecipe";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {recipeInputs};
			Object result = restSender.invoke3(STRUCTURESEARCH_201412_PORT_NAME, "createOrUpdateAssignmentRecipe", args, com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.class);
			if( result instanceof ServiceException)
			{
				throw (ServiceException) result;
			}
			else
			{
				com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.CreateOrUpdateAssignmentRecipeResp resp =   (com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.CreateOrUpdateAssignmentRecipeResp)result;
			
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Returns the raw ServiceData instead of a wrapper response. The args array mixes two object
	 * arrays, a single object and a string, in parameter order.
	 */
	public ServiceData deleteAssignmentRecipes(ModelObject[] operations, ModelObject[] sourceObjects, ModelObject rootObject, String stringType) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.deleteAssignmentRecipes";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {operations, sourceObjects, rootObject, stringType};
			Object result = restSender.invoke3(STRUCTURESEARCH_201412_PORT_NAME, "deleteAssignmentRecipes", args, com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.class);
			if( result instanceof ServiceException)
			{
				throw (ServiceException) result;
			}
			else
			{
				ServiceData resp =   (ServiceData)result;
			
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Sends the operations, the property names and the type string as three positional arguments,
	 * in that order.
	 */
	public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.GetAssignmentRecipesResp getAssignmentRecipes(ModelObject[] operations, String[] propertyNames, String stringType) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.getAssignmentRecipes";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {operations, propertyNames, stringType};
			Object result = restSender.invoke3(STRUCTURESEARCH_201412_PORT_NAME, "getAssignmentRecipes", args, com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.class);
			if( result instanceof ServiceException)
			{
				throw (ServiceException) result;
			}
			else
			{
				com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.GetAssignmentRecipesResp resp =   (com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.GetAssignmentRecipesResp)result;
			
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
	/**
	 * Last of the recipe operations, using the same port, interface class and checked
	 * ServiceException pattern as the other three.
	 */
	public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.ResolveAssignmentRecipeResp resolveAssignmentRecipe(com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.ResolveAssignmentRecipeInputElement[] recipeInputs) throws ServiceException
	{
		try
		{
			restSender.pushRequestId();
			String Method_Name = "com.teamcenter.services.strong.manufacturing.StructureSearchRestBindingStub.resolveAssignmentRecipe";
			Monitor.markStart(Method_Name);
			Object[] args = new Object[] {recipeInputs};
			Object result = restSender.invoke3(STRUCTURESEARCH_201412_PORT_NAME, "resolveAssignmentRecipe", args, com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.class);
			if( result instanceof ServiceException)
			{
				throw (ServiceException) result;
			}
			else
			{
				com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.ResolveAssignmentRecipeResp resp =   (com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.ResolveAssignmentRecipeResp)result;
			
				if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
				{
					localConnection.getClientDataModel().removeAllObjects();
				
				}
				Monitor.markEnd(Method_Name);
				return resp;
			}
		}
		finally
		{
			restSender.popRequestId();
		}
	}
	
}
