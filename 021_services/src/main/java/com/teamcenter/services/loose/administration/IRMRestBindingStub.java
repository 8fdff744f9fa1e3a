/*
 * Sends each operation of four versioned service interfaces to the server as one remote call
 * through the connection's Sender, and returns the reply cast to that operation's response type.
 * Every method runs the same steps in the same order: push a request id, mark the monitor start,
 * pack the parameters into an argument array, call invoke3 with a port name, operation name and
 * interface class, cast the reply, and empty the client data model unless caching is switched on.
 * The request id is popped in a finally block, so each push is matched by a pop even when the call
 * throws. The sender and connection are fixed in the constructor and shared by every call on one
 * stub instance.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2006_03.IRM;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Concrete stub returned by IRMService.getService for the REST binding; it implements every
 * interface method by forwarding it to the sender.
 */
public class IRMRestBindingStub extends IRMService
{
    /**
     * Taken from the connection once at construction and reused for every call, so all calls on
     * this stub go through the same sender and its request-id stack.
     */
    private Sender restSender;
    /**
     * Kept only to read the caching option and reach the client data model after each reply.
     */
    private Connection localConnection;

    /**
     * Each port name goes with one interface version: a method passes the constant whose version
     * matches the IRM class it hands to invoke3. For example, the 2006-03 methods pass
     * IRM_200603_PORT_NAME together with the _2006_03 IRM class.
     */
    static final String IRM_200603_PORT_NAME = "Administration-2006-03-IRM";
    static final String IRM_200803_PORT_NAME = "Administration-2008-03-IRM";
    static final String IRM_201004_PORT_NAME = "Administration-2010-04-IRM";
    static final String IRM_201210_PORT_NAME = "Administration-2012-10-IRM";

    /**
     * The connection must be non-null, because getSender is called on it here; the stub never
     * replaces the sender or connection afterwards.
     */
    public IRMRestBindingStub(Connection connection)
    {
    	this.localConnection = connection;
    	this.restSender = connection.getSender();
    }

