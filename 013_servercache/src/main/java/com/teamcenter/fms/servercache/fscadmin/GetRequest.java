package com.teamcenter.fms.servercache.fscadmin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.security.Signature;

/**
 * The Class GetRequest is a Request that will 
 * do a HTTP GET operation.
 * 
 */
public class GetRequest extends FSCAdminRequestBase {

    /**
     * Instantiates a new gET request.
     *
     * @param serverUrl the server url
     * @param requestNode the request node
     * @param requestParams the request params
     * @param signer the signer
     * @param alias the alias
     * @throws MalformedURLException 
     * @throws IOException 
     * @throws ProtocolException 
     */
    public GetRequest(String serverUrl, String requestNode,
            String[] requestParams, Signature signer, String alias) throws MalformedURLException, IOException, ProtocolException {
        // The base class is expected to open the connection; the request method has to be set
        // before the connection connects.
        super(serverUrl, requestNode, requestParams, signer, alias);
        this.getUrlConnection().setRequestMethod("GET");
    }

}
