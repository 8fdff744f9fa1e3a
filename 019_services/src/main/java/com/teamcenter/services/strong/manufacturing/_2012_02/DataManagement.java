/*
 * Declares seven data-management operations: connecting target objects to sources, adding and
 * reading associated contexts, disconnecting lines from their origin, and three allocation calls
 * that share AssociateAndAllocateInput. The types let the allocation map returned by
 * automaticAllocatePreview, which also returns a preview file ticket, be passed to
 * associateAndAllocateByPreview. automaticAssociateAndAllocate takes only the input. Holders build
 * their nested holders eagerly, so a new ConnectObjectsInputData already holds a SourceInfo, which
 * holds a GeneralInfo with its fourteen empty maps.
 */
package com.teamcenter.services.strong.manufacturing._2012_02;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2012-02/DataManagement")
public interface DataManagement 
{
	@InputParam(names = { "input" })
	public ConnectObjectResponse connectObjects( ConnectObjectsInputData[] input );
	
	@InputParam(names = { "input" })
	public ServiceData addAssociatedContexts( AddAssociationInput[] input );

	@InputParam(names = { "inputVector" })
	public ServiceData disconnectFromOrigin( DisconnectFromOriginInputData[] inputVector );

	/**
	 * The allocationMap parameter has the same Map<ModelObject, ModelObject[]> type as
	 * AutomaticAllocatePreviewResponse.allocationMap, so the map from a preview can be passed back
	 * as it is or edited first.
	 */
	@InputParam(names = { "input" , "allocationMap" })
	public AssociateAndAllocateResponse associateAndAllocateByPreview( AssociateAndAllocateInput input , Map<ModelObject, ModelObject[]> allocationMap );
		
	@InputParam(names = { "input" })
	public AutomaticAllocatePreviewResponse automaticAllocatePreview( AssociateAndAllocateInput input );

	@InputParam(names = { "input" })
	public AssociateAndAllocateResponse automaticAssociateAndAllocate( AssociateAndAllocateInput input );

	/**
	 * This is the only one of the seven operations that declares ServiceException in a throws
	 * clause.
	 */
	@InputParam(names = { "input" })
	public AssociationResponse getAssociatedContexts( GetAssociatedContextsInputData[] input ) throws ServiceException;
	

	public static class ConnectObjectsInputData
	{
		public ModelObject[] targetObjects;

		/**
		 * The constructor builds this, so it is not null on a new instance. It in turn builds a
		 * GeneralInfo, so one new input allocates a SourceInfo, a GeneralInfo and fourteen
		 * HashMaps.
		 */
		public SourceInfo sourceInfo;

		public ConnectObjectsInputData() 
		{
			super();
			targetObjects = new ModelObject[0];
			sourceInfo = new SourceInfo();
		}
	}

	public static class ConnectObjectResponse
	{
		public ServiceData serviceData;

		public ModelObject[] newObjects;

		public ConnectObjectResponse() 
		{
			super();
			newObjects = new ModelObject[0];
		}
	}

	public static class AddAssociationInput 
	{
		public ModelObject associateToContext;

		/**
		 * Uses the same AssociatedContextInfo type that AssociateOutput returns: a context paired
		 * with a relation name.
		 */
		public AssociatedContextInfo[] addedContexts;

		public AddAssociationInput() 
		{
			super();
			associateToContext = null;
			addedContexts = new AssociatedContextInfo[0];
		}
	}


	public static class DisconnectFromOriginInputData 
	{
		public ModelObject lineToDisconnect;

		public boolean isRecursive;

		public DisconnectFromOriginInputData()
		{
			super();
			lineToDisconnect = null;
			isRecursive = false;
		}
	}

	public static class AssociateAndAllocateInput
	{
		public ModelObject sourceProductBOP;
		
		public ModelObject[] targetPlantBOPLines; 

		public ModelObject referenceProductBOP;


		public AssociateAndAllocateInput()
		{
			super();
			sourceProductBOP = null;
			targetPlantBOPLines = new ModelObject[0];
			referenceProductBOP = null;
		}
	}

	public static class AssociateAndAllocateResponse
	{
		public ServiceData serviceData;

		/**
		 * The constructor creates this with an empty ticket and fileName, so a new response has a
		 * FileTicket holding two empty strings rather than null.
		 */
		public FileTicket logFileTicket;


