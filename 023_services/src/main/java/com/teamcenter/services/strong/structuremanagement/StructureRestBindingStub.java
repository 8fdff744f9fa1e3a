/*
 * Sends structure-management operations to the server through the connection's REST sender, with
 * one method per server operation and every method running the same sequence. Each call pushes a
 * request id on the shared sender and starts a monitor mark. It then packs its parameters into an
 * Object array in declaration order and passes that array to invoke3, together with a versioned
 * port name and the Structure class of the matching release. After the reply arrives, the client
 * data model is emptied unless the connection option OPT_CACHE_MODEL_OBJECTS is exactly "true";
 * the monitor mark is then closed, the result returned, and the request id popped in a finally
 * block. All twenty methods share the one sender and connection captured at construction and keep
 * no per-call fields.
 */
package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.structuremanagement._2008_06.Structure;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Overrides the StructureService operations as remote calls; the methods differ only in port
 * constant, operation name string, argument list, result cast and release class, so a new
 * operation can follow the same layout.
 */
public class StructureRestBindingStub extends StructureService
{
    /**
     * Fetched from the connection once in the constructor and never refreshed; every method pushes
     * and pops request ids on this same sender, so all calls made through one stub share it.
     */
    private Sender restSender;
    /**
     * Read by every method after the remote call, first to look up OPT_CACHE_MODEL_OBJECTS and
     * then, when that option is not "true", to reach the client data model that gets cleared.
     */
    private Connection localConnection;

    /**
     * Each port name goes out with the operation name on every invoke3 call, and the date inside
     * it matches the release package of the Structure class passed alongside; this one carries
     * duplicate, expandOrUpdateDuplicateItems and validateStructureItemIds.
     */
    static final String STRUCTURE_200806_PORT_NAME = "StructureManagement-2008-06-Structure";
    /**
     * Carries duplicate2, expandOrUpdateDuplicateItems2, validateStructureItemIds2 and
     * packOrUnpack.
     */
    static final String STRUCTURE_201009_PORT_NAME = "StructureManagement-2010-09-Structure";
    /**
     * Carries duplicate3, expandOrUpdateDuplicateItems3, validateStructureItemIds3,
     * setClosureRuleVariablesAndValues and unloadBelow.
     */
    static final String STRUCTURE_201106_PORT_NAME = "StructureManagement-2011-06-Structure";
    /**
     * Carries add, validateParentChildConditions and validateOccurrenceConditions.
     */
    static final String STRUCTURE_201209_PORT_NAME = "StructureManagement-2012-09-Structure";
    /**
     * Carries only cutItems.
     */
    static final String STRUCTURE_201210_PORT_NAME = "StructureManagement-2012-10-Structure";
    /**
     * Carries cloneStructure, cloneStructureExpandOrUpdate, toggleOccurrenceSuppression and
     * togglePrecision; every method pairs its port constant with the Structure class of the same
     * release, and a new method must keep that pairing.
     */
    static final String STRUCTURE_201410_PORT_NAME = "StructureManagement-2014-10-Structure";

    /**
     * The connection must already supply a sender, because it is read here once. The factory
     * initialisation runs on every construction, so it has happened before any operation on this
     * stub can be called.
     */
    public StructureRestBindingStub(Connection connection)
    {
        super();
        localConnection = connection;
        restSender = localConnection.getSender();

        // Make sure the StrongObjectFactory is initialized.
        StrongObjectFactory.init();
    }

