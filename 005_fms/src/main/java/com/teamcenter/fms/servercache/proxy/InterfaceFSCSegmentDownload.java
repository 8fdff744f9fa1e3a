package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCException;

import java.util.Locale;

/**
 *  Interface InterfaceFSCSegmentDownload defines different methods used
 *  as an interface between the translation layer (such as SWIG or JNI)
 *  and the core FMS Java Client Cache (FMS JCC).
 *
 */

public interface InterfaceFSCSegmentDownload
{

  /**
   * Set the locale used for messages from later calls.
   */
  public void setLocale(Locale myLocale);

  /**
   * Returns the server URL list that results from initialization; failures surface as
   * FSCException.
   */
  public String[] init(String clientIP, String[] urlList, String[] persistentStorage) throws FSCException;

  /**
   * Returns a read result, or a negative error code, and fills buffer starting at index 0 of the
   * given file range.
   */
  public int readBytes(String policyName, String urlEncodedTicket, long fileOffset,
                             int bytesToRead, byte[] buffer, String[] strError) throws FSCException;


} // InterfaceFSCSegmentDownload interface
