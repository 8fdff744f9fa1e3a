/*
 * Forwards each structure-management operation to a remote service through the connection's sender
 * and returns the typed reply. Each public method wraps its input in a one-element argument array
 * and passes it to invoke3 along with a port name, the operation name and an interface class. It
 * then casts the result to the method's declared response type. Around that call, each method
 * pushes a request id and pops it in a finally block, and brackets the work with Monitor start and
 * end marks under the method's fully qualified name. Unless the connection option
 * OPT_CACHE_MODEL_OBJECTS is exactly "true", each method also empties the client data model after
 * the reply arrives. The sender and the connection are set once in the constructor and shared by
 * every call on the stub.
 */
package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * This service provides various methods for structure management in a manufacturing BOM.
 * <br>
 * This class also handles all communication required for the service.
 */
@SuppressWarnings({"unchecked", "rawtypes", "unused"})
public class StructureManagementRestBindingStub extends StructureManagementService
{
	// Fetched once in the constructor and reused by every operation, both for invoke3 and for
	// pushing and popping the request id around each call.
	private Sender restSender = null;
	// Kept so that each operation can read the caching option and reach the client data model
	// after the reply arrives.
	private Connection localConnection = null;

	// Port used by alignAssemblies, configureMultipleStructures, createReuseAssemblies,
	// getClusterDetails and searchForClusters. Each of those calls pairs it with the imported
	// StructureManagement interface, and the port and the interface class passed in one invoke3
	// call belong together.
	static final String STRUCTUREMANAGEMENT_201503_PORT_NAME = "Internal-Manufacturing-2015-03-StructureManagement";
	// Used by alignLinesInBOM, getEquivalentPropertyValues and pasteOrReplaceAssemblyInContext,
	// each of which pairs it with the StructureManagement interface from the matching package.
	static final String STRUCTUREMANAGEMENT_201510_PORT_NAME = "Internal-Manufacturing-2015-10-StructureManagement";
	// Used by six operations: completenessCheckPartStructure, createOrUpdateDesignPartAlignment,
	// findRelatedDesignOrPartStructures, linkOrUnlinkStructures, removeDesignPartAlignment and
	// verifyDesignPartAlignment.
	static final String STRUCTUREMANAGEMENT_201609_PORT_NAME = "Internal-Manufacturing-2016-09-StructureManagement";
	// Used only by syncMasterAndAlternative.
	static final String STRUCTUREMANAGEMENT_201705_PORT_NAME = "Internal-Manufacturing-2017-05-StructureManagement";
	// Used by createAlternativeScopeForProduct and pasteByRule, the last two operations in the
	// class.
	static final String STRUCTUREMANAGEMENT_201711_PORT_NAME = "Internal-Manufacturing-2017-11-StructureManagement";

