/*
 * Lists the client framework's own errors as enum constants and exposes them through the BaseCode
 * getters. Each constant fixes an int code, a severity and a message template. The codes run
 * without gaps from 214500 to 214535 in declaration order, so a new constant needs the next free
 * number to stay unique. Nothing in the enum checks for duplicates. Every constant shown uses
 * Severity.Error.
 */
package com.teamcenter.soa.client;

import com.teamcenter.soa.common.Severity;
import com.teamcenter.soa.internal.common.BaseCode;

import java.math.BigInteger;

/**
 * The errors the client framework itself reports, each with its code, severity and message text.
 * In the text, %1, %2, ... stand for the values LocaleMessageHandler.getMessage fills in.
 */
public enum ErrorCodes implements BaseCode
{
    /**
     * Each template carries one to three numbered placeholders, and the values to fill them must
     * be given in the order of their numbers.
     */
    cancelCacheDownload(214500, Severity.Error, "The download of the client meta model cache was canceled: %1"),
    connectionRefused(214501, Severity.Error, "The connection to %1 was refused: %2"),
    faildToUpdatePolicy(214502, Severity.Error, "Failed to update the object property policy %1: %2"),
    failedToCreateCMM(214503, Severity.Error, "Failed to create the client meta model: %1"),
    failedToDownloadDataset(214504, Severity.Error, "Failed to download the client meta model cache dataset %1: %2"),
    httpIOReceiveError(214505, Severity.Error, "Failed to receive the response from %1: %2"),
    httpIOSendError(214506, Severity.Error, "Failed to send the request to %1: %2"),
    httpRecoverableError(214507, Severity.Error, "A recoverable error occurred sending the request to %1: %2"),
    loginWithSerializedConnectionFailed(214508, Severity.Error, "Failed to log in with the serialized connection: %1"),
    missingExpectedDataset(214509, Severity.Error, "The client meta model cache is missing the expected dataset %1."),
    policyInvalidType(214510, Severity.Error, "The object property policy type %1 is not valid."),
    /**
     * This and the next constant have the same text and differ only in code, so only the code
     * tells them apart.
     */
    policyManager80server(214511, Severity.Error, "The operation %1 of the object property policy manager needs a newer server."),
    policyManager91server(214512, Severity.Error, "The operation %1 of the object property policy manager needs a newer server."),
    policyNotDynamic(214513, Severity.Error, "The object property policy %1 is not a dynamic policy."),
    policyNotRegistered(214514, Severity.Error, "The object property policy %1 is not registered."),
    reassignmnetFailedForLincenses(214515, Severity.Error, "The session could not be moved to a new server: %1"),
    reassignmnetFailedForState(214516, Severity.Error, "The session state could not be restored on the new server: %1"),
    tccsConnectionError(214517, Severity.Error, "Failed to connect to the client services: %1"),
    tccsIOError(214518, Severity.Error, "Failed to communicate with the client services: %1"),
    tccsProtocolError(214519, Severity.Error, "Unexpected response from the client services: %1"),
    tctpIllegalState(214520, Severity.Error, "The TCTP connection is in an illegal state: %1"),
    tctpInvalidHostPath(214521, Severity.Error, "The host path %1 is not a valid TCTP host path."),
    tctpPipeError(214522, Severity.Error, "Failed to communicate over the TCTP pipe: %1"),
    tctpUnexpectedResponse(214523, Severity.Error, "Unexpected response over the TCTP pipe: %1"),
    unexpectedResponse(214524, Severity.Error, "Unexpected response from %1: %2"),
    unknownHost(214525, Severity.Error, "The host %1 is not known: %2"),
    unsupportedEncoding(214526, Severity.Error, "The encoding %1 is not supported: %2"),
    urlMalformat(214527, Severity.Error, "The URL %1 is malformed: %2"),
    webSealDuplicateCookies(214528, Severity.Error, "The WebSEAL proxy returned duplicate cookies: %1"),
    websealCookieNotFound(214529, Severity.Error, "The WebSEAL cookie was not found: %1"),
    websealNoNewCookies(214530, Severity.Error, "The WebSEAL proxy returned no new cookies: %1"),
    websealNoPostActionResponse(214531, Severity.Error, "The WebSEAL proxy returned no post action: %1"),
    websealNoWebsealHeaderResponse(214532, Severity.Error, "The WebSEAL proxy returned no WebSEAL header: %1"),
    websealSsoNotConfigured(214533, Severity.Error, "The WebSEAL proxy is not configured for single sign-on: %1"),
    websealUnexpectedResponse(214534, Severity.Error, "Unexpected response from the WebSEAL proxy: %1"),
    /**
     * The only template with three placeholders; the enum list ends with the semicolon here, so
     * new constants go before it.
     */
    xmlMarshallError(214535, Severity.Error, "Failed to write or read the XML of %1.%2: %3");

    /**
     * These are set once in the constructor, so each constant keeps the same code, severity and
     * text for the life of the program.
     */
    private final int code;
    private final Severity severity;
    private final String text;

    private ErrorCodes(int code, Severity severity, String text)
    {
        this.code = code;
        this.severity = severity;
        this.text = text;
    }

    @Override
    public int getCode()
    {
        return code;
    }

    @Override
    public BigInteger getBigIntegerCode()
    {
        // Widens the stored int for BigInteger callers; for example urlMalformat gives BigInteger
        // 214527.
        return BigInteger.valueOf(code);
    }

    @Override
    public String getText()
    {
        // Returns the template with its %1 and %2 markers still unfilled.
        return text;
    }

    @Override
    public Severity getSeverity()
    {
        return severity;
    }

    @Override
    public BigInteger getBigIntegerSeverity()
    {
        // The value comes from the position of Error in the declaration order of Severity, not
        // from a stored number. Reordering Severity's constants therefore changes what every
        // constant here reports.
        return BigInteger.valueOf(severity.ordinal());
    }
}
