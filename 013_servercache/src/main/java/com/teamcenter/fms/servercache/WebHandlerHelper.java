package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.io.ConnectionInterface;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.servercache.util.TransferObject;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;

import javax.mail.internet.MimeUtility;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.util.StringUtil;

public final class WebHandlerHelper
{
    private static final Log LOGGER = Log4JHelper.getLogger(WebHandlerHelper.class);
    
    private WebHandlerHelper()
    {
        // Ensures this class will never be instantiated.
    }
    
    /**
     * @param method X-FSC-ERROR-CODE
     * @param defaultErrorCode
     * @return errorCode or defaultErrorCode if it wasn't found.
     */
    public static int getFSCErrorCodeFromHeader(HttpMethodBase method, int defaultErrorCode)
    {
        // A missing header yields the default; a header that is not an integer also yields the
        // default and is logged.
        int result = defaultErrorCode;
        Header header = method.getResponseHeader("X-FSC-ERROR-CODE");
        if (header != null)
        {
            try
            {
                result = Integer.parseInt(header.getValue());
            }
            catch (NumberFormatException e)
            {
                if (LOGGER.isError()) {
                    LOGGER.error("X-FSC-ERROR-CODE header format error: " + header.getValue());
                }
            }
        }
        return result;
    }
    
    /**
     * @param method X-FSC-ERROR-INDEX
     * @param defaultErrorIndex
     * @return errorIndex or defaultErrorIndex if it wasn't found.
     */
    public static int getFSCErrorIndexFromHeader(HttpMethodBase method, int defaultErrorIndex)
    {
        int result = defaultErrorIndex;
        Header header = method.getResponseHeader("X-FSC-ERROR-INDEX");
        if (header != null)
        {
            try
            {
                result = Integer.parseInt(header.getValue());
            }
            catch (NumberFormatException e)
            {
                if (LOGGER.isError()) {
                    LOGGER.error("X-FSC-ERROR-INDEX header format error: "
                        + header.getValue());
                }
            }
        }
        return result;
    }
    
    /**
     * 
     * <p><b>Description:</b> Generate a common FSCErrorMessage and sends it back.
     * 
     * @param resp - HttpReponse to send the errorcode back to
     * @param httpCode  - HTTP status code to send back
     * @param fscCode - FSC specific failure code
     * @param errorPart - if a multi-part request this index indicates which part faulted.  Otherwise, set it to -1.
     * @param errormsg - string to send back along with HTTP code
     * @param downLinkHeader 
     * @return a FSCErrorInfo with the codes and message that were sent.
     * 
     */
    public static FSCErrorInfo generateAndSendError(HttpResponse resp, int httpCode, int fscCode, int errorPart, String errormsg, String downLinkHeader)
    {
        // The event text joins code and message, e.g. code 5 and "not found" give "5 : not found".
        String eventMessage = fscCode + " : " + errormsg;
        FSCEventMonitoring.addEvent(fscCode, eventMessage);
        // setField replaces any earlier error headers, while addField lets dead-link headers add
        // up.
        resp.setField("X-FSC-ERROR-CODE", String.valueOf(fscCode));
        resp.setField("X-FSC-ERROR-INDEX", String.valueOf(errorPart));
        if( downLinkHeader != null )
            resp.addField("X-Route-Dead-Links", downLinkHeader);
        if( LOGGER.isDebug() )
        {
            LOGGER.debug("Sending error response");
            LOGGER.debug("\tHTTP Code: " + httpCode);
            LOGGER.debug("\tHTTP Msg: " + errormsg);
            LOGGER.debug("\tFSC Error Code: " + fscCode);
            LOGGER.debug("\tFSC Error Index: " + errorPart);
            LOGGER.debug("\tDown links: "+downLinkHeader);
        }
        try
        {
            // The message is recoded before sending so non-ASCII text is carried as UTF-8 bytes; a
            // send failure is only logged.
            resp.sendError(httpCode, recodeErrorMsg(errormsg));
        }
        catch(IOException e)
        {
            if(LOGGER.isError())
                LOGGER.error( "I/O error attempting to send error information to client.");
        }
        // The returned info holds the message as given, not the recoded form sent on the wire.
        return new FSCErrorInfo(httpCode, fscCode, errormsg);
    }
    
