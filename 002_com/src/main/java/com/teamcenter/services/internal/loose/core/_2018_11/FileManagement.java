/*
 * Declares a service operation that turns transient file write tickets into read tickets for
 * download, along with its input and response value classes.
 */
package com.teamcenter.services.internal.loose.core._2018_11;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2018-11/FileManagement")
public interface FileManagement {

    /**
     * The annotation sends the input array under the parameter name tickets.
     */
    @InputParam(names = { "tickets" })
    public GetTransientTicketsDownloadResponse getTransientFileTicketsForDownload(
        GetTransientTicketsDownloadInput[] inputData);

    public class GetTransientTicketsDownloadInput {

        public String transientFileWriteTicket = "";
        public boolean deleteFlag;
    }

    public class GetTransientTicketsDownloadResponse {

        /**
         * Starts as an empty array, not null, when no tickets are filled in.
         */
        public String[] transientFileReadTickets = new String[0];
        public ServiceData serviceData;
    }
}
