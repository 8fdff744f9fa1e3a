package com.teamcenter.soa.internal.client.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The XML namespace of a service interface. Request documents and the structures nested in the
 * interface are written in this namespace.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XMLNamespace
{
    /**
     * Runtime retention on a type lets this be read by reflection from the interface class.
     */
    String value();
}
