/*
 * Declares a generic invocation call: a class name, a method name and an argument array go in, and
 * an argument array with ServiceData comes out; it may throw ServiceException. Arg and Entry have
 * the same shape, a string value plus nested Structure and Array lists. Structure holds Args
 * again, so values of any depth are built recursively and end at an empty list.
 */
package com.teamcenter.services.internal.loose.core._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2011-06/ICT")
public interface ICT
{

    @InputParam(names={"className","methodName","args",})
    public ICT.InvokeICTMethodResponse invokeICTMethod(String className,String methodName,ICT.Arg[] args)
            throws ServiceException;













    public static class Arg
    {
        public String val = "";
        public ICT.Structure[] structure = new ICT.Structure[0];
        public ICT.Array[] array = new ICT.Array[0];
    }
    public static class Array
    {
        public ICT.Entry[] entries = new ICT.Entry[0];
    }
    public static class Entry
    {
        public String val = "";
        public ICT.Structure[] structure = new ICT.Structure[0];
        public ICT.Array[] array = new ICT.Array[0];
    }
    public static class Structure
    {
        public ICT.Arg[] args = new ICT.Arg[0];
    }
    public static class InvokeICTMethodResponse
    {
        public ICT.Arg[] output = new ICT.Arg[0];
        public ServiceData serviceData;
    }
}
