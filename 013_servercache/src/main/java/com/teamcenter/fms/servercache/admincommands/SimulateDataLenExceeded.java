/*
 * Implements a PUT-only internal command that reads the whole request body as UTF-8 text and
 * appends it, line by line, to the response buffer. Only the request-aware handleArgs does any
 * work, and the three-argument variant throws. Any failure while reading becomes a side-caching
 * error that carries the exception's message.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

public class SimulateDataLenExceeded extends StringCommand
{
    // Constants
    private static final int  MIN_ARGS_FILE_EXISTS      = 0;
    private static final int  MAX_ARGS_FILE_EXISTS      = 1;

    // Constructors
    public SimulateDataLenExceeded()
    {
        
        // Accepts zero or one argument, though the arguments are never read.
        super("internal/__SimulateDataLenExceeded__/nvargs", MIN_ARGS_FILE_EXISTS, MAX_ARGS_FILE_EXISTS);               
    }
    
    @Override
    protected void handleArgs(final List<String> args, final StringBuilder sb, final FSCRequestContext fscReq) throws GeneralRequestException
    {
    	// This command needs the request body, so the variant without the request is not
    	// supported.
    	throw new UnsupportedOperationException();
    }
    
    @Override
    protected void handleArgs(final List<String> args,final StringBuilder sb,
            final Request req, final Response resp, final FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        performSimulateDataLenExceeded(args, sb, req, resp, fscReq);
       
    }

    @Override
    public List<String> getSupportedMethods()
    {
        // Restricts the command to PUT, the method whose body is read below.
        return ONLY_PUT_METHOD;
    }
        
    private void performSimulateDataLenExceeded(final List<String> args, final StringBuilder sb, final Request req,
            final Response resp, final FSCRequestContext fscReq) throws GeneralRequestException
    {
        final Log logger = getLogger();
        
        try
        {
            if (logger.isInfo())
            {
                final String logMsg = "Perform SimulateDataLenExceeded attempt";            
                logger.info(logMsg);
            }
            
            BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(req.getInputStream(), "UTF-8"));
                String inputLine;
                // readLine drops line terminators, so the appended text is the body with its line
                // breaks removed.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    sb.append(inputLine);
                }
            
            	closeBuffers(bufferedReader);
            }
            finally
            {
              // This call closes the reader when reading throws; after a normal read the reader is
              // already closed, and closing a BufferedReader again has no effect.
              closeBuffers(bufferedReader);  
            }
            if (logger.isInfo())
            {
                logger.info("Perform SimulateDataLenExceeded successful.");
            }
            
        }
        catch(final Exception e)
        {
            final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_SIDE_CACHING_FSC;            
            final String logmsg = "Error during side cache at in performSimulateDataLenExceeded().";
            final String localizableMessage = specificErrorInfo.getWithNewMessage(e.getLocalizedMessage());
            
            throw generateError(localizableMessage, "Error during side cache at in performSimulateDataLenExceeded().", e);
            
        }
        
    }
    
    /**
     * Close errors are swallowed so that cleanup never replaces the outcome of the read.
     */
    private static void closeBuffers(final BufferedReader bufferedReader)
    {
        if (bufferedReader != null)
        {
            try
            {
                bufferedReader.close();
            }
            catch (IOException ex)
            {
                // At this point nothing can be done regarding this exception. Just silently ignore it
            }
            
        }
    }
        
}
