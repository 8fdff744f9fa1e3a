/*
 * Gives JAXB, through the registry annotation, one creation method for each of the ten session
 * types listed, covering both request and reply models. Each method only calls the type's
 * no-argument constructor; for the types shown above, that means lists and references come back
 * null and booleans false.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * No caching: each call builds a new object, so two calls never share state.
     */
    public SetObjectPropertyPolicyInput createSetObjectPropertyPolicyInput() {
        return new SetObjectPropertyPolicyInput();
    }

    public GetTCSessionInfoInput createGetTCSessionInfoInput() {
        return new GetTCSessionInfoInput();
    }

    public GetTCSessionInfoResponse createGetTCSessionInfoResponse() {
        return new GetTCSessionInfoResponse();
    }

    public TextInfo createTextInfo() {
        return new TextInfo();
    }

    public ExtraInfo createExtraInfo() {
        return new ExtraInfo();
    }

    public SetObjectPropertyPolicyOutput createSetObjectPropertyPolicyOutput() {
        return new SetObjectPropertyPolicyOutput();
    }

    public MultiPreferencesResponse createMultiPreferencesResponse() {
        return new MultiPreferencesResponse();
    }

    public ReturnedPreferences createReturnedPreferences() {
        return new ReturnedPreferences();
    }

    public GetPreferencesInput createGetPreferencesInput() {
        return new GetPreferencesInput();
    }

    public ScopedPreferenceNames createScopedPreferenceNames() {
        return new ScopedPreferenceNames();
    }
}