    public CheckAccessorPrivilegesResponse checkAccessorsPrivileges(ModelObject accessObj, ModelObject[] accessorObjs, String[] privs) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {
		try {
        	// Pushed first, inside the try, so the pop in the finally block always has a matching
        	// push.
        	restSender.pushRequestId();
        	// The monitor label is the fully qualified method name, so each operation is timed
        	// under its own key.
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.checkAccessorsPrivileges");
            // Arguments are placed in the same order as the method's parameters.
            Object[] args = { accessObj, accessorObjs, privs };
        	// invoke3 can hand back a ServiceException as its result instead of throwing it, which
        	// is why the result is checked below before the cast.
        	Object data = restSender.invoke3(IRM_200603_PORT_NAME, "checkAccessorsPrivileges", args, IRM.class);
        	// Rethrowing here turns a fault returned as data into the checked exception this
        	// method declares; without this check, the cast below would throw ClassCastException
        	// instead.
        	if ( data instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) {
        		throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)data;
        	}
        	CheckAccessorPrivilegesResponse returnValue = (CheckAccessorPrivilegesResponse)data;

        	// The comparison is exact and case-sensitive. Only the string "true" keeps the cached
        	// model objects; a value such as "false" or "TRUE" empties the client data model after
        	// every reply, so objects from earlier calls do not stay in the client cache.
        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	// Reached only when the call returns normally; an exception leaves the method before
        	// the end mark.
        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.checkAccessorsPrivileges");
        	return returnValue;
        } finally {
        	// Pops the id pushed above whether the method returns or throws, keeping the sender's
        	// request-id stack balanced.
        	restSender.popRequestId();
        }
    }

    public GetACLInfoResponse getEffectiveACLInfo(ModelObject[] acls) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getEffectiveACLInfo");
            Object[] args = { acls };
        	// Same port and interface class as the other 2006-03 operations; only the operation
        	// name and the single-array argument differ.
        	Object data = restSender.invoke3(IRM_200603_PORT_NAME, "getEffectiveACLInfo", args, IRM.class);
        	if ( data instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) {
        		throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)data;
        	}
        	GetACLInfoResponse returnValue = (GetACLInfoResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getEffectiveACLInfo");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * Sends the accessor type and display name next to the ACL array in parameter order, and
     * returns the ServiceData reply without unwrapping it.
     */
    public ServiceData removeAccessor(ModelObject[] acls, String type, String displayName) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.removeAccessor");
            Object[] args = { acls, type, displayName };
        	Object data = restSender.invoke3(IRM_200603_PORT_NAME, "removeAccessor", args, IRM.class);
        	if ( data instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) {
        		throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)data;
        	}
        	ServiceData returnValue = (ServiceData)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.removeAccessor");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * Same argument layout as removeAccessor, but the first element is a PrivilegeSettingInput
     * array rather than model objects.
     */
    public ServiceData setPrivileges(PrivilegeSettingInput[] acls, String type, String displayName) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.setPrivileges");
            Object[] args = { acls, type, displayName };
        	Object data = restSender.invoke3(IRM_200603_PORT_NAME, "setPrivileges", args, IRM.class);
        	if ( data instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) {
        		throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)data;
        	}
        	ServiceData returnValue = (ServiceData)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.setPrivileges");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * Part of the 2006-03 interface; getExtraProtectionInfo2 below is a separate 2010-04 operation
     * with its own response type.
     */
    public GetProtectionReportResponse getExtraProtectionInfo(ModelObject context, ModelObject[] dsInfos) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getExtraProtectionInfo");
            Object[] args = { context, dsInfos };
        	Object data = restSender.invoke3(IRM_200603_PORT_NAME, "getExtraProtectionInfo", args, IRM.class);
        	if ( data instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) {
        		throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)data;
        	}
        	GetProtectionReportResponse returnValue = (GetProtectionReportResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getExtraProtectionInfo");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * Declares no checked exception and does not check for a returned ServiceException. Whatever
     * invoke3 returns is cast straight to LicenseStatusResponse, and a reply of any other type
     * fails that cast.
     */
    public LicenseStatusResponse activateUsers(com.teamcenter.services.loose.administration._2008_03.IRM.ActivateUserInput[] userList) {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.activateUsers");
            Object[] args = { userList };
        	Object data = restSender.invoke3(IRM_200803_PORT_NAME, "activateUsers", args, com.teamcenter.services.loose.administration._2008_03.IRM.class);
        	LicenseStatusResponse returnValue = (LicenseStatusResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.activateUsers");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    public ServiceData deactivateUsers(com.teamcenter.services.loose.administration._2008_03.IRM.DeactivateUserInput[] userList) {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.deactivateUsers");
            Object[] args = { userList };
        	// Uses the 2008-03 port and interface class, the same pair as activateUsers.
        	Object data = restSender.invoke3(IRM_200803_PORT_NAME, "deactivateUsers", args, com.teamcenter.services.loose.administration._2008_03.IRM.class);
        	ServiceData returnValue = (ServiceData)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.deactivateUsers");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * The 2010-04 methods carry no ServiceException check, like the 2008-03 ones.
     */
    public AccessorTypesResponse getAccessorTypes() {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getAccessorTypes");
            // The argument array is empty because the operation takes no parameters, but it is
            // still passed to invoke3.
            Object[] args = { };
        	Object data = restSender.invoke3(IRM_201004_PORT_NAME, "getAccessorTypes", args, com.teamcenter.services.loose.administration._2010_04.IRM.class);
        	AccessorTypesResponse returnValue = (AccessorTypesResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getAccessorTypes");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * A 2010-04 operation that is separate from getEffectiveACLInfo: it uses a different port and
     * interface class and returns ACLInfoResponse instead of GetACLInfoResponse.
     */
    public ACLInfoResponse getEffectiveACLInfo2(ModelObject[] acls) {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getEffectiveACLInfo2");
            Object[] args = { acls };
        	Object data = restSender.invoke3(IRM_201004_PORT_NAME, "getEffectiveACLInfo2", args, com.teamcenter.services.loose.administration._2010_04.IRM.class);
        	ACLInfoResponse returnValue = (ACLInfoResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getEffectiveACLInfo2");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    public PrivNamesInfoResponse getPrivilegeNames() {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getPrivilegeNames");
            Object[] args = { };
        	Object data = restSender.invoke3(IRM_201004_PORT_NAME, "getPrivilegeNames", args, com.teamcenter.services.loose.administration._2010_04.IRM.class);
        	PrivNamesInfoResponse returnValue = (PrivNamesInfoResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getPrivilegeNames");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * Takes the same two arguments as getExtraProtectionInfo but sends them to the 2010-04 port,
     * and its reply is cast to ExtraProtectionInfoResponse.
     */
    public ExtraProtectionInfoResponse getExtraProtectionInfo2(ModelObject context, ModelObject[] tpInfos) {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getExtraProtectionInfo2");
            Object[] args = { context, tpInfos };
        	Object data = restSender.invoke3(IRM_201004_PORT_NAME, "getExtraProtectionInfo2", args, com.teamcenter.services.loose.administration._2010_04.IRM.class);
        	ExtraProtectionInfoResponse returnValue = (ExtraProtectionInfoResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getExtraProtectionInfo2");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    public AMImpactedObjectsResponse getAMImpactedObjects(boolean recursive) {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getAMImpactedObjects");
            // The boolean parameter is autoboxed to a Boolean so that it fits in the Object array.
            Object[] args = { recursive };
        	Object data = restSender.invoke3(IRM_201210_PORT_NAME, "getAMImpactedObjects", args, com.teamcenter.services.loose.administration._2012_10.IRM.class);
        	AMImpactedObjectsResponse returnValue = (AMImpactedObjectsResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getAMImpactedObjects");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

    /**
     * Although it is called on the 2012-10 port, this method still checks the reply for the
     * 2006-03 ServiceException type, as the 2006-03 methods do; getAMImpactedObjects, on the same
     * port, does not.
     */
    public GetSessionValuesResponse getSessionValues() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {
		try {
        	restSender.pushRequestId();
        	Monitor.markStart("com.teamcenter.services.loose.administration.IRMRestBindingStub.getSessionValues");
            Object[] args = { };
        	Object data = restSender.invoke3(IRM_201210_PORT_NAME, "getSessionValues", args, com.teamcenter.services.loose.administration._2012_10.IRM.class);
        	if ( data instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) {
        		throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)data;
        	}
        	GetSessionValuesResponse returnValue = (GetSessionValuesResponse)data;

        	if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true")) {
        		localConnection.getClientDataModel().removeAllObjects();
        	}

        	Monitor.markEnd("com.teamcenter.services.loose.administration.IRMRestBindingStub.getSessionValues");
        	return returnValue;
        } finally {
        	restSender.popRequestId();
        }
    }

}
