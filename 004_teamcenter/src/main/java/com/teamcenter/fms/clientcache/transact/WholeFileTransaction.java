package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.FileCacheSet;
import com.teamcenter.fms.clientcache.InterfaceHashChangeHandler;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;
import com.teamcenter.fms.clientcache.fsccomm.InterfaceFileSizeInformer;
import com.teamcenter.fms.clientcache.requests.InterfaceWholeFileContext;
import com.teamcenter.fms.external.hook.DLPApiHook;
import com.teamcenter.fms.files.FmsFilePermission;

import java.io.RandomAccessFile;

/**
 * Transaction object to retrieve a complete file
 */
public class WholeFileTransaction implements InterfaceFSCTransaction, InterfaceFileSizeInformer
{
     /**
      * Used when the file is not cached: there is no read-cache entry to commit, so the size
      * callback is ignored.
      */
     private static class NullFileSizeInformer implements InterfaceFileSizeInformer
     {
          @Override
          public void onFileSize(long fileSize)
          {
               // no implementation
          }
     }

     final static NullFileSizeInformer NULL_INFORMER = new NullFileSizeInformer();

     private InterfaceWholeFileContext context;
     private String                    userFileName;
     private long                      lFileSize;

     /**
      * Constructor
      * 
      * @param handler
      *          The context object representing a request for the ticket's file
      * @param userFilePath
      *          The path of the user's copy of the file, can be null
      */
     public WholeFileTransaction(InterfaceWholeFileContext handler, String userFilePath)
     {
          this.context = handler;
          this.userFileName = userFilePath;
          this.lFileSize = -1L;
     }

     /**
      * Download a file
      *    
      * @param fdr
      *          The data reader
      * @param iHand
      *          The reply handler
      * @param trig
      *          The configuration trigger
      * @return  If true, the transaction succeeded so do not try any other approaches.  If false, try another appraoch no error occured but the result is simply not useable.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     @Override
     public boolean perform(FSCDataReader fdr, ReplyHandler iHand, ConfigTrigger trig) throws Exception
     {
          CacheManager cm = context.getCacheManager();
          FCCFileInfo ffi = context.getFileInfo();
          String strGuid = ffi.getGuid();
          FCCTicket tix = ffi.getTix();

          // Do-not-cache tickets download straight to the user's path and skip the read cache.
          if (tix.getDoNotCache())
          {
               // NULL_INFORMER means no commitReadFile runs for this GUID.
               lFileSize = fdr.getFile(trig, NULL_INFORMER, iHand, context, userFileName);
               FCCStatisticsAccumulator.fileDownloaded();

               FmsFilePermission.setFileWritable(userFileName);

               // Delete-flagged tickets are rolled back on the FSC after the user's copy is
               // written; rollback errors never fail the download.
               if (tix.getDeleteFlag())
               {
                    deleteTransientFile(trig, fdr, tix, iHand);
               }
          }
          else
          {
               // Downloads go to a start file, which is added to the read cache only after the
               // transfer finishes.
               String startFileName = cm.getStartFileName(strGuid);
               try
               {
                    // Download the file
                    lFileSize = fdr.getFile(trig, this, iHand, context, startFileName);
               }
               catch (Exception e)
               {
                    // some major error occurred, remove exclusive status from this GUID
                    cm.uncommitReadFile(strGuid);
                    throw e; // rethrow
               }

               // record the downloaded size
               ffi.setFileSize(lFileSize);

               FCCStatisticsAccumulator.fileDownloaded();

               // release any random access file still held for this file
               RandomAccessFile raf = ffi.getRaf();
               // The field is cleared before closing, so nothing else gets the handle while it
               // closes.
               if (raf != null)
               {
                    ffi.setRaf(null);
                    raf.close();
               }

               // now add the downloaded file to the read cache
               FileCacheSet fcs = cm.addFileToReadCache(tix, startFileName, lFileSize);
               // A null cache set is a definitive failure, reported as a bad ticket.
               if (fcs == null)
               {
                    throw new ClientRequestException(103, "ERROR_STRING_BAD_TICKET");
               }
               
               String cacheFileName = fcs.getLocalFileName();
               
               // Invoke DLP Application hook
               char classificationCode = tix.getClassificationCode();
               // A space means no classification, so the hook is called only for classified files.
               if(classificationCode != ' ')
               {                
                  int returnVal = DLPApiHook.invokeDLPApplicationHook(cacheFileName, classificationCode);                  
                  if(FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
                     FCCLogger.info("INFO - LocationHandler.java:: DLPAPPHook JNI call Return Value = "+returnVal +
                     " Classification Code "+classificationCode+  " Whole File cache "+tix.getFileGUID());
               }

               // The user's copy is made from the cached file and made writable.
               if (userFileName != null) // if the client asked for it, hand out a copy of the cached file
               {
                    ClientRequestProcessor.copyFile(cacheFileName, userFileName, iHand, false, true);
                    FmsFilePermission.setFileWritable(userFileName);
               }
          }
          return true;
     }



     /**
      * Roll back the transient file on the FSC; errors are only logged
      */
     public void deleteTransientFile(InterfaceHashChangeHandler hashBack, FSCDataReader fdr, FCCTicket tix, ReplyHandler iHand)
     {
          try
          {
               String[] volIDList = tix.getVolID();
               // Only the ticket's first volume is used; an empty volume list throws, which is
               // caught and logged below.
               String strVolID = volIDList[0];

               // Errors here are only logged: the user already has the file.
               fdr.rollbackFile(hashBack, tix, iHand, strVolID); // don't fail... at least the user got their copy
          }
          catch (ClientRequestException cre) // delete... got an error, log it
          {
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    FCCLogger.warning(cre.getErrorCode() + ": " + cre.getMessage());
          }
          catch (Exception e) // delete... swallow the exception, do not retry or fail
          {
               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                    FCCLogger.warning(e.toString());
          }
     }

     /**
      * Informer callback method (called by the data reader)
      * 
      * @param fileSize
      *          Informs the handler of the file size
      */
     @Override
     public void onFileSize(long fileSize)
     {
          CacheManager cm = this.context.getCacheManager();
          FCCFileInfo ffi = this.context.getFileInfo();
          String strGuid = ffi.getGuid();

          // Called by the reader with the size during download, so the commit happens before
          // perform records the size.
          cm.commitReadFile(strGuid, fileSize);
     }

}
