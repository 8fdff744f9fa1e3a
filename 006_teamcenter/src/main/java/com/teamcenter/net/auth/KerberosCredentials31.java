package com.teamcenter.net.auth;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.kerberos.KerberosTicket;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.util.LangUtils;
import org.ietf.jgss.GSSCredential;

public class KerberosCredentials31 implements Credentials, Serializable {

	private static final long serialVersionUID = 8526969535194035325L;
	
	/**
	 * Lazily created shared instance for the current OS user; guarded by the class lock.
	 */
	private static KerberosCredentials31 NATIVE;

	private final KerberosPrincipal principal;
	private transient GSSCredential tgt;
	/**
	 * Not serialized, so a deserialized instance has a null ticket set.
	 */
	private final transient Set<KerberosTicket> serviceTickets;
	private boolean isValid;
	
	/**
	 * The constructor with the given user name.
	 * 
	 * @param username the user name (may not be <tt>null</tt>)
	 */
	public KerberosCredentials31(String username) {
		
		super();
		
		//Validating for invalid value.
		if(username == null || username.trim().length() == 0) {
			// The message says null, but blank names are also rejected.
			throw new IllegalArgumentException("username may not be null");
		}
		
		this.principal = new KerberosPrincipal(username);
		
		//initialize the services tickets.
		this.serviceTickets = Collections.synchronizedSet(new HashSet<KerberosTicket>());
		
		isValid = true;
	}
	
	/**
	* Returns this user's principal name.
	*
	* @return the user's principal name.
	*/
	public Principal getUserPrincipal() {
		return this.principal;
	}
	
	/**
	 * Returns this user's name.
	 * 
	 * @return the user's name.
	 */
	public String getUserName() {
		return this.principal.getName();
	}

	/**
	 * No password is needed when using Kerberos.
	 * Required by Credentials interface, we just return null.  
	 */
	public String getPassword() {
		return null;
	}

	/**
	 * Is this credential still valid? Thread-safe.
	 * 
	 * @return <code>true</code> until {@link #setInvalid()} is called.
	 */
	public synchronized boolean isValid() {
		return isValid;
	}

	/**
	 * Invalidate this credential.
	 */
	public synchronized void setInvalid() {
		isValid = false;
	}

	/**
	 * Returns the cached service tickets after removing the ones that
	 * have expired.
	 * @return Set
	 */
	synchronized Set<KerberosTicket> getServiceTickets() {
		// Prunes expired tickets in place. The method is synchronized so that iteration, which the
		// synchronized set does not guard, stays safe.
		Iterator<KerberosTicket> iterator = this.serviceTickets.iterator();
		while (iterator.hasNext()) {
			KerberosTicket ticket = iterator.next();
			if (!isCurrent(ticket)) {
				iterator.remove();
			}
		}
		return this.serviceTickets ;
	}

	public boolean equals(Object o) {
		if (this == o) {return true;}
	    if (o instanceof KerberosCredentials31) {
	    	KerberosCredentials31 that = (KerberosCredentials31)o;
	    	// Equality includes the live ticket set, which changes over time, while hashCode uses
	    	// the principal only; equal objects still share a hash.
	    	if (LangUtils.equals(this.principal, that.principal) &&
	    			LangUtils.equals(this.getServiceTickets(), that.getServiceTickets())) {
	    		return true;
	    	}
	    }
    	return false;
	}

	public String toString() {
		return this.principal.toString();
	}

	/** Is the ticket current?
	 * @param ticket KerberosTicket
	 * @return boolean
	 */
	private static boolean isCurrent(KerberosTicket ticket) {
		Date endTime = ticket.getEndTime();
		//getEndTime may return null; such a ticket is treated as current.
		if(endTime != null){
			// A ticket counts as current up to and including its end millisecond.
			return System.currentTimeMillis() <= endTime.getTime();
		}
		
		return true;
	}

	/** Get an instance for the 'native' Kerberos credentials.
	 * @return KerberosCredentials31
	 */
	public static synchronized KerberosCredentials31 getNativeKerberosCredentials() {
		
		if (NATIVE == null) {
		
			// Uses the local account name without a realm, so KerberosPrincipal applies its
			// default realm.
			String username = System.getProperty("user.name");
			
			if(username == null || username.trim().length() == 0){
				throw new IllegalArgumentException("System user.name property is not set or null");
			}
			
			NATIVE = new KerberosCredentials31(username);
			
			return NATIVE;
		}
		
		return NATIVE;
	}
	
	/** Get an instance for the specified kerberos credentials.
	 * @param username String
	 * @param realm String
	 * @return KerberosCredentials31
	 */	
	public static KerberosCredentials31 getKerberosCredentials(String username, String realm) {
		
		String foundRealm = null;
		
		// A blank realm is treated as absent, giving "user"; otherwise the result is, for example,
		// "user@REALM".
		if(realm != null && realm.trim().length() > 0){
			foundRealm = realm;
		}
				
		if(foundRealm != null && foundRealm.trim().length() > 0) {
			//user name with realm
			return new KerberosCredentials31(username + "@" + foundRealm);
		}
		
		//user name without realm
		return new KerberosCredentials31(username);
	}

	/**
	* Update the TGT.
	*
	* @param tgt GSSCredential
	*/
	void setTGT(GSSCredential tgt) {
		this.tgt = tgt;
		// Tickets from an earlier TGT are dropped whenever the TGT changes.
		clearServiceTickets();
	}

	/**
	* Get the TGT for this credential.
	*
	* @return GSSCredential
	*/
	GSSCredential getTGT() {
		return this.tgt;
	}

	/**
	* Remove all service tickets from the cache. This method is for internal
	* purposes only.
	*/
	void clearServiceTickets() {
		serviceTickets.clear();
	}

	public int hashCode() {
		return this.principal.hashCode();
	}

}
