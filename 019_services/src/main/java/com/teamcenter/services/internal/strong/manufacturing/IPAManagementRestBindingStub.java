package com.teamcenter.services.internal.strong.manufacturing;

import com.teamcenter.services.internal.strong.manufacturing._2014_06.IPAManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * The <code>IPAManagementRestBindingStub</code> class implements the REST binding for IPAManagement
 * service operations.
 */

public class IPAManagementRestBindingStub extends IPAManagementService
{
    /**
     * Fetched once from the connection in the constructor and reused by every operation of this
     * stub.
     */
    private Sender restSender;

    /**
     * Kept so that each call can read the caching option and reach the client data model to clear.
     */
    private Connection localConnection;

    /**
     * Port for the 2014_06 interface. Operations declared there must be sent to this port together
     * with that interface class.
     */
    static final String IPAMANAGEMENT_201406_PORT_NAME = "Internal-Manufacturing-2014-06-IPAManagement";

    /**
     * Port for the 2014_12 interface. Only searchDynamicIPAs uses it.
     */
    static final String IPAMANAGEMENT_201412_PORT_NAME = "Internal-Manufacturing-2014-12-IPAManagement";

    /**
     * Port for the 2016_09 interface, used by the array overload of cleanDynamicIPALines and by
     * the create, save and update operations.
     */
    static final String IPAMANAGEMENT_201609_PORT_NAME = "Internal-Manufacturing-2016-09-IPAManagement";

