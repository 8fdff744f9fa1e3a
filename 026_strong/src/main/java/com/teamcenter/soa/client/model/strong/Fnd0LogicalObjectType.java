/*
 * Type-definition view exposing a root type name, display settings and member and
 * presented-property references. Each value is fetched by property name and converted with the
 * matching typed accessor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0LogicalObjectType extends ImanType
{
    public Fnd0LogicalObjectType(final Type type, final String uid)
    {
        super(type, uid);
    }

    public boolean get_fnd0GetRootICOData() throws NotLoadedException
    {
        return getPropertyObject("fnd0GetRootICOData").getBoolValue();
    }


    public String get_fnd0RootTypeName() throws NotLoadedException
    {
        return getPropertyObject("fnd0RootTypeName").getStringValue();
    }


    /**
     * Members and presented properties come back as plain ModelObject arrays with no cast, so
     * callers check the concrete type of each element themselves.
     */
    public ModelObject[] get_fnd0Members() throws NotLoadedException
    {
        return getPropertyObject("fnd0Members").getModelObjectArrayValue();
    }


    public ModelObject[] get_fnd0PresentedProperties() throws NotLoadedException
    {
        return getPropertyObject("fnd0PresentedProperties").getModelObjectArrayValue();
    }


    /**
     * This key is used without the fnd0 prefix, exactly as written.
     */
    public boolean get_is_modifiable() throws NotLoadedException
    {
        return getPropertyObject("is_modifiable").getBoolValue();
    }


    public String get_fnd0DisplayName() throws NotLoadedException
    {
        return getPropertyObject("fnd0DisplayName").getStringValue();
    }


    public String get_fnd0ObjectStringExpression() throws NotLoadedException
    {
        return getPropertyObject("fnd0ObjectStringExpression").getStringValue();
    }


}
