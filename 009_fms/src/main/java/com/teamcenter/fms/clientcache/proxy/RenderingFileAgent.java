/*
 * Adapts native rendering callbacks to an IRenderingFileHandler, passing along the client object
 * given at construction and turning a failure code and its text into an FMSException.
 */
package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;

public final class RenderingFileAgent
    implements IRenderingFileAgent
{
    private IRenderingFileHandler handler;
    private Object clientObject;
    
    private RenderingFileAgent()
    {
        throw new UnsupportedOperationException
        ("Cannot construct a RenderingFileAgent without the required parameters.");
    }
    
    public RenderingFileAgent(IRenderingFileHandler handler,
            Object clientObject)
    {
        this.handler = handler;
        this.clientObject = clientObject;
    }

    public int fccRenderCallback(int index, String renderFilePathname)
    {
        try
        {
            return handler.renderFileAvailable(index, clientObject, renderFilePathname);
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        // Any throwable from the handler is printed and reported back as -1 instead of propagating
        // to the code that invoked the callback.
        return -1;
    }
    
    public int fccRenderFailure(int index, int iFail, String errorText)
    {
        try
        {
            FMSException exception = new FMSException(iFail, errorText);
            return handler.renderFileFailure(index, clientObject, exception);
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        // Same rule as above: a handler error, or a failure building the exception, yields -1.
        return -1;
    }
}
