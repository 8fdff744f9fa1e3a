/*
 * JAXB registry for the session message classes. Each method returns a new, empty instance with no
 * fields set, for the JAXB runtime or for callers to fill in.
 */
package com.teamcenter.schemas.core._2012_02.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    public RegisterIndex createRegisterIndex()
    {
        return new RegisterIndex();
    } 

    public SetObjectPropertyPolicyInput createSetObjectPropertyPolicyInput()
    {
        return new SetObjectPropertyPolicyInput();
    } 

    public UnregisterStateInput createUnregisterStateInput()
    {
        return new UnregisterStateInput();
    } 

    public RegisterStateInput createRegisterStateInput()
    {
        return new RegisterStateInput();
    } 

    public SetPolicyResponse createSetPolicyResponse()
    {
        return new SetPolicyResponse();
    } 

    public UnregisterStateOutput createUnregisterStateOutput()
    {
        return new UnregisterStateOutput();
    } 
}
