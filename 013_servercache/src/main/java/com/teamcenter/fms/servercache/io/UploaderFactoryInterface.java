/*
 * Factory contract that returns an uploader for a POST or a PUT, bound to a route, a target URL, a
 * request context and a maxMemUse value.
 */
package com.teamcenter.fms.servercache.io;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;

public interface UploaderFactoryInterface
{

    public UploaderInterface getPostUploader(long maxMemUse, List<String> route, String urlStr, FSCRequestContext fscReq);

    public UploaderInterface getPutUploader(long maxMemUse, List<String> route, String urlStr, FSCRequestContext fscReq);
}
