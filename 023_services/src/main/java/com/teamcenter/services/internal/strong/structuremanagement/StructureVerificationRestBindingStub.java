/*
 * Sends every structure-verification operation to the server through the connection's REST sender,
 * with one method per operation across the 2012-02, 2012-09, 2014-12, 2016-03 and 2017-05
 * interfaces. Each method takes the same path: it pushes a request id and starts a monitor mark.
 * It then packs its arguments into an Object array in parameter order and calls invoke3 with the
 * port name for the interface's release, the operation name and that interface's class, casting
 * the reply to the declared response type. After a successful reply it empties the client data
 * model unless the connection's OPT_CACHE_MODEL_OBJECTS option is exactly "true", ends the mark,
 * and pops the request id in a finally block. The connection and sender are set once in the
 * constructor and shared by all calls.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding handed out by StructureVerificationService.getService when the connection's binding
 * equals "REST" ignoring case; for any other binding that factory throws IllegalArgumentException,
 * so this is the only implementation it returns.
 */
public class StructureVerificationRestBindingStub extends  StructureVerificationService
{
/**
 * Besides clearing the client data model, the connection supplies the sender in the constructor
 * and the OPT_CACHE_MODEL_OBJECTS option read after each call.
 */
private Connection localConnection; //Used to remove objects from the client data model

/**
     * The representation of this service
     */
	static final String STRUCTUREVERIFICATION_201202_PORT_NAME = "Internal-StructureManagement" + '-' + "2012-02" + '-' + "StructureVerification";
	/**
	 * Each port name joins the service namespace, the interface release and the service name with
	 * hyphens, so the 2012-02 constant above evaluates to
	 * Internal-StructureManagement-2012-02-StructureVerification and this one differs only in the
	 * release part; a method must use the constant whose release matches the package of the
	 * interface class it passes to invoke3.
	 */
	static final String STRUCTUREVERIFICATION_201209_PORT_NAME = "Internal-StructureManagement" + '-' + "2012-09" + '-' + "StructureVerification";
	/**
	 * Shared by six operations: createOrUpdatePropagationDetails, createOrUpdateReviewStatus,
	 * findReviewStatus, getPropertyPropagationStatusDetails, getStructureChangeDetails and
	 * getStructureChangeImpactedLines.
	 */
	static final String STRUCTUREVERIFICATION_201412_PORT_NAME = "Internal-StructureManagement" + '-' + "2014-12" + '-' + "StructureVerification";
	/**
	 * Used by alignMatchedCandidates and findMatchingCandidates, the two operations that also take
	 * an AdditionalData argument.
	 */
	static final String STRUCTUREVERIFICATION_201603_PORT_NAME = "Internal-StructureManagement" + '-' + "2016-03" + '-' + "StructureVerification";
	/**
	 * Used only by getAttachmentComparisonDetails.
	 */
	static final String STRUCTUREVERIFICATION_201705_PORT_NAME = "Internal-StructureManagement" + '-' + "2017-05" + '-' + "StructureVerification";

    /**
     * REST-specific member variables.
     */
    private Sender restSender;

    /**
     * Reads the sender once, so every call in this stub goes through the sender the connection
     * returned at construction time; a different sender set on the connection later is not picked
     * up here.
     */
    public StructureVerificationRestBindingStub(Connection connection)
    {
        localConnection = connection;

        restSender = localConnection.getSender();

        // Runs on every construction, and so before any operation below can be invoked on this
        // instance.
        StrongObjectFactory.init();
    }

