/*
 * Keeps the object property policy state of one connection: which policies are registered, which
 * one is current for all threads or for one thread, and, for dynamic policies, a local copy that
 * can be edited bit by bit. The addPolicy methods register policies through the session service,
 * and setPolicy and setPolicyPerThread then choose among the registered names. updatePolicy edits
 * a dynamic policy's local copy and queues the differences, which sendPendingUpdate later sends
 * for the active policy. cacheStateInformation mirrors policy calls made outside this manager, and
 * a static set of threads marks the calls the manager makes itself so they are not mirrored twice.
 * mValidPolicies maps each name to its server id, and restoreServerPolicies rewrites that map when
 * the server assigns new ids.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2012_02.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.ObjectPropertyPolicyManager;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.common.Version;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class PolicyManager implements ObjectPropertyPolicyManager, Serializable
{
    private static final long serialVersionUID = 1L;
    private static Logger connectionLogger = Logger.getLogger(Connection.class
            .getName());
    private static Logger logger = Logger.getLogger(PolicyManager.class
            .getName());
    /**
     * Minimum server versions: 9000/1/0 for named policies that are not Fixed, 8000/0/0 for
     * policies sent as ObjectPropertyPolicy objects.
     */
    private static final Version v91 = new Version(9000, 1, 0);
    private static final Version v80 = new Version(8000, 0, 0);

    // Session services and the policy operations on them
    private static final String SESSION_0701_SERVICE = "Core-2007-01-Session";
    private static final String SESSION_0806_SERVICE = "Core-2008-06-Session";
    private static final String SESSION_1106_SERVICE = "Core-2011-06-Session";
    private static final String SESSION_1202_SERVICE = "Core-2012-02-Session";
    
    /**
     * Full "service.operation" names, matched in cacheStateInformation against the service name
     * and operation it is given.
     */
    private static final String SET_POLICY_METHOD = SESSION_0701_SERVICE + ".setObjectPropertyPolicy";
    private static final String SET_POLICY2_METHOD = SESSION_0806_SERVICE + ".setObjectPropertyPolicy";
    private static final String SET_POLICY3_METHOD = SESSION_1202_SERVICE + ".setObjectPropertyPolicy";
    private static final String UPDATE_POLICY_METHOD = SESSION_1106_SERVICE + ".updateObjectPropertyPolicy";

    /**
     * Threads now inside a session call that this manager issues. The set is static, so it spans
     * every PolicyManager, and cacheStateInformation and sendPendingUpdate return early for such
     * threads.
     */
    private static Set<Thread> managedRequests = Collections.synchronizedSet(new HashSet<Thread>());

    private Connection mConnection;
    /**
     * Holds a name, which is a key of mValidPolicies, and not the resolved server id; getActive
     * resolves it through getRealId.
     */
    private String mCurrentPolicy;
    private String mPreviousPolicy;
    /**
     * Keyed by thread id and read or written only inside synchronized methods, so under this
     * object's monitor.
     */
    private Map<Long, String> mPerThreadPolicies = new HashMap<Long, String>();
    /**
     * Maps the name a caller uses to the id the server knows it by. Each entry maps to itself
     * until restoreServerPolicies stores a new server id as the value.
     */
    private Map<String, String> mValidPolicies = new HashMap<String, String>();
    /**
     * Keyed by server id, which is the value side of mValidPolicies, and holding dynamic policies
     * only; Fixed policies, Default and the Empty names have no entry here.
     */
    private Map<String, DynamicPolicy> mOjbectPropertyPolicies = new HashMap<String, DynamicPolicy>();

    public PolicyManager(Connection connection)
    {
        mConnection = connection;
        // Reserve the word Default to indicate all system default objects.
        // Set Default as the current policy.
        initialize("Default","Default");
        mValidPolicies.put("Default", "Default");

        // Allow the user to use the word Empty to specify no properties.
        // This is useful when a method requires a policyId and the normal
        // response data is not acceptable.
        mValidPolicies.put("Empty", "Empty");
        // Both spellings are registered, so setPolicy accepts either one.
        mValidPolicies.put("empty", "empty");
    }

    /**
     * Initialize a Policy
     * 
     * @param currentPolicy
     * @param previousPolicy
     */
    public void initialize(String currentPolicy, String previousPolicy)
    {
        connectionLogger.info(LogCorrelation.getId() + ": initializePolicy "+ previousPolicy + "/" + currentPolicy);
        // Unlike setPolicy, no check against mValidPolicies is made here, so any name can become
        // current.
        mCurrentPolicy = currentPolicy;
        mPreviousPolicy = previousPolicy;
    }

    /**
     * Add a policy
     * 
     * @param policyName
     * @param policyStyle
     * @return full policy Id
     * @throws ServiceException
     */
    public String addPolicy(String policyName, PolicyStyle policyStyle)
            throws ServiceException
    {
        // An already registered name returns at once with no server call, even for a different
        // policyStyle.
        if (mValidPolicies.containsKey(policyName))
            return policyName;
        try
        {
            // This set is static and synchronized; it is shared by every manager in the
            // process, keyed by thread.
            managedRequests.add(Thread.currentThread());
            SessionService theService = SessionService.getService(mConnection);
            // A Fixed policy is set on the server by name, has no version check and gets no
            // DynamicPolicy, so updatePolicy later rejects it with policyNotDynamic.
            if (policyStyle.equals(PolicyStyle.Fixed))
            {
                theService.setObjectPropertyPolicy(policyName);
                mValidPolicies.put(policyName, policyName);
                return policyName;
            }
            // Other styles need a server of at least 9000/1/0; an older server makes this throw
            // ServiceException with policyManager91server.
            if (mConnection.getServerVersion().compareTo(v91) < 0)
            {
                String msg = LocaleMessageHandler
                        .getMessage(ErrorCodes.policyManager91server);
                connectionLogger.error(LogCorrelation.getId() + ": " + msg);
                throw new ServiceException(msg,
                        ErrorCodes.policyManager91server.getCode(),
                        ErrorCodes.policyManager91server.getSeverity().ordinal());
            }
            boolean useRefCounting = policyStyle.equals(PolicyStyle.RefCounted);
            Session.SetPolicyResponse rval = theService.setObjectPropertyPolicy(policyName,
                    useRefCounting);
            // Registered under the id the server returned, which can differ from policyName, so
            // callers must pass the returned id to setPolicy.
            mValidPolicies.put(rval.policyId, rval.policyId);
            // The local copy is built from the policy content the server returned; each of its
            // properties starts at a reference count of 1.
            DynamicPolicy newPolicy = new DynamicPolicy(rval.policyId,
                    rval.policy, useRefCounting);
            mOjbectPropertyPolicies.put(rval.policyId, newPolicy);
            return rval.policyId;

        } finally
        {
            // Removed in finally so that a failing call does not leave the thread marked, which
            // would make cacheStateInformation ignore the thread's later calls.
            managedRequests.remove(Thread.currentThread());
        }
    }

    /**
     * Add a policy
     * 
     * @param policy
     * @param useRefCounting
     * @return full policy Id
     * @throws ServiceException
     */
    public String addPolicy(ObjectPropertyPolicy policy, boolean useRefCounting)
            throws ServiceException
    {
        // The version check runs before the thread is marked, so a rejection leaves
        // managedRequests untouched.
        if (mConnection.getServerVersion().compareTo(v80) < 0)
        {
            String msg = LocaleMessageHandler
                    .getMessage(ErrorCodes.policyManager80server);
            connectionLogger.error(LogCorrelation.getId() + ": " + msg);
            throw new ServiceException(msg,
                    ErrorCodes.policyManager80server.getCode(),
                    ErrorCodes.policyManager80server.getSeverity().ordinal());
        }
        try
        {
            managedRequests.add(Thread.currentThread());
            String policyId = SessionService.getService(mConnection)
                    .setObjectPropertyPolicy(policy);
            mValidPolicies.put(policyId, policyId);
            // The DynamicPolicy keeps the caller's policy object itself, so later updatePolicy
            // calls change that same object.
            DynamicPolicy newPolicy = new DynamicPolicy(policyId, policy,
                    useRefCounting);
            mOjbectPropertyPolicies.put(policyId, newPolicy);
            return policyId;
        } finally
        {
            managedRequests.remove(Thread.currentThread());
        }
    }

    /**
     * Set the policy to use for all threads, including worker threads, unless
     * overridden by setPolicyPerThread
     * 
     * @param policyName
     * @throws ServiceException
     */
    public void setPolicy(String policyName) throws ServiceException
    {
        // Only registered names or ids can become current; anything else throws
        // policyNotRegistered.
        if (mValidPolicies.containsKey(policyName) == false)
        {
            String msg = LocaleMessageHandler.getMessage(
                    ErrorCodes.policyNotRegistered, new String[] { policyName });
            connectionLogger.error(LogCorrelation.getId() + ": " + msg);
            throw new ServiceException(msg,
                    ErrorCodes.policyNotRegistered.getCode(),
                    ErrorCodes.policyNotRegistered.getSeverity().ordinal());
        }
        // Setting the current policy again is a no-op, so previous is kept: with current A,
        // setPolicy(B) gives previous A, current B, and a second setPolicy(B) leaves previous A.
        if (policyName.equals(mCurrentPolicy) == false)
        {
            String realId = "";
            // The server id is added to the log only when restoreServerPolicies has mapped the
            // name to a different id.
            if(mValidPolicies.get(policyName).equals(policyName) == false)
            {
                realId = "/" + mValidPolicies.get(policyName);
            }
            connectionLogger.info(LogCorrelation.getId() + ": Setting Object Property Policy (" + policyName + realId + ")");
            mPreviousPolicy = mCurrentPolicy;
            mCurrentPolicy = policyName;
        }
    }

    /**
     * Set a policy specific to this thread.
     * 
     * @param policyName
     * @throws ServiceException
     */
    public synchronized void setPolicyPerThread(String policyName)
            throws ServiceException
    {
        if (mValidPolicies.containsKey(policyName) == false)
        {
            String msg = LocaleMessageHandler.getMessage(
                    ErrorCodes.policyNotRegistered, new String[] { policyName });
            connectionLogger.error(LogCorrelation.getId() + ": " + msg);
            throw new ServiceException(msg,
                    ErrorCodes.policyNotRegistered.getCode(),
                    ErrorCodes.policyNotRegistered.getSeverity().ordinal());
        }
        else
        {
            String realId = "";
            if(mValidPolicies.get(policyName).equals(policyName) == false)
            {
                realId = "/" + mValidPolicies.get(policyName);
            }
            connectionLogger.info(LogCorrelation.getId() + ": Setting Object Property Policy for this thread (" + policyName + realId + ")");
            // The name is stored, not the id, and getActive resolves it on each call; it overrides
            // mCurrentPolicy for this thread only until clearPolicyPerThread.
            mPerThreadPolicies.put(new Long(Thread.currentThread().getId()),
                    policyName);
        }
    }

    /**
     * Clear a policy specific to this thread.
     * 
     * @see #setPolicyPerThread
     */
    public synchronized void clearPolicyPerThread()
    {
        mPerThreadPolicies.remove(new Long(Thread.currentThread().getId()));
        // The logged name is the global current policy, which applies to this thread again from
        // now on.
        connectionLogger.info(LogCorrelation.getId() + ": Clearing Object Property Policy for this thread (" + getCurrentPolicy() + ")");
    }

    public void updatePolicy(String policyName, boolean addIsReferenced,
            List<PolicyType> addTypes, List<PolicyType> removeTypes)
            throws ServiceException
    {
        // Converts both lists to arrays and hands off to the array overload.
        updatePolicy(policyName, addIsReferenced,
                addTypes.toArray(new PolicyType[addTypes.size()]),
                removeTypes.toArray(new PolicyType[removeTypes.size()]));
    }

    public void updatePolicy(String policyName, boolean addIsReferenced,
            PolicyType[] addTypes, PolicyType removeTypes[])
            throws ServiceException
    {
        if (mValidPolicies.containsKey(policyName) == false)
        {
            String msg = LocaleMessageHandler.getMessage(
                    ErrorCodes.policyNotRegistered, new String[] { policyName });
            connectionLogger.error(LogCorrelation.getId() + ": " + msg);
            throw new ServiceException(msg,
                    ErrorCodes.policyNotRegistered.getCode(),
                    ErrorCodes.policyNotRegistered.getSeverity().ordinal());
        }

        // A registered name without a local copy, such as Default, Empty or a Fixed policy, cannot
        // be edited and throws policyNotDynamic.
        DynamicPolicy thePolicy = getDynamicPolicy(policyName);
        if (thePolicy == null)
        {
            String msg = LocaleMessageHandler.getMessage(
                    ErrorCodes.policyNotDynamic, new String[] { policyName });
            connectionLogger.error(LogCorrelation.getId() + ": " + msg);
            throw new ServiceException(msg,
                    ErrorCodes.policyNotDynamic.getCode(),
                    ErrorCodes.policyNotDynamic.getSeverity().ordinal());
        }

        ClientMetaModel model = mConnection.getClientMetaModel();
        // check every type in the adds before making any changes
        for (PolicyType badType : addTypes)
        {
            String typeName = badType.getName();
            // A type that the client meta model does not know throws policyInvalidType before any
            // removal or add is made. Remove types are not checked; removeProperties ignores types
            // the policy does not contain.
            if (model.getType(typeName, mConnection) == null)
            {
                String msg = LocaleMessageHandler.getMessage(
                        ErrorCodes.policyInvalidType,
                        new String[] { typeName });
                connectionLogger.error(LogCorrelation.getId() + ": " + msg);
                throw new ServiceException(msg,
                        ErrorCodes.policyInvalidType.getCode(),
                        ErrorCodes.policyInvalidType.getSeverity().ordinal());
            }
        }
        // Some properties may be shared, i.e. requested via separate addTypes.
        // Removes go first so that a property added again is not dropped.
        for (PolicyType removeType : removeTypes)
        {
            // Passing true queues the differences in the pending maps; nothing reaches the server
            // until sendPendingUpdate runs with this policy active.
            thePolicy.removeProperties(removeType, true);
        }
        for (PolicyType addType : addTypes)
        {
            thePolicy.addProperties(addType, true);
        }
    }

    public List<String> getAvailablePolices()
    {
        // Returns a new list of names, including Default, Empty and empty, rather than the server
        // ids they map to.
        List<String> rval = new ArrayList<String>();
        for (String policyName : mValidPolicies.keySet())
            rval.add(policyName);
        return rval;
    }

    public String getPreviousPolicy()
    {
        return mPreviousPolicy;
    }

    public String getCurrentPolicy()
    {
        return mCurrentPolicy;
    }

    /**
     * Records policy state from session service calls that were not made
     * through this manager.
     */
    public void cacheStateInformation(String serviceName, String operation,
            Object[] args, Object data)
    {
        // If this thread is already in a local request, these operations are
        // already being handled.
        if (managedRequests.contains(Thread.currentThread()))
            return;

        // Builds a key in the same "service.operation" form as the constants, for example
        // "Core-2007-01-Session.setObjectPropertyPolicy".
        String methodName = serviceName + "." + operation;
        // The 2007-01 call takes a policy name in args[0]; it is registered as itself with no
        // local copy and made current. setPolicy cannot fail on a name just registered, so its
        // exception is ignored.
        if (methodName.equals(SET_POLICY_METHOD))
        {
            String policyId = (String) args[0];
            mValidPolicies.put(policyId, policyId);
            try
            {
                setPolicy(policyId);
            } catch (ServiceException e)
            {/* nothing */
            }
        }
        // The 2008-06 call takes the policy object in args[0] and returns the id in data; the copy
        // is tracked without reference counting.
        if (methodName.equals(SET_POLICY2_METHOD))
        {
            ObjectPropertyPolicy policy = (ObjectPropertyPolicy) args[0];
            String policyId = (String) data;
            mValidPolicies.put(policyId, policyId);
            DynamicPolicy newPolicy = new DynamicPolicy(policyId, policy, false);
            mOjbectPropertyPolicies.put(policyId, newPolicy);
            try
            {
                setPolicy(policyId);
            } catch (ServiceException e)
            {/* nothing */
            }
        }
        // The 2012-02 response is read through its public fields policy and policyId, and args[1]
        // carries the reference counting flag. A failure to reach those fields skips registration
        // and leaves the state unchanged.
        if (methodName.equals(SET_POLICY3_METHOD))
        {
            Class<? extends Object> cls = data.getClass();
            try
            {
                ObjectPropertyPolicy policy = (ObjectPropertyPolicy) cls.getField("policy").get(data);
                String policyId = (String) cls.getField("policyId").get(data);
                mValidPolicies.put(policyId, policyId);
                Boolean useRefCounting = (Boolean) args[1];
                DynamicPolicy newPolicy = new DynamicPolicy(policyId, policy, useRefCounting);
                mOjbectPropertyPolicies.put(policyId, newPolicy);
                try
                {
                    setPolicy(policyId);
                }
                catch(ServiceException e)
                {/* nothing */
                }
            }
            catch (IllegalArgumentException e)
            {/* nothing */
            }
            catch (IllegalAccessException e)
            {/* nothing */
            }
            catch (NoSuchFieldException e)
            {/* nothing */
            }
            catch (SecurityException e)
            {/* nothing */
            }
        }
        // The 2011-06 update passes the id in args[0], the adds in args[1] and the removes in
        // args[2]. They are applied with false because the server already has them, so nothing is
        // queued again, and removes go first as in updatePolicy.
        if (methodName.equals(UPDATE_POLICY_METHOD))
        {
            DynamicPolicy thePolicy = getDynamicPolicy((String) args[0]);
            PolicyType[] removeTypes = (PolicyType[]) args[2];
            for (int count = 0; count < removeTypes.length; ++count)
                thePolicy.removeProperties(removeTypes[count], false);
            PolicyType[] addTypes = (PolicyType[]) args[1];
            for (int count = 0; count < addTypes.length; ++count)
                thePolicy.addProperties(addTypes[count], false);
            try
            {
                // This will have the effect of setting us to ourselves. It
                // forces us to use the
                // actual ID of the policy in case the ID we used earlier was
                // unique at that time.
                // And the ID we used in the update was not unique.
                setPolicy(getPolicyId((String) args[0]));
            } catch (ServiceException e)
            {/* nothing */
            }
        }
    }

    public void sendPendingUpdate() throws InternalServerException
    {
        // A thread inside a call this manager makes, including the update below, returns here
        // without sending.
        if (managedRequests.contains(Thread.currentThread()))
            return;
        // Only the active policy of the calling thread is flushed, the per-thread one first and
        // otherwise the global one; other policies keep their pending changes until they are
        // active.
        DynamicPolicy policy = getDynamicPolicy(getActive());
        if (policy == null)
            return;
        // With nothing pending, no server call is made.
        if (policy.mPendingAdds.size() == 0 && policy.mPendingRemoves.size() == 0)
            return;

        PolicyType[] addArray = new PolicyType[policy.mPendingAdds.size()];
        PolicyType[] removeArray = new PolicyType[policy.mPendingRemoves.size()];

        int index = 0;
        for (PolicyType type : policy.mPendingAdds.values())
            addArray[index++] = type;
        // The pending maps are cleared before the call, so if it fails the changes are not queued
        // again; the local copy still holds them and the failure comes back as
        // InternalServerException.
        policy.mPendingAdds.clear();

        index = 0;
        for (PolicyType type : policy.mPendingRemoves.values())
            removeArray[index++] = type;
        policy.mPendingRemoves.clear();

        SessionService theService = SessionService.getService(mConnection);
        try
        {
            // markStart is paired with markEnd in the finally block, so the measurement closes on
            // both success and failure.
            Monitor.markStart("com.teamcenter.soa.internal.client.PolicyManager.sendPendingUpdate");

            managedRequests.add(Thread.currentThread());
            // Sent under the id the DynamicPolicy was created with, with each array holding one
            // entry per changed type.
            theService.updateObjectPropertyPolicy(policy.mPolicyName, addArray, removeArray);
        } catch (ServiceException e)
        {
            String msg = LocaleMessageHandler.getMessage(ErrorCodes.faildToUpdatePolicy, new String[] { policy.mPolicyName, e.getMessage() });
            logger.error(LogCorrelation.getId() + ": " + msg);
            throw new InternalServerException(msg, ErrorCodes.faildToUpdatePolicy.getCode(), ErrorCodes.faildToUpdatePolicy.getSeverity().ordinal());
        } finally
        {
            managedRequests.remove(Thread.currentThread());
            Monitor.markEnd("com.teamcenter.soa.internal.client.PolicyManager.sendPendingUpdate");
        }
    }

    public ObjectPropertyPolicy getPolicy(String policyName)
    {
        // Resolves the name through mValidPolicies and returns the live local copy, or null for a
        // policy that is not dynamic.
        DynamicPolicy theDynamicPolicy = getDynamicPolicy(policyName);
        if (theDynamicPolicy != null)
            return theDynamicPolicy.mThePolicy;
        return null;
    }

    public synchronized String getActive()
    {
        // A per-thread policy takes precedence over mCurrentPolicy; either one is turned into its
        // server id by getRealId.
        if (mPerThreadPolicies.containsKey(new Long(Thread.currentThread()
                .getId())))
            return getRealId(mPerThreadPolicies.get(new Long(Thread
                    .currentThread().getId())));
        return getRealId(mCurrentPolicy);
    }

    public String getRealId(String policyId)
    {
        // An unregistered value passes through unchanged, so a raw server id gives itself back.
        if (mValidPolicies.containsKey(policyId))
            return mValidPolicies.get(policyId);
        return policyId;
    }

    /**
     * Reapplies all registered dynamic policies on the server and records the
     * policy ids the server assigns to them.
     */
    public void restoreServerPolicies()
    {
        // With no dynamic policies there is nothing to reapply; Fixed policies and the reserved
        // names are never resent here.
        if (mOjbectPropertyPolicies.size() == 0)
            return;
        StringBuilder logString = new StringBuilder();
        // The before and after state is gathered only when info logging is on.
        if (connectionLogger.isInfoEnabled())
        {
            logString.append("Current:  " + mCurrentPolicy + "" + "\n");
            logString.append("Previous: " + mPreviousPolicy + "\n");
            logString.append("Valid Policies Before:\n");
            for (String policyName : mValidPolicies.keySet())
                logString.append(policyName + ": "
                        + mValidPolicies.get(policyName) + "\n");
        }
        SessionService serviceData = SessionService.getService(mConnection);
        // The loop works on a snapshot of the names because it rewrites both maps while it runs.
        String[] policyNames = mValidPolicies.keySet().toArray(
                new String[mOjbectPropertyPolicies.size()]);
        for (String policyName : policyNames)
        {
            // Names with no local copy are skipped.
            DynamicPolicy dynamicPolicy = getDynamicPolicy(policyName);
            if (dynamicPolicy != null)
            {
                // Pending changes are dropped because the full policy, which already contains
                // them, is sent in their place.
                dynamicPolicy.mPendingAdds.clear();
                dynamicPolicy.mPendingRemoves.clear();
                managedRequests.add(Thread.currentThread());
                String newPolicyId = serviceData
                        .setObjectPropertyPolicy(dynamicPolicy.mThePolicy);
                managedRequests.remove(Thread.currentThread());
                // The name keeps its key while the value becomes the new id, and the local copy is
                // re-keyed: for a name p1 the server now calls p7, mValidPolicies holds p1→p7 and
                // the copy moves from key p1 to key p7. Current and per-thread names then resolve
                // to p7 through getRealId.
                mValidPolicies.put(policyName, newPolicyId);
                mOjbectPropertyPolicies.remove(policyName);
                mOjbectPropertyPolicies.put(newPolicyId, dynamicPolicy);
            }
        }
        if (connectionLogger.isInfoEnabled())
        {
            logString.append("Valid Policies After:\n");
            for (String policyName : mValidPolicies.keySet())
                logString.append(policyName + ": "
                        + mValidPolicies.get(policyName) + "\n");
            logString.append("\n");
            connectionLogger.info(LogCorrelation.getId()
                    + ": Policies After Server Reassignment:\n"
                    + logString.toString());
        }
    }

    private String getPolicyId(String policyName)
    {
        // Reverse lookup: returns the first name whose id matches, in HashMap order, or the
        // argument itself when no name maps to it.
        for (Map.Entry<String, String> entry : mValidPolicies.entrySet())
        {
            if (entry.getValue().equals(policyName))
                return entry.getKey();
        }
        return policyName;
    }

    private DynamicPolicy getDynamicPolicy(String policyName)
    {
        // A registered name is first turned into its id; any other value is tried directly as an
        // id, so both forms find the copy.
        if (mValidPolicies.containsKey(policyName))
            return mOjbectPropertyPolicies.get(mValidPolicies.get(policyName));
        return mOjbectPropertyPolicies.get(policyName);
    }

    /**
     * Local copy of one dynamic policy, together with the changes not yet sent and a reference
     * count per "type/property" key.
     */
    private static class DynamicPolicy implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private final String mPolicyName;
        private final boolean mUseRefCounting;
        private final ObjectPropertyPolicy mThePolicy;
        /**
         * Keyed by type name. An add entry is replaced by the whole current type each time, and
         * remove entries are merged until sendPendingUpdate clears them.
         */
        private final Map<String, PolicyType> mPendingAdds = new HashMap<String, PolicyType>();
        private final Map<String, PolicyType> mPendingRemoves = new HashMap<String, PolicyType>();
        /**
         * Keys look like "T/p" for property p of type T; the value is how many adds still want
         * that property.
         */
        private final Map<String, Integer> mPropRefCounts = new HashMap<String, Integer>();

        private DynamicPolicy(String policyName,
                ObjectPropertyPolicy thePolicy, boolean useRefCounting)
        {
            mPolicyName = policyName;
            mThePolicy = thePolicy;
            mUseRefCounting = useRefCounting;
            // Every property in the starting policy begins at a count of 1.
            for (String typename : mThePolicy.getTypeNames())
            {
                PolicyType aType = mThePolicy.getType(typename);
                for (String propName : aType.getPropertyNames())
                    mPropRefCounts.put(typename + "/" + propName, new Integer(1));
            }
        }

        /**
         * @param removeThis
         * @param updatePolicyManager
         *            Allows the calling framework to consume the policy without
         *            sending more information to the server
         */
        private void removeProperties(PolicyType removeThis,
                boolean updatePolicyManager)
        {
            // A type the policy does not contain is ignored.
            PolicyType actualType = mThePolicy.getType(removeThis.getName());
            if (actualType == null)
                return;
            ArrayList<String> propNames = removeThis.getPropertyNames();
            // An empty property list means every property the type now has.
            if (propNames.size() == 0)
                propNames = actualType.getPropertyNames();
            List<String> removeNow = new ArrayList<String>();
            for (String propName : propNames)
            {
                // A property the policy does not have is skipped, and its count is left alone.
                if (actualType.getProperty(propName) == null)
                    continue;
                String key = removeThis.getName() + "/" + propName;
                Integer count = mPropRefCounts.get(key);
                // A missing count counts as 1, so such a property goes on the first removal. A
                // count of 2 drops to 1 and stays; one more removal reaches 0, removes it and
                // deletes the key.
                if (count == null)
                    count = new Integer(1);
                Integer newCount = count - 1;
                if (newCount == 0)
                {
                    removeNow.add(propName);
                    mPropRefCounts.remove(key);
                } else
                    mPropRefCounts.put(key, newCount);
            }
            if (removeNow.size() > 0)
            {
                PolicyType newRemove = new PolicyType(removeThis.getName(),
                        removeNow.toArray(new String[removeNow.size()]));
                // Only properties whose count reached zero leave the local copy.
                mThePolicy.removeProperties(newRemove);
                if (updatePolicyManager)
                {
                    // Merging keeps earlier unsent removes for this type, since put would
                    // otherwise replace them.
                    if (mPendingRemoves.containsKey(removeThis.getName()))
                    {
                        // preserve the old removes
                        for (String prop : mPendingRemoves.get(
                                removeThis.getName()).getPropertyNames())
                            newRemove.addProperties(prop);
                    }
                    mPendingRemoves.put(removeThis.getName(), newRemove);
                }
                if (logger.isDebugEnabled())
                {
                    String msg = "Update policy " + mPolicyName + ": " + newRemove.toString();
                    logger.debug(msg);
                }

            }
        }

        private void addProperties(PolicyType addThis, boolean updatePolicyManager)
        {
            // Counts rise only with reference counting; otherwise any property added later has no
            // count, so the first removal drops it.
            if (mUseRefCounting)
            {
                for (String propName : addThis.getPropertyNames())
                {
                    String key = addThis.getName() + "/" + propName;
                    Integer count = mPropRefCounts.get(key);
                    if (count == null)
                        count = new Integer(0);
                    Integer newCount = count + 1;
                    mPropRefCounts.put(key, newCount);
                }
            }

            // to make sure we only send a partial policy to the server,
            // record if anything changes
            boolean changed = typeHasChanges(
                    mThePolicy.getType(addThis.getName()), addThis);
            // typeHasChanges compared against the type as it was before this add; the pending
            // entry below takes the whole resulting type from the local copy, not just addThis.
            mThePolicy.addType(addThis);
            // When nothing new was added, nothing is queued and no server traffic follows.
            if (changed)
            {
                if (updatePolicyManager)
                    mPendingAdds.put(addThis.getName(),
                            mThePolicy.getType(addThis.getName()));
                if (logger.isDebugEnabled())
                {
                    String msg = "Update policy " + mPolicyName + ": " + addThis.toString();
                    logger.debug(msg);
                }
            }
        }

        private boolean typeHasChanges(PolicyType actualType, PolicyType addThis)
        {
            // A type the policy does not have yet is always a change.
            if (actualType == null)
                return true;
            for (String propName : addThis.getPropertyNames())
            {
                PolicyProperty aIn = addThis.getProperty(propName);
                PolicyProperty aOut = actualType.getProperty(propName);
                // Each requested property counts as a change if it is new or if its modifiers
                // differ; properties the policy has but addThis lacks are ignored, so an addThis
                // with no properties on an existing type yields false.
                if (aIn == null)
                    return true;
                if (aOut == null)
                    return true;
                List<String> aInModifiers = aIn.getModifierNames();
                List<String> aOutModifiers = aOut.getModifierNames();
                if (aInModifiers.size() != aOutModifiers.size())
                    return true;
                // Both modifier lists are sorted so that order does not matter: [b, a] and [a, b]
                // match, and then each modifier's boolean value is compared by name.
                String[] a1 = aInModifiers.toArray(new String[aInModifiers.size()]);
                String[] a2 = aOutModifiers.toArray(new String[aOutModifiers.size()]);
                Arrays.sort(a1);
                Arrays.sort(a2);
                for (int count = 0; count < a1.length; ++count)
                {
                    if (a1[count].equals(a2[count]) == false)
                        return true;
                    if (aIn.getBooleanModifier(a1[count]) != aOut.getBooleanModifier(a1[count]))
                        return true;
                }
            }
            return false;
        }
    }
}
