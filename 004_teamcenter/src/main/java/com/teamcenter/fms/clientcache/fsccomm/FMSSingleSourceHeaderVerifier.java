package com.teamcenter.fms.clientcache.fsccomm;

import com.onionnetworks.webraid.verifier.SingleSourceHeaderVerifier;

import java.net.URL;

/**
 * A single-source header verifier that exposes the file size it was given.
 */

public class FMSSingleSourceHeaderVerifier extends SingleSourceHeaderVerifier
{
   /**
    * Without a size, getFileSize() returns whatever the superclass leaves in fileSize.
    */
   public FMSSingleSourceHeaderVerifier(final URL url)
   {
      super(url);
   }

   /**
    * @param url
    * @param fileSize
    */
   public FMSSingleSourceHeaderVerifier(final URL url, final long fileSize)
   {
      super(url, fileSize);
   }

   /**
    * @return the known file size
    */
   public long getFileSize()
   {
      // Reads the superclass field directly, since the superclass offers no getter for it.
      return this.fileSize;
   }
}
