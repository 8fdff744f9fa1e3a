/*
 * Serves as the base for the Req*Exp types and reads three string properties by name: object_name,
 * formula and object_desc. Each subclass adds its own typed getter for the same value property.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqExpression object.
 */

public class ReqExpression extends POM_application_object {

    public ReqExpression(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }
    public String get_formula() throws NotLoadedException
    {
        return getPropertyObject("formula").getStringValue();
    }
    public String get_object_desc() throws NotLoadedException
    {
        return getPropertyObject("object_desc").getStringValue();
    }

 }
