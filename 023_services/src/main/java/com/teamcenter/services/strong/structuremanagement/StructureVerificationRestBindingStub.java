package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.structuremanagement._2008_05.StructureVerification;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding for the StructureVerification operations. Each method sends its arguments through
 * the connection's Sender to a port whose version matches the namespace of its input and output
 * types. Every method follows the same steps: push a request ID, mark the start, invoke, clear the
 * cache if needed, mark the end, and pop the request ID in finally.
 */
public class StructureVerificationRestBindingStub extends StructureVerificationService
{
    /**
     * Port names are sent as given. Each one must pair with the StructureVerification class of the
     * same version passed to invoke3.
     */
    static final String STRUCTUREVERIFICATION_200805_PORT_NAME = "StructureManagement-2008-05-StructureVerification";
    static final String STRUCTUREVERIFICATION_200812_PORT_NAME = "StructureManagement-2008-12-StructureVerification";
    static final String STRUCTUREVERIFICATION_201009_PORT_NAME = "StructureManagement-2010-09-StructureVerification";
    static final String STRUCTUREVERIFICATION_201202_PORT_NAME = "StructureManagement-2012-02-StructureVerification";
    static final String STRUCTUREVERIFICATION_201210_PORT_NAME = "StructureManagement-2012-10-StructureVerification";
    static final String STRUCTUREVERIFICATION_201305_PORT_NAME = "StructureManagement-2013-05-StructureVerification";
    static final String STRUCTUREVERIFICATION_201406_PORT_NAME = "StructureManagement-2014-06-StructureVerification";
    static final String STRUCTUREVERIFICATION_201605_PORT_NAME = "StructureManagement-2016-05-StructureVerification";
    
    /**
     * Taken from localConnection once, in the constructor. Every call from this stub uses this
     * same sender.
     */
    private Sender restSender;
    /**
     * Kept so each call can read OPT_CACHE_MODEL_OBJECTS and reach the client data model at the
     * moment the call runs.
     */
    private Connection localConnection;

    public StructureVerificationRestBindingStub(final Connection connection)
    {
        this.localConnection = connection;
        // localConnection must be assigned first, because the sender is read from it.
        this.restSender = this.localConnection.getSender();
        // Runs on every construction, before any operation on this stub can be called.
        StrongObjectFactory.init();
    }

