/*
 * Sends each internal CAD data-management operation to the server through the connection's sender
 * and returns the typed response. Every operation follows the same sequence. It pushes a request
 * id and marks a monitor start. It then packs its single input into an argument array and calls
 * invoke3 with a release port name, the operation name and the release interface class. It clears
 * the client data model unless caching is on, marks the monitor end, and pops the request id in a
 * finally block. The sender and connection captured at construction are shared by all operations.
 */
package com.teamcenter.services.internal.strong.cad;

import com.teamcenter.services.internal.strong.cad._2007_12.DataManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * DataManagement
 */
public class DataManagementRestBindingStub extends DataManagementService
{
        /**
         * Sender taken from the connection once at construction; each operation pushes and pops
         * its request id on it and sends through its invoke3.
         */
        private Sender restSender;
        /**
         * Connection kept so each operation can read the OPT_CACHE_MODEL_OBJECTS option and reach
         * the client data model after the call returns.
         */
        private Connection localConnection;

        // port names per service release
        static final String DATAMANAGEMENT_200712_PORT_NAME = "Internal-Cad-2007-12-DataManagement";
        static final String DATAMANAGEMENT_200803_PORT_NAME = "Internal-Cad-2008-03-DataManagement";
        static final String DATAMANAGEMENT_200805_PORT_NAME = "Internal-Cad-2008-05-DataManagement";
        static final String DATAMANAGEMENT_200806_PORT_NAME = "Internal-Cad-2008-06-DataManagement";
        /**
         * Shared by revise and saveAsNewItem, which both belong to the 2010-04 release interface.
         */
        static final String DATAMANAGEMENT_201004_PORT_NAME = "Internal-Cad-2010-04-DataManagement";
        static final String DATAMANAGEMENT_201305_PORT_NAME = "Internal-Cad-2013-05-DataManagement";

        /**
         * Reads the sender from the given connection and calls StrongObjectFactory.init on every
         * construction, before any operation can run; DataManagementService.getService builds one
         * of these only when the connection binding is REST, case ignored.
         */
        public DataManagementRestBindingStub(Connection connection) 
        {
            localConnection = connection;
    		restSender = connection.getSender();
            StrongObjectFactory.init();
        }

        /**
         * Passes appUidCount boxed as an Integer in a one-element array; the response is cast to
         * ServiceData, so invoke3 must return that type for the 2007-12 DataManagement interface.
         */
        @Override
        public ServiceData createAppUidObjects(int appUidCount) 
        {
            try
            {
                // Paired with popRequestId in the finally block so the sender's request ids stay
                // balanced even when invoke3 or the cast throws.
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.createAppUidObjects");
                Object args[] = new Object[] { appUidCount };
               	// invoke3 gets the port, the operation name as the server knows it, the arguments
               	// and the release interface class; a response of another type fails here with
               	// ClassCastException.
               	ServiceData returnValue = (ServiceData)restSender.invoke3(
               			DATAMANAGEMENT_200712_PORT_NAME,
               			"createAppUidObjects", 
               			args, 
               			DataManagement.class);

                // Unless the option equals exactly the string true (case-sensitive, so TRUE also
                // clears), every object is removed from the client data model after the response
                // arrives; the returned value is still handed back to the caller.
                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                // Not in the finally block, so the monitor end is only marked when the call and
                // the cast succeed.
                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.createAppUidObjects");
                return returnValue;
            }
            finally
            {
            	restSender.popRequestId();
            }
        }

        /**
         * Sends the whole info array as one argument to the 2008-03 port; the cache rule and
         * request-id pairing are the same as in createAppUidObjects.
         */
        @Override
        public com.teamcenter.services.internal.strong.cad._2008_03.DataManagement.ExportConfiguredNXAssemblyResponse exportConfiguredNXAssembly(com.teamcenter.services.internal.strong.cad._2008_03.DataManagement.ExportConfiguredNXAssemblyInfo[] info) 
        {
            try
            {
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.exportConfiguredNXAssembly");
               Object args[] = new Object[] { info };
               	com.teamcenter.services.internal.strong.cad._2008_03.DataManagement.ExportConfiguredNXAssemblyResponse returnValue = (com.teamcenter.services.internal.strong.cad._2008_03.DataManagement.ExportConfiguredNXAssemblyResponse)restSender.invoke3(
               			DATAMANAGEMENT_200803_PORT_NAME,
               			"exportConfiguredNXAssembly", 
               			args, 
               			com.teamcenter.services.internal.strong.cad._2008_03.DataManagement.class);

                // As in createAppUidObjects, clearing happens before Monitor.markEnd, so the timed
                // span includes removing the cached objects.
                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.exportConfiguredNXAssembly");
                return returnValue;
            }
            finally
            {
            	restSender.popRequestId();
            }
        }

