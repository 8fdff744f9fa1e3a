package com.teamcenter.fms.servercache;

import java.util.Map;

/**
 * Public interface which is used for file-system metadata
 */
public interface MetadataCallback {

    /**
     * Receives one file's attribute map together with its length in bytes.
     */
    void metadata(Map<String, String> attributes, long filelength);

}
