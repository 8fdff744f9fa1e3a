/*
 * Abstract entry point for the 2010_04 LanguageInformation operations. getService returns a
 * LanguageInformationRestBindingStub when the connection's binding equals "REST", ignoring case.
 * Any other binding throws IllegalArgumentException with that binding in the message.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2010_04.LanguageInformation;
import com.teamcenter.soa.client.Connection;

public abstract class LanguageInformationService implements LanguageInformation
{


  public static LanguageInformationService getService(Connection connection)
  {
    if (connection.getBinding().equalsIgnoreCase( "REST"))
    {
    	return new LanguageInformationRestBindingStub(connection);
    }
    else
    {
    	throw new IllegalArgumentException("The " + connection.getBinding() + " binding is not supported.");
    }
  }


}
