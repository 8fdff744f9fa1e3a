/*
 * Gives callers and JAXB one method per session schema class. Each method returns a new object
 * whose fields start null, so its list getters create empty lists on first call.
 */
package com.teamcenter.schemas.core._2011_06.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public LoginSSOInput createLoginSSOInput() {
        return new LoginSSOInput();
    }

    /**
     * Credentials has no root element annotation; in the shown classes it appears nested inside
     * LoginInput and LoginSSOInput.
     */
    public Credentials createCredentials() {
        return new Credentials();
    }

    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    public ServerInfo createServerInfo() {
        return new ServerInfo();
    }

    public GetClientCacheDataInput createGetClientCacheDataInput() {
        return new GetClientCacheDataInput();
    }

    public UpdateObjectPropertyPolicyInput createUpdateObjectPropertyPolicyInput() {
        return new UpdateObjectPropertyPolicyInput();
    }

    public GetTypeDescriptionsInput createGetTypeDescriptionsInput() {
        return new GetTypeDescriptionsInput();
    }

    public ClientCacheInfo createClientCacheInfo() {
        return new ClientCacheInfo();
    }

    public Feature createFeature() {
        return new Feature();
    }

    public UpdateObjectPropertyPolicyOutput createUpdateObjectPropertyPolicyOutput() {
        return new UpdateObjectPropertyPolicyOutput();
    }

    public LoginInput createLoginInput() {
        return new LoginInput();
    }

    /**
     * CacheTickets objects go into the list returned by Feature.getCacheTickets().
     */
    public CacheTickets createCacheTickets() {
        return new CacheTickets();
    }

}