		public AssociateAndAllocateResponse()
		{
			super();			
			logFileTicket = new FileTicket();
		}
	}

	public static class AutomaticAllocatePreviewResponse
	{
		public ServiceData serviceData;
		
		public FileTicket previewFileTicket;  

		public Map<ModelObject, ModelObject[]> allocationMap;

		
		public AutomaticAllocatePreviewResponse()
		{
			super();
			previewFileTicket = new FileTicket();
			allocationMap = new HashMap<ModelObject, ModelObject[]>();
		}
	}

	public static class AssociateOutput 
	{
		public ModelObject context;

		public AssociatedContextInfo[] associatedContextsInfo;

		public AssociateOutput() 
		{
			super();
			context = null;
			associatedContextsInfo = new AssociatedContextInfo[0];
		}
	}
	
	public static class AssociatedContextInfo 
	{
		public ModelObject context;

		public String relationName;

		public AssociatedContextInfo() 
		{
			super();
			context = null;
			relationName = "";
		}
	}

	/**
	 * Both allocation responses use this type; both strings start empty.
	 */
	public static class FileTicket
	{
		public String ticket;
		public String fileName;

		public FileTicket()
		{
			super();
			ticket = "";
			fileName = "";
		}
	}
	
	/**
	 * Holds typed name-to-value properties of seven kinds. Each kind has a single-value map and an
	 * array map, fourteen maps in all, and every map is empty at construction.
	 */
	public static class GeneralInfo
	{
		public Map<String, String> stringProps;
		public Map<String, String[]> stringArrayProps;

		/**
		 * The single-value maps for double, float and boolean hold boxed values, so get on a
		 * missing key returns null, and unboxing that null throws NullPointerException.
		 */
		public Map<String, Double> doubleProps;
		public Map<String, double[]> doubleArrayProps;

		public Map<String, Float> floatProps;
		public Map<String, float[]> floatArrayProps;

		/**
		 * Single integers are BigInteger, while the array form uses int[]. A value beyond the int
		 * range therefore fits only the single map: 3000000000 fits in intProps, but not in
		 * intArrayProps, whose limit is 2147483647.
		 */
		public Map<String, BigInteger> intProps;
		public Map<String, int[]> intArrayProps;

		public Map<String, Boolean> boolProps;
		public Map<String, boolean[]> boolArrayProps;

		public Map<String, Calendar> dateProps;
		public Map<String, Calendar[]> dateArrayProps;

		public Map<String, ModelObject> tagProps;
		public Map<String, ModelObject[]> tagArrayProps;

		public GeneralInfo()
		{
			super();
			stringProps = new HashMap<String, String>();
			stringArrayProps = new HashMap<String, String[]>();

			doubleProps = new HashMap<String, Double>();
			doubleArrayProps = new HashMap<String, double[]>();

			floatProps = new HashMap<String, Float>();
			floatArrayProps = new HashMap<String, float[]>();

			intProps = new HashMap<String, BigInteger>();
			intArrayProps = new HashMap<String, int[]>();

			boolProps = new HashMap<String, Boolean>();
			boolArrayProps = new HashMap<String, boolean[]>();

			dateProps = new HashMap<String, Calendar>();
			dateArrayProps = new HashMap<String, Calendar[]>();

			tagProps = new HashMap<String, ModelObject>();
			tagArrayProps = new HashMap<String, ModelObject[]>();
		}
	}

	public static class SourceInfo 
	{
		public ModelObject[] sourceObjects;

		public String relationType; 
		
		public String relationName;

		public GeneralInfo additionalInfo;

		public SourceInfo()
		{
			super();
			sourceObjects = new ModelObject[0];
			relationType = "";
			relationName = "";
			additionalInfo = new GeneralInfo();
		}
	}


	public static class GetAssociatedContextsInputData 
	{
		public ModelObject associateToContext;

		/**
		 * Here relationName is an array, unlike the single string in AssociatedContextInfo and
		 * SourceInfo.
		 */
		public String[] relationName;

		public GetAssociatedContextsInputData() 
		{
			super();
			associateToContext = null;
			relationName = new String[0];
		}
	}

	public static class AssociationResponse 
	{
		public ServiceData serviceData;

		/**
		 * Each AssociateOutput entry pairs a context with its list of AssociatedContextInfo.
		 */
		public AssociateOutput[] output;

		public AssociationResponse() 
		{
			super();
			output = new AssociateOutput[0];
		}
	}
}
