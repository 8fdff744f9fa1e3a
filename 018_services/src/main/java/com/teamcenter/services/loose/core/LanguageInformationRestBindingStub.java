/*
 * Forwards the two 2010_04 language information queries to the server on a single port through the
 * connection's sender. Both methods bracket invoke3 with a request-id push and pop and with
 * Monitor marks, then cast the Object result to the interface's response type. Afterwards they
 * empty the client data model unless OPT_CACHE_MODEL_OBJECTS is "true". Neither checks the result
 * for a ServiceException.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2010_04.LanguageInformation;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class LanguageInformationRestBindingStub extends LanguageInformationService
{
	
	private Sender restSender;	
	private Connection localConnection;

  public LanguageInformationRestBindingStub(Connection connection)
  {
  	localConnection = connection;
  	restSender = connection.getSender();
  }

  static final String LANGUAGEINFORMATION_201004_PORT_NAME = "Core-2010-04-LanguageInformation";
    
  @Override
  public LanguageInformation.TranslationStatusResponse getAllTranslationStatuses()
  {
    
	  LanguageInformation.TranslationStatusResponse data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LanguageInformationRestBindingStub.getAllTranslationStatuses");
                
        // The operation takes no parameters, so a zero-length array is sent rather than null.
        Object[] args = new Object[0];
        
        data = (LanguageInformation.TranslationStatusResponse) restSender.invoke3(LANGUAGEINFORMATION_201004_PORT_NAME,"getAllTranslationStatuses",args,com.teamcenter.services.loose.core._2010_04.LanguageInformation.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LanguageInformationRestBindingStub.getAllTranslationStatuses");
        return data;
    }
    finally 
    {
    	restSender.popRequestId();
    }        
  }

  @Override
  public LanguageInformation.LanguageResponse getLanguagesList(String includeNonTCXMLLanguages)
  {
    
	  LanguageInformation.LanguageResponse data = null;   
	
    try
    {
    	restSender.pushRequestId();
        Monitor.markStart("com.teamcenter.services.loose.core.LanguageInformationRestBindingStub.getLanguagesList");
                
        Object[] args = new Object[1];
        // The flag is passed on as the String it arrives as, with no conversion to a boolean.
        args[0] = includeNonTCXMLLanguages;
        
        // Same port and interface class as getAllTranslationStatuses; only the operation name and
        // the argument array differ.
        data = (LanguageInformation.LanguageResponse) restSender.invoke3(LANGUAGEINFORMATION_201004_PORT_NAME,"getLanguagesList",args,com.teamcenter.services.loose.core._2010_04.LanguageInformation.class);
        
        if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) localConnection.getClientDataModel().removeAllObjects();
            
        Monitor.markEnd("com.teamcenter.services.loose.core.LanguageInformationRestBindingStub.getLanguagesList");
        return data;
    }
    finally 
    {
    	// In finally, so a failing call still pops its request id.
    	restSender.popRequestId();
    }        
  }

}