    /**
     * 
     * <p><b>Description:</b> Generate a common FSCErrorMessage and sends it back.
     * This version takes an FSCErrorInfo instance for ease-of-use.
     * 
     * @param resp - HttpReponse to send the errorcode back to
     * @param errorInfo - FSCErrorInfo specifying the fault 
     * @param errorPart - if a multi-part request this index indicates which part faulted.  Otherwise, set it to -1.
     * @param msg - String to use instead of the FSCErrorInfo provided message (pass null if should not override)
     * @param downLinkHeader 
     * 
     */
    public static void generateAndSendErrorWithPart(HttpResponse resp, FSCErrorInfo errorInfo, int errorPart, String msg, String downLinkHeader)
    {
        String errormsg;
        if(msg != null)
            errormsg = msg;
        else
            errormsg = errorInfo.textid;
        // A non-null msg overrides the text id of errorInfo for both the event and the HTTP
        // message.
        String eventMessage = errorInfo.errorCode + " : " + errormsg;
        FSCEventMonitoring.addEvent(errorInfo.errorCode, eventMessage);
        resp.setField("X-FSC-ERROR-CODE", String.valueOf(errorInfo.errorCode));
        resp.setField("X-FSC-ERROR-INDEX", String.valueOf(errorPart));
        if( downLinkHeader != null )
            resp.addField("X-Route-Dead-Links", downLinkHeader);
        if( LOGGER.isDebug() )
        {
            LOGGER.debug("Sending error response");
            LOGGER.debug("\tHTTP Code: " + errorInfo.httpCode);
            LOGGER.debug("\tHTTP Msg: " + errormsg);
            LOGGER.debug("\tFSC Error Code: " + errorInfo.errorCode);
            LOGGER.debug("\tFSC Error Index: " + errorPart);
            LOGGER.debug("\tDown links: "+downLinkHeader);
        }
        
        try
        {
            resp.sendError(errorInfo.httpCode, recodeErrorMsg(errormsg));
        }
        catch(IOException e)
        {
            if(LOGGER.isError())
                LOGGER.error( "I/O error attempting to send error information to client.");
        }
    }
    
    /**
     * Calls to the FSCErrorInfo0 overloads pass an FSCErrorInfo0 where FSCErrorInfo is taken.
     */
    public static void generateAndSendErrorWithPart(HttpResponse resp, FSCErrorInfo0 errorInfo, int errorPart)
    {
        generateAndSendErrorWithPart(resp, errorInfo, errorPart, null, null);
    }
    
    public static void generateAndSendError(HttpResponse resp, FSCErrorInfo0 errorInfo)
    {
        // An error part of -1 marks a request that is not multi-part.
        generateAndSendErrorWithPart(resp, errorInfo, -1, null, null);
    }
    
    public static void generateAndSendError(HttpResponse resp, FSCErrorInfo errorInfo, String msg)
    {
        generateAndSendErrorWithPart(resp, errorInfo, -1, msg, null);
    }
    public static void generateAndSendError(HttpResponse resp, FSCErrorInfo errorInfo, String msg, String downLinkHeader)
    {
        generateAndSendErrorWithPart(resp, errorInfo, -1, msg, downLinkHeader);
    }

