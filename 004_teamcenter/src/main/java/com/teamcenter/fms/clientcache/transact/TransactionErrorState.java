package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.exception.ClientRequestException;

/**
 * An error reporting object for use in the router logic.  Only the first exception is kept and tossed by the router.
 */
public final class TransactionErrorState
{
     /**
      * Null until the first error is recorded; later errors never replace it.
      */
     private ClientRequestException cre;

     public TransactionErrorState()
     {
          this.cre = null;
     }

     public void setErrorState(ClientRequestException except)
     {
          // Keeps only the first error, so the exception thrown is the first failure seen across
          // all FSCs tried.
          if (this.cre == null)
               this.cre = except;
     }

     public void throwException() throws ClientRequestException
     {
          // With no recorded error, no FSC was reached or tried, so a 408 is raised instead.
          if (this.cre == null)
               throw new ClientRequestException(408, "ERROR_STRING_NO_FSC_REACHABLE");
          throw this.cre;
     }

}
