package com.teamcenter.clientx;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.ExceptionHandler;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * Reports the errors of the server to the console: the exceptions the connection hands to its
 * exception handler, and the partial errors that a service operation returns in its ServiceData.
 */
public class AppXExceptionHandler implements ExceptionHandler
{
    @Override
    public void handleException(InternalServerException ise)
    {
        System.out.println("");
        System.out.println("*****");
        System.out.println("Exception caught in com.teamcenter.clientx.AppXExceptionHandler.handleException(InternalServerException).");
        System.out.println(ise.getMessage());
        // The connection retries nothing itself; the call that failed gets the exception back.
        throw ise;
    }

    @Override
    public void handleException(CanceledOperationException coe)
    {
        System.out.println("");
        System.out.println("*****");
        System.out.println("Exception caught in com.teamcenter.clientx.AppXExceptionHandler.handleException(CanceledOperationException).");
        System.out.println(coe.getMessage());
        // This method declares no checked exception, so the cancel is wrapped in an unchecked one
        // to reach the failed call.
        throw new RuntimeException(coe);
    }

    /**
     * Prints each partial error of the ServiceData: its client id and, for every message of its
     * stack, the code, level and text.
     */
    public static void handleServiceError(ServiceData serviceData)
    {
        // With no partial errors nothing is printed; a ServiceData without errors is silent.
        for (int i = 0; i < serviceData.sizeOfPartialErrors(); i++)
        {
            ErrorStack errorStack = serviceData.getPartialError(i);
            System.out.println("Partial error for client id " + errorStack.getClientId() + ":");
            String[] messages = errorStack.getMessages();
            int[] codes = errorStack.getCodes();
            int[] levels = errorStack.getLevels();
            // Assumes codes and levels are at least as long as messages; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            for (int j = 0; j < messages.length; j++)
            {
                System.out.println("    Code: " + codes[j] + "\tSeverity: " + levels[j] + "\t" + messages[j]);
            }
        }
    }
}