    /**
     * Constructor
     *
     * @param connection
     *            A valid connection
     */
    public IPAManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
        // Runs on every stub construction, so it has completed before any operation of this stub
        // can be invoked.
        StrongObjectFactory.init();
    }

    /**
     * This operation removes the inclusion and occurrence(s) for all the <code>Dynamic IPA Lines</code> (DIL)
     * included under the input <code>DynamicIPA</code>.
     *
     * @param infoIn
     *            <code>DynamicIPA</code> information for which the included <code>Dynamic IPA Lines</code>
     *            need to be cleaned.
     *
     * @return <code>ServiceData</code> of the operation, including any errors.
     *
     * @see com.teamcenter.services.internal.strong.manufacturing._2014_06.IPAManagement.CleanDynamicIPALinesInfo
     */
    @Override
    public ServiceData cleanDynamicIPALines(CleanDynamicIPALinesInfo infoIn)
    {

        // The request id pushed below is popped in the finally block on every exit, including when
        // invoke3 throws. This keeps the sender's pushes and pops paired one to one.
        try
        {
            restSender.pushRequestId();
            // The same string is passed to markEnd. Both must match for the start and end to be
            // recorded as one measurement.
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.cleanDynamicIPALines"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = infoIn;
            // The operation name and parameter order must match the 2014_06 definition. The result
            // is cast to ServiceData, so any other response type fails here with
            // ClassCastException.
            ServiceData serviceData = (ServiceData) restSender.invoke3(IPAMANAGEMENT_201406_PORT_NAME, "cleanDynamicIPALines", parameters, IPAManagement.class); //$NON-NLS-1$

            // The comparison is case-sensitive: only the exact value "true" keeps cached objects.
            // Any other value empties the client data model after every call, once the response
            // has been received.
            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only when invoke3 returns normally. An exception skips markEnd, while the
            // finally block still pops the request id.
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.cleanDynamicIPALines"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * This operation gets the <code>Dynamic IPA Lines</code> (DIL) included under the input
     * <code>DynamicIPA</code> objects.
     *
     * @param dynamicIPAIn
     *            <code>DynamicIPA</code> objects for which the <code>DILs</code> will be returned.
     *
     * @return GetDynamicIPALinesResponse containing the result of the operation and its service data.
     *
     * @see com.teamcenter.services.internal.strong.manufacturing._2014_06.IPAManagement.GetDynamicIPALinesResponse
     */
    @Override
    public GetDynamicIPALinesResponse getDynamicIPALines(ModelObject[] dynamicIPAIn)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.getDynamicIPALines"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = dynamicIPAIn;
            // The whole dynamicIPAIn array goes into one parameter slot. It is not spread over
            // several slots.
            GetDynamicIPALinesResponse serviceData = (GetDynamicIPALinesResponse) restSender.invoke3(IPAMANAGEMENT_201406_PORT_NAME, "getDynamicIPALines", parameters, IPAManagement.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.getDynamicIPALines"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * This operation searches the dynamic IPAs for the given primary objects.
     *
     * @param primaryObjects
     *            objects to search the dynamic IPAs for
     *
     * @param searchAll
     *            whether all IPAs are to be fetched or not
     *
     * @return SearchDynamicIPAsResponse containing the result of the search and its service data.
     *
     */
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2014_12.IPAManagement.SearchDynamicIPAsResponse searchDynamicIPAs(
            ModelObject[] primaryObjects, boolean searchAll)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.searchDynamicIPAs"); //$NON-NLS-1$

            // Two slots, in the order primaryObjects then searchAll, matching the operation's
            // signature.
            Object[] parameters = new Object[2];
            parameters[0] = primaryObjects;
            // The boolean is boxed because the parameters array holds objects only.
            parameters[1] = Boolean.valueOf(searchAll);
            // This operation belongs to the 2014_12 interface, so both the port and the interface
            // class passed must be the 2014_12 ones. Mixing versions would address a different
            // definition.
            com.teamcenter.services.internal.strong.manufacturing._2014_12.IPAManagement.SearchDynamicIPAsResponse serviceData = (com.teamcenter.services.internal.strong.manufacturing._2014_12.IPAManagement.SearchDynamicIPAsResponse) restSender.invoke3(IPAMANAGEMENT_201412_PORT_NAME, "searchDynamicIPAs", parameters, com.teamcenter.services.internal.strong.manufacturing._2014_12.IPAManagement.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.searchDynamicIPAs"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * This operation removes the inclusion and occurrence(s) for all the <code>Dynamic IPA Lines</code> (DIL)
     * included under the input <code>DynamicIPA</code> objects.
     *
     * @param infoIn
     *            <code>DynamicIPA</code> information for which the included <code>Dynamic IPA Lines</code>
     *            need to be cleaned.
     *
     * @return <code>CleanDynamicIPALinesResponse</code> containing the result of the operation and its
     *         service data.
     *
     * @see com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPAInputInfo
     */

    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.CleanDynamicIPALinesResponse cleanDynamicIPALines(
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPAInputInfo[] infoIn)
    {

        try
        {
            restSender.pushRequestId();
            // Shares its monitor name with the 2014_06 overload, so timings of both overloads are
            // recorded under one name.
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.cleanDynamicIPALines"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = infoIn;
            // The operation name is the same as in the 2014_06 overload. Only the 2016_09 port and
            // interface class route this array form to its own definition.
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.CleanDynamicIPALinesResponse serviceData = (com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.CleanDynamicIPALinesResponse) restSender
                    .invoke3(IPAMANAGEMENT_201609_PORT_NAME, "cleanDynamicIPALines", parameters, com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.cleanDynamicIPALines"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * This operation creates the inclusion data and occurrences for the <code>Dynamic IPA Lines</code>
     * (DILs) of the input <code>DynamicIPA</code> objects.
     *
     * @param dilInfoIn
     *            dilInfoIn is array of <code>DynamicIPAInputInfo</code> for which the inclusions need to
     *            be created.
     * @return <code>DynamicIPALinesResponse</code> containing the result of the operation and its service
     *         data.
     * @see com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPAInputInfo
     */

    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPALinesResponse createDynamicIPALines(
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPAInputInfo[] dilInfoIn)
    {

        try
        {
            restSender.pushRequestId();
            // Each operation uses its own monitor name; a copied method must get a new name or its
            // timings merge with another's.
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.createDynamicIPALines"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = dilInfoIn;
            // The response is cast to the 2016_09 DynamicIPALinesResponse, the same type
            // updateDynamicIPALines returns.
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPALinesResponse serviceData = (com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPALinesResponse) restSender
                    .invoke3(IPAMANAGEMENT_201609_PORT_NAME, "createDynamicIPALines", parameters, com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.createDynamicIPALines"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * This operation saves the content assigned to the modified inclusions of the
     * <code>Dynamic IPA Lines</code>.
     *
     * @param contextContentInfoInput
     *            the modified lines whose content is to be saved
     * @return <code>SaveDynamicIPALinesResponse</code> containing the result of the operation and its
     *         service data.
     *
     */
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.SaveDynamicIPALinesResponse saveContentOfDynamicIPALines(
            ModelObject[] contextContentInfoInput)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.saveContentOfDynamicIPALines"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = contextContentInfoInput;
            // The whole contextContentInfoInput array travels as a single parameter to the 2016_09
            // port.
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.SaveDynamicIPALinesResponse serviceData = (com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.SaveDynamicIPALinesResponse) restSender
                    .invoke3(IPAMANAGEMENT_201609_PORT_NAME, "saveContentOfDynamicIPALines", parameters, com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.saveContentOfDynamicIPALines"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * This operation updates the inclusions of the <code>Dynamic IPA Lines</code> of the input
     * <code>DynamicIPA</code> objects.
     *
     * @param selectDynamicIPALineIn
     *            selectDynamicIPALineIn is array of <code>DynamicIPAInputInfo</code> for which the update
     *            needs to be applied.
     *
     * @return <code>DynamicIPALinesResponse</code> containing the result of the operation and its service
     *         data.
     *
     * @see com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPAInputInfo
     */
    @Override
    public com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPALinesResponse updateDynamicIPALines(
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPAInputInfo[] selectDynamicIPALineIn)
    {

        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.updateDynamicIPALines"); //$NON-NLS-1$

            Object[] parameters = new Object[1];
            parameters[0] = selectDynamicIPALineIn;
            // Uses the same port and interface class as createDynamicIPALines; only the operation
            // name tells the two apart.
            com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPALinesResponse serviceData = (com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.DynamicIPALinesResponse) restSender
                    .invoke3(IPAMANAGEMENT_201609_PORT_NAME, "updateDynamicIPALines", parameters, com.teamcenter.services.internal.strong.manufacturing._2016_09.IPAManagement.class); //$NON-NLS-1$

            if (!(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.strong.manufacturing.IPAManagementRestBindingStub.updateDynamicIPALines"); //$NON-NLS-1$
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

}
