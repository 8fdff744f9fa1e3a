package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Configuration holding inbox polling and SMTP settings.
 */
public class Fnd0EmailPollingConfig extends WorkspaceObject
{




    
    public Fnd0EmailPollingConfig(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Email Id of the account used for polling.
     */
    public String get_fnd0PollingEmailId() throws NotLoadedException
    {
        return getPropertyObject("fnd0PollingEmailId").getStringValue();
    }
    
    /**
     * Account password for the email id.
     */
    public String get_fnd0PollingUserPassword() throws NotLoadedException
    {
        // Returns the stored password as plain text to any caller with the property loaded.
        return getPropertyObject("fnd0PollingUserPassword").getStringValue();
    }
    
    /**
     * Protocol to be used to access Inbox.
     */
    public String get_fnd0PollingServerProtocol() throws NotLoadedException
    {
        return getPropertyObject("fnd0PollingServerProtocol").getStringValue();
    }
    
    /**
     * Poller port number.
     */
    public int get_fnd0PollingServerPortNumber() throws NotLoadedException
    {
        // Integer port; no range check is done here.
        return getPropertyObject("fnd0PollingServerPortNumber").getIntValue();
    }
    
    /**
     * Polling server address.
     */
    public String get_fnd0PollingServerAddress() throws NotLoadedException
    {
        return getPropertyObject("fnd0PollingServerAddress").getStringValue();
    }
    
    /**
     * Unique Config ID for the Configuration Object specified for polling parameters.
     */
    public String get_fnd0ConfigId() throws NotLoadedException
    {
        return getPropertyObject("fnd0ConfigId").getStringValue();
    }
    
    /**
     * SMTP Server address.
     */
    public String get_fnd0SMTPServerAddress() throws NotLoadedException
    {
        return getPropertyObject("fnd0SMTPServerAddress").getStringValue();
    }
    
    /**
     * SMTP Port Number.
     */
    public int get_fnd0SMTPPortNumber() throws NotLoadedException
    {
        // Integer port, independent of the polling port.
        return getPropertyObject("fnd0SMTPPortNumber").getIntValue();
    }
}
