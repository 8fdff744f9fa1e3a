package com.teamcenter.fms.servercache.handlers;

import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Simple extension to commons httpclient MultipartRequestEntity lets you get at the parts
 * of the MultipartRequestEntity.
 */
public class FMSMultipartRequestEntity extends MultipartRequestEntity
{
    public FMSMultipartRequestEntity(Part[] parts, HttpMethodParams params)
    {
        super(parts, params);
    }

    /**
     * Returns the parent's own parts array, so changes to it affect the entity.
     */
    public Part[] getParts()
    {
        return parts;
    }
}
