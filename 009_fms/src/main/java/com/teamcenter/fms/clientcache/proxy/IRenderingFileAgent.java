/*
 * Callback invoked, by index, with a rendered file's path or its failure code and text.
 */
package com.teamcenter.fms.clientcache.proxy;

public interface IRenderingFileAgent
{
    int fccRenderCallback(int index,
            String renderFilePathname);
    
    int fccRenderFailure (int index,
            int iFail,
            String exception);
}
