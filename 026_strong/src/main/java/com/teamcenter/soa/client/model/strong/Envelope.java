/*
 * Reads an envelope folder's mailing properties: internal receivers and CC recipients as model
 * objects, external recipients as strings, the read flag, the sent date and the sender, each
 * fetched by name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Envelope extends Folder
{
    /**
     * Constructor
     */
    public Envelope(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_listOfReceivers() throws NotLoadedException
    {
        return getPropertyObject("listOfReceivers")
                .getModelObjectArrayValue();
    }

    public boolean get_envelopeReadFlag() throws NotLoadedException
    {
        return getPropertyObject("envelopeReadFlag").getBoolValue();
    }

    public Calendar get_sent_date() throws NotLoadedException
    {
        return getPropertyObject("sent_date").getCalendarValue();
    }

    /**
     * External recipients are plain strings rather than model objects, so they carry no object
     * identity and are read with getStringArrayValue.
     */
    public String[] get_fnd0ListOfExtRecipients() throws NotLoadedException
    {
        return getPropertyObject("fnd0ListOfExtRecipients")
                .getStringArrayValue();
    }

    public String[] get_fnd0ListOfCcExtRecipients() throws NotLoadedException
    {
        return getPropertyObject("fnd0ListOfCcExtRecipients")
                .getStringArrayValue();
    }

    public ModelObject[] get_fnd0ListOfCcRecipients()
            throws NotLoadedException
    {
        return getPropertyObject("fnd0ListOfCcRecipients")
                .getModelObjectArrayValue();
    }

    /**
     * The cast to User throws ClassCastException if senders_tag references another class, while a
     * null reference passes through the cast unchanged.
     */
    public User get_senders_tag() throws NotLoadedException
    {
        return (User) getPropertyObject("senders_tag").getModelObjectValue();
    }
}
