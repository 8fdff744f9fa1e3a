package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.logging.Log;

import java.io.OutputStream;
import java.util.List;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * Class that listens to a particular command request. The command executes specific 
 * code according to the registered handleCmd argument list.
 */
public abstract class StringCommand extends AdminCommandBase {
    /**
     * Not supported; use the constructor with a command string.
     */
    public StringCommand() {
        // Not supported; subclasses must pass a command string and argument bounds.
        throw new UnsupportedOperationException();
    }

    /**
     * Constructor with command string and operation specific settings.
     * 
     * @param cmdString              command string that this class services
     * @param minargs                minimal number of arguments expected
     * @param maxargs                maximal number of arguments expected
     */
    public StringCommand(String cmdString, int minargs, int maxargs) {
        super(cmdString, minargs, maxargs);
    }

    /**
     * Listens to Normal HTTP GET/POST request for the command. Parse and execute
     * the command and respond to the HTTP request. 
     *
     * @param  cmds                 refers to the list of tokens for the command
     * @param  req                  refers to the HttpRequest
     * @param  resp                 refers to the HttpResponse
     * @param  fscReq               refers to the FSC request context
     */
    public final FSCErrorInfo handleCmd(List cmds,
            HttpRequest req,
            HttpResponse resp,
            FSCRequestContext fscReq)
    {
        // All output is collected in memory and sent only after handleArgs completes, so an error
        // never leaves a partial body.
        StringBuilder sb = new StringBuilder(FSCConstants.getBuffSize());
        try
        {
            // handle the command
            handleArgs(cmds.subList(getCmdRoot().length, cmds.size()), sb, fscReq);
        }
        catch(GeneralRequestException e)
        {
            Log logger = getLogger();
            if (logger.isError()) 
                logger.error(e.getLogMsg());
            
            // A GeneralRequestException becomes an error response, and its error info is returned.
            WebHandlerHelper.generateAndSendError( resp, e.getErrorInfo(), null );
            return e.getErrorInfo();
        }
        // Send the result
        sendResponseBody(sb.toString(), resp);   
        // Null signals success to the caller.
        return null;
    }

    /**
     * Self HTTP Get/PUT listeners for the string command.
     */
    public final void handleSelfRequestCmd( List cmds,
                                      OutputStream os,
                                      FSCRequestContext fscReq )
        throws GeneralRequestException
    {
        StringBuilder sb = new StringBuilder(FSCConstants.getBuffSize());
        // Exceptions from handleArgs propagate to the caller, but write failures are only logged
        // and never rethrown.
        handleArgs(cmds.subList(getCmdRoot().length, cmds.size()), sb, fscReq);
        try
        {
            // Output is always encoded as UTF-8 bytes.
            os.write(sb.toString().getBytes("UTF-8"));
        }
        catch (Exception e)
        {
            Log logger = getLogger();
            if (logger.isError()) 
                logger.error("Unexpected Exception: "+e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Handles the command given a list of arguments. 
     *
     * @param args               argument list
     * @param sb                 specified StringBuilder to contain the result
     * @param fscReq             FSC request context
     *
     * @throws GeneralRequestException When an error has been caused by an admin command, and
     *                           must be returned to the user.
     */
    protected abstract void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
        throws GeneralRequestException;

    /**
     * Logs the exception when it is created; the caller is still responsible for throwing it.
     */
    protected GeneralRequestException generateError(FSCErrorInfo fscErrorInfo, String logMsg, Exception originalException) 
    {
        GeneralRequestException e =  new GeneralRequestException(fscErrorInfo,logMsg,originalException);
        if (getLogger().isError())
            getLogger().error("GeneralRequestException - ",e);
        return e;
    } 

    @Override
    public void handleSelfRequestCmd(List<String> cmds, String[] datas,
            OutputStream os, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        // The variant that takes extra data is not supported for string commands.
        throw new UnsupportedOperationException();

    }
}
