package com.teamcenter.services.internal.loose.core._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The internal file operation of release 2010-09: the commit of files whose contents were
 * replaced in place.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement")
public interface FileManagement
{
    /**
     * The names pair with the parameters by position, so areIncrementalBlocks goes out as "flags"
     * whatever the Java parameter is called.
     */
    @InputParam(names = { "commitInfos", "flags" })
    public ServiceData commitReplacedFiles(CommitReplacedFileInfo[] commitInputs, boolean[] areIncrementalBlocks);

    /**
     * A file whose contents were written with the replace ticket, and its new original name.
     */
    public static class CommitReplacedFileInfo
    {
        public ModelObject imanFile;
        /**
         * Starts as an empty string, not null, like the other text fields of these classes.
         */
        public String replaceFileTicket = "";
        public String newOriginalFileName = "";
    }
}