	/**
	 * Sends the equivalent-line pairs and the partial-match criteria to the 2012-02 port and
	 * returns the reply cast to GetActivitiesComparisonDetailsResponse.
	 */
	@Override
	public  com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.GetActivitiesComparisonDetailsResponse getActivitiesComparisonDetails(
            com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines2[] inPutEquivalentLines,
            com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.PartialMatchCriteria2 matchCriteriain )
    {
        try
        {
            // Pushed inside the try, so the finally block pops it on every exit, including when
            // invoke3, the cast or the cache check throws.
            restSender.pushRequestId();

            // The monitor key is the fully qualified stub class plus the method name; markEnd
            // below must use the identical string to close this mark.
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getActivitiesComparisonDetails");

            // The array is positional: inPutEquivalentLines fills slot zero and matchCriteriain
            // slot one, so reordering it changes which value goes in which slot.
            Object[] inputValues = new Object[]{inPutEquivalentLines, matchCriteriain};
            // invoke3 takes the port name, the operation name as sent to the server, the
            // positional values and the 2012-02 interface class; the cast throws
            // ClassCastException if the returned object is of another type.
            com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.GetActivitiesComparisonDetailsResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.GetActivitiesComparisonDetailsResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201202_PORT_NAME, "getActivitiesComparisonDetails", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.class);

            // Clears every cached model object unless the option is exactly "true"; String.equals
            // is case-sensitive, so "TRUE" still leads to clearing. The clear runs after the reply
            // is obtained and before it is returned.
            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            // Reached only when nothing above threw, so a failed call never ends its monitor mark,
            // while its request id is still popped.
            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getActivitiesComparisonDetails");
            return result;

            }
        finally
        {
            // Matches the push at the start of the try, keeping pushes and pops balanced for every
            // call made through this shared sender.
            restSender.popRequestId();
        }

	}

	/**
	 * Sends two model-object arrays, inputVlines then inputWlines, as separate positional
	 * arguments to the 2012-02 port, and returns a ToolRequirementComparisonResult; the
	 * request-id, monitor and cache steps are the same as in getActivitiesComparisonDetails.
	 */
	@Override
	public  com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.ToolRequirementComparisonResult getToolRequirementComparisonDetails(
            ModelObject[] inputVlines, ModelObject[] inputWlines)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getToolRequirementComparisonDetails");

            Object[] inputValues = new Object[]{inputVlines, inputWlines};

            com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.ToolRequirementComparisonResult result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.ToolRequirementComparisonResult) restSender.invoke3(
                            STRUCTUREVERIFICATION_201202_PORT_NAME, "getToolRequirementComparisonDetails", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2012_02.StructureVerification.class);

            // Same case-sensitive check as every other operation: only the exact string "true"
            // keeps the cached objects.
            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getToolRequirementComparisonDetails");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * The only operation on the 2012-09 port; it returns the reply cast to
	 * GetValidCriteriaResponse.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2012_09.StructureVerification.GetValidCriteriaResponse
            getValidCriteria( com.teamcenter.services.internal.strong.structuremanagement._2012_09.StructureVerification.ValidCriteriaInput[] inputs)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getValidCriteria");

            // The ValidCriteriaInput array is wrapped in a one-element Object array; passed
            // directly, array covariance would let it stand in as the value list itself and spread
            // its elements over separate slots.
            Object[] inputValues = new Object[]{inputs};
            com.teamcenter.services.internal.strong.structuremanagement._2012_09.StructureVerification.GetValidCriteriaResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2012_09.StructureVerification.GetValidCriteriaResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201209_PORT_NAME, "getValidCriteria", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2012_09.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getValidCriteria");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Sends the create-or-update entries to the 2014-12 port and returns a
	 * CreateOrUpdatePropagationDetailsResp; when the option is anything other than "true", the
	 * client data model is empty again once this returns.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdatePropagationDetailsResp
            createOrUpdatePropagationDetails(com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdatePropagationDetailsIn[] createOrUpdatePropagationDetailsIn)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.createOrUpdatePropagationDetails");

            Object[] inputValues = new Object[]{createOrUpdatePropagationDetailsIn};
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdatePropagationDetailsResp result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdatePropagationDetailsResp) restSender.invoke3(
                            STRUCTUREVERIFICATION_201412_PORT_NAME, "createOrUpdatePropagationDetails", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.createOrUpdatePropagationDetails");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Shares the 2014-12 port with five other calls; only the operation name literal and the
	 * response cast set it apart, so both must change together if the operation is renamed.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdateReviewStatusResponse
            createOrUpdateReviewStatus( com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdateReviewStatusIn[] createOrUpdateReviewStatusIn)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.createOrUpdateReviewStatus");

            Object[] inputValues = new Object[]{createOrUpdateReviewStatusIn};
            // Only the literal "createOrUpdateReviewStatus" is sent for dispatch; the Java method
            // name itself plays no part in it.
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdateReviewStatusResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.CreateOrUpdateReviewStatusResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201412_PORT_NAME, "createOrUpdateReviewStatus", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.createOrUpdateReviewStatus");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Looks up review status for each FindReviewStatusIn element via the 2014-12 port; although it
	 * only reads, it still clears the client data model afterwards unless the option is "true".
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.FindReviewStatusResponse
            findReviewStatus( com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.FindReviewStatusIn[] findReviewStatusIn)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.findReviewStatus");

            Object[] inputValues = new Object[]{findReviewStatusIn};
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.FindReviewStatusResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.FindReviewStatusResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201412_PORT_NAME, "findReviewStatus", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.findReviewStatus");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * The operation literal is getPropertyPropagationStatusDetails, while the input and response
	 * types use the shorter GetPropPropagationStatusDetails prefix, so the names cannot be derived
	 * from one another.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetPropPropagationStatusDetailsResp
            getPropertyPropagationStatusDetails(com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetPropPropagationStatusDetailsIn[] getPropPropagationStatusDetailsIn)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getPropertyPropagationStatusDetails");

            Object[] inputValues = new Object[]{getPropPropagationStatusDetailsIn};
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetPropPropagationStatusDetailsResp result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetPropPropagationStatusDetailsResp) restSender.invoke3(
                            STRUCTUREVERIFICATION_201412_PORT_NAME, "getPropertyPropagationStatusDetails", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getPropertyPropagationStatusDetails");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Passes the StructureChangeDetailsElement array as the single positional argument to the
	 * 2014-12 port and returns the reply cast to GetStructureChangeDetailsResponse.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetStructureChangeDetailsResponse
            getStructureChangeDetails( com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.StructureChangeDetailsElement[] structureChangeDetailsInput)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getStructureChangeDetails");

            Object[] inputValues = new Object[]{structureChangeDetailsInput};
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetStructureChangeDetailsResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetStructureChangeDetailsResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201412_PORT_NAME, "getStructureChangeDetails", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getStructureChangeDetails");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Takes ImpactedLinesCriteria elements and returns GetStructureChangeImpactedLinesResponse
	 * from the 2014-12 port, using the same port constant and interface class as the five other
	 * 2014-12 operations.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetStructureChangeImpactedLinesResponse
            getStructureChangeImpactedLines( com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.ImpactedLinesCriteria[] impactedLinesCriteria)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getStructureChangeImpactedLines");

            Object[] inputValues = new Object[]{impactedLinesCriteria};
            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetStructureChangeImpactedLinesResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.GetStructureChangeImpactedLinesResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201412_PORT_NAME, "getStructureChangeImpactedLines", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2014_12.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getStructureChangeImpactedLines");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Sends the candidate elements in slot zero and a single AdditionalData object in slot one to
	 * the 2016-03 port, and returns AlignMatchedCandidatesResp.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.AlignMatchedCandidatesResp
            alignMatchedCandidates( com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.AlignMatchedCandidateElem[] alignMatchedCandidateElems,
                                    com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.AdditionalData additionalData)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.alignMatchedCandidates");

            Object[] inputValues = new Object[]{alignMatchedCandidateElems, additionalData};
            com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.AlignMatchedCandidatesResp result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.AlignMatchedCandidatesResp) restSender.invoke3(
                            STRUCTUREVERIFICATION_201603_PORT_NAME, "alignMatchedCandidates", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.alignMatchedCandidates");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Uses the same argument layout and 2016-03 port as alignMatchedCandidates, search elements
	 * first and AdditionalData second, but has its own operation name and response type.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.FindMatchingCandidatesResp
            findMatchingCandidates( com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.SearchCandidateElems[] searchCandidateElems,
                                    com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.AdditionalData additionalData)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.findMatchingCandidates");

            Object[] inputValues = new Object[]{searchCandidateElems, additionalData};
            com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.FindMatchingCandidatesResp result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.FindMatchingCandidatesResp) restSender.invoke3(
                            STRUCTUREVERIFICATION_201603_PORT_NAME, "findMatchingCandidates", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2016_03.StructureVerification.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.findMatchingCandidates");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}

	/**
	 * Its parameter types come from the non-internal com.teamcenter.services.strong packages of
	 * releases 2012-02 and 2012-10, while the call, interface class and response all belong to
	 * internal 2017-05; matchCriteriain here is an array of StringToPartialMatchCriteria, unlike
	 * the single PartialMatchCriteria2 taken by getActivitiesComparisonDetails.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureVerification.AttachmentComparisonDetailsResponse
            getAttachmentComparisonDetails( com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] inPutEquivalentLines,
                                            com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.StringToPartialMatchCriteria[] matchCriteriain)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getAttachmentComparisonDetails");

            Object[] inputValues = new Object[]{inPutEquivalentLines, matchCriteriain};
            com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureVerification.AttachmentComparisonDetailsResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureVerification.AttachmentComparisonDetailsResponse) restSender.invoke3(
                            STRUCTUREVERIFICATION_201705_PORT_NAME, "getAttachmentComparisonDetails", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureVerification.class);

            // As in the other methods, the clear runs only after the reply has been cast, so a
            // ClassCastException from the assignment above skips it.
            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureVerificationRestBindingStub.getAttachmentComparisonDetails");
            return result;
        }
        finally
        {
            // Popped even when the call, the cast or the cache clear throws.
            restSender.popRequestId();
        }
	}
}
