package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Per-session record of one email polling run, with connection outcome and captured responses.
 */
public class Fnd0EmailPollSessionDigest extends POM_object
{




    
    public Fnd0EmailPollSessionDigest(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * The instances of EmailResponseRecord object captured as part of the current session.
     */
    public ModelObject[] get_fnd0EmailResponseRecords() throws NotLoadedException
    {
        // Array form, unlike the list-based typed getters, so elements stay ModelObject and need
        // casting.
        return getPropertyObject("fnd0EmailResponseRecords").getModelObjectArrayValue();
    }
    
    /**
     * Whether the connection to the email inbox was successful.
     */
    public String get_fnd0ConnectSuccess() throws NotLoadedException
    {
        // Stored as a string, not a boolean, so callers must compare the text.
        return getPropertyObject("fnd0ConnectSuccess").getStringValue();
    }
    
    /**
     * Reason for a failed connection to the email server.
     */
    public String get_fnd0ConnectionFailureReason() throws NotLoadedException
    {
        // Only meaningful when the connection did not succeed.
        return getPropertyObject("fnd0ConnectionFailureReason").getStringValue();
    }
    
    /**
     * The email id used for polling, configured in the Email Polling Configuration.
     */
    public String get_fnd0DedicatedEmailAddress() throws NotLoadedException
    {
        return getPropertyObject("fnd0DedicatedEmailAddress").getStringValue();
    }
    
    /**
     * The download directory from which attachments are to be read.
     */
    public String get_fnd0DownloadDirLocation() throws NotLoadedException
    {
        return getPropertyObject("fnd0DownloadDirLocation").getStringValue();
    }
}