    /**
     * 2008_05 operation. The response is cast straight from invoke3, and no ServiceException is
     * declared.
     */
    @Override
    public StructureVerification.AlignmentCheckResponse checkAlignment(final StructureVerification.BOMLinePair[] lines)
    {
        StructureVerification.AlignmentCheckResponse checkAlignmentReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            // The matching popRequestId sits in finally, so the stack returns to its earlier depth
            // even when invoke3 or the cache clear throws.
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.checkAlignment");
            final Object[] apArgs = new Object[]
            {
                lines
            };
            // The argument order in apArgs must match the operation's parameter order on the named
            // port.
            checkAlignmentReturn = (StructureVerification.AlignmentCheckResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_200805_PORT_NAME, "checkAlignment", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2008_05.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                // This runs after the response is built, so ModelObjects inside
                // checkAlignmentReturn may already be gone from the client data model by the time
                // the caller gets them.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only when nothing above threw. On an exception the start mark is left
            // without an end mark.
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.checkAlignment");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return checkAlignmentReturn;
    }

    /**
     * Deprecated 2008_12 form of accountabilityCheck. It uses the 2008_12 port and 2008_12 types,
     * and it is separate from the 2010_09 and 2012_02 overloads.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.strong.structuremanagement._2008_12.StructureVerification.AccountabilityCheckResponse accountabilityCheck(
            final com.teamcenter.services.strong.structuremanagement._2008_12.StructureVerification.AccCheckInput acInput)
    {
        com.teamcenter.services.strong.structuremanagement._2008_12.StructureVerification.AccountabilityCheckResponse accountabilityCheckReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck");
            final Object[] apArgs = new Object[]
            {
                acInput
            };
            accountabilityCheckReturn = (com.teamcenter.services.strong.structuremanagement._2008_12.StructureVerification.AccountabilityCheckResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_200812_PORT_NAME, "accountabilityCheck", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2008_12.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return accountabilityCheckReturn;
    }

    /**
     * 2010_09 form. Unlike the other operations, invoke3 may return a ServiceException as a value
     * here, and this method rethrows it.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse accountabilityCheck(
            final com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.ACInput lines) throws ServiceException
    {
        com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse accountabilityCheckReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck");
            final Object[] apArgs = new Object[]
            {
                lines
            };
            // The result is kept as Object so it can be checked for a ServiceException before the
            // cast.
            Object innerReturn = this.restSender.invoke3(STRUCTUREVERIFICATION_201009_PORT_NAME, "accountabilityCheck", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.class);

            // The exception is thrown from inside try, so the cache clear and markEnd are skipped,
            // while popRequestId still runs.
            if (innerReturn instanceof ServiceException)
            {
                throw (ServiceException) innerReturn;
            }
            else
            {
                accountabilityCheckReturn = (com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse) innerReturn;
            }

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return accountabilityCheckReturn;
    }

    /**
     * 2010_09 form. It checks for a returned ServiceException in the same way as the 2010_09
     * accountabilityCheck.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.CompareNetEffectivityResponse compareNetEffectivity(com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.EquivalentLines[] lines, boolean enableDetailedComparison, boolean compareByAbsoluteOccId, boolean checkOccuranceEffectivity) throws ServiceException
    {
        com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.CompareNetEffectivityResponse compareNetEffectivityReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.compareNetEffectivity");
            // The boolean arguments are autoboxed into apArgs in the order of the signature.
            // Swapping any two of them would silently change the request.
            final Object[] apArgs = new Object[]
            {
                lines, enableDetailedComparison, compareByAbsoluteOccId, checkOccuranceEffectivity
            };
            Object innerReturn = this.restSender.invoke3(STRUCTUREVERIFICATION_201009_PORT_NAME, "compareNetEffectivity", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.class);

            // A returned ServiceException is rethrown here, and no response object is built.
            if (innerReturn instanceof ServiceException)
            {
                throw (ServiceException) innerReturn;
            }
            else
            {
                compareNetEffectivityReturn = (com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.CompareNetEffectivityResponse) innerReturn;
            }

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.compareNetEffectivity");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return compareNetEffectivityReturn;
    }

    /**
     * 2012_02 operation. batchCompareStatus is passed through as a boxed int, and no range check
     * is made here.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetAssignmentComparisonDetailsResponse getAssignmentComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] lines, String[] attributeNames, String[] requestedDetaileds, int batchCompareStatus, boolean returnProperties)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetAssignmentComparisonDetailsResponse getAssignmentComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAssignmentComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                lines, attributeNames, requestedDetaileds, batchCompareStatus, returnProperties
            };
            getAssignmentComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetAssignmentComparisonDetailsResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "getAssignmentComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAssignmentComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getAssignmentComparisonDetailsReturn;
    }

    /**
     * 2012_02 overload. It is sent to the 2012_02 port with the 2012_02 class, but its response
     * type is the 2010_09 AccountabilityCheckResponse.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse accountabilityCheck(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput acInput, com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.BatchDetails batchDetails)
    {
        com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse accountabilityCheckReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck");
            final Object[] apArgs = new Object[]
            {
                acInput, batchDetails
            };
            // The response is cast to the 2010_09 type even though the request goes to the 2012_02
            // port.
            accountabilityCheckReturn = (com.teamcenter.services.strong.structuremanagement._2010_09.StructureVerification.AccountabilityCheckResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "accountabilityCheck", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return accountabilityCheckReturn;
    }

    /**
     * 2012_02 form of compareNetEffectivity. It does not declare ServiceException, so the response
     * is cast directly.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.CompareNetEffectivityResponse compareNetEffectivity(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentLines, boolean enableDetailedComparison, boolean compareByAbsoluteOccId, boolean checkOccuranceEffectivity)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.CompareNetEffectivityResponse compareNetEffectivityReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.compareNetEffectivity");
            final Object[] apArgs = new Object[]
            {
                equivalentLines, enableDetailedComparison, compareByAbsoluteOccId, checkOccuranceEffectivity
            };
            compareNetEffectivityReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.CompareNetEffectivityResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "compareNetEffectivity", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.compareNetEffectivity");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return compareNetEffectivityReturn;
    }

    /**
     * 2012_02 operation. includeSequenceCompare is sent along with the lines.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetDescendentComparisonDetailsResponse getDescendentComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] lines, boolean includeSequenceCompare)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetDescendentComparisonDetailsResponse getDescendentComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getDescendentComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                lines, includeSequenceCompare
            };
            getDescendentComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetDescendentComparisonDetailsResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "getDescendentComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getDescendentComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getDescendentComparisonDetailsReturn;
    }

    /**
     * 2012_02 operation. It takes only the equivalent lines.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPartitionComparisonDetailsResponse getPartitionComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] lines)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPartitionComparisonDetailsResponse getPartitionComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getPartitionComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                lines
            };
            getPartitionComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPartitionComparisonDetailsResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "getPartitionComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getPartitionComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getPartitionComparisonDetailsReturn;
    }

    /**
     * 2012_02 operation. includePointingTo is sent along with the lines.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPredecessorComparisonDetailsResponse getPredecessorComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] lines, boolean includePointingTo)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPredecessorComparisonDetailsResponse getPredecessorComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getPredecessorComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                lines, includePointingTo
            };
            getPredecessorComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPredecessorComparisonDetailsResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "getPredecessorComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getPredecessorComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getPredecessorComparisonDetailsReturn;
    }

    /**
     * 2012_02 operation. Its input is EquivalentSetElement rather than EquivalentLines.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPropertyComparisonDetailsResponse getPropertyComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentSetElement[] setLines)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPropertyComparisonDetailsResponse getPropertyComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getPropertyComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                setLines
            };
            getPropertyComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.GetPropertyComparisonDetailsResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "getPropertyComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getPropertyComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getPropertyComparisonDetailsReturn;
    }

    /**
     * 2012_02 operation. The propagation inputs are sent as one array in a single request.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.PropagationResponse propagateProperties(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.PropagationInput[] propinput)
    {
        com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.PropagationResponse propagatePropertiesReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.propagateProperties");
            final Object[] apArgs = new Object[]
            {
                propinput
            };
            propagatePropertiesReturn = (com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.PropagationResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201202_PORT_NAME, "propagateProperties", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                // A successful propagation is still followed by the cache clear when caching is
                // off.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.propagateProperties");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return propagatePropertiesReturn;
    }

    /**
     * 2012_10 overload of getAssignmentComparisonDetails. It takes 2012_02 lines but uses the
     * 2012_10 port, 2012_10 class and 2012_10 response.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.GetAssignmentComparisonDetailsResponse getAssignmentComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentLines, com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.StringToPartialMatchCriteria[] partialMatchCriteria)
    {
        com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.GetAssignmentComparisonDetailsResponse getAssignmentComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAssignmentComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                equivalentLines, partialMatchCriteria
            };
            getAssignmentComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.GetAssignmentComparisonDetailsResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201210_PORT_NAME, "getAssignmentComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAssignmentComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getAssignmentComparisonDetailsReturn;
    }

    /**
     * 2012_10 operation. It uses the same input pair as the 2012_10
     * getAssignmentComparisonDetails.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.GetComparisonSummariesResponse getComparisonSummaries(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentLines, com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.StringToPartialMatchCriteria[] partialMatchCriteria)
    {
        com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.GetComparisonSummariesResponse getComparisonSummariesReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getComparisonSummaries");
            final Object[] apArgs = new Object[]
            {
                equivalentLines, partialMatchCriteria
            };
            getComparisonSummariesReturn = (com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.GetComparisonSummariesResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201210_PORT_NAME, "getComparisonSummaries", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2012_10.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getComparisonSummaries");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getComparisonSummariesReturn;
    }

    /**
     * 2013_05 operation. It takes 2012_02 lines and returns the 2013_05 response type.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse getAttributeGroupsAndFormsComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentLines, String[] propertyNames)
    {
        com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse getAttributeGroupsAndFormsComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAttributeGroupsAndFormsComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                equivalentLines, propertyNames
            };
            getAttributeGroupsAndFormsComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201305_PORT_NAME, "getAttributeGroupsAndFormsComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAttributeGroupsAndFormsComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getAttributeGroupsAndFormsComparisonDetailsReturn;
    }

    /**
     * 2013_05 operation. It takes only the equivalent lines.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.ConnectedObjectsComparisonResponse getConnectedObjectsComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentLines)
    {
        com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.ConnectedObjectsComparisonResponse getConnectedObjectsComparisonDetailsReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getConnectedObjectsComparisonDetails");
            final Object[] apArgs = new Object[]
            {
                equivalentLines
            };
            getConnectedObjectsComparisonDetailsReturn = (com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.ConnectedObjectsComparisonResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201305_PORT_NAME, "getConnectedObjectsComparisonDetails", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getConnectedObjectsComparisonDetails");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getConnectedObjectsComparisonDetailsReturn;
    }

    /**
     * 2014_06 operation. The name is sent as given.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoriteInfo getACFavorite(String name)
    {
        com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoriteInfo getACFavoriteReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getACFavorite");
            final Object[] apArgs = new Object[]
            {
                name
            };
            getACFavoriteReturn = (com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoriteInfo)this.restSender.invoke3(STRUCTUREVERIFICATION_201406_PORT_NAME, "getACFavorite", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getACFavorite");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getACFavoriteReturn;
    }

    /**
     * 2014_06 operation. The whole favorites input is sent as one argument.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoritesResponse manageACFavorites(
            com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoritesInput acFavoritesInput)
    {
        com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoritesResponse manageACFavoritesReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.manageACFavorites");
            final Object[] apArgs = new Object[]
            {
                acFavoritesInput
            };
            manageACFavoritesReturn = (com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.ACFavoritesResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201406_PORT_NAME, "manageACFavorites", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2014_06.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.manageACFavorites");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return manageACFavoritesReturn;
    }

    /**
     * 2016_05 operation. It takes the 2012_02 ACInput and BatchDetails and returns the 2016_05
     * response type.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2016_05.StructureVerification.AccountabilityCheckResponse accountabilityCheck2(
            com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.ACInput acInput, com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.BatchDetails accBatchDetail)
    {
        com.teamcenter.services.strong.structuremanagement._2016_05.StructureVerification.AccountabilityCheckResponse accountabilityCheck2Return = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck2");
            final Object[] apArgs = new Object[]
            {
                acInput, accBatchDetail
            };
            accountabilityCheck2Return = (com.teamcenter.services.strong.structuremanagement._2016_05.StructureVerification.AccountabilityCheckResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201605_PORT_NAME, "accountabilityCheck2", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2016_05.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.accountabilityCheck2");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return accountabilityCheck2Return;
    }

    /**
     * Uses the 2016_05 port and 2016_05 class, but returns the 2013_05
     * AttributeGroupAndFormComparisonResponse. This is the same response type as
     * getAttributeGroupsAndFormsComparisonDetails.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse getAttrGrpsAndFormsComparisonDetail(
    		com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentLines, String[] propertyNames,
    		ModelObject leftTopLineObject, ModelObject rightTopLineObject)
    {
        com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse getAttrGrpsAndFormsComparisonDetailReturn = null;
        // Push a unique request ID on to the stack for the duration of this operation.
        try
        {
            this.restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAttrGrpsAndFormsComparisonDetail");
            // The two top-line ModelObjects follow the lines and property names, in the order of
            // the signature.
            final Object[] apArgs = new Object[]
            {
            		equivalentLines, propertyNames, leftTopLineObject, rightTopLineObject
            };
            // The port and class here must stay at 2016_05. Only the cast uses the 2013_05 type.
            getAttrGrpsAndFormsComparisonDetailReturn = (com.teamcenter.services.strong.structuremanagement._2013_05.StructureVerification.AttributeGroupAndFormComparisonResponse)this.restSender.invoke3(STRUCTUREVERIFICATION_201605_PORT_NAME, "getAttrGrpsAndFormsComparisonDetail", apArgs,
                    com.teamcenter.services.strong.structuremanagement._2016_05.StructureVerification.class);

            //-----------------------------------------------------------------------------------
            // If the Connection option "OPT_CACHE_MODEL_OBJECTS" is not "true", the cache is
            //  cleared at the end of this call. Any object references returned in the
            //  response, or obtained from them, will then not be valid.
            //-----------------------------------------------------------------------------------
            if(!this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                // When caching is off, this clear may also drop leftTopLineObject and
                // rightTopLineObject from the client data model.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureVerificationRestBindingStub.getAttrGrpsAndFormsComparisonDetail");
        }
        finally
        {
            this.restSender.popRequestId();
        }
        return getAttrGrpsAndFormsComparisonDetailReturn;
    }
}
