/*
 * Abstract entry point for the 2014_06 DigitalSignature operations. getService returns a
 * DigitalSignatureRestBindingStub when the connection's binding equals "REST", ignoring case, and
 * throws IllegalArgumentException for any other binding.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2014_06.DigitalSignature;
import com.teamcenter.soa.client.Connection;

public abstract class DigitalSignatureService implements DigitalSignature
{


  public static DigitalSignatureService getService(Connection connection)
  {
    if (connection.getBinding().equalsIgnoreCase( "REST"))
    {
    	return new DigitalSignatureRestBindingStub(connection);
    }
    else
    {
    	throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
  }


}
