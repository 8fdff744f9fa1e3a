/*
 * Sends a file's form data to a remote server as a multipart POST over a chosen route. When a tee
 * stream is supplied, the uploaded bytes are also copied through it as they are read. prepForPost
 * builds the request: it adds ticket, route and transaction headers, then a two-part multipart
 * body with the ticket string and the file content. setResultsParam supplies the single result the
 * superclass accepts as success.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.TeeInputStreamBase;
import com.teamcenter.fms.servercache.proxy.FMSStreamPart;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
* Class responsible for making post upload requests in which any data which is being copied
* will also be sent via a Tee'd Stream when one is given.
*/
public final class MultiRoutePostRemoteUploadHandler extends MultiRoutePostHandler
{
    /**
     * Optional; when null, the form content stream is sent as is and nothing is copied.
     */
    private final TeeInputStreamBase tee;
    /**
     * Supplies the content stream, file name, content type and charset for the file part.
     */
    private final FormDataInputStreamInterface fd;

    public MultiRoutePostRemoteUploadHandler(FormDataInputStreamInterface afd, TeeInputStreamBase aTee)
    {
        super();
        tee = aTee;
        fd = afd;
    }

    @Override
    protected String getHandlerName()
    {
        return "MultiRoutePostRemoteUploadHandler";
    }

    @Override
    public void prepForPost(List<String> aRoute)    
    {
        // The method comes from the superclass, so it must already exist when this is called.
        EntityEnclosingMethod entity = getMethod();
        entity.addRequestHeader("X-Ticket", getTicket().getEncodedTicketStr());
        entity.addRequestHeader("X-Route", FSCCommonRouter.getHeaderString(aRoute));
        entity.addRequestHeader("X-TransactionID", getFscReq().getCurrentSubordinateAudit().getTID());
     
        InputStream contentStream = null;
        // The tee wraps the form's stream, so the bytes read while sending are the bytes copied.
        if (tee != null )
            contentStream = tee.setInputStream(fd.getContentStream());
        else
            contentStream = fd.getContentStream();
        
        // The ticket goes both in the X-Ticket header and as the first form part, ahead of the
        // file data.
        Part[] parts = { new StringPart("FMS_FORMPART_TICKET", getTicket().getEncodedTicketStr()),
                                    new FMSStreamPart("FMS_FORMPART_FILEDATA", fd.getContentFileName(), contentStream, fd.getContentType(), fd.getCharset())};
                                    
        FMSMultipartRequestEntity mpre = new FMSMultipartRequestEntity(parts, entity.getParams());
        entity.setRequestEntity(mpre);
    }
    
    /**
     * Shared by all instances and filled once when the class loads; setResultsParam returns this
     * same list, not a copy.
     */
    private final static List<String> EXPECTED_RESULTS_REMOTE_UPLOAD = new ArrayList<String>();
    static
    {
      EXPECTED_RESULTS_REMOTE_UPLOAD.add("RESULT_UPLOAD_SUCCESS_DEST");
    }
    
    @Override
    protected List<String> setResultsParam()
    {
        return EXPECTED_RESULTS_REMOTE_UPLOAD;
    }
}
