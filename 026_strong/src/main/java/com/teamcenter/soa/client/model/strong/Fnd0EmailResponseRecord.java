package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * One parsed email response, linked back to the session that received it.
 */
public class Fnd0EmailResponseRecord extends POM_object
{




    
    public Fnd0EmailResponseRecord(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * The file names of the attachments that are read from the dedicated inbox.
     */
    public String[] get_fnd0AttachmentFileNames() throws NotLoadedException
    {
        return getPropertyObject("fnd0AttachmentFileNames").getStringArrayValue();
    }
    
    /**
     * The date and time when the email has been received.
     */
    public Calendar get_fnd0ReceivedDate() throws NotLoadedException
    {
        // Calendar value; may be null if the date was never set.
        return getPropertyObject("fnd0ReceivedDate").getCalendarValue();
    }
    
    /**
     * The supplier email address from whom the mail is received.
     */
    public String get_fnd0SupplierEmail() throws NotLoadedException
    {
        return getPropertyObject("fnd0SupplierEmail").getStringValue();
    }
    
    /**
     * The kind of response the rule will try to parse.
     */
    public String get_fnd0ResponseType() throws NotLoadedException
    {
        return getPropertyObject("fnd0ResponseType").getStringValue();
    }
    
    /**
     * The Email Polling Session Digest record of the session in which this response was received.
     */
    public Fnd0EmailPollSessionDigest get_fnd0SessionDigestRef() throws NotLoadedException
    {
        // Cast assumes the reference points to a session digest.
        return (Fnd0EmailPollSessionDigest) getPropertyObject("fnd0SessionDigestRef").getModelObjectValue();
    }
    
    /**
     * The status of the record.
     */
    public String get_fnd0RecordStatus() throws NotLoadedException
    {
        return getPropertyObject("fnd0RecordStatus").getStringValue();
    }
    
    /**
     * The reason indicated for failure of parsing and response collection.
     */
    public String get_fnd0ProcessingFailureReason() throws NotLoadedException
    {
        // Only meaningful when the record status reports a failure.
        return getPropertyObject("fnd0ProcessingFailureReason").getStringValue();
    }
    
    /**
     * The Exchange Seed of the originally received email response.
     */
    public String get_fnd0ExchangeSeed() throws NotLoadedException
    {
        return getPropertyObject("fnd0ExchangeSeed").getStringValue();
    }
}
