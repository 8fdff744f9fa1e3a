/*
 * Declares sendEmail, which takes an array of EmailInfo and returns only ServiceData. Each
 * EmailInfo carries a subject and body, recipients and cc recipients given both as objects and as
 * plain strings, file read tickets, a sender object and a clientID.
 */
package com.teamcenter.services.internal.loose.core._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2012-09/Envelope")
public interface Envelope
{

    @InputParam(names={"emailinfos",})
    public ServiceData sendEmail(Envelope.EmailInfo[] emailinfos);


    public static class EmailInfo
    {
        public String subject = "";
        public String messageBody = "";
        public ModelObject[] listOfRecipients = new ModelObject[0];
        public ModelObject[] listOfCcRecipients = new ModelObject[0];
        public String[] listOfExtRecipients = new String[0];
        public String[] listOfExtCcRecipients = new String[0];
        public String[] fmsReadTickets = new String[0];
        public ModelObject sender = null;
        public String clientID = "";
    }

}
