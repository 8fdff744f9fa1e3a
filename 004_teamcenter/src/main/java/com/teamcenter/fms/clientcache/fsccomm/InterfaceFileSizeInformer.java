package com.teamcenter.fms.clientcache.fsccomm;

/**
 * Callback for passing the FSC file size to the caller.
 */
public interface InterfaceFileSizeInformer
{
   /**
    * Anything implementing this interface might actually send a message, or ignore this.
    * 
    * @param fileSize size as known by FSC
    */
   public void onFileSize(long fileSize);
}
