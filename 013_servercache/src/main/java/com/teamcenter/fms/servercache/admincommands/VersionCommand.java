/*
 * Admin command that ignores its arguments and writes the version and build date of the server
 * cache, the shared utility library and the Java client proxy, one line each, as returned by their
 * info classes.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.util.FMSUtilInfo;

import java.util.List;

public class VersionCommand extends StringCommand
{
    public VersionCommand()
    {
        super("version", 0, 0);
    }

    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq)
    {
        // Report the version and build date of each of the main components.
        
        sb.append("FMSServerCache version: ").append(FMSServerCacheInfo.getVersion())
          .append(", build date: ").append(FMSServerCacheInfo.getBuildDate())
          .append("\n");
        
        // Each line ends in a newline, so the three components stay on separate lines in the fixed
        // order shown.
        sb.append("FMSUtil version: ").append(FMSUtilInfo.getVersion())
          .append(", build date: ").append(FMSUtilInfo.getBuildDate())
          .append("\n");
        
        sb.append("FSCJavaClientProxy version: ").append(FSCJavaClientProxyInfo.getVersion())
          .append(", build date: ").append(FSCJavaClientProxyInfo.getBuildDate())
          .append("\n");        
    }
}