    /**
     * Sends the 2008-06 duplicate operation. The input array becomes the single element of args,
     * so a null input still produces a one-element array holding null rather than an empty one.
     */
    @Override
    public Structure.DuplicateResponse duplicate(Structure.DuplicateInputInfo[] input)
    {
        try
        {
            // Paired with the pop in the finally block, which runs whether invoke3 returns or
            // throws, so the sender's request ids stay balanced across failed calls.
            restSender.pushRequestId();

            // The label is the fully qualified method name, and markEnd below uses the identical
            // string; markEnd sits on the normal path, so it is reached only when the call returns
            // without throwing.
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.duplicate"); //$NON-NLS-1$
            Object[] args = new Object[] { input };
            // invoke3 returns Object, and the cast relies on the reply for this port and operation
            // name being a DuplicateResponse.
            Structure.DuplicateResponse returnValue = (Structure.DuplicateResponse) restSender.invoke3(STRUCTURE_200806_PORT_NAME,
                    "duplicate", args, Structure.class); //$NON-NLS-1$

            // String.equals is case-sensitive, so only the exact value "true" keeps cached
            // objects. For example, "TRUE" or "false" both lead to removeAllObjects after the
            // call.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                // Runs only after invoke3 has produced returnValue, so the reply is already
                // decoded when the model is emptied.
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.duplicate"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            // Popping here rather than after the return keeps the sender's request ids balanced on
            // both the success and the exception path.
            restSender.popRequestId();
        }

    }

    /**
     * Same sequence as duplicate, on the 2008-06 port, sending the info array as the only argument
     * and casting the reply to the 2008-06 ExpandOrUpdateDuplicateItemsResponse.
     */
    @Override
    public Structure.ExpandOrUpdateDuplicateItemsResponse expandOrUpdateDuplicateItems(Structure.ExpandOrUpdateDuplicateItemsInfo[] input)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.expandOrUpdateDuplicateItems"); //$NON-NLS-1$
            Object[] args = new Object[] { input };
            Structure.ExpandOrUpdateDuplicateItemsResponse returnValue = (Structure.ExpandOrUpdateDuplicateItemsResponse) restSender
                    .invoke3(STRUCTURE_200806_PORT_NAME, "expandOrUpdateDuplicateItems", args, Structure.class); //$NON-NLS-1$

