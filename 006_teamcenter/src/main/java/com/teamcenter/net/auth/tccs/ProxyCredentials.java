/*
 * Holds a proxy host, realm, userid and password, each replaced by an empty string when null, plus
 * a millisecond timestamp set at construction. The text for toString and the hash are computed
 * once in the constructor, and equals compares all four strings. Only the timestamp can change
 * after construction, and it takes no part in equality or hashing.
 */
package com.teamcenter.net.auth.tccs;

/**
 * The ProxyCredentials class is an immutable object. 
 * <p>
 * However, the timestamp associated with this credential can be modified.
 */
public class ProxyCredentials {

    private final String mHost;
    private final String mRealm;
    private final String mUserid;
    private final String mPassword;
    /**
     * The only mutable field; since equals and hashCode ignore it, refreshing it leaves a
     * credential's identity and hash unchanged.
     */
    private long         mTimestamp;
    
    /* Final toString and hashCode computed and accessed frequently */ 
    private final String tostring;
    private final int    hashcode;

    /**
     * Userid and password default to empty strings, so this equals ProxyCredentials(host, realm,
     * null, null).
     */
    public ProxyCredentials(String host, String realm) {
        this(host, realm, "", "");
    }

    public ProxyCredentials(String host, String realm, String userid) {
        this(host, realm, userid, "");
    }

    public ProxyCredentials(String host, String realm, String userid, String password) {
        if (host != null) {
            this.mHost = host;
        } else {
            this.mHost = "";
        }

        if (realm != null) {
            this.mRealm = realm;
        } else {
            this.mRealm = "";
        }

        if (userid != null) {
            this.mUserid = userid;
        } else {
            this.mUserid = "";
        }

        if (password != null) {
            this.mPassword = password;
        } else {
            this.mPassword = "";
        }

        this.mTimestamp = System.currentTimeMillis();
        
        // The string omits the password. Example: ("h","r","u","p") gives "h,r,u".
        this.tostring = this.mHost + "," + this.mRealm + "," + this.mUserid;
        // The hash includes the password although toString omits it; equal fields give equal
        // concatenated strings, so the hash stays consistent with equals.
        this.hashcode = (this.tostring + "," + this.mPassword).hashCode();
    }

    /** Copy constructor */
    public ProxyCredentials(ProxyCredentials that) {
        this.mHost = that.mHost;
        this.mRealm = that.mRealm;
        this.mUserid = that.mUserid;
        this.mPassword = that.mPassword;
        // The timestamp is copied rather than reset, so the copy reports the same age as the
        // source.
        this.mTimestamp = that.mTimestamp;
        this.tostring = that.tostring;
        this.hashcode = that.hashcode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null   &&
            obj instanceof ProxyCredentials) {
            ProxyCredentials that = (ProxyCredentials)obj;
            return this.mHost.equals(that.mHost)        &&
                   this.mRealm.equals(that.mRealm)      &&
                   this.mUserid.equals(that.mUserid)    &&
                   this.mPassword.equals(that.mPassword);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return this.hashcode;
    }

    @Override
    public String toString() {
        return this.tostring;
    }
    
    /**
     * Difference in milliseconds, positive when this credential is newer; timestamps 5000 and 2000
     * give 3000.
     */
    public long timespan(ProxyCredentials that) {
        return this.getTimestamp() - that.getTimestamp(); 
    }

    public String getHost() {
        return this.mHost;
    }

    public String getRealm() {
        return this.mRealm;
    }

    public String getUserid() {
        return this.mUserid;
    }

    public String getPassword() {
        return this.mPassword;
    }

    public long getTimestamp() {
        return this.mTimestamp;
    }

    public void updateTimestamp() {
        // Records the current time without affecting equals or hashCode.
        this.mTimestamp = System.currentTimeMillis();
    }
}
