/*
 * Client-side REST stub for the 2012-02 manufacturing Constraints operations. Each public method
 * wraps its input array in an argument array and passes it to the shared Sender through invoke3,
 * together with the port name, the operation name and the Constraints interface class. It then
 * casts the result to the typed response. Every call sits between pushRequestId and popRequestId,
 * and the pop is in a finally block so it runs even when invoke3 or a cast throws. After a
 * successful call the connection's client data model is emptied unless the OPT_CACHE_MODEL_OBJECTS
 * option is exactly "true".
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.manufacturing._2012_02.Constraints;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class ConstraintsRestBindingStub extends ConstraintsService
{
    /**
     * Taken from the connection once at construction; all four operations send through this same
     * Sender.
     */
    private Sender restSender;
    private Connection localConnection;
    /**
     * All four operations belong to the same 2012-02 interface, so each call passes this one port
     * name.
     */
    static final String CONSTRAINTS_201202_PORT_NAME = "Manufacturing-2012-02-Constraints";

    public ConstraintsRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        this.restSender = connection.getSender();
        // Called on each construction, before any operation on this stub can be invoked.
        StrongObjectFactory.init();
    }

    public GetPrecedenceConstraintPathsResponse getPrecedenceConstraintPaths( GetPrecedenceConstraintPathsInputs[] getPrecedenceConstraintPathsInput )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.ConstraintsRestBindingStub.getPrecedenceConstraintPaths";
            // Paired with markEnd under the same id once the typed response is in hand.
            Monitor.markStart(methodId);

			Object[] args = new Object[] { getPrecedenceConstraintPathsInput };

			GetPrecedenceConstraintPathsResponse ret = (GetPrecedenceConstraintPathsResponse)restSender.invoke3( CONSTRAINTS_201202_PORT_NAME, "getPrecedenceConstraintPaths", args, Constraints.class );

			// The comparison is case-sensitive: the value "true" keeps the cached objects, while
			// "TRUE" or "false" makes removeAllObjects run after this response is received.
			if ( ! localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
				localConnection.getClientDataModel().removeAllObjects();
			Monitor.markEnd(methodId);
			return ret;
        }
        finally
        {
            // Runs whether invoke3 succeeds or throws, so request ids are always pushed and popped
            // in pairs.
            restSender.popRequestId();
        }

    }

    public GetPrecedenceConstraintsResponse getPrecedenceConstraints( GetPrecedenceConstraintsIn[] getPrecedenceConstraintsInput ) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.ConstraintsRestBindingStub.getPrecedenceConstraints";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { getPrecedenceConstraintsInput };

			Object returnObj = restSender.invoke3( CONSTRAINTS_201202_PORT_NAME, "getPrecedenceConstraints", args, Constraints.class );
			// Only this operation declares ServiceException. Here invoke3 may hand the exception
			// back as its return value, and it is rethrown before the cast, so the cache clearing
			// below is skipped in that case.
			if (returnObj instanceof ServiceException)
			{
				throw (ServiceException)returnObj;
			}

			GetPrecedenceConstraintsResponse ret = (GetPrecedenceConstraintsResponse)returnObj;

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

    public ValidateConstraintConsistencyResponse validateConstraintConsistency( ValidateConstraintConsistencyInputs[] validateConstraintConsistencyInput )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.ConstraintsRestBindingStub.validateConstraintConsistency";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { validateConstraintConsistencyInput };

			ValidateConstraintConsistencyResponse ret = (ValidateConstraintConsistencyResponse)restSender.invoke3( CONSTRAINTS_201202_PORT_NAME, "validateConstraintConsistency", args, Constraints.class );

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

    public ValidateProcessAreaAssignmentsResponse validateProcessAreaAssignments( ValidateProcessAreaAssignmentsInputs[] validateProcessAreaAssignmentsInput )
    {
        try
        {
            restSender.pushRequestId();
            String methodId = "com.teamcenter.services.strong.manufacturing.ConstraintsRestBindingStub.validateProcessAreaAssignments";
            Monitor.markStart(methodId);

			Object[] args = new Object[] { validateProcessAreaAssignmentsInput };

			ValidateProcessAreaAssignmentsResponse ret = (ValidateProcessAreaAssignmentsResponse)restSender.invoke3( CONSTRAINTS_201202_PORT_NAME, "validateProcessAreaAssignments", args, Constraints.class );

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
}