            // Same cache rule as every method: anything other than the exact string "true" clears
            // the client data model after the reply.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.expandOrUpdateDuplicateItems"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the 2008-06 validateStructureItemIds operation with the info array as its single
     * argument and returns the 2008-06 response type.
     */
    @Override
    public Structure.ValidateStructureItemIdsResponse validateStructureItemIds(Structure.ValidateStructureItemIdsInfo[] input)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateStructureItemIds"); //$NON-NLS-1$
            Object[] args = new Object[] { input };
            Structure.ValidateStructureItemIdsResponse returnValue = (Structure.ValidateStructureItemIdsResponse) restSender.invoke3(
                    STRUCTURE_200806_PORT_NAME, "validateStructureItemIds", args, Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateStructureItemIds"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Takes 2010-09 DuplicateInputInfo2 records but casts the reply to the 2008-06
     * DuplicateResponse, so duplicate, duplicate2 and duplicate3 all return the same response
     * type.
     */
    @Override
    public Structure.DuplicateResponse duplicate2(com.teamcenter.services.strong.structuremanagement._2010_09.Structure.DuplicateInputInfo2[] duplicateInputInfo2Array)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.duplicate2"); //$NON-NLS-1$
            Object[] args = new Object[] { duplicateInputInfo2Array };
            // The release class passed here is the 2010-09 Structure, matching
            // STRUCTURE_201009_PORT_NAME rather than the 2008-06 class named by the return type.
            Structure.DuplicateResponse returnValue = (Structure.DuplicateResponse) restSender.invoke3(STRUCTURE_201009_PORT_NAME,
                    "duplicate2", args, com.teamcenter.services.strong.structuremanagement._2010_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.duplicate2"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the 2008-06 info records on the 2010-09 port, adding closureRulePercent as the second
     * argument; the reply is cast to the same 2008-06 response that expandOrUpdateDuplicateItems
     * returns.
     */
    @Override
    public Structure.ExpandOrUpdateDuplicateItemsResponse expandOrUpdateDuplicateItems2(Structure.ExpandOrUpdateDuplicateItemsInfo[] inp,
            int closureRulePercent)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.expandOrUpdateDuplicateItems2"); //$NON-NLS-1$
            // The int is autoboxed, so with closureRulePercent 50 the array becomes {inp,
            // Integer.valueOf(50)}; the order must match the server operation's parameter order.
            Object[] args = new Object[] { inp, closureRulePercent };
            Structure.ExpandOrUpdateDuplicateItemsResponse returnValue = (Structure.ExpandOrUpdateDuplicateItemsResponse) restSender
                    .invoke3(STRUCTURE_201009_PORT_NAME, "expandOrUpdateDuplicateItems2", args,
                            com.teamcenter.services.strong.structuremanagement._2010_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.expandOrUpdateDuplicateItems2"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Both input and reply use the 2010-09 types, unlike duplicate2, which keeps the older
     * response type.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ValidateStructureItemIdsResponse2 validateStructureItemIds2(com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ValidateStructureItemIdsInfo2[] inp)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateStructureItemIds2"); //$NON-NLS-1$
            Object[] args = new Object[] { inp };
            com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ValidateStructureItemIdsResponse2 returnValue = (com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ValidateStructureItemIdsResponse2) restSender.invoke3(
                    STRUCTURE_201009_PORT_NAME, "validateStructureItemIds2", args,
                    com.teamcenter.services.strong.structuremanagement._2010_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateStructureItemIds2"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the selected BOM lines and an int on the 2010-09 port and returns the ServiceData
     * reply directly.
     */
    @Override
    public ServiceData packOrUnpack(BOMLine[] uidBomlines, int iexpandBelow)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.packOrUnpack"); //$NON-NLS-1$
            // iexpandBelow is boxed to an Integer in the second slot, after the BOMLine array.
            Object[] args = new Object[] { uidBomlines, iexpandBelow };
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201009_PORT_NAME, "packOrUnpack",
                    args, com.teamcenter.services.strong.structuremanagement._2010_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.packOrUnpack"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Takes 2011-06 DuplicateInputInfo3 records on the 2011-06 port, yet the result is still cast
     * to the 2008-06 DuplicateResponse.
     */
    @Override
    public Structure.DuplicateResponse duplicate3(com.teamcenter.services.strong.structuremanagement._2011_06.Structure.DuplicateInputInfo3[] input)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.duplicate3"); //$NON-NLS-1$
            Object[] args = new Object[] { input };
            Structure.DuplicateResponse returnValue = (Structure.DuplicateResponse) restSender.invoke3(STRUCTURE_201106_PORT_NAME,
                    "duplicate3", args, com.teamcenter.services.strong.structuremanagement._2011_06.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.duplicate3"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Accepts the same 2008-06 info records and percent as expandOrUpdateDuplicateItems2, but on
     * the 2011-06 port, and the reply is cast to the 2011-06
     * ExpandOrUpdateDuplicateItemsResponse2.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ExpandOrUpdateDuplicateItemsResponse2 expandOrUpdateDuplicateItems3(Structure.ExpandOrUpdateDuplicateItemsInfo[] inp,
            int closureRulePercent)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.expandOrUpdateDuplicateItems3"); //$NON-NLS-1$
            // For inp of length 3 and closureRulePercent 0, args is {inp, Integer.valueOf(0)}; the
            // array itself is sent whole, not spread into separate arguments.
            Object[] args = new Object[] { inp, closureRulePercent };
            com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ExpandOrUpdateDuplicateItemsResponse2 returnValue = (com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ExpandOrUpdateDuplicateItemsResponse2) restSender
                    .invoke3(STRUCTURE_201106_PORT_NAME, "expandOrUpdateDuplicateItems3", args,
                            com.teamcenter.services.strong.structuremanagement._2011_06.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.expandOrUpdateDuplicateItems3"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Input and reply both use 2011-06 types on the 2011-06 port, following the same sequence as
     * the earlier validate variants.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ValidateStructureItemIdsResponse3 validateStructureItemIds3(com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ValidateStructureItemIdsInfo3[] inp)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateStructureItemIds3"); //$NON-NLS-1$
            Object[] args = new Object[] { inp };
            com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ValidateStructureItemIdsResponse3 returnValue = (com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ValidateStructureItemIdsResponse3) restSender.invoke3(
                    STRUCTURE_201106_PORT_NAME, "validateStructureItemIds3", args,
                    com.teamcenter.services.strong.structuremanagement._2011_06.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateStructureItemIds3"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends three arguments: the window, the closure rule string and the variable array, in that
     * order, to the 2011-06 port.
     */
    @Override
    public ServiceData setClosureRuleVariablesAndValues(BOMWindow inputLine, String desiredClosureRule,
            com.teamcenter.services.strong.structuremanagement._2011_06.Structure.ClosureRuleVariableInfo[] allVariableToBeSet)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.setClosureRuleVariablesAndValues"); //$NON-NLS-1$
            // Element order in args follows the method's parameter order; reordering these would
            // send the values in the wrong positions.
            Object[] args = new Object[] { inputLine, desiredClosureRule, allVariableToBeSet };
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201106_PORT_NAME,
                    "setClosureRuleVariablesAndValues", args,
                    com.teamcenter.services.strong.structuremanagement._2011_06.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.setClosureRuleVariablesAndValues"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * The only method here that declares ServiceException and inspects the raw reply before
     * casting, which lets a server fault reach the caller as a checked exception.
     */
    @Override
    public ServiceData unloadBelow(BOMLine[] uidBomlines, String mode) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.unloadBelow"); //$NON-NLS-1$
            Object[] args = new Object[] { uidBomlines, mode };
            // Kept as Object so it can be tested for ServiceException before any cast is
            // attempted.
            Object returnValue = restSender.invoke3(STRUCTURE_201106_PORT_NAME, "unloadBelow", args,
                    com.teamcenter.services.strong.structuremanagement._2011_06.Structure.class); //$NON-NLS-1$

            // The sender hands back a server-side fault as the result object.
            if (returnValue instanceof ServiceException)
            {
                // Throwing here skips the cache clearing and markEnd below, but the finally block
                // still pops the request id.
                throw (ServiceException) returnValue;
            }

            // Reached only when the reply was not a ServiceException; the cast then relies on the
            // reply being ServiceData.
            ServiceData value = (ServiceData) returnValue;

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.unloadBelow"); //$NON-NLS-1$

            return value;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the 2012-09 AddParam array on the 2012-09 port and returns the 2012-09 AddResponse.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2012_09.Structure.AddResponse add(com.teamcenter.services.strong.structuremanagement._2012_09.Structure.AddParam[] addInputs)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.add"); //$NON-NLS-1$
            Object[] args = new Object[] { addInputs };
            com.teamcenter.services.strong.structuremanagement._2012_09.Structure.AddResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2012_09.Structure.AddResponse) restSender.invoke3(STRUCTURE_201209_PORT_NAME, "add", args,
                    com.teamcenter.services.strong.structuremanagement._2012_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.add"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the parent-child pairs as one array argument on the 2012-09 port; the reply is plain
     * ServiceData.
     */
    @Override
    public ServiceData validateParentChildConditions(com.teamcenter.services.strong.structuremanagement._2012_09.Structure.ParentChildPair[] validateInputs)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateParentChildConditions"); //$NON-NLS-1$
            Object[] args = new Object[] { validateInputs };
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201209_PORT_NAME,
                    "validateParentChildConditions", args,
                    com.teamcenter.services.strong.structuremanagement._2012_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateParentChildConditions"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the BOM lines plus the verifyFor int on the 2012-09 port.
     */
    @Override
    public ServiceData validateOccurrenceConditions(BOMLine[] uidBomlines, int verifyFor)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateOccurrenceConditions"); //$NON-NLS-1$
            // verifyFor is boxed to an Integer in the second slot, after the BOMLine array.
            Object[] args = new Object[] { uidBomlines, verifyFor };
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201209_PORT_NAME,
                    "validateOccurrenceConditions", args,
                    com.teamcenter.services.strong.structuremanagement._2012_09.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.validateOccurrenceConditions"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * The sole operation on the 2012-10 port; the cut parameters go as one array and ServiceData
     * comes back.
     */
    @Override
    public ServiceData cutItems(com.teamcenter.services.strong.structuremanagement._2012_10.Structure.CutItemParam[] cutInputs)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.cutItems"); //$NON-NLS-1$
            Object[] args = new Object[] { cutInputs };
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201210_PORT_NAME, "cutItems", args,
                    com.teamcenter.services.strong.structuremanagement._2012_10.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.cutItems"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends the clone input array on the 2014-10 port and casts the reply to the 2014-10
     * CloneStructureResponse.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureResponse cloneStructure(com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureInputInfo[] inputs)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.cloneStructure"); //$NON-NLS-1$
            Object[] args = new Object[] { inputs };
            com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureResponse) restSender.invoke3(STRUCTURE_201410_PORT_NAME,
                    "cloneStructure", args, com.teamcenter.services.strong.structuremanagement._2014_10.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.cloneStructure"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Unlike the duplicate variants, both the input records and the reply use 2014-10 types, with
     * closureRulePercent sent as a boxed second argument.
     */
    @Override
    public com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureExpandOrUpdateResponse cloneStructureExpandOrUpdate(
            com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureExpandOrUpdateItemsInfo[] inputs, int closureRulePercent)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.cloneStructureExpandOrUpdate"); //$NON-NLS-1$
            // With closureRulePercent 100 the array becomes {inputs, Integer.valueOf(100)}.
            Object[] args = new Object[] { inputs, closureRulePercent };
            com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureExpandOrUpdateResponse returnValue = (com.teamcenter.services.strong.structuremanagement._2014_10.Structure.CloneStructureExpandOrUpdateResponse) restSender
                    .invoke3(STRUCTURE_201410_PORT_NAME, "cloneStructureExpandOrUpdate", args,
                            com.teamcenter.services.strong.structuremanagement._2014_10.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.cloneStructureExpandOrUpdate"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sends only the BOM line array on the 2014-10 port and returns the ServiceData reply.
     */
    @Override
    public ServiceData toggleOccurrenceSuppression(BOMLine[] uidBomlines)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.toggleOccurrenceSuppression"); //$NON-NLS-1$
            Object[] args = new Object[] { uidBomlines };
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201410_PORT_NAME,
                    "toggleOccurrenceSuppression", args, com.teamcenter.services.strong.structuremanagement._2014_10.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.toggleOccurrenceSuppression"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Same layout as toggleOccurrenceSuppression; only the operation name string differs, so that
     * string alone selects which server operation runs.
     */
    @Override
    public ServiceData togglePrecision(BOMLine[] uidBomlines)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.togglePrecision"); //$NON-NLS-1$
            Object[] args = new Object[] { uidBomlines };
            // The operation name must match the server operation exactly, because it is the only
            // value that tells this call apart from toggleOccurrenceSuppression on the same port.
            ServiceData returnValue = (ServiceData) restSender.invoke3(STRUCTURE_201410_PORT_NAME, "togglePrecision",
                    args, com.teamcenter.services.strong.structuremanagement._2014_10.Structure.class); //$NON-NLS-1$

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureRestBindingStub.togglePrecision"); //$NON-NLS-1$

            return returnValue;
        }
        finally
        {
            // As in every method, the pop in finally balances the push made at the start of the
            // try block.
            restSender.popRequestId();
        }

    }
}
