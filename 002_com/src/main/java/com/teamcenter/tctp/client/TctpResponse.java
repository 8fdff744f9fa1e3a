package com.teamcenter.tctp.client;

import com.teamcenter.tctp.TctpMessageIn;
import com.teamcenter.tctp.TctpVersion;

/**
 * TCTP response interface. A TCTP response starts with a status line that 
 * defines the protocol version, a status code and a reason phrase conveying 
 * the result of the request.
 * 
 */
public interface TctpResponse extends TctpMessageIn {

    /**
     * Get the TCTP status code from this TCTP response. The status code value
     * is indicative of the outcome of the client's request.
     * 
     * @return The response status code.
     */
    public int getStatusCode();

    /**
     * Get the human readable reason phrase from this TCTP response. The reason
     * phrase is indicative of outcome of the client's request.
     * 
     * @return The response reason phrase.
     */
    public String getReasonPhrase();

    /**
     * Get the version of the TCTP protocol used to send this TCTP response.
     * 
     * @return The protocol version used to send this message.
     */
    public TctpVersion getTctpVersion();
}