	// StructureManagementService.getService creates a new stub through this constructor each time
	// it is called with a REST binding.
	public StructureManagementRestBindingStub( Connection connection )
	{
		localConnection = connection;
		// The sender is read here once, so every later call goes through this same sender instead
		// of asking the connection again.
		restSender = localConnection.getSender();
		// Runs on every construction, before any operation on this stub can be invoked.
		StrongObjectFactory.init();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement#alignAssemblies(com.teamcenter.services.
	 * internal.strong.manufacturing._2015_03.StructureManagement.AlignAssemblyData[])
	 */
	@Override
	public ServiceData alignAssemblies( AlignAssemblyData[] alignmentData )
	{
		// Because the push sits inside the try, the finally below pops the request id on every
		// exit, including when invoke3, the option check or the model clearing throws.
		try
		{
			restSender.pushRequestId();

			// The label is the method's fully qualified name. The markEnd call below must use the
			// identical string. markEnd is reached only on a normal return, because it is not in
			// the finally block.
			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.alignAssemblies" );
			// The input array becomes one element and is not spread: three AlignAssemblyData
			// entries give args.length 1, with args[0] holding the three-element array.
			Object[] args = new Object[] {
				alignmentData
			};

			// invoke3 receives the port constant, the operation name as a string, the arguments
			// and the interface class. The cast throws ClassCastException if the reply is of any
			// other type, and in that case the model is not cleared.
			ServiceData retVal = (ServiceData)restSender.invoke3( STRUCTUREMANAGEMENT_201503_PORT_NAME, "alignAssemblies", args,
					StructureManagement.class );

			// The comparison is exact and case-sensitive, so only the value "true" keeps cached
			// objects. "TRUE", "false" or any other string leads to emptying the client data model
			// after this call.
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				// Runs only after invoke3 has returned and retVal already holds the decoded reply.
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.alignAssemblies" );
			return retVal;
		}
		finally
		{
			// Pairs with the push at the top of the try, so request ids stay balanced whether the
			// call returns or throws.
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement#configureMultipleStructures(com.teamcenter.
	 * services.internal.strong.manufacturing._2015_03.StructureManagement.ConfigurationsInfo[])
	 */
	@Override
	public ConfigureMultipleStructuresResponse configureMultipleStructures( ConfigurationsInfo[] configInfos )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.configureMultipleStructures" );
			Object[] args = new Object[] {
				configInfos
			};

			// Uses the same port and interface class as alignAssemblies, but the reply is cast to
			// ConfigureMultipleStructuresResponse rather than a bare ServiceData.
			ConfigureMultipleStructuresResponse retVal = (ConfigureMultipleStructuresResponse)restSender.invoke3(
					STRUCTUREMANAGEMENT_201503_PORT_NAME, "configureMultipleStructures", args, StructureManagement.class );

			// The caching check repeats in every operation, so a change to the option's rule has
			// to be made in each method.
			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.configureMultipleStructures" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement#createReuseAssemblies(com.teamcenter.services
	 * .internal.strong.manufacturing._2015_03.StructureManagement.CreateReuseAssembly[])
	 */
	@Override
	public CreateReuseAssemblyResp createReuseAssemblies( CreateReuseAssembly[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.createReuseAssemblies" );
			Object[] args = new Object[] {
				input
			};

			// Here the operation name string and the cast target are
			// CreateReuseAssemblyResp-specific; renaming the Java method does not change the
			// string sent to the remote side.
			CreateReuseAssemblyResp retVal = (CreateReuseAssemblyResp)restSender.invoke3( STRUCTUREMANAGEMENT_201503_PORT_NAME,
					"createReuseAssemblies", args, StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.createReuseAssemblies" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement#getClusterDetails(com.teamcenter.services.
	 * internal.strong.manufacturing._2015_03.StructureManagement.GetClusterDetails[])
	 */
	@Override
	public ServiceData getClusterDetails( GetClusterDetails[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.getClusterDetails" );
			Object[] args = new Object[] {
				input
			};

			// Like alignAssemblies, this operation returns ServiceData directly, with no wrapping
			// response type.
			ServiceData retVal = (ServiceData)restSender.invoke3( STRUCTUREMANAGEMENT_201503_PORT_NAME, "getClusterDetails", args,
					StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.getClusterDetails" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_03.StructureManagement#searchForClusters(com.teamcenter.services
	 * .internal.strong.manufacturing._2015_03.StructureManagement.SearchForClusters[])
	 */
	@Override
	public SearchForClustersResponse searchForClusters( SearchForClusters[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.searchForClusters" );
			Object[] args = new Object[] {
				input
			};

			// This is the last operation on the first port; the methods after it use other port
			// constants.
			SearchForClustersResponse retVal = (SearchForClustersResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201503_PORT_NAME,
					"searchForClusters", args, StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.searchForClusters" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement#alignLinesInBOM(com.teamcenter.services.
	 * internal.strong.manufacturing._2015_10.StructureManagement.AlignLinesInBOMData[])
	 */
	@Override
	public AlignLinesInBOMResponse alignLinesInBOM( AlignLinesInBOMData[] alignLinesInBOMData )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.alignLinesInBOM" );
			Object[] args = new Object[] {
				alignLinesInBOMData
			};

			// From here on, the interface class is written fully qualified, because the import
			// covers only the StructureManagement of the first package. The class passed must come
			// from the package that matches the port constant.
			AlignLinesInBOMResponse retVal = (AlignLinesInBOMResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201510_PORT_NAME,
					"alignLinesInBOM", args, com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.alignLinesInBOM" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement#getEquivalentPropertyValues(com.teamcenter
	 * .services.internal.strong.manufacturing._2015_10.StructureManagement.GetEquivalentPropValuesElement[])
	 */
	@Override
	public GetEquivalentPropValuesResp getEquivalentPropertyValues( GetEquivalentPropValuesElement[] getEquivalentsInput )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.getEquivalentPropertyValues" );
			Object[] args = new Object[] {
				getEquivalentsInput
			};

			// The reply is cast to GetEquivalentPropValuesResp; the argument array again holds the
			// whole input array as its single element.
			GetEquivalentPropValuesResp retVal = (GetEquivalentPropValuesResp)restSender.invoke3(
					STRUCTUREMANAGEMENT_201510_PORT_NAME, "getEquivalentPropertyValues", args,
					com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.getEquivalentPropertyValues" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement#pasteOrReplaceAssemblyInContext(com.teamcenter
	 * .services.internal.strong.manufacturing._2015_10.StructureManagement.PasteOrReplaceAssemblyInContextInfo[])
	 */
	@Override
	public PasteOrReplaceAssemblyInContextResponse pasteOrReplaceAssemblyInContext(
			PasteOrReplaceAssemblyInContextInfo[] pasteOrReplaceAssyInContextInfo )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.pasteOrReplaceAssemblyInContext" );
			Object[] args = new Object[] {
				pasteOrReplaceAssyInContextInfo
			};

			// The request name string is pasteOrReplaceAssemblyInContext, matching the Java method
			// name, as every operation here does.
			PasteOrReplaceAssemblyInContextResponse retVal = (PasteOrReplaceAssemblyInContextResponse)restSender.invoke3(
					STRUCTUREMANAGEMENT_201510_PORT_NAME, "pasteOrReplaceAssemblyInContext", args,
					com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.pasteOrReplaceAssemblyInContext" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement#completenessCheckPartStructure(com.teamcenter
	 * .services.internal.strong.manufacturing._2016_09.StructureManagement.ObjectAlignmentInput[])
	 */
	@Override
	public CompletenessCheckPartStructureResp completenessCheckPartStructure( ObjectAlignmentInput[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.completenessCheckPartStructure" );
			Object[] args = new Object[] {
				input
			};

			// This is the first of the six operations on the third port constant; all of them pair
			// it with that package's interface class.
			CompletenessCheckPartStructureResp retVal = (CompletenessCheckPartStructureResp)restSender.invoke3(
					STRUCTUREMANAGEMENT_201609_PORT_NAME, "completenessCheckPartStructure", args,
					com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.completenessCheckPartStructure" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement#createOrUpdateDesignPartAlignment(com.
	 * teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.CreateDesignPartAlignmentInput[])
	 */
	@Override
	public DesignPartAlignmentResponse createOrUpdateDesignPartAlignment( CreateDesignPartAlignmentInput[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.createOrUpdateDesignPartAlignment" );
			Object[] args = new Object[] {
				input
			};

			// Returns DesignPartAlignmentResponse, the same response type that
			// findRelatedDesignOrPartStructures, removeDesignPartAlignment and
			// verifyDesignPartAlignment use.
			DesignPartAlignmentResponse retVal = (DesignPartAlignmentResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201609_PORT_NAME,
					"createOrUpdateDesignPartAlignment", args,
					com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.createOrUpdateDesignPartAlignment" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement#findRelatedDesignOrPartStructures(com.
	 * teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.ObjectAlignmentInput[])
	 */
	@Override
	public DesignPartAlignmentResponse findRelatedDesignOrPartStructures( ObjectAlignmentInput[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.findRelatedDesignOrPartStructures" );
			Object[] args = new Object[] {
				input
			};

			// This operation takes the same ObjectAlignmentInput array type as
			// completenessCheckPartStructure and removeDesignPartAlignment, but the operation name
			// routes it to a different remote handler.
			DesignPartAlignmentResponse retVal = (DesignPartAlignmentResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201609_PORT_NAME,
					"findRelatedDesignOrPartStructures", args,
					com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.findRelatedDesignOrPartStructures" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement#linkOrUnlinkStructures(com.teamcenter.services
	 * .internal.strong.manufacturing._2016_09.StructureManagement.LinkStructuresInput[])
	 */
	@Override
	public LinkStructuresResponse linkOrUnlinkStructures( LinkStructuresInput[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.linkOrUnlinkStructures" );
			Object[] args = new Object[] {
				input
			};

			// The reply is cast to LinkStructuresResponse; this is the only operation on its port
			// with that response type.
			LinkStructuresResponse retVal = (LinkStructuresResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201609_PORT_NAME,
					"linkOrUnlinkStructures", args,
					com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.linkOrUnlinkStructures" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement#removeDesignPartAlignment(com.teamcenter.
	 * services.internal.strong.manufacturing._2016_09.StructureManagement.ObjectAlignmentInput[])
	 */
	@Override
	public DesignPartAlignmentResponse removeDesignPartAlignment( ObjectAlignmentInput[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.removeDesignPartAlignment" );
			Object[] args = new Object[] {
				input
			};

			// The operation name differs from findRelatedDesignOrPartStructures, while the input
			// type, port, class and response type are identical.
			DesignPartAlignmentResponse retVal = (DesignPartAlignmentResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201609_PORT_NAME,
					"removeDesignPartAlignment", args,
					com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.removeDesignPartAlignment" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement#verifyDesignPartAlignment(com.teamcenter
	 * .services.internal.strong.manufacturing._2016_09.StructureManagement.DesignPartAlignmentInput[])
	 */
	@Override
	public DesignPartAlignmentResponse verifyDesignPartAlignment( DesignPartAlignmentInput[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.verifyDesignPartAlignment" );
			// The input element type here is DesignPartAlignmentInput, unlike the
			// ObjectAlignmentInput taken by the neighbouring alignment operations.
			Object[] args = new Object[] {
				input
			};

			DesignPartAlignmentResponse retVal = (DesignPartAlignmentResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201609_PORT_NAME,
					"verifyDesignPartAlignment", args,
					com.teamcenter.services.internal.strong.manufacturing._2016_09.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.verifyDesignPartAlignment" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2017_05.StructureManagement#syncMasterAndAlternative(com.teamcenter.
	 * services.internal.strong.manufacturing._2017_05.StructureManagement.SyncMasterAndAlternativeInputInfo)
	 */
	@Override
	public SyncMasterAndAlternativeResponse syncMasterAndAlternative( SyncMasterAndAlternativeInputInfo input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.syncMasterAndAlternative" );
			// The input is a single object rather than an array, so args[0] holds that one
			// SyncMasterAndAlternativeInputInfo.
			Object[] args = new Object[] {
				input
			};

			// This is the only call that uses the fourth port constant together with the matching
			// package's interface class.
			SyncMasterAndAlternativeResponse retVal = (SyncMasterAndAlternativeResponse)restSender.invoke3(
					STRUCTUREMANAGEMENT_201705_PORT_NAME, "syncMasterAndAlternative", args,
					com.teamcenter.services.internal.strong.manufacturing._2017_05.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.syncMasterAndAlternative" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2017_11.StructureManagement#createAlternativeScopeForProduct(com.
	 * teamcenter.services.internal.strong.manufacturing._2017_11.StructureManagement.AlternativeScopeForProductInputInfo[])
	 */
	@Override
	public AlternativeScopeForProductResponse createAlternativeScopeForProduct( AlternativeScopeForProductInputInfo[] input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.createAlternativeScopeForProduct" );
			Object[] args = new Object[] {
				input
			};

			// The argument array again holds the whole input array as its single element.
			AlternativeScopeForProductResponse retVal = (AlternativeScopeForProductResponse)restSender.invoke3(
					STRUCTUREMANAGEMENT_201711_PORT_NAME, "createAlternativeScopeForProduct", args,
					com.teamcenter.services.internal.strong.manufacturing._2017_11.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.createAlternativeScopeForProduct" );
			return retVal;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.teamcenter.services.internal.strong.manufacturing._2017_11.StructureManagement#pasteByRule(com.teamcenter.services.internal.
	 * strong.manufacturing._2017_11.StructureManagement.PasteByRuleInfoInput)
	 */
	@Override
	public PasteByRuleResponse pasteByRule( PasteByRuleInfoInput input )
	{
		try
		{
			restSender.pushRequestId();

			Monitor.markStart( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.pasteByRule" );
			// As with syncMasterAndAlternative, a single input object is wrapped, so args.length
			// is 1 and args[0] is the PasteByRuleInfoInput itself.
			Object[] args = new Object[] {
				input
			};

			PasteByRuleResponse retVal = (PasteByRuleResponse)restSender.invoke3( STRUCTUREMANAGEMENT_201711_PORT_NAME,
					"pasteByRule", args, com.teamcenter.services.internal.strong.manufacturing._2017_11.StructureManagement.class );

			if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
			{
				localConnection.getClientDataModel().removeAllObjects();
			}

			// This mark is skipped if invoke3 or the model clearing throws, while the request id
			// is still popped by the finally.
			Monitor.markEnd( "com.teamcenter.services.internal.strong.manufacturing.StructureManagementRestBindingStub.pasteByRule" );
			return retVal;
		}
		finally
		{
			// Balances the pushRequestId at the start of pasteByRule.
			restSender.popRequestId();
		}
	}
}
