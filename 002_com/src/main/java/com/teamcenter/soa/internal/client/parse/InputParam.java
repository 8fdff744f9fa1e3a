package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the XML elements of an operation's input arguments, in the order of the method's
 * parameters. DOMReflectionSerializer reads it to name each argument of the request document.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InputParam
{
    /**
     * Entry i names parameter i of the annotated method. Runtime retention is what lets the
     * serializer read these names by reflection.
     */
    String[] names();
}
