/*
 * Abstract entry point for the 2011_06 Envelope operation. getService builds an
 * EnvelopeRestBindingStub for a "REST" binding, ignoring case, and rejects any other binding with
 * IllegalArgumentException.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2011_06.Envelope;
import com.teamcenter.soa.client.Connection;

public abstract class EnvelopeService implements Envelope
{


  public static EnvelopeService getService(Connection connection)
  {
    if (connection.getBinding().equalsIgnoreCase( "REST"))
    {
    	return new EnvelopeRestBindingStub(connection);
    }
    else
    {
    	throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
  }


}
