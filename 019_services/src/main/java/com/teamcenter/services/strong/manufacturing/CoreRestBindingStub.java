/*
 * Client-side REST stub for manufacturing Core operations from the 2008-06, 2010-09 and 2013-05
 * interfaces. Each method packs its parameters into an argument array and sends it through the
 * connection's Sender, together with the port name and interface class of the version that
 * declares the operation. It then casts the returned object to the expected type. Request ids are
 * pushed before each call and popped in a finally block after it. Unless the
 * OPT_CACHE_MODEL_OBJECTS option equals "true" exactly, the client data model is cleared once a
 * response has been obtained.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2008_06.Core;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class CoreRestBindingStub extends CoreService
{
    private Sender restSender;
    private Connection localConnection;
    /**
     * There is one port name per interface version, and each call below pairs the port with the
     * matching interface class it passes to invoke3.
     */
    static final String CORE_200806_PORT_NAME = "Manufacturing-2008-06-Core";
    static final String CORE_201009_PORT_NAME = "Manufacturing-2010-09-Core";
    static final String CORE_201305_PORT_NAME = "Manufacturing-2013-05-Core";

    public CoreRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        this.restSender = connection.getSender();
        // Called on each construction, as in the Constraints REST stub.
        StrongObjectFactory.init();
    }

    public FindCheckedOutsInStructureResponse findCheckedOutsInStructure( ModelObject[] inputs )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.CoreRestBindingStub.findCheckedOutsInStructure";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { inputs };

			FindCheckedOutsInStructureResponse ret = (FindCheckedOutsInStructureResponse)restSender.invoke3( CORE_200806_PORT_NAME, "findCheckedOutsInStructure", args, Core.class );

			// A value of "false" or "True" clears every cached model object after this call; only
			// the exact string "true" keeps them.
			if ( ! localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
				localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd(methodId);
			return ret;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * This overload of findNodeInContext takes its input type from the 2010_09 Core interface, so
     * it is sent to the 2010-09 port.
     */
    public com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse findNodeInContext( com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextInputInfo[] findNodeInContextInput )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.CoreRestBindingStub.findNodeInContext";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { findNodeInContextInput };

			com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse ret = (com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse)restSender.invoke3( CORE_201009_PORT_NAME, "findNodeInContext", args, com.teamcenter.services.strong.manufacturing._2010_09.Core.class );

			if ( ! localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
				localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd(methodId);
			return ret;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    public ServiceData getAffectedProperties( com.teamcenter.services.strong.manufacturing._2010_09.Core.GetAffectedPropertiesArg[] objects, String[] properties )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.CoreRestBindingStub.getAffectedProperties";
            Monitor.markStart(methodId);

			// Both arrays go as two separate arguments in declaration order, objects first and
			// then properties, and the result is a bare ServiceData rather than a wrapper
			// structure.
			Object[] args = new Object[] { objects, properties };

			ServiceData ret = (ServiceData)restSender.invoke3( CORE_201009_PORT_NAME, "getAffectedProperties", args, com.teamcenter.services.strong.manufacturing._2010_09.Core.class );

			if ( ! localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
				localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd(methodId);
			return ret;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * This overload is chosen by the 2013_05 input type and goes to the 2013-05 port, yet it is
     * cast to the 2010-09 response type, so callers of both overloads get the same result class.
     */
    public com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse findNodeInContext( com.teamcenter.services.strong.manufacturing._2013_05.Core.FindNodeInContextInputInfo[] findNodeInContextInputs )
    {
        try
        {
            restSender.pushRequestId();
            // This is the same method id as the 2010-09 overload, so Monitor records for the two
            // cannot be told apart by id.
            String methodId = "com.teamcenter.services.strong.manufacturing.CoreRestBindingStub.findNodeInContext";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { findNodeInContextInputs };

			com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse ret = (com.teamcenter.services.strong.manufacturing._2010_09.Core.FindNodeInContextResponse)restSender.invoke3( CORE_201305_PORT_NAME, "findNodeInContext", args, com.teamcenter.services.strong.manufacturing._2013_05.Core.class );

			if ( ! localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
				localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd(methodId);
			return ret;
        }
        finally
        {
            restSender.popRequestId();
        }

    }

    /**
     * Sent to the 2013-05 port and cast to that version's own response type.
     */
    public com.teamcenter.services.strong.manufacturing._2013_05.Core.MatchObjectsAgainstVariantRulesResponse matchObjectsAgainstVariantRules( com.teamcenter.services.strong.manufacturing._2013_05.Core.MatchObjectsAgainstVariantRulesArg[] matchObjectsAgainstVariantRulesInfo )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.CoreRestBindingStub.matchObjectsAgainstVariantRules";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { matchObjectsAgainstVariantRulesInfo };

			com.teamcenter.services.strong.manufacturing._2013_05.Core.MatchObjectsAgainstVariantRulesResponse ret = (com.teamcenter.services.strong.manufacturing._2013_05.Core.MatchObjectsAgainstVariantRulesResponse)restSender.invoke3( CORE_201305_PORT_NAME, "matchObjectsAgainstVariantRules", args, com.teamcenter.services.strong.manufacturing._2013_05.Core.class );

			if ( ! localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
				localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd(methodId);
			return ret;
        }
        finally
        {
            // Executes even if invoke3 or the cast throws, so the push above never stays
            // unmatched.
            restSender.popRequestId();
        }

    }
}
