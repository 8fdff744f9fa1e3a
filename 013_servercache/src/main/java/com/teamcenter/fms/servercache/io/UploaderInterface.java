/*
 * Contract for sending data to a remote server. The caller initializes with initPost or initPut,
 * reaches the HTTP method through getMethod, then runs processRequest or processBlockingRequest. A
 * mid-stream failure, a server failure and a rejected request each surface as a separate checked
 * exception.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.util.TransferObject;

import java.io.OutputStream;
import java.util.List;

import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.mortbay.http.HttpResponse;

public interface UploaderInterface extends ConnectionInterface
{

    public void initPost(String urlStr, List<String> route, List<TransferObject> transferObjects, List<String> aResultsParam, int aResults,
            HttpResponse resp, FSCRequestContext aFscReq);

    public void initPut(String urlStr, List<String> route, OutputStream outputStream, HttpResponse resp, FSCRequestContext aFscReq);

    public EntityEnclosingMethod getMethod();

    public void processRequest() throws RemoteServerStreamException, RemoteServerFailException, RemoteRequestException;

    public void processBlockingRequest() throws RemoteServerStreamException, RemoteServerFailException, RemoteRequestException;

    public String getContentType();

}