        /**
         * The input type comes from the public strong cad 2008-03 package while the operation is
         * routed to the 2008-05 internal port and interface.
         */
        @Override
        public com.teamcenter.services.internal.strong.cad._2008_05.DataManagement.ResolveAttrMappingsForNXResponse resolveAttrMappingsForNX(com.teamcenter.services.strong.cad._2008_03.DataManagement.ResolveAttrMappingsInfo[] info) 
        {
            try
            {
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.resolveAttrMappingsForNX");
               Object args[] = new Object[] { info };
               	com.teamcenter.services.internal.strong.cad._2008_05.DataManagement.ResolveAttrMappingsForNXResponse returnValue = (com.teamcenter.services.internal.strong.cad._2008_05.DataManagement.ResolveAttrMappingsForNXResponse)restSender.invoke3(
               			DATAMANAGEMENT_200805_PORT_NAME,
               			"resolveAttrMappingsForNX", 
               			args, 
               			com.teamcenter.services.internal.strong.cad._2008_05.DataManagement.class);

                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.resolveAttrMappingsForNX");
                return returnValue;
            }
            finally
            {
            	restSender.popRequestId();
            }
        }

        /**
         * Same pattern on the 2008-06 port; queryList is sent as one array element, not spread
         * into separate arguments.
         */
        @Override
        public com.teamcenter.services.internal.strong.cad._2008_06.DataManagement.QueryRelatedFeaturesResponse queryRelatedFeatures(com.teamcenter.services.internal.strong.cad._2008_06.DataManagement.FeatureQueryInfo[] queryList) 
        {
            try
            {
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.queryRelatedFeatures");
               Object args[] = new Object[] { queryList };
               	com.teamcenter.services.internal.strong.cad._2008_06.DataManagement.QueryRelatedFeaturesResponse returnValue = (com.teamcenter.services.internal.strong.cad._2008_06.DataManagement.QueryRelatedFeaturesResponse)restSender.invoke3(
               			DATAMANAGEMENT_200806_PORT_NAME,
               			"queryRelatedFeatures", 
               			args, 
               			com.teamcenter.services.internal.strong.cad._2008_06.DataManagement.class);

                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.queryRelatedFeatures");
                return returnValue;
            }
            finally
            {
            	restSender.popRequestId();
            }
        }

        /**
         * Both revise and saveAsNewItem use the 2010-04 port and interface class, told apart only
         * by the operation name string.
         */
        @Override
        public com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.ReviseResponse revise(com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.ReviseInfo[] reviseInputs) 
        {
            try
            {
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.revise");
               Object args[] = new Object[] { reviseInputs };
               	com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.ReviseResponse returnValue = (com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.ReviseResponse)restSender.invoke3(
               			DATAMANAGEMENT_201004_PORT_NAME,
               			"revise", 
               			args, 
               			com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.class);

                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.revise");
                return returnValue;
            }
            finally
            {
            	restSender.popRequestId();
            }
        }

        @Override
        public com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.SaveAsNewItemResponse saveAsNewItem(com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.SaveAsNewItemInfo[] saveAsNewItemInputs) 
        {
            try
            {
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.saveAsNewItem");
               Object args[] = new Object[] { saveAsNewItemInputs };
               	com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.SaveAsNewItemResponse returnValue = (com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.SaveAsNewItemResponse)restSender.invoke3(
               			DATAMANAGEMENT_201004_PORT_NAME,
               			"saveAsNewItem", 
               			args, 
               			com.teamcenter.services.internal.strong.cad._2010_04.DataManagement.class);

                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.saveAsNewItem");
                return returnValue;
            }
            finally
            {
            	restSender.popRequestId();
            }
        }

        /**
         * Uses the 2013-05 FeatureQueryInfo type, distinct from the 2008-06 type of the same name
         * used by queryRelatedFeatures.
         */
        @Override
        public com.teamcenter.services.internal.strong.cad._2013_05.DataManagement.QueryPartRelatedFeaturesResponse queryPartRelatedFeatures(com.teamcenter.services.internal.strong.cad._2013_05.DataManagement.FeatureQueryInfo[] queryList) 
        {
            try
            {
                restSender.pushRequestId();
                Monitor.markStart("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.queryPartRelatedFeatures");
               Object args[] = new Object[] { queryList };
               	com.teamcenter.services.internal.strong.cad._2013_05.DataManagement.QueryPartRelatedFeaturesResponse returnValue = (com.teamcenter.services.internal.strong.cad._2013_05.DataManagement.QueryPartRelatedFeaturesResponse)restSender.invoke3(
               			DATAMANAGEMENT_201305_PORT_NAME,
               			"queryPartRelatedFeatures", 
               			args, 
               			com.teamcenter.services.internal.strong.cad._2013_05.DataManagement.class);

                if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                	localConnection.getClientDataModel().removeAllObjects();

                Monitor.markEnd("com.teamcenter.services.internal.strong.cad.DataManagementRestBindingStub.queryPartRelatedFeatures");
                return returnValue;
            }
            finally
            {
            	// Runs whether or not invoke3 throws, undoing the push at the start of the try.
            	restSender.popRequestId();
            }
        }

}
