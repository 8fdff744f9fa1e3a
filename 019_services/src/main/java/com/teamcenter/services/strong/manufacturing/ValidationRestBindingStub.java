/*
 * Sends each Validation operation to the server through the connection's Sender and returns the
 * response, cast to the operation's response type. Every operation follows the same steps. It
 * pushes a request id, marks a Monitor start, calls invoke3 with a versioned port name, and then
 * clears the client data model unless caching is enabled. It then marks the Monitor end and pops
 * the request id in a finally block. The constructor captures the sender and the connection that
 * all these calls share.
 */
package com.teamcenter.services.strong.manufacturing;

import com.teamcenter.services.strong.manufacturing._2012_09.Validation;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 *                           Client Service Stub
 *  
 */
public class ValidationRestBindingStub extends ValidationService
{
    /**
     * Fetched once in the constructor, so every call uses the sender the connection had when the
     * stub was built.
     */
    private Sender restSender;
    /**
     * Kept so each call can read OPT_CACHE_MODEL_OBJECTS and reach the client data model after the
     * response arrives.
     */
    private Connection localConnection;

    /**
     * The port name selects the service version: executeValidations and getAllValidations use
     * 2012-09, getMaturityReport uses 2014-12 and getAllRegisteredCallbacks uses 2017-05, each
     * paired in invoke3 with the Validation interface class of the same version.
     */
    final static String VALIDATION_201209_PORT_NAME = "Manufacturing-2012-09-Validation";
    final static String VALIDATION_201412_PORT_NAME = "Manufacturing-2014-12-Validation";
    final static String VALIDATION_201705_PORT_NAME = "Manufacturing-2017-05-Validation";


    public ValidationRestBindingStub(Connection conn)
    {
    	localConnection = conn;
    	restSender = conn.getSender();
    	StrongObjectFactory.init();
    }


    /**
     *  Executes a set of assigned validation check
     */
    public Validation.ValidationsChecksExecutionResponse  executeValidations( Validation.ValidationCheckExecutionParam[] allExecutionParam ,  boolean returnAllInstances )
    {
        try
        {
            // The finally block pops this id whether invoke3 returns or throws, so each push is
            // matched by one pop.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.executeValidations");

            // Arguments are in parameter order, and returnAllInstances is autoboxed to a Boolean.
            Object[] args = new Object[] { allExecutionParam, returnAllInstances };

    
                
            // The result is cast to the declared response type, so a response of another type
            // would raise a ClassCastException here.
            Validation.ValidationsChecksExecutionResponse validationsChecksExecutionResponse = (Validation.ValidationsChecksExecutionResponse) restSender.invoke3(VALIDATION_201209_PORT_NAME,"executeValidations",args,Validation.class);

            // The check uses case-sensitive equals: only the exact value "true" keeps cached
            // objects, while "false" or "TRUE" both lead to removeAllObjects.
            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
               
            }
            else
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            // This is reached only when the call succeeds; if invoke3 throws, a start is marked
            // with no matching end.
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.executeValidations");

            return validationsChecksExecutionResponse;

        }
        finally
        {
            restSender.popRequestId();
        }
    }
    /**
     *  Finds all validations and assigned validation checks
     */
    public Validation.ValidationsChecksObjectsResponse  getAllValidations(  )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.getAllValidations");

            // The operation takes no input, but an empty argument array is still passed to
            // invoke3.
            Object[] args = new Object[] { };

    
                
            Validation.ValidationsChecksObjectsResponse validationsChecksObjectsResponse = (Validation.ValidationsChecksObjectsResponse) restSender.invoke3(VALIDATION_201209_PORT_NAME,"getAllValidations",args,Validation.class);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
               
            }
            else
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.getAllValidations");

            return validationsChecksObjectsResponse;

        }
        finally
        {
            restSender.popRequestId();
        }
    }
    /**
     *  Generates consistency report for Maturity
     */
    public com.teamcenter.services.strong.manufacturing._2014_12.Validation.MaturityReportResponse  getMaturityReport( com.teamcenter.services.strong.manufacturing._2014_12.Validation.MaturityReportRequest input )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.getMaturityReport");

            Object[] args = new Object[] { input };

    
                
            // This uses the 2014-12 port and the 2014-12 Validation interface class, unlike the
            // two 2012-09 operations above.
            com.teamcenter.services.strong.manufacturing._2014_12.Validation.MaturityReportResponse maturityReportResponse = (com.teamcenter.services.strong.manufacturing._2014_12.Validation.MaturityReportResponse) restSender.invoke3(VALIDATION_201412_PORT_NAME,"getMaturityReport",args,com.teamcenter.services.strong.manufacturing._2014_12.Validation.class);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
               
            }
            else
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.getMaturityReport");

            return maturityReportResponse;

        }
        finally
        {
            restSender.popRequestId();
        }
    }
    /**
     *  Returns Registered validation callbacks
     *  @param clientId Unique ID, indicating which client application asked for registered callback info.
     */
    public com.teamcenter.services.strong.manufacturing._2017_05.Validation.RegisteredCallbackObjectsResponse  getAllRegisteredCallbacks( java.lang.String clientId )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.getAllRegisteredCallbacks");

            // The client id is the only argument.
            Object[] args = new Object[] { clientId };

    
                
            // This uses the 2017-05 port and the 2017-05 Validation interface class.
            com.teamcenter.services.strong.manufacturing._2017_05.Validation.RegisteredCallbackObjectsResponse registeredCallbackObjectsResponse = (com.teamcenter.services.strong.manufacturing._2017_05.Validation.RegisteredCallbackObjectsResponse) restSender.invoke3(VALIDATION_201705_PORT_NAME,"getAllRegisteredCallbacks",args,com.teamcenter.services.strong.manufacturing._2017_05.Validation.class);

            if (localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
               
            }
            else
            {
            	localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.manufacturing.ValidationRestBindingStub.getAllRegisteredCallbacks");

            return registeredCallbackObjectsResponse;

        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