    public static void generateAndSendError(HttpResponse resp, FSCRoutingException e)
    {
        generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg());
    }
    
    public static void generateAndSendError(HttpResponse resp, FSCRoutingException e, int errorPart)
    {
        generateAndSendErrorWithPart(resp, e.getErrorInfo(), errorPart, e.getLocalizableMsg(), null);
    }
    
    public static void generateAndSendError(HttpResponse resp, TransferObject to, String deadLinksHeader)
    {
        generateAndSendErrorWithPart(resp, to.getErrorinfo(), to.getOriginalOrder(), to.getLocalMessage(),
            deadLinksHeader);
    }

    public static void generateAndSendError(HttpResponse resp, ConnectionInterface downloader, String deadLinksHeader)
    {
        generateAndSendError(resp, downloader.getStatusCode(), downloader.getFscErrorCode(),
                downloader.getFscErrorIndex(), downloader.getStatusMsg(), deadLinksHeader);
    }

    /**
     * 
     * <p><b>Description:</b> Generate a common FSCErrorMessage, create an error message based on the
     * post, and sends it back.
     * 
     * @param resp - HttpReponse to send the errorcode back to
     * @param post - MultipartPostMethod which may be the source of the error(if any). 
     *              May be null if no post was made in the first place (e.g. bad request etc)
     * @param deadLinksHeader 
     * @param part - the multipart number 
     * @return a FSCErrorInfo with the Error codes that were used in order to send error back to the client.  Will
     *      never be null.
     * 
     */
    public static FSCErrorInfo generateAndSendErrorWithPart(HttpResponse resp, MultipartPostMethod post,
            String deadLinksHeader, int part)
    {
        // Stored local so response can return it.
        int statusCode = -1;
        // Without a post, the reply still goes out with status -1, code -1 and "no status".
        String statusMsg = "no status";
        int fscErrorCode = -1;
        int fscErrorIndex = part;
        if (post != null)
        {
            statusCode = post.getStatusCode();
            try {
                String rawStatusMsg = post.getStatusText();
                // The raw text is kept first so a failed decode still leaves a usable message.
                statusMsg = rawStatusMsg;
                statusMsg = URLDecoder.decode(rawStatusMsg, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                if (LOGGER.isError())
                    LOGGER.error("Encoding error");
            } catch (IllegalArgumentException e1) {
                if (LOGGER.isError())
                    LOGGER.error("Encoding error");
            }
            fscErrorCode = getFSCErrorCodeFromHeader(post, -1);
            // A part given by the caller wins; the remote index header is consulted only when the
            // part is -1.
            if( fscErrorIndex == -1 )
                fscErrorIndex = getFSCErrorIndexFromHeader(post, -1);
        }
        generateAndSendError(resp, statusCode, fscErrorCode, fscErrorIndex, statusMsg, deadLinksHeader);
        // The text id here is a placeholder; callers get only the status and FSC codes back.
        return new FSCErrorInfo(statusCode, fscErrorCode, "TEXT_ID_DOESNT_MATTER");
    }
     
    /**
     * 
     * <p><b>Description:</b> Generate a common FSCErrorMessage and sends it back.
     * 
     * @param resp - HttpReponse to send the errorcode back to
     * @param to - TransferObject holding the error information
     * 
     */
    public static void generateAndSendError(HttpResponse resp, TransferObject to)
    {
        generateAndSendErrorWithPart(resp, to.getErrorinfo(), to.getOriginalOrder(), to.getLocalMessage(), null);
    }
    
    /**
     * <p><b>Description:</b> Parse the HTTPRequest Range string which is in the format defined in RFC2616 sec3.12
     * 
     * @param rangeStr to parse
     * @return Range the Range specified which is a SimpleRange or null if no range is supplied
     * @throws ParseException  
     */
    public static SimpleRange parseRange(String rangeStr) throws ParseException
    {
        SimpleRange range = null;
        if( rangeStr != null )
        {
            rangeStr = rangeStr.trim();
            // Any comma means a multi-range request, which is rejected; the parse offset is the
            // first comma.
            if( rangeStr.indexOf(",") != -1 ) // Can't support multipart ranges.
            {
                if(LOGGER.isError())
                    LOGGER.error("Multipart ranges are not supported, Range: " + rangeStr);
                throw new ParseException("multi-part responses not supported", (rangeStr.indexOf(",")));
            }
            else
            {
                range = SimpleRange.parseSingleRange( rangeStr );
                // A range that does not parse throws rather than returning null, so null means
                // only that no Range header was sent.
                if(range == null)
                {
                    if(LOGGER.isError())
                        LOGGER.error("Unable to parse Range: " + rangeStr);
                    throw new ParseException("Range parse or value error",0);
                }
            }
        }
        return range;
    }
    
    
    /*
     * -------------------- Content-Disposition ----------------------------------------------------------------------
     */
    
    /**
     * 
     * <p><b>Description:</b> Set the Content-Disposition filename parameter to the given string.
     * 
     * @param filename - Localizable name of the file. NOT URL encoded.
     * @param req - HttpRequest to help set the proper format. May not be <code>null</code>.
     * @param resp - HttpReponse to set the proper format. May not be <code>null</code>.
     * 
     */
    public static void setContentDisposition (String filename, HttpRequest req, HttpResponse resp)
    {
        String userAgent = req.getField("User-Agent");
        String encodedFilename = "unknown";
        // User agents whose string contains "MSIE" get a URL-encoded UTF-8 name; all others get
        // MIME B-encoding.
        if (userAgent != null && userAgent.indexOf("MSIE") >= 0)
        {
            // MSIE gets a URL-encoded UTF-8 filename.
            encodedFilename = URLUTF8Encoder.encode(filename, true);
        }
        else
        {
            try
            {
                encodedFilename = MimeUtility.encodeText(filename, "UTF-8", "B");
                // encodeText returns the input unchanged when no encoding is needed; such names
                // are quoted, e.g. a.txt becomes "a.txt".
                if (filename.equals(encodedFilename))
                {
                    // Name needed no encoding: send it in quotation marks.
                    StringBuilder sb = new StringBuilder( filename.length() + 2 );
                    sb.append('"').append(filename).append('"');
                    encodedFilename = sb.toString();
                }
            }
            catch (IllegalStateException e)
            {
                // If encoding throws, the header still goes out with the name "unknown".
                if(LOGGER.isError())
                    LOGGER.error("IllegalStateException: ", e);
            }
            catch(UnsupportedEncodingException e)
            {
                if(LOGGER.isError())
                    LOGGER.error("UnsupportedEncodingException - UTF-8 must be supported on the server: ", e);
            }
        }
        resp.setField("Content-Disposition","filename=" + encodedFilename);
    }
    
    /**
     * Transfers the connection's error codes to the response.
     */
    public static void transferConnectionStatus(HttpResponse resp, ConnectionInterface di)
    {
        // The remote status is sent with its own codes; the debug log is written after the send.
        resp.setField("X-FSC-ERROR-CODE", String.valueOf(di.getFscErrorCode()));
        resp.setField("X-FSC-ERROR-INDEX", String.valueOf(di.getFscErrorIndex()));
        try
        {
            resp.sendError(di.getStatusCode(), recodeErrorMsg(di.getStatusMsg()));
        }
        catch(IOException e)
        {
            if(LOGGER.isError())
                LOGGER.error( "I/O error attempting to transfer remote error information to client.");
        }
        
        if (LOGGER.isDebug())
        {
            LOGGER.debug("Transfering remote connection status to local connection: "
                    + di.getStatusCode() + ", " + di.getFscErrorCode() + ", " 
                    + di.getFscErrorIndex() + ", " + di.getStatusMsg());
        }
    }
    
    private static String recodeErrorMsg(String errorMsg)
    {
        // recode the error message for message with 8-bit charactors (UTF-8 byte array forced to be interpreted as bytes)
        if (errorMsg != null && errorMsg.length() != 0) {
            try {
                // The UTF-8 bytes are reread as ISO-8859-1, one char per byte, so the status text
                // carries the UTF-8 bytes unchanged; "é" becomes two chars.
                return new String(errorMsg.getBytes("UTF-8"), StringUtil.__ISO_8859_1);
            }
            catch (UnsupportedEncodingException ignored) {
            }
        }
        // Null and empty messages pass through unchanged.
        return errorMsg;
    }
}
