/*
 * Client-side CORBA stub that turns each TcCorbaServiceGateway call into either a remote request
 * or a direct call on a servant in the same process, chosen per call by _is_local(). On the remote
 * path the operation name and its arguments are marshalled in order into an output stream and sent
 * by _invoke. The result is then unmarshalled from the reply, which is released in finally. On the
 * local path the ORB lends a servant checked against _opsClass, the call goes straight to it, and
 * the servant is handed back in finally. Both paths share only the fixed ids array and _opsClass.
 */
package com.teamcenter.tc.kernel.icctstubs;

public class _TcCorbaServiceGatewayStub extends org.omg.CORBA.portable.ObjectImpl implements TcCorbaServiceGateway {

   /**
    * The single repository id this stub reports supporting; _ids() returns this array itself, not
    * a copy.
    */
   private java.lang.String[] ids = { "IDL:TcCorbaServiceGateway:1.0" };

   public String[] _ids() {
      return ids;
   }
   
   public java.lang.String getEnvironmentVariable ( java.lang.String envVarName ) {
      // All seven operations below follow this same template, so a change to error handling or
      // retry has to be repeated in each method.
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            // The second argument true tells the ORB a reply is expected, so _invoke waits for it;
            // the operation name must match the IDL operation exactly.
            org.omg.CORBA.portable.OutputStream out$ = _request("getEnvironmentVariable",true);
            out$.write_string(envVarName);
            in$ = _invoke(out$);
            java.lang.String _result = in$.read_string();
            return _result;
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
           // A RemarshalException asks for the request to be sent again, so the method calls
           // itself with the same arguments and builds a fresh request; no retry count is kept.
           return getEnvironmentVariable(envVarName);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           // No user exception is declared for this operation, so any that arrives in the reply is
           // raised as an unchecked RuntimeException carrying only its repository id.
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           // Runs after success, exception or retry; in$ is still null when _invoke did not return
           // a reply.
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getEnvironmentVariable",_opsClass);
         // _servant_preinvoke yields null when the servant cannot be used locally, for example
         // when it is not an instance of _opsClass, and that case is reported as CORBA UNKNOWN.
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            return _localServant.getEnvironmentVariable(envVarName);
         } finally {
            // Each successful preinvoke must be paired with a postinvoke, even when the servant
            // throws, so the ORB can release the servant.
            _servant_postinvoke(_so);
         }  
      }
   }
   
   public java.lang.String getPDIServerIOR () {
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            org.omg.CORBA.portable.OutputStream out$ = _request("getPDIServerIOR",true);
            in$ = _invoke(out$);
            java.lang.String _result = in$.read_string();
            return _result;
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
           return getPDIServerIOR();
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getPDIServerIOR",_opsClass);
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            return _localServant.getPDIServerIOR();
         } finally {
            _servant_postinvoke(_so);
         }  
      }
   }
   
   public void setPoolManagerIOR ( java.lang.String poolMgrIOR ) {
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            org.omg.CORBA.portable.OutputStream out$ = _request("setPoolManagerIOR",true);
            out$.write_string(poolMgrIOR);
            // This void operation's reply carries no value, but in$ is still kept so that finally
            // can release it.
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
            // There is nothing to return here, so after the retry finishes, control falls through
            // to finally and the method ends.
            setPoolManagerIOR(poolMgrIOR);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("setPoolManagerIOR",_opsClass);
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            _localServant.setPoolManagerIOR(poolMgrIOR);
         } finally {
            _servant_postinvoke(_so);
         }  
      }
   }
   
   public java.lang.String getTcServerMgmtIOR () {
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            org.omg.CORBA.portable.OutputStream out$ = _request("getTcServerMgmtIOR",true);
            in$ = _invoke(out$);
            java.lang.String _result = in$.read_string();
            return _result;
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
           return getTcServerMgmtIOR();
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getTcServerMgmtIOR",_opsClass);
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            return _localServant.getTcServerMgmtIOR();
         } finally {
            _servant_postinvoke(_so);
         }  
      }
   }
   
   public byte[] invokeMethod ( java.lang.String class_name, java.lang.String method_name, byte[] request ) {
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            // Arguments are written in declaration order: class name, method name, then the byte
            // sequence through its helper. The receiver reads them in the same order, so
            // reordering these writes corrupts the request.
            org.omg.CORBA.portable.OutputStream out$ = _request("invokeMethod",true);
            out$.write_string(class_name);
            out$.write_string(method_name);
            TcByteSeq_tHelper.write(out$,request);
            in$ = _invoke(out$);
            // The reply body is a single byte sequence, decoded by the same helper that wrote the
            // request bytes.
            byte[] _result = TcByteSeq_tHelper.read(in$);
            return _result;
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
           return invokeMethod(class_name,method_name,request);
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("invokeMethod",_opsClass);
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            return _localServant.invokeMethod(class_name,method_name,request);
         } finally {
            _servant_postinvoke(_so);
         }  
      }
   }
   
   public void shutdown () {
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            org.omg.CORBA.portable.OutputStream out$ = _request("shutdown",true);
            in$ = _invoke(out$);
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
          // The retried call goes through the stub again, so it re-checks _is_local() before
          // sending.
          shutdown();
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown",_opsClass);
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            _localServant.shutdown();
         } finally {
            _servant_postinvoke(_so);
         }  
      }
   }
   
   public java.lang.String getTcServerIOR () {
      if (!_is_local()) {
         org.omg.CORBA.portable.InputStream in$ = null;
         try {
            org.omg.CORBA.portable.OutputStream out$ = _request("getTcServerIOR",true);
            in$ = _invoke(out$);
            java.lang.String _result = in$.read_string();
            return _result;
        } catch (org.omg.CORBA.portable.RemarshalException ex$) {
           return getTcServerIOR();
        } catch (org.omg.CORBA.portable.ApplicationException ex$) {
           String _id = ex$.getId();
           throw new RuntimeException("Unexpected exception " + _id);
        } finally {
           _releaseReply(in$);
        }
      } else {
         org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getTcServerIOR",_opsClass);
         if (_so == null) throw new org.omg.CORBA.UNKNOWN("local invocations not supported!");
         TcCorbaServiceGatewayOperations _localServant = (TcCorbaServiceGatewayOperations)_so.servant;
         try {
            return _localServant.getTcServerIOR();
         } finally {
            _servant_postinvoke(_so);
         }  
      }
   }
   
   /**
    * This is the expected servant type passed to every _servant_preinvoke call. Because the field
    * is static, it is set before any instance method runs, even though it is declared last.
    */
   public static final Class _opsClass = TcCorbaServiceGatewayOperations.class;
}
