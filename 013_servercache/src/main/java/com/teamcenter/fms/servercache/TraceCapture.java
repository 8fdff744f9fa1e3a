/*
 * Writes request trace records to a temporary file: traceOn opens a buffered writer on a new temp
 * file, trace appends one comma-separated line per call while that writer is open, and traceOff
 * flushes, closes and hands back the file. All three methods synchronize on the instance, so
 * concurrent callers never interleave partial lines, and the shared writer, file and counter
 * change together. Calls to trace made while tracing is off are silently dropped.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class TraceCapture
{
    private static final Log LOGGER = Log4JHelper.getLogger(TraceCapture.class);

    private static final int DEFAUL_BUFF_SIZE = 64 * 1024;

    private long             tracecounter;
    private File             traceFile;
    private Writer           traceWriter;

    public synchronized void trace(String reqMethod, String rangeStr, String route, String ticket)
    {   
        if(traceWriter != null)
        {
            try
            {
                // The header block is written lazily, just before the first event, so a trace that
                // records nothing holds no header.
                if( tracecounter == 0 )
                {
                    traceWriter.write("TraceFormat:\n#,Method,Range,Route,Ticket\nTraceEvents:\n");
                }
                traceWriter.write(String.valueOf(tracecounter));
                traceWriter.write(',');
                traceWriter.write(reqMethod);
                traceWriter.write(',');
                // A null range or route still writes one comma, so every line keeps five columns;
                // for example, trace("GET", null, "r1", "t") as the first event writes the header
                // and then "0,GET,,r1,t".
                if( rangeStr != null )
                {
                    traceWriter.write(rangeStr);
                    traceWriter.write(',');
                }
                else 
                {
                    traceWriter.write(',');
                }
                
                if( route != null )
                {
                    traceWriter.write(route);
                    traceWriter.write(',');
                }
                else
                {
                    traceWriter.write(',');
                }
                traceWriter.write(ticket);
                traceWriter.write('\n');
                ++tracecounter;
            }
            catch(IOException e)
            {
                if(LOGGER.isError())
                    LOGGER.error("Unexpected Exception writing to the traceWriter - ",e);
            }
        }
    }

    /**
     * Returns false without touching the open trace when tracing is already on, so a second call
     * cannot replace the file.
     */
    public synchronized boolean traceOn(String prefix) throws IOException
    {
        if(traceWriter == null)
        {
            traceFile = File.createTempFile(prefix, ".trace");
            traceWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(traceFile)), DEFAUL_BUFF_SIZE);
            tracecounter = 0;
            return true;
        }
        else
            return false;
    }

    /**
     * The report goes into the caller's builder in both branches, so sb must not be null.
     */
    public synchronized File traceOff(StringBuilder sb)
    {
        if(traceWriter != null)
        {
            File tracedFile = traceFile;
            try
            {
                traceWriter.flush();
                traceWriter.close();
                traceWriter = null;
                traceFile   = null;
                sb.append("traceoff").append('\n')
                  .append("Trace events: ").append(tracecounter).append('\n');
            }
            catch(IOException e)
            {
                if(LOGGER.isError())
                    LOGGER.error("Unexpected Exception flushing and closing the traceWriter - ",e);
            }
            return tracedFile;
        }
        else
            sb.append("Tracing was not enabled.\n");
        return null;
    }
}
